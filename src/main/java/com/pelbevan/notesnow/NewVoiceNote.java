/*
 * Records, plays back and saves a voice note, with an optional reminder. onCreate wires the views
 * and then either loads an existing note from the intent extras (edit mode) or looks up the
 * default notebook. Recording runs on an AudioRecordingThread that writes a .wav file and feeds
 * FFT bytes to the visualizer. Playback goes through an AudioPlaybackManager that is created on
 * first play and dropped on stop or completion. The flags enablePlay, isAudioAvailableToPlay and
 * isRecording, together with whether recordingThread and playbackManager are null, decide what
 * each button tap does. Saving checks the title and the audio, then inserts or updates a NotesDTO
 * through NotesDAO and hands the note to CommonMethods.checkAlarmUpdateOrNot.
 */
package com.pelbevan.notesnow;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.customdialog.DynamicPermissionCustomDialog;
import com.pelbevan.customdialog.SettingsNavigationCustomDialog;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;
import com.pelbevan.utils.DateOrTimePickerInterface;
import com.pelbevan.visualizer.AudioPlaybackManager;
import com.pelbevan.visualizer.AudioRecordingHandler;
import com.pelbevan.visualizer.AudioRecordingThread;
import com.pelbevan.visualizer.BarGraphRenderer;
import com.pelbevan.visualizer.PlaybackHandler;
import com.pelbevan.visualizer.VisualizerView;

import java.io.File;
import java.util.Calendar;

public class NewVoiceNote extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, DateOrTimePickerInterface {

    /**
     * Request code sent with the RECORD_AUDIO request. onRequestPermissionsResult matches on it,
     * and the rationale dialog is given it so a repeated request lands in the same case.
     */
    private final int AUDIO_RECORD_CONSTANT = 200;
    private TextView newNoteTV, selectDateTV, selectTimeTV, dateTV, timeTV;
    private EditText noteTitle;
    private RelativeLayout reminderLayout;
    private ImageButton backIB, menuIB, recordIB, playIB, stopIB, reminderIB, saveIB, addTextNoteIB, addCameraNoteIB;
    private Intent intent = null;
    private NotesDTO notesDTO = null;
    /**
     * enablePlay true means the next play tap starts or resumes; it is false while playing (so the
     * next tap pauses) and while recording. isAudioAvailableToPlay is false until a file exists
     * and during recording.
     */
    private boolean isReminderChecked = false, enablePlay = false, isAudioAvailableToPlay = false, isRecording = false;
    private Chronometer chronometer;
    /**
     * Holds the date text and time text joined by "-", or "" when no reminder is set.
     * setBundleData splits on "-" and takes parts 0 and 1, so neither formatted part may contain a
     * hyphen.
     */
    private String reminderTime = "";
    private AudioRecordingThread recordingThread;
    /**
     * Null means no prepared playback. It is created on the first play, reused across pause and
     * resume, and set back to null on stop and on completion.
     */
    private AudioPlaybackManager playbackManager = null;
    private boolean isUpdating = false;
    private VisualizerView visualizerView;
    private MediaPlayer mediaPlayer;
    /**
     * Player position captured on pause and passed to seekTo when playback resumes.
     */
    private int audioCurrentPosition = 0;
    private int notesID, noteBookID;
    /**
     * Path of the file recorded in this session, or "" until recording starts. Saving treats a
     * non-empty value as a new take.
     */
    private String notePath = "";
    private String noteTitleStr;
    /**
     * existingAudioPath is the saved file of the note being edited. audioFilePath is whichever
     * file playback should load: the existing one at first, and the newest recording after that.
     */
    private String existingAudioPath = "", audioFilePath = "";
    /**
     * Chronometer offset saved on pause. It is 0 or negative and is reset to 0 whenever the timer
     * is hidden.
     */
    private long timerPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_voice_note);
        newNoteTV = (TextView) findViewById(R.id.newnote_tv);
        newNoteTV.setOnClickListener(this);
        newNoteTV.setTypeface(typeFace);

        noteTitle = (EditText) findViewById(R.id.newnote_et);
        noteTitle.setTypeface(typeFace);

        addTextNoteIB = (ImageButton) findViewById(R.id.addnote_ib);
        addTextNoteIB.setOnClickListener(this);

        addCameraNoteIB = (ImageButton) findViewById(R.id.addcameranote_ib);
        addCameraNoteIB.setOnClickListener(this);

        recordIB = (ImageButton) findViewById(R.id.record_ib);
        recordIB.setOnClickListener(this);

        playIB = (ImageButton) findViewById(R.id.play_ib);
        playIB.setOnClickListener(this);

        stopIB = (ImageButton) findViewById(R.id.stop_ib);
        stopIB.setOnClickListener(this);

        reminderIB = (ImageButton) findViewById(R.id.reminder_ib);
        reminderIB.setOnClickListener(this);

        saveIB = (ImageButton) findViewById(R.id.save_ib);
        saveIB.setOnClickListener(this);

        menuIB = (ImageButton) findViewById(R.id.menu_ib);
        menuIB.setOnClickListener(this);

        backIB = (ImageButton) findViewById(R.id.back_ib);
        backIB.setOnClickListener(this);

        reminderLayout = (RelativeLayout) findViewById(R.id.reminder_layout);

        selectDateTV = (TextView) findViewById(R.id.select_date_tv);
        selectDateTV.setTypeface(typeFace);

        selectTimeTV = (TextView) findViewById(R.id.select_time_tv);
        selectTimeTV.setTypeface(typeFace);

        dateTV = (TextView) findViewById(R.id.date_tv);
        dateTV.setTypeface(typeFace);
        dateTV.setOnClickListener(this);

        timeTV = (TextView) findViewById(R.id.time_tv);
        timeTV.setTypeface(typeFace);
        timeTV.setOnClickListener(this);

        chronometer = (Chronometer) findViewById(R.id.chronometer);
        chronometer.setTypeface(typeFace);

        // Pre-fills the reminder fields with the current date and time, so turning the reminder on
        // without picking anything uses "now".
        dateTV.setText(CommonMethods.getCurrentDateAndTime(getString(R.string.date_format)));
        timeTV.setText(CommonMethods.getCurrentDateAndTime(getString(R.string.time_format)));

        visualizerView = (VisualizerView) findViewById(R.id.visualizerView);
        setupVisualizer();

        // With extras, the notebook id and edit-mode data come from the caller. Without extras,
        // the note goes into the default notebook.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            setBundleData(bundle);
        else {
            setDefaultData();
        }

        // Stop is only meaningful once recording or playback has begun, and handleRecording and
        // handlePlay enable it.
        stopIB.setEnabled(false);

        tracker.setScreenName("VoiceNote Screen");
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Registers a single bar-graph renderer that draws with a white, anti-aliased, 5-pixel stroke.
     * Both live FFT data and playback draw through it.
     */
    private void setupVisualizer() {
        Paint paint = new Paint();
        paint.setStrokeWidth(5f);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        BarGraphRenderer barGraphRendererBottom = new BarGraphRenderer(2, paint, false);
        visualizerView.addRenderer(barGraphRendererBottom);
    }

    /**
     * The notebook id is always read. The remaining extras are read only when the updating flag is
     * set; edit mode hides the buttons that switch to text or camera notes.
     */
    private void setBundleData(Bundle bundle) {
        noteBookID = bundle.getInt(getString(R.string.note_book_id_key));
        isUpdating = bundle.getBoolean(getString(R.string.updating_key));
        if (isUpdating) {
            newNoteTV.setText(getString(R.string.edit_note));
            addCameraNoteIB.setVisibility(View.GONE);
            addTextNoteIB.setVisibility(View.GONE);
            notesID = bundle.getInt(getString(R.string.notes_id_key));
            noteTitleStr = bundle.getString(getString(R.string.notes_name_key));
            noteTitle.setText(noteTitleStr);
            reminderTime = bundle.getString(getString(R.string.notes_reminder_key));
            existingAudioPath = bundle.getString(getString(R.string.notes_path_key));
            audioFilePath = existingAudioPath;
            // A non-empty stored path makes play active straight away, so the existing audio can
            // be heard before anything new is recorded.
            setAudioPath(existingAudioPath);
            // For a stored value "A-B", A goes into the date field and B into the time field.
            // handleReminderSelection then shows the layout and rebuilds reminderTime from those
            // two fields.
            if (!reminderTime.equals("")) {
                isReminderChecked = true;
                dateTV.setText(reminderTime.split("-")[0]);
                timeTV.setText(reminderTime.split("-")[1]);
                handleReminderSelection();
            }
        }
    }

    /**
     * Looks up the notebook whose name is the default_txt string through
     * DataBaseContext.getDBObject(0) and stores its id for the insert made on save.
     */
    private void setDefaultData() {
        NoteBookDTO noteBookDTO =
                NoteBookDAO.getInstance().getNoteBookByName(DataBaseContext.getDBObject(0),
                        getString(R.string.default_txt));
        noteBookID = noteBookDTO.getNoteBookID();
        isUpdating = false;
    }

    /**
     * An empty path leaves both play flags false, so handlePlay takes its "do nothing" branch.
     */
    private void setAudioPath(String audioPath) {
        if (!audioPath.equals("")) {
            isAudioAvailableToPlay = true;
            enablePlay = true;
            playIB.setImageResource(R.drawable.play_normal);
        }
    }

    /**
     * Dispatches on the tapped view's id. Every branch, matched or not, ends with intent cleared.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_ib:
                // Export is offered only in edit mode and sends existingAudioPath, so a take
                // recorded but not yet saved is not what gets mailed.
                if (isUpdating) {
                    File voiceFile = new File(existingAudioPath);
                    CommonMethods.exportVoiceNoteViaEmail(NewVoiceNote.this, voiceFile, noteTitleStr);
                } else {
                    CommonMethods.getToast(NewVoiceNote.this,
                            getString(R.string.please_save_the_note_before_export_it), typeFace);
                }
                break;
            case R.id.back_ib:
                onBackPressed();
                break;
            // Opens a new text note in the same notebook and finishes this screen, so back does
            // not return here. The camera branch below does the same.
            case R.id.addnote_ib:
                intent = new Intent(NewVoiceNote.this, NewNote.class);
                intent.putExtra(getString(R.string.updating_key), false);
                intent.putExtra(getString(R.string.note_book_id_key), noteBookID);
                startActivity(intent);
                finish();
                break;
            case R.id.newnote_tv:
                onBackPressed();
                break;
            case R.id.addcameranote_ib:
                intent = new Intent(NewVoiceNote.this, NewCameraNote.class);
                intent.putExtra(getString(R.string.updating_key), false);
                intent.putExtra(getString(R.string.note_book_id_key), noteBookID);
                startActivity(intent);
                finish();
                break;
            case R.id.record_ib:
                String permission = Manifest.permission.RECORD_AUDIO;
                // From API 23 (M) the permission is checked at runtime. When it is missing,
                // recording starts later from onRequestPermissionsResult if the user grants it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!CommonMethods.checkPermission(this, permission)) {
                        CommonMethods.requestRunTimePermission(this, permission, AUDIO_RECORD_CONSTANT);
                    } else {
                        handleRecording();
                    }
                } else {
                    handleRecording();
                }

                break;
            case R.id.play_ib:
                handlePlay();
                break;
            case R.id.stop_ib:
                handleStop();
                break;
            case R.id.reminder_ib:
                // Flips the reminder flag. handleReminderSelection then shows or hides the fields
                // and sets reminderTime to "" or to the field values.
                isReminderChecked = isReminderChecked ? false : true;
                handleReminderSelection();
                break;
            case R.id.save_ib:
                saveOrUpdateVoiceNote();
                break;
            case R.id.date_tv:
                CommonMethods.displayDatePicker(NewVoiceNote.this, this, dateTV);
                break;
            case R.id.time_tv:
                CommonMethods.displayTimePicker(NewVoiceNote.this, this, timeTV);
                break;
        }
        intent = null;
    }

    private void handleReminderSelection() {
        if (isReminderChecked) {
            reminderIB.setImageResource(R.drawable.reminder_highlight);
            reminderLayout.setVisibility(View.VISIBLE);
            // For example, date text "D" and time text "T" give reminderTime "D-T", which is saved
            // as the notify date.
            reminderTime = dateTV.getText().toString() + "-" + timeTV.getText().toString();
        } else {
            reminderIB.setImageResource(R.drawable.reminder);
            reminderLayout.setVisibility(View.GONE);
            reminderTime = "";
        }
    }

    /**
     * Puts the controls into the recording state: only stop stays active, and both play flags go
     * false so play taps are ignored until stop.
     */
    private void handleRecording() {
        isAudioAvailableToPlay = false;
        stopIB.setEnabled(true);
        enablePlay = false;
        recordIB.setEnabled(false);
        recordIB.setImageResource(R.drawable.record_selected);
        stopIB.setImageResource(R.drawable.stop_normal);
        playIB.setImageResource(R.drawable.play_selected);
        recordStart();
    }

    /**
     * Serves both to stop a recording and to stop playback. When no manager exists, as during
     * recording, one is created for audioFilePath only so that stop() has a target, and it is
     * discarded at the end.
     */
    private void handleStop() {
        isAudioAvailableToPlay = true;
        recordIB.setEnabled(true);
        enablePlay = true;
        stopIB.setEnabled(false);
        recordIB.setImageResource(R.drawable.record_normal);
        playIB.setImageResource(R.drawable.play_normal);
        stopIB.setImageResource(R.drawable.stop_selected);
        if (playbackManager == null) {
            createPlayBackManagerObject();
        }
        stopTimeAndHide();
        playbackManager.stop();
        // stopRecording is a no-op on the thread when nothing is recording, so this line is
        // harmless after playback. Afterwards the next play starts from the beginning through a
        // fresh manager.
        stopRecording();
        playbackManager = null;
    }

    private void stopTimeAndHide() {
        chronometer.stop();
        chronometer.setVisibility(View.INVISIBLE);
        // Clearing the offset means the next playback timer counts from zero, not from an earlier
        // pause.
        timerPostion = 0;
    }

    private void showTimerAndStart() {
        chronometer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time makes the display start at zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void handlePlay() {
        // Three states: ready, so start or resume; no audio, so ignore the tap; otherwise playing,
        // so pause and remember where it stopped.
        if (enablePlay && isAudioAvailableToPlay) {
            enablePlay = false;
            stopIB.setEnabled(true);
            recordIB.setEnabled(false);
            recordIB.setImageResource(R.drawable.record_normal);
            playIB.setImageResource(R.drawable.pause_normal);
            stopIB.setImageResource(R.drawable.stop_normal);
            chronometer.setVisibility(View.VISIBLE);
            // timerPostion holds the negative elapsed time saved on pause, so the timer resumes from there
            chronometer.setBase(SystemClock.elapsedRealtime() + timerPostion);
            chronometer.start();
            if (playbackManager == null) {
                createPlayBackManagerObject();
            } else {
                // Only a manager kept from a pause reaches this branch, so seeking to the saved
                // position continues where the pause left off.
                playbackManager.seekTo(audioCurrentPosition);
                playbackManager.start();
            }
        } else if (!isAudioAvailableToPlay) {
            playIB.setImageResource(R.drawable.play_selected);
            CommonMethods.getLogs("======Do nothing on PLay==");
        } else {
            enablePlay = true;
            recordIB.setEnabled(true);
            stopIB.setEnabled(true);
            playIB.setImageResource(R.drawable.play_normal);
            playbackManager.pause();
            audioCurrentPosition = playbackManager.getCurrentPosition();
            CommonMethods.getLogs("audio Position:::" + audioCurrentPosition);
            // For example, pausing 7000 ms after the base gives -7000. On resume the base becomes
            // now minus 7000, so the display continues from 7 seconds.
            timerPostion = chronometer.getBase() - SystemClock.elapsedRealtime();
            chronometer.stop();
        }
    }

    /**
     * Passed to every AudioPlaybackManager created here. Its prepare callback posts an empty
     * runnable to the UI thread.
     */
    private PlaybackHandler playbackHandler = new PlaybackHandler() {
        @Override
        public void onPreparePlayback() {
            NewVoiceNote.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Registering this activity as the completion listener lets onCompletion reset the controls at
     * the end of the file. The first play tap relies on this call alone, with no seek or start
     * made here.
     */
    private void createPlayBackManagerObject() {
        playbackManager = new AudioPlaybackManager(NewVoiceNote.this, visualizerView, playbackHandler);
        mediaPlayer = playbackManager.getMediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        playbackManager.setupPlayback(audioFilePath);
    }

    private void recordStart() {
        // The isRecording guard keeps a second tap from starting another timer and thread over a
        // running one.
        if (!isRecording) {
            showTimerAndStart();
            isRecording = true;
            startRecording();
        }
    }

    /**
     * Reached from stop, from the recorder's error callbacks and from onDestroy. With no thread it
     * only resets the timer and the flag.
     */
    private void stopRecording() {
        if (recordingThread != null) {
            recordingThread.stopRecording();
            recordingThread = null;
        }
        stopTimeAndHide();
        isRecording = false;
    }

    private void startRecording() {
        // Names the file after the current time in milliseconds, giving "<millis>.wav" inside the
        // app's external files directory.
        String audioFileName = "" + Calendar.getInstance().getTimeInMillis();
        String externalStorageDir = "" + getExternalFilesDir(null);
        // Deletes only the previous take of this session. The edited note's saved file is kept
        // until a save replaces it.
        deleteExistingAudio(notePath);
        notePath = String.format("%s/%s", externalStorageDir, (audioFileName + ".wav"));
        audioFilePath = notePath;
        // The recorder calls back off the UI thread, so each callback below posts its work to the
        // UI thread before touching views or state.
        recordingThread = new AudioRecordingThread(notePath, new AudioRecordingHandler() {
            @Override
            public void onFftDataCapture(final byte[] bytes) {
                NewVoiceNote.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (visualizerView != null) {
                            visualizerView.updateVisualizerFFT(bytes);
                        }
                    }
                });
            }

            @Override
            public void onRecordSuccess() {

            }

            @Override
            public void onRecordingError() {
                // On a recording error, and likewise on a save error below, the thread is dropped
                // and the timer reset.
                NewVoiceNote.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                    }
                });
            }

            @Override
            public void onRecordSaveError() {
                NewVoiceNote.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                    }
                });
            }
        });
        recordingThread.start();
    }

    /**
     * The checks run in order: title present, some audio exists, not recording, not playing. Each
     * failure shows its toast, and nothing is saved.
     */
    private void saveOrUpdateVoiceNote() {
        String noteName = noteTitle.getText().toString().trim();
        if (noteName.equals("")) {
            CommonMethods.getToast(NewVoiceNote.this, getString(R.string.please_enter_note_name), typeFace);
        } else if (notePath.equals("") && existingAudioPath.equals("")) {
            CommonMethods.getToast(NewVoiceNote.this, getString(R.string.empty_voice_note_cannot_save), typeFace);
        } else if (recordingThread != null) {
            CommonMethods.getToast(NewVoiceNote.this, getString(R.string.please_stop_recording_before_save), typeFace);
        } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            CommonMethods.getToast(NewVoiceNote.this, getString(R.string.please_stop_playing_before_save), typeFace);
        } else {
            // Audio notes store no text body. The created date is stamped with the current time on
            // both insert and update.
            notesDTO = new NotesDTO();
            notesDTO.setNoteBookID(noteBookID);
            notesDTO.setNotesType(getString(R.string.audio));
            notesDTO.setNotesName(noteName);
            notesDTO.setNotesData("");
            notesDTO.setCreatedDate(CommonMethods.getCurrentDateAndTime(getString(R.string.date_time_format)));
            notesDTO.setNotifyDate(reminderTime);
            if (isUpdating) {
                notesDTO.setNotesID(notesID);
                // Chooses between the new take and the existing file, and deletes the old file
                // when it is replaced.
                notesDTO = setExistingAudioOrNewAudio(notesDTO);
                boolean updateStatus = NotesDAO.getInstance().updateNoteByNotesID(
                        DataBaseContext.getDBObject(1), notesDTO);
                CommonMethods.getLogs("==UpdateStatus:::" + updateStatus);
                notesDTO.setNotesID(notesID);
                CommonMethods.checkAlarmUpdateOrNot(NewVoiceNote.this, isReminderChecked, notesDTO);
                onBackPressed();

            } else {
                notesDTO.setNotesPath(notePath);
                boolean insertStatus = NotesDAO.getInstance().createNote(
                        DataBaseContext.getDBObject(1), notesDTO);
                CommonMethods.getLogs("==InsertStatus:::" + insertStatus);
                // The insert returns only a status, so the new row's id is read back with
                // getLastNoteID before the note is handed to the alarm check.
                int id = NotesDAO.getInstance().getLastNoteID(DataBaseContext.getDBObject(0));
                notesDTO.setNotesID(id);
                CommonMethods.checkAlarmUpdateOrNot(NewVoiceNote.this, isReminderChecked, notesDTO);
                onBackPressed();

            }
            notesDTO = null;
        }
    }

    /**
     * With no new take, the note keeps its existing path. With one, the new path is stored and the
     * old file is deleted, so the old audio is removed only when the update is saved.
     */
    private NotesDTO setExistingAudioOrNewAudio(NotesDTO notesDTO) {
        if (notePath.equals("")) {
            notesDTO.setNotesPath(existingAudioPath);
        } else {
            notesDTO.setNotesPath(notePath);
            deleteExistingAudio(existingAudioPath);
        }
        return notesDTO;
    }

    /**
     * Playback reached the end, so this returns to the idle state. Its player is released and the
     * manager dropped, so the next play starts from the beginning and the timer from zero.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        enablePlay = true;
        recordIB.setEnabled(true);
        stopIB.setEnabled(false);
        isAudioAvailableToPlay = true;
        stopIB.setImageResource(R.drawable.stop_selected);
        playIB.setImageResource(R.drawable.play_normal);
        stopTimeAndHide();
        playbackManager.stop();
        playbackManager = null;
    }

    /**
     * Callback from the date and time pickers. It writes the picked value into the field that
     * opened the picker and always rebuilds reminderTime from both fields.
     */
    @Override
    public void setDateDialogListener(Dialog dialog, String value, TextView tv) {
        dialog.dismiss();
        switch (tv.getId()) {
            case R.id.date_tv:
                dateTV.setText(value);
                break;
            case R.id.time_tv:
                timeTV.setText(value);
                break;
        }
        reminderTime = dateTV.getText().toString() + "-" + timeTV.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Stops any playback and any running recording so the recorder thread does not keep
        // writing after the screen is gone.
        super.onDestroy();
        CommonMethods.getLogs("====onDestroy===");
        if (playbackManager != null) {
            playbackManager.stop();
        }
        stopRecording();
    }

    /**
     * An empty path is a no-op. A missing file is skipped, and exceptions are printed rather than
     * thrown, so a failed delete never interrupts recording or saving.
     */
    private void deleteExistingAudio(String audioPath) {
        try {
            if (!audioPath.equals("")) {
                File deleteFile = new File(audioPath);
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted: recording starts at once. Denied: if Android still allows a rationale, a dialog
        // can ask again with the same code; otherwise a dialog points the user to the app
        // settings.
        switch (requestCode) {
            case AUDIO_RECORD_CONSTANT:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleRecording();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.RECORD_AUDIO)) {
                        DynamicPermissionCustomDialog denyPermissionCustomDialog = new DynamicPermissionCustomDialog(this, Manifest.permission.RECORD_AUDIO, AUDIO_RECORD_CONSTANT);
                        denyPermissionCustomDialog.requestDialog();
                    } else {
                        SettingsNavigationCustomDialog customDialog = new SettingsNavigationCustomDialog(NewVoiceNote.this);
                        customDialog.requestDialog();
                    }

                }
                break;

        }

    }

}
