package com.pelbevan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pelbevan.dto.NotesDTO;
import com.pelbevan.notesnow.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers for toasts, alarms, date and time formatting, pop ups, file removal, e-mail
 * export and permissions. Several helpers share the static fields below, so each call can change
 * what a later call sees.
 */
@SuppressLint("SimpleDateFormat")
public class CommonMethods {

    /**
     * Set only by checkAlarmUpdateOrNot. setAlarm and removerAlarm read it, so they rely on that
     * call having stored a context first.
     */
    private static Context cntx;
    private static SimpleDateFormat formater;
    private static LongClickOptionSelectedListerner longClickOptionSelectedListerner = null;
    /**
     * The most recent pop up built by any of the dialog helpers. Each new pop up replaces it, and
     * noteBookClickListerner always reports this one.
     */
    private static Dialog dialog = null;
    private static ListView noteBooksLV = null;

    /**
     * getLogs is used to debugging purpose
     *
     * @param message
     */
    public static void getLogs(String message) {
        Log.i("==Notes==", "===" + message + "===");
    }

    /**
     * getToast is used to display the message to the user
     *
     * @param cntx
     * @param message
     * @param typeface
     */
    public static void getToast(Context cntx, String message, Typeface typeface) {

        LayoutInflater inflater = LayoutInflater.from(cntx);
        // The context must be an Activity; any other context makes this cast throw.
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) ((Activity) cntx).findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setTypeface(typeface);
        text.setText(message);
        Toast toast = new Toast(cntx);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * checkAlarmUpdateOrNot is used to check whether the alarm is updated or
     * not
     *
     * @param context
     * @param isReminderChecked
     * @param notesDTO
     */
    public static void checkAlarmUpdateOrNot(Context context, boolean isReminderChecked, NotesDTO notesDTO) {

        // Stored before the alarm calls below because they read the context from this field.
        cntx = context;
        if (isReminderChecked) {
            // The old alarm is always cancelled first, so editing a note replaces its reminder
            // rather than adding a second one.
            removerAlarm(notesDTO.getNotesID());
            setAlarm(notesDTO);
        } else {
            removerAlarm(notesDTO.getNotesID());
        }
    }

    /**
     * setAlarm is used to set the alarm
     *
     * @param notesDTO
     */
    @SuppressLint("SimpleDateFormat")
    private static void setAlarm(NotesDTO notesDTO) {

        try {
            // Dashes in the stored notify text become spaces so it matches this pattern, a day and
            // short month name with a 12-hour time and AM/PM marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            Date date = dateFormat.parse(notesDTO.getNotifyDate().replace('-', ' '));
            long time1 = date.getTime();

            Intent intent = new Intent(cntx, MyAlarmReceiver.class);
            intent.putExtra("ALARM_ID", notesDTO.getNotesID());
            intent.putExtra("Name", notesDTO.getNotesName());
            intent.putExtra("Content", notesDTO.getNotesData());
            // The fire time, in epoch milliseconds, is passed along in the extras as well.
            intent.putExtra("Time", time1);

            AlarmManager alarmManager = (AlarmManager) cntx.getSystemService(Context.ALARM_SERVICE);
            // The note ID is the request code, so each note has at most one pending alarm.
            // FLAG_UPDATE_CURRENT replaces the extras of a matching intent.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time1, PendingIntent.getBroadcast(cntx, notesDTO.getNotesID(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
            getLogs("Alarm set");
        } catch (Exception e) {
            // If parsing fails, no alarm is set.
            e.printStackTrace();
        }
    }

    /**
     * removerAlarm is used to remove the alarm
     *
     * @param requestCode
     */
    private static void removerAlarm(int requestCode) {

        Intent intent = new Intent(cntx, MyAlarmReceiver.class);
        // Same component and request code as in setAlarm, so this matches the pending alarm.
        // Extras are not part of the match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(cntx, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) cntx.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * getCurrentDateAndTime is used to get current date and time
     *
     * @param format
     * @return
     */
    public static String getCurrentDateAndTime(String format) {
        Calendar calender = Calendar.getInstance();
        // Overwrites the shared formater field on every call.
        formater = new SimpleDateFormat(format);
        String date = formater.format(calender.getTime());
        return date;
    }

    /**
     * convertDateFormat is used to convert date format
     *
     * @param from
     * @param to
     * @param dateMsg
     * @return
     */
    public static String convertDateFormat(String from, String to, String dateMsg) {

        // Returned unchanged when dateMsg does not parse with the from pattern.
        String formatedDate = dateMsg;
        try {
            DateFormat originalFormat = new SimpleDateFormat(from);
            DateFormat targetFormat = new SimpleDateFormat(to);
            Date date = originalFormat.parse(dateMsg);
            formatedDate = targetFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    /**
     * In displayDatePicker is used to select date by user through custom dialog
     * picker which is displayed on screen
     *
     * @param cntx
     * @param dialogPickerInterface
     * @param tv
     * @return
     */
    public static Dialog displayDatePicker(final Context cntx, DateOrTimePickerInterface dialogPickerInterface, final TextView tv) {

        final Dialog dialog = new Dialog(cntx);
        final String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_picker);
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.date_picker_dialog);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getMonth is zero-based, so index 2 gives "Mar". For example, day 5 of that month
                // gives "05 Mar " followed by the year.
                String month = months[datePicker.getMonth()];
                int day = datePicker.getDayOfMonth();
                dialogPickerInterface.setDateDialogListener(dialog, (day < 10 ? "0" + day : day + "") + " " + month + " " + datePicker.getYear(), tv);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * In displayTimePicker is used to select time by user through custom dialog
     * picker which is displayed on screen
     *
     * @param cntx
     * @param dialogPickerInterface
     * @param tv
     * @return
     */
    public static Dialog displayTimePicker(final Context cntx, DateOrTimePickerInterface dialogPickerInterface, final TextView tv) {

        final Dialog dialog = new Dialog(cntx);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.time_picker);
        final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.time_picker_dialog);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int hour = timePicker.getCurrentHour(), minute = timePicker.getCurrentMinute();
                // Converts the 24-hour value to 12-hour text, e.g. 15:30 becomes "3:30 PM" and 12:05 "12:05 PM".
                dialogPickerInterface.setDateDialogListener(dialog, (hour % 12 == 0 ? 12 : hour % 12) + ":" + (minute < 10 ? "0" : "") + minute + " " + (hour < 12 ? "AM" : "PM"), tv);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * checkMediaAVailability is used to check the media availability whether it
     * is available or not
     *
     * @return
     */
    public static boolean checkMediaAVailability() {

        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        // Only a writable mount counts as available; read-only and every other state return false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    /**
     * This method shows a pop up with the edit, delete and cancel options
     * for a notebook
     *
     * @param context
     * @param optionListener
     * @param typeFace
     * @return
     */
    public static Dialog getCustomDialogOnNoteBooks(Context context, LongClickOptionSelectedListerner optionListener, Typeface typeFace) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_edit_delete_dialogue);
        dialog.setCancelable(true);
        longClickOptionSelectedListerner = optionListener;
        TableRow popUpEditRow = (TableRow) dialog.findViewById(R.id.pop_up_edit_row);
        TableRow popUpDeleteRow = (TableRow) dialog.findViewById(R.id.pop_up_delete_row);
        TableRow popUpCancelRow = (TableRow) dialog.findViewById(R.id.pop_up_cancel_row);
        TextView editNoteBookTV = (TextView) dialog.findViewById(R.id.edit_notebook_tv);
        editNoteBookTV.setTypeface(typeFace);
        TextView deleteNoteBookTV = (TextView) dialog.findViewById(R.id.delete_notebook_tv);
        deleteNoteBookTV.setTypeface(typeFace);
        TextView cancleTV = (TextView) dialog.findViewById(R.id.cancel_tv);
        cancleTV.setTypeface(typeFace);

        // All three rows share one listener, which reports the clicked row's view ID as the option
        // type.
        popUpEditRow.setOnClickListener(noteBookClickListerner);
        popUpDeleteRow.setOnClickListener(noteBookClickListerner);
        popUpCancelRow.setOnClickListener(noteBookClickListerner);

        dialog.show();
        return dialog;
    }

    /**
     * getPasswordPopUp shows a password pop up; the entered text is passed
     * to the listener when OK is pressed.
     *
     * @param context
     * @param typeFace
     * @param customOnClickListener
     * @return
     */
    public static Dialog getPasswordPopUp(Context context, Typeface typeFace, CustomOnClickListener customOnClickListener) {

        // Replaces the shared dialog field, so it now holds this password pop up.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.password_popup);
        dialog.setCancelable(true);
        final EditText passwordET = (EditText) dialog.findViewById(R.id.password_et);
        passwordET.setTypeface(typeFace);
        TextView enterPasswordTV = (TextView) dialog.findViewById(R.id.password_tv);
        enterPasswordTV.setTypeface(typeFace);
        final TextView wrongPasswordTV = (TextView) dialog.findViewById(R.id.wrong_pwd_tv);
        wrongPasswordTV.setTypeface(typeFace);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setTypeface(typeFace);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the typed text and the error label on. Checking the text and closing the
                // dialog are left to the listener.
                customOnClickListener.customClickListener(v.getId(), passwordET.getText().toString(), wrongPasswordTV, dialog);
            }
        });

        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setTypeface(typeFace);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * In getCustomDialogOnNotes method,we can move the notes to different
     * notebooks and could delete the notes.
     *
     * @param context
     * @param optionListener
     * @param typeFace
     * @return
     */
    public static Dialog getCustomDialogOnNotes(Context context, LongClickOptionSelectedListerner optionListener, Typeface typeFace) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_move_delete_note);
        dialog.setCancelable(true);
        longClickOptionSelectedListerner = optionListener;
        TableRow popUpMoveRow = (TableRow) dialog.findViewById(R.id.pop_up_move_row);
        TableRow popUpDeleteRow = (TableRow) dialog.findViewById(R.id.pop_up_delete_row);
        TableRow popUpCancelRow = (TableRow) dialog.findViewById(R.id.pop_up_cancel_row);
        final View lineSeparator1 = dialog.findViewById(R.id.pop_up_separator1);
        final View lineSeparator2 = dialog.findViewById(R.id.pop_up_separator2);
        TextView moveNoteTV = (TextView) dialog.findViewById(R.id.move_note_tv);
        moveNoteTV.setTypeface(typeFace);
        TextView deleteNoteTV = (TextView) dialog.findViewById(R.id.delete_note_tv);
        deleteNoteTV.setTypeface(typeFace);
        TextView cancelTV = (TextView) dialog.findViewById(R.id.cancel_tv);
        cancelTV.setTypeface(typeFace);
        final ImageView arrowIcon = (ImageView) dialog.findViewById(R.id.arrow_IV);
        // Kept in a static field so noteBookClickListerner can pass this list along. It stays set
        // after this dialog closes.
        noteBooksLV = (ListView) dialog.findViewById(R.id.notebooks_list_lv);

        popUpDeleteRow.setOnClickListener(noteBookClickListerner);
        popUpCancelRow.setOnClickListener(noteBookClickListerner);
        popUpMoveRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles the notebook list, separators and arrow. An INVISIBLE list matches
                // neither branch, so nothing happens.
                if (noteBooksLV.getVisibility() == View.VISIBLE) {
                    noteBooksLV.setVisibility(View.GONE);
                    lineSeparator1.setVisibility(View.GONE);
                    lineSeparator2.setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(R.drawable.popup_move_right_icon);
                    // The listener is told on both collapse and expand, always with the move row
                    // ID.
                    longClickOptionSelectedListerner.longClickOptionSelected(dialog, R.id.pop_up_move_row, noteBooksLV);
                } else if (noteBooksLV.getVisibility() == View.GONE) {
                    noteBooksLV.setVisibility(View.VISIBLE);
                    lineSeparator1.setVisibility(View.VISIBLE);
                    lineSeparator2.setVisibility(View.GONE);
                    arrowIcon.setImageResource(R.drawable.popup_move_down_icon);
                    longClickOptionSelectedListerner.longClickOptionSelected(dialog, R.id.pop_up_move_row, noteBooksLV);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Reports whichever dialog and list were created most recently. For the notebook pop up the
     * list may be null or left from an earlier notes pop up.
     */
    private static View.OnClickListener noteBookClickListerner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            longClickOptionSelectedListerner.longClickOptionSelected(dialog, id, noteBooksLV);
        }
    };

    /**
     * deleteImageOrAudioFromGallery is used to delete image or audio from
     * gallery
     *
     * @param sourcePath
     */
    public static void deleteImageOrAudioFromGallery(String sourcePath) {

        // An empty path is skipped; a null path throws here. The result of delete is not checked.
        if (!sourcePath.equals("")) {
            File imageFile = new File(sourcePath);
            try {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * dismissAlarm is used to dismiss the alarm or cancel the alarm
     *
     * @param context
     * @param requestCode
     */
    public static void dismissAlarm(Context context, int requestCode) {

        CommonMethods.getLogs("Alarm dismissed");
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        // The request code must be the note ID used when the alarm was set, or nothing is
        // cancelled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * verifyDateAndTime compares the given date with the current time in the
     * given format
     */
    public static int verifyDateAndTime(String actualString, String dateFormat) {

        int result = 0;
        try {
            formater = new SimpleDateFormat(dateFormat);
            Date date = new Date();
            // Now is formatted and parsed again, so both sides are cut to the pattern's precision.
            // With a date-only pattern, any time today counts as equal.
            String currentString = formater.format(date);
            Date currentDate = formater.parse(currentString);
            Date actualDate = formater.parse(actualString);
            result = actualDate.compareTo(currentDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * exportNoteViewEmail is used to email the note to different users
     *
     * @param ctx, noteTitle, noteContent: Context, note title and note content
     */
    public static void exportNoteViewEmail(Context ctx, String noteTitle, String noteContent) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "", null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.subject_note));
        // The body is the title line, a line holding a single space, then the note content.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + noteTitle + "\n" + " " + "\n" + noteContent);
        sendIntent.setType("text/html");
        ctx.startActivity(Intent.createChooser(sendIntent, "Send email..."));
    }

    /**
     * exportVoiceNoteViaEmail is used to email the voice note to different
     * users
     *
     * @param ctx, audioFile, noteTitle
     */
    public static void exportVoiceNoteViaEmail(Context ctx, File audioFile, String noteTitle) {

        Uri audioFileURI = Uri.fromFile(audioFile);
        Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "", null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.subject_voice_note));
        // Attaches the recording as a file URI.
        sendIntent.putExtra(Intent.EXTRA_STREAM, audioFileURI);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + noteTitle + "\n" + " " + "\n" + ctx.getString(R.string.voice_note_content));
        sendIntent.setType("text/html");
        ctx.startActivity(Intent.createChooser(sendIntent, "Send email..."));
    }

    /**
     * exportCameraNoteViaEmail is used to email the image note to different
     * users
     *
     * @param ctx, imageFile, noteTitle: Context, image file and image note title
     */
    public static void exportCameraNoteViaEmail(Context ctx, File imageFile, String noteTitle) {

        Uri imageFileURI = Uri.fromFile(imageFile);
        Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "", null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.subject_image_note));
        // Attaches the image as a file URI.
        sendIntent.putExtra(Intent.EXTRA_STREAM, imageFileURI);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + noteTitle + "\n" + " " + "\n" + ctx.getString(R.string.image_note_content));
        sendIntent.setType("text/html");
        ctx.startActivity(Intent.createChooser(sendIntent, "Send email..."));
    }

    /**
     * requestRunTimePermission is used for getting Runtime Permissions from the
     * user to access some services of the devices on run time if required.
     *
     * @param context
     * @param permission
     * @param requestCode
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestRunTimePermission(Activity context, String permission, int requestCode) {

    	// Asks only when the permission is not already granted, so the result callback does not
    	// fire when it already is.
    	if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        }
    }

    /**
     * checkPermission is used to check the permission is enabled or not
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {

        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
