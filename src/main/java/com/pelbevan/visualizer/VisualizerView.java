package com.pelbevan.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the latest FFT data through each of its renderers.
 */
public class VisualizerView extends View {

    private final ArrayList<Renderer> renderers = new ArrayList<Renderer>();
    private final Rect rect = new Rect();
    private byte[] fftBytes;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRenderer(Renderer renderer) {
        renderers.add(renderer);
    }

    /**
     * May be called from any thread; the view redraws on the UI thread.
     */
    public void updateVisualizerFFT(byte[] bytes) {
        fftBytes = bytes;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fftBytes == null) {
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        for (Renderer renderer : renderers) {
            renderer.render(canvas, fftBytes, rect);
        }
    }
}
