package com.pelbevan.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws one bar for every divisions-th frequency of the FFT, its height the magnitude of that
 * frequency in decibels, growing from the top or the bottom edge.
 */
public class BarGraphRenderer extends Renderer {

    /**
     * The decibels of the largest magnitude that signed 8-bit real and imaginary parts can give.
     */
    private static final double MAX_DB = 10 * Math.log10(2 * 128 * 128);
    private final int divisions;
    private final Paint paint;
    private final boolean top;

    public BarGraphRenderer(int divisions, Paint paint, boolean top) {
        this.divisions = divisions;
        this.paint = paint;
        this.top = top;
    }

    /**
     * The FFT bytes come as in android.media.audiofx.Visualizer: the real and imaginary parts of
     * frequency k stand at 2k and 2k+1.
     */
    @Override
    public void render(Canvas canvas, byte[] fft, Rect rect) {
        int bars = fft.length / (2 * divisions);
        float barWidth = rect.width() / (float) bars;
        for (int i = 0; i < bars; i++) {
            int k = i * divisions;
            double magnitude = fft[2 * k] * fft[2 * k] + fft[2 * k + 1] * fft[2 * k + 1];
            double db = magnitude > 1 ? 10 * Math.log10(magnitude) : 0;
            float height = (float) (rect.height() * db / MAX_DB);
            float x = rect.left + (i + 0.5f) * barWidth;
            if (top) {
                canvas.drawLine(x, rect.top, x, rect.top + height, paint);
            } else {
                canvas.drawLine(x, rect.bottom, x, rect.bottom - height, paint);
            }
        }
    }
}
