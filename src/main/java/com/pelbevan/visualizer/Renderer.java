package com.pelbevan.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws FFT data on the canvas of a VisualizerView, inside the given rectangle.
 */
public abstract class Renderer {
    public abstract void render(Canvas canvas, byte[] fft, Rect rect);
}
