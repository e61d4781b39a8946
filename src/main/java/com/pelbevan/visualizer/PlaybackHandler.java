package com.pelbevan.visualizer;

/**
 * Signals when audio playback is being prepared.
 */
public interface PlaybackHandler {
    /**
     * This interface signals only preparation, with no callback for completion or error.
     */
    public void onPreparePlayback();
}
