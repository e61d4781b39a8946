/*
 * Tests the voice note screen with a fake microphone. It covers recording to a WAV file, drawing
 * the live spectrum, playback with pause, resume and stop, saving, editing, emailing, and the
 * microphone permission flow. Before each test the AudioRecord source is replaced by a pure sine,
 * so the file contents and the tallest spectrum bar can be predicted; after each test the source
 * is cleared. Private fields of the screen (notePath, mediaPlayer, audioCurrentPosition,
 * playbackManager.visualizer) are read by reflection to reach the file and the player. The tests
 * sleep while samples arrive and poll the file until its header is complete.
 */
package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.visualizer.VisualizerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class VoiceNoteTest extends AppTestCase {

    /** The microphone hears a sine at this frequency of a 1024-point FFT. */
    private static final int BIN = 40;

    /**
     * Sample t of the wave: 40 cycles per 1024 samples, one every 25.6 samples. The amplitude of
     * 16000 stays inside the short range.
     */
    private static short sine(int t) {
        return (short) (16000 * Math.sin(2 * Math.PI * BIN * t / 1024));
    }

    private NewVoiceNote voice;

    @Before
    public void microphoneHearsASine() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Running sample index, kept across reads so each buffer continues the wave where the
            // last one stopped.
            private int t;

            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    samples[offset + i] = sine(t++);
                }
                try {
                    // Paces reads at about 10 ms each, like a live source. An interruption reports
                    // zero samples read.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        // Recording is allowed by default; one test denies it first to reach the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** Records for a moment, then stops. */
    private File record(NewVoiceNote screen) throws Exception {
        click(screen, R.id.record_ib);
        Thread.sleep(200);
        idle();
        return stop(screen);
    }

    /** Stops the recording and waits until the WAV file is closed. */
    private File stop(NewVoiceNote screen) throws Exception {
        // The path is read before stopping, since the file is only known through the screen's
        // private field.
        File wav = new File((String) field(screen, "notePath"));
        click(screen, R.id.stop_ib);
        // Polls up to 100 times 20 ms, about 2 s, until the data-size field at offset 40 is
        // non-zero; the test takes that as the sign the header has been completed.
        for (int i = 0; i < 100 && header(wav).getInt(40) == 0; i++) {
            Thread.sleep(20);
        }
        return wav;
    }

    /**
     * Reads the first 44 bytes, the size of a canonical PCM WAV header, as a little-endian buffer,
     * the byte order RIFF fields use.
     */
    private static ByteBuffer header(File wav) throws Exception {
        byte[] header = new byte[44];
        try (RandomAccessFile file = new RandomAccessFile(wav, "r")) {
            file.readFully(header);
        }
        return ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The heights of the bars that the view draws, one a line. */
    private static List<Float> bars(VisualizerView view) {
        final List<Float> heights = new ArrayList<Float>();
        // A Canvas with no bitmap that records the length of each line, since the view draws one
        // line per bar.
        view.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                heights.add(Math.abs(stopY - startY));
            }
        });
        return heights;
    }

    /**
     * Index of the first largest height; the strict comparison keeps the earlier index on ties.
     */
    private static int tallest(List<Float> heights) {
        int tallest = 0;
        for (int i = 0; i < heights.size(); i++) {
            tallest = heights.get(i) > heights.get(tallest) ? i : tallest;
        }
        return tallest;
    }

    private static int imageOf(NewVoiceNote screen, int id) {
        return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private NewVoiceNote openFromNotebooks() throws Exception {
        NoteBooksActivity app = startApp();
        click(app, R.id.addvoicenote_ib);
        return follow(app, NewVoiceNote.class);
    }

    @Test
    public void recordingWritesAWavFileAndDrawsItsSpectrum() throws Exception {
        // Denied first, so the first press on record must ask for the microphone permission
        // instead of recording.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        voice = openFromNotebooks();
        click(voice, R.id.record_ib);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(voice).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        click(voice, R.id.record_ib);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.chronometer).getVisibility());
        assertEquals(R.drawable.record_selected, imageOf(voice, R.id.record_ib));
        Thread.sleep(200);
        idle();
        List<Float> heights = bars((VisualizerView) voice.findViewById(R.id.visualizerView));
        // 256 bars, the tallest at BIN / 2 = 20, matching the sine's frequency.
        assertEquals(256, heights.size());
        assertEquals(BIN / 2, tallest(heights));
        assertTrue(heights.get(BIN / 2) > 0);

        File wav = stop(voice);
        // The recording goes to the app's external files directory with a .wav name.
        assertEquals(voice.getExternalFilesDir(null), wav.getParentFile());
        assertTrue(wav.getName().endsWith(".wav"));
        ByteBuffer header = header(wav);
        assertEquals("RIFF", new String(header.array(), 0, 4));
        assertEquals("WAVEfmt ", new String(header.array(), 8, 8));
        // RIFF size is the file length minus 8, format 1 (PCM), 1 channel, 44100 Hz and 16 bits
        // per sample; the data size is the length minus 44.
        assertEquals(wav.length() - 8, header.getInt(4));
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(header.array(), 36, 4));
        assertEquals(wav.length() - 44, header.getInt(40));
        // More than 2048 data bytes, so more than 1024 samples were written.
        assertTrue(header.getInt(40) > 2048);
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The first 100 samples equal the sine from t = 0, so nothing was dropped or reordered at
        // the start.
        for (int t = 0; t < 100; t++) {
            assertEquals(sine(t), samples.getShort(44 + 2 * t));
        }
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.chronometer).getVisibility());
        assertEquals(R.drawable.play_normal, imageOf(voice, R.id.play_ib));
    }

    @Test
    public void playPausesResumesStopsAndReturnsToIdleAtTheEnd() throws Exception {
        // Every media source reports a 3000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        voice = openFromNotebooks();
        record(voice);

        click(voice, R.id.play_ib);
        MediaPlayer player = (MediaPlayer) field(voice, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause_normal, imageOf(voice, R.id.play_ib));
        Visualizer visualizer = (Visualizer) field(field(voice, "playbackManager"), "visualizer");
        shadowOf(visualizer).setSource(new org.robolectric.shadows.ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                // FFT bytes come in real and imaginary pairs, so index 200 is the real part of bin
                // 100. As with recording, the bar expected is half the bin index, 50.
                fft[2 * 100] = 100;
                return Visualizer.SUCCESS;
            }
        });
        shadowOf(visualizer).triggerDataCapture();
        idle();
        assertEquals(50, tallest(bars((VisualizerView) voice.findViewById(R.id.visualizerView))));

        // Advances playback by 1000 ms; pausing then stores 1000 as the position, and resuming
        // continues from it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        click(voice, R.id.play_ib);
        assertFalse(player.isPlaying());
        assertEquals(1000, field(voice, "audioCurrentPosition"));
        click(voice, R.id.play_ib);
        assertTrue(player.isPlaying());
        assertEquals(1000, player.getCurrentPosition());

        click(voice, R.id.stop_ib);
        // Stop leaves the player in END, so the next play must create a new player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(R.drawable.stop_selected, imageOf(voice, R.id.stop_ib));

        click(voice, R.id.play_ib);
        // Read again because playing after stop replaced the player held in the field.
        player = (MediaPlayer) field(voice, "mediaPlayer");
        assertEquals(0, player.getCurrentPosition());
        // 3100 ms passes the 3000 ms length, so playback completes and the screen returns to idle:
        // play icon, stop disabled, chronometer hidden.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_normal, imageOf(voice, R.id.play_ib));
        assertFalse(voice.findViewById(R.id.stop_ib).isEnabled());
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.chronometer).getVisibility());
    }

    @Test
    public void saveRefusesUntilReadyAndEditReplacesTheRecording() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        voice = openFromNotebooks();
        // Save is refused step by step: no name, no recording, still recording, still playing.
        click(voice, R.id.save_ib);
        assertEquals(voice.getString(R.string.please_enter_note_name), toastText());
        setText(voice, R.id.newnote_et, "Memo");
        click(voice, R.id.save_ib);
        assertEquals(voice.getString(R.string.empty_voice_note_cannot_save), toastText());
        click(voice, R.id.record_ib);
        click(voice, R.id.save_ib);
        assertEquals(voice.getString(R.string.please_stop_recording_before_save), toastText());
        click(voice, R.id.stop_ib);
        click(voice, R.id.play_ib);
        click(voice, R.id.save_ib);
        assertEquals(voice.getString(R.string.please_stop_playing_before_save), toastText());
        click(voice, R.id.stop_ib);
        // Path of the first recording, which becomes note 1's path.
        String first = (String) field(voice, "notePath");
        click(voice, R.id.save_ib);
        assertTrue(voice.isFinishing());
        NotesDTO saved = NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1);
        assertEquals("audio", saved.getNotesType());
        assertEquals(first, saved.getNotesPath());

        Intent edit = new Intent(voice, NewVoiceNote.class)
                .putExtra("updating_key", true)
                .putExtra("note_book_id_key", 1)
                .putExtra("notes_id_key", 1)
                .putExtra("notes_name_key", "Memo")
                .putExtra("notes_path_key", first)
                .putExtra("notes_reminder_key", "");
        NewVoiceNote editing = Robolectric.buildActivity(NewVoiceNote.class, edit).setup().get();
        assertEquals(R.drawable.play_normal, imageOf(editing, R.id.play_ib));
        click(editing, R.id.play_ib);
        assertTrue(((MediaPlayer) field(editing, "mediaPlayer")).isPlaying());
        click(editing, R.id.stop_ib);
        Thread.sleep(5);
        File second = record(editing);
        // The old file stays until the edit is saved; saving deletes it and stores the new
        // recording's path.
        assertTrue(new File(first).exists());
        click(editing, R.id.save_ib);
        assertFalse(new File(first).exists());
        assertEquals(second.getAbsolutePath(),
                NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1).getNotesPath());
    }

    @Test
    public void emailAttachesASavedRecordingAndAsksToSaveANewOne() throws Exception {
        voice = openFromNotebooks();
        click(voice, R.id.menu_ib);
        assertEquals(voice.getString(R.string.please_save_the_note_before_export_it), toastText());

        // The file is never created; only its path is needed for the attachment URI.
        File wav = new File(voice.getExternalFilesDir(null), "1.wav");
        Intent edit = new Intent(voice, NewVoiceNote.class)
                .putExtra("updating_key", true)
                .putExtra("notes_name_key", "Memo")
                .putExtra("notes_path_key", wav.getAbsolutePath())
                .putExtra("notes_reminder_key", "");
        NewVoiceNote saved = Robolectric.buildActivity(NewVoiceNote.class, edit).setup().get();
        click(saved, R.id.menu_ib);
        Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved.getString(R.string.subject_voice_note), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The recording is attached as a file URI, and the body is the title plus the fixed
        // voice_note_content text.
        assertEquals(Uri.fromFile(wav), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Title: Memo\n \n" + saved.getString(R.string.voice_note_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedPermissionAsksAgainOrLeadsToTheSettings() throws Exception {
        voice = openFromNotebooks();
        String[] asked = {Manifest.permission.RECORD_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        shadowOf(voice.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // A denial while a rationale should be shown opens the dialog with yesBtn; without a
        // rationale it opens the one with goToSettingsTV.
        voice.onRequestPermissionsResult(200, asked, denied);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        shadowOf(voice.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        voice.onRequestPermissionsResult(200, asked, denied);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.goToSettingsTV));
        // A grant in the result starts recording straight away, shown by the selected record icon.
        voice.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(R.drawable.record_selected, imageOf(voice, R.id.record_ib));
        // Stops the recording that the grant started.
        click(voice, R.id.stop_ib);
    }
}
