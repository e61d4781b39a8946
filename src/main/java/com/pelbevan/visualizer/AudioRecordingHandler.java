package com.pelbevan.visualizer;

/**
 * Callbacks for the outcome of an audio recording and for captured FFT data.
 */
public interface AudioRecordingHandler {
    public void onRecordSuccess();

    public void onRecordingError();

    public void onRecordSaveError();
    /**
     * Declaring the parameter final does not bind implementations, and the array's contents can
     * still be changed.
     */
    public void onFftDataCapture(final byte[] bytes);
}
