/*
 * Plays one file through a MediaPlayer and attaches a Visualizer to that player's audio session,
 * so each FFT capture goes straight to the VisualizerView while the file plays. setupPlayback must
 * come first. start, pause, seekTo and getCurrentPosition only pass through to the player, and
 * stop ends both the visualizer and the player.
 */
package com.pelbevan.visualizer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import com.pelbevan.utils.CommonMethods;

/**
 * Plays one audio file and feeds the FFT of what plays to a VisualizerView. A file that cannot be
 * played is logged, not thrown, and so is a stop in any state.
 */
public class AudioPlaybackManager {

    private final VisualizerView visualizerView;
    private final PlaybackHandler playbackHandler;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private Visualizer visualizer;

    public AudioPlaybackManager(Context context, VisualizerView visualizerView, PlaybackHandler playbackHandler) {
        this.visualizerView = visualizerView;
        this.playbackHandler = playbackHandler;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setupPlayback(String path) {
        // The handler is told before any step that can fail, so it hears of every attempt, even
        // one whose file then cannot be played.
        playbackHandler.onPreparePlayback();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Built only after start, so a failure in setDataSource, prepare or start leaves
            // visualizer null, and stop then skips it.
            visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
            // 1024, the largest capture size that Android's Visualizer takes.
            visualizer.setCaptureSize(1024);
            // Captures at half the highest rate and asks for FFT data only (waveform false, FFT
            // true), so onWaveFormDataCapture is never called.
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                    visualizerView.updateVisualizerFFT(fft);
                }
            }, Visualizer.getMaxCaptureRate() / 2, false, true);
            visualizer.setEnabled(true);
        } catch (Exception e) {
            CommonMethods.getLogs("Cannot play " + path + ": " + e);
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Releases the visualizer before the player whose session it listens to. The player is
     * released in finally even when stopping throws.
     */
    public void stop() {
        try {
            if (visualizer != null) {
                visualizer.release();
                visualizer = null;
            }
            mediaPlayer.stop();
        } catch (Exception e) {
            CommonMethods.getLogs("Stop: " + e);
        } finally {
            mediaPlayer.release();
        }
    }
}
