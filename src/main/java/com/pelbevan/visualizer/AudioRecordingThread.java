/*
 * Runs on its own thread. It opens the microphone at 44100 Hz and writes a 44-byte placeholder
 * header. It then loops, reading blocks of up to 1024 samples, appending each block to the file as
 * little-endian bytes and passing its FFT to the handler. Another thread ends the loop through
 * stopRecording. The thread then rewrites the header with the real data size and reports success,
 * or reports a setup, read or file error to the handler.
 */
package com.pelbevan.visualizer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16-bit mono PCM into a WAV file until stopRecording, handing the FFT
 * of each block it reads to the handler.
 */
public class AudioRecordingThread extends Thread {

    private static final int SAMPLE_RATE = 44100;
    private static final int FFT_SIZE = 1024;
    private static final int HEADER_SIZE = 44;
    private final String fileName;
    private final AudioRecordingHandler handler;
    /**
     * Volatile so the loop sees the write that stopRecording makes on another thread; the loop
     * notices it only after the current read returns.
     */
    private volatile boolean isRecording = true;

    public AudioRecordingThread(String fileName, AudioRecordingHandler handler) {
        this.fileName = fileName;
        this.handler = handler;
    }

    public void stopRecording() {
        isRecording = false;
    }

    @Override
    public void run() {
        // At least FFT_SIZE * 2 bytes, which is one full block of 1024 16-bit samples, even where
        // the device minimum is smaller.
        int bufferSize = Math.max(FFT_SIZE * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            handler.onRecordingError();
            return;
        }
        // Both buffers are reused for every block, and only the first read entries are used, so
        // stale values from an earlier, longer block never reach the file or the FFT.
        short[] samples = new short[FFT_SIZE];
        byte[] pcm = new byte[FFT_SIZE * 2];
        try (RandomAccessFile file = new RandomAccessFile(fileName, "rw")) {
            // Truncates any older file and reserves the header space, so audio data starts at byte
            // 44.
            file.setLength(0);
            file.write(new byte[HEADER_SIZE]);
            audioRecord.startRecording();
            while (isRecording) {
                int read = audioRecord.read(samples, 0, FFT_SIZE);
                // A negative count is an AudioRecord error code. The thread returns without
                // rewriting the header, and the finally block still stops and releases the
                // recorder.
                if (read < 0) {
                    handler.onRecordingError();
                    return;
                }
                for (int i = 0; i < read; i++) {
                    // Low byte first, then high byte, which is the little-endian order that WAV
                    // PCM data uses.
                    pcm[2 * i] = (byte) samples[i];
                    pcm[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                file.write(pcm, 0, read * 2);
                if (read > 0) {
                    handler.onFftDataCapture(fft(samples, read));
                }
            }
            file.seek(0);
            // The data size is the file length less the header. One second of audio is 44100
            // samples, or 88200 bytes, so the header gets 88200 and a RIFF size of 88236.
            file.write(wavHeader((int) file.length() - HEADER_SIZE));
            handler.onRecordSuccess();
        } catch (IOException e) {
            handler.onRecordSaveError();
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    private static byte[] wavHeader(int dataSize) {
        byte[] header = new byte[HEADER_SIZE];
        putText(header, 0, "RIFF");
        putInt(header, 4, 36 + dataSize);
        putText(header, 8, "WAVEfmt ");
        putInt(header, 16, 16);
        // Two 16-bit fields share one int: the low half holds format code 1 and the high half
        // holds the channel count 1.
        putInt(header, 20, 1 | (1 << 16));          // PCM, one channel
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, SAMPLE_RATE * 2);        // bytes per second
        putInt(header, 32, 2 | (16 << 16));         // block align, bits per sample
        putText(header, 36, "data");
        putInt(header, 40, dataSize);
        return header;
    }

    private static void putText(byte[] bytes, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            bytes[offset + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Little-endian: byte i takes bits 8i to 8i+7, so 44100 (0xAC44) is written as 0x44, 0xAC, 0,
     * 0.
     */
    private static void putInt(byte[] bytes, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * Radix-2 FFT of the first count samples, zero-padded to FFT_SIZE, packed as
     * android.media.audiofx.Visualizer packs it: the real parts of frequencies 0 and FFT_SIZE/2,
     * then the real and imaginary part of each frequency in between, as signed bytes.
     */
    private static byte[] fft(short[] samples, int count) {
        double[] re = new double[FFT_SIZE];
        double[] im = new double[FFT_SIZE];
        for (int i = 0; i < count; i++) {
            // Places samples in bit-reversed order for the in-place butterflies.
            // numberOfLeadingZeros(1023) is 22, so shifting the 32-bit reverse right by 22
            // reverses the low 10 bits, and sample 1 goes to index 512. Dividing by 32768 maps
            // samples into [-1, 1), and indexes beyond count stay zero.
            re[Integer.reverse(i) >>> Integer.numberOfLeadingZeros(FFT_SIZE - 1)] = samples[i] / 32768.0;
        }
        // Ten stages, with size running from 2 to 1024. Each stage combines pairs that lie half a
        // block apart, using the twiddle factor e^(-2πij/size).
        for (int size = 2; size <= FFT_SIZE; size *= 2) {
            double angle = -2 * Math.PI / size;
            for (int start = 0; start < FFT_SIZE; start += size) {
                for (int j = 0; j < size / 2; j++) {
                    double wr = Math.cos(angle * j), wi = Math.sin(angle * j);
                    int a = start + j, b = a + size / 2;
                    // t is b's value times the twiddle. a becomes a + t and b becomes a - t, and a
                    // is read before either is overwritten.
                    double tr = re[b] * wr - im[b] * wi, ti = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - tr;
                    im[b] = im[a] - ti;
                    re[a] += tr;
                    im[a] += ti;
                }
            }
        }
        byte[] bytes = new byte[FFT_SIZE];
        bytes[0] = toByte(re[0]);
        bytes[1] = toByte(re[FFT_SIZE / 2]);
        for (int k = 1; k < FFT_SIZE / 2; k++) {
            bytes[2 * k] = toByte(re[k]);
            bytes[2 * k + 1] = toByte(im[k]);
        }
        return bytes;
    }

    /** A full-scale sine gives a magnitude of FFT_SIZE/2, scaled here to 128. */
    private static byte toByte(double value) {
        return (byte) Math.max(-128, Math.min(127, Math.round(value * 256 / FFT_SIZE)));
    }
}
