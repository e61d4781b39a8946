/*
 * Exercises note reminders end to end: picking a date and time on the New Note screen, the alarm
 * AlarmManager then holds, and the AlarmActivity that MyAlarmReceiver opens when the alarm is
 * delivered. saveNoteWithReminder sets the app field and creates note 1 with a reminder, so it
 * must run before openSavedNote and fire. openSavedNote rebuilds the edit screen from hand-made
 * extras that match that note. fire delivers the scheduled alarm by calling the receiver directly
 * and then builds the screen it started.
 */
package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TimePicker;

import com.pelbevan.utils.MyAlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReminderTest extends AppTestCase {

    /**
     * Notebooks screen whose context is used to reach AlarmManager and the R.string keys; set by
     * startApp in each test.
     */
    private NoteBooksActivity app;

    /**
     * Reads the alarms currently held by AlarmManager; a cancelled alarm drops out of this list,
     * which the tests use to check cancellation.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Parses a time in the same "dd MMM yyyy hh:mm a" shape the screen shows, in the default zone
     * and locale, to epoch millis; e.g. "05 Mar 2099 03:30 PM".
     */
    private static long at(String dateTime) throws Exception {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a").parse(dateTime).getTime();
    }

    /**
     * month is zero-based, as DatePicker.updateDate takes it, so 2 means March. The ok button
     * applies the choice to the date view.
     */
    private static void pickDate(NewNote note, int year, int month, int day) {
        click(note, R.id.date_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker_dialog)).updateDate(year, month, day);
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    /**
     * hour is on the 24-hour clock: 15 and 30 show as "3:30 PM".
     */
    private static void pickTime(NewNote note, int hour, int minute) {
        click(note, R.id.time_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker_dialog);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    /** Saves a text note with a reminder at 05 Mar 2099 3:30 PM in the default notebook. */
    private void saveNoteWithReminder() throws Exception {
        app = startApp();
        app.findViewById(R.id.addnote_ib).performClick();
        NewNote note = follow(app, NewNote.class);
        setText(note, R.id.newnote_et, "Call");
        setText(note, R.id.new_note, "Call the bank");
        // The reminder button must be pressed first, since it shows the reminder layout holding
        // the date and time views.
        click(note, R.id.reminder_ib);
        pickDate(note, 2099, 2, 5);
        pickTime(note, 15, 30);
        click(note, R.id.save_ib);
    }

    private NewNote openSavedNote() {
        // Mimics the notes screen opening note 1 for editing. The reminder extra joins date and
        // time with a hyphen, the stored form the screen parses.
        Intent edit = new Intent(app, NewNote.class)
                .putExtra(app.getString(R.string.updating_key), true)
                .putExtra(app.getString(R.string.note_book_id_key), 1)
                .putExtra(app.getString(R.string.notes_id_key), 1)
                .putExtra(app.getString(R.string.notes_name_key), "Call")
                .putExtra(app.getString(R.string.notes_data_key), "Call the bank")
                .putExtra(app.getString(R.string.notes_reminder_key), "05 Mar 2099-3:30 PM");
        return Robolectric.buildActivity(NewNote.class, edit).setup().get();
    }

    /** Fires the one scheduled alarm through MyAlarmReceiver and starts the screen it opens. */
    private AlarmActivity fire() {
        // Exactly one alarm must be pending, so get(0) is the one to deliver.
        assertEquals(1, alarms().size());
        PendingIntent operation = alarms().get(0).operation;
        // The broadcast intent carrying the note's id, name and content extras.
        Intent fired = shadowOf(operation).getSavedIntent();
        // Once delivered, the one-shot alarm's PendingIntent is gone; a later one with the same
        // request code carries only its own extras.
        operation.cancel();
        new MyAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        // The receiver starts AlarmActivity from the application context, so the started intent is
        // read from the application.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmActivity.class, opened).setup().get();
    }

    @Test
    public void reminderSetsReplacesAndCancelsTheAlarm() throws Exception {
        app = startApp();
        app.findViewById(R.id.addnote_ib).performClick();
        NewNote fresh = follow(app, NewNote.class);
        click(fresh, R.id.reminder_ib);
        // The first press shows the reminder layout, highlights its icon and fills in today's
        // date.
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.reminder_layout).getVisibility());
        assertEquals(R.drawable.reminder_highlight,
                shadowOf(((ImageButton) fresh.findViewById(R.id.reminder_ib)).getDrawable()).getCreatedFromResId());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()),
                textOf(fresh.getWindow().getDecorView(), R.id.date_tv));
        pickDate(fresh, 2099, 2, 5);
        pickTime(fresh, 12, 5);
        // Noon shows as "12:05 PM".
        assertEquals("12:05 PM", textOf(fresh.getWindow().getDecorView(), R.id.time_tv));
        // A second time replaces the first while the chosen date stays.
        pickTime(fresh, 15, 30);
        assertEquals("05 Mar 2099", textOf(fresh.getWindow().getDecorView(), R.id.date_tv));
        assertEquals("3:30 PM", textOf(fresh.getWindow().getDecorView(), R.id.time_tv));
        // A second press on the reminder button hides the layout again.
        click(fresh, R.id.reminder_ib);
        assertEquals(View.GONE, fresh.findViewById(R.id.reminder_layout).getVisibility());

        // The unsaved screen above is abandoned; this starts over, so the database ends up with
        // one note and one alarm.
        saveNoteWithReminder();
        assertEquals(at("05 Mar 2099 03:30 PM"), alarms().get(0).triggerAtTime);
        PendingIntent operation = alarms().get(0).operation;
        // The alarm's request code is the note's id, 1, and its extras are ALARM_ID, Name and
        // Content.
        assertEquals(1, shadowOf(operation).getRequestCode());
        Intent carried = shadowOf(operation).getSavedIntent();
        assertEquals(1, carried.getIntExtra("ALARM_ID", 0));
        assertEquals("Call", carried.getStringExtra("Name"));
        assertEquals("Call the bank", carried.getStringExtra("Content"));

        NewNote edit = openSavedNote();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.reminder_layout).getVisibility());
        assertEquals("05 Mar 2099", textOf(edit.getWindow().getDecorView(), R.id.date_tv));
        pickTime(edit, 9, 45);
        click(edit, R.id.save_ib);
        // Saving a new time keeps a single alarm, moved from 3:30 PM to 9:45 AM, not a second one
        // beside it.
        assertEquals(1, alarms().size());
        assertEquals(at("05 Mar 2099 09:45 AM"), alarms().get(0).triggerAtTime);

        NewNote off = openSavedNote();
        // Turning the reminder off and saving cancels the alarm.
        click(off, R.id.reminder_ib);
        click(off, R.id.save_ib);
        assertEquals(0, alarms().size());
    }

    @Test
    public void alarmScreenShowsTheNoteAndDismissOrBackCancelIt() throws Exception {
        saveNoteWithReminder();
        AlarmActivity alarm = fire();
        View page = alarm.getWindow().getDecorView();
        assertEquals(alarm.getString(R.string.app_name), textOf(page, R.id.title_tv));
        // The screen prefixes the name with "Note Name: " and vibrates for 2000 ms.
        assertEquals("Note Name: Call", textOf(page, R.id.note_name_tv));
        assertEquals("Call the bank", textOf(page, R.id.note_content_tv));
        assertEquals(2000, shadowOf((Vibrator) alarm.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Dismiss closes the screen and cancels the note's alarm.
        alarm.findViewById(R.id.dismiss_btn).performClick();
        assertTrue(alarm.isFinishing());
        assertEquals(0, alarms().size());

        NewNote note = openSavedNote();
        // Saving the note again with its reminder schedules the alarm again, and pressing back on
        // the alarm screen cancels it just as dismiss does.
        click(note, R.id.save_ib);
        fire().onBackPressed();
        assertEquals(0, alarms().size());
    }

    @Test
    public void snoozeSetsTheAlarmAgainUnderTheNotesId() throws Exception {
        saveNoteWithReminder();
        AlarmActivity alarm = fire();
        // Taken before the click, so the measured delay is at least the snooze length.
        long before = System.currentTimeMillis();
        alarm.findViewById(R.id.snooze_btn).performClick();
        assertTrue(alarm.isFinishing());
        // The snoozed alarm reuses the note's id, 1, as its request code.
        assertEquals(1, shadowOf(alarms().get(0).operation).getRequestCode());
        long due = alarms().get(0).triggerAtTime - before;
        // Five minutes, with up to 5 s allowed for time spent in the click.
        assertTrue(due >= 5 * 60 * 1000 && due < 5 * 60 * 1000 + 5000);

        // The snoozed alarm still carries the note's name when it is delivered.
        AlarmActivity snoozed = fire();
        assertEquals("Note Name: Call", textOf(snoozed.getWindow().getDecorView(), R.id.note_name_tv));
        snoozed.findViewById(R.id.dismiss_btn).performClick();
        assertEquals(0, alarms().size());
    }
}
