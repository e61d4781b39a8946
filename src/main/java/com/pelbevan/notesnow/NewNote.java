/*
 * Hosts the screen for writing a text note, either a new one or an edit of an existing one, and
 * saves it through NotesDAO. onCreate wires the views to onClick and then reads the launching
 * intent's extras. With extras, setBundleData fills the form for an edit; without them,
 * setDefaultData picks the notebook named by default_txt. The reminder toggle, the date/time
 * picker callback and setBundleData all keep reminderTime in step with the date and time labels.
 * saveOrUpdateTextNotes reads that string when it builds the NotesDTO.
 */
package com.pelbevan.notesnow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;
import com.pelbevan.utils.DateOrTimePickerInterface;

public class NewNote extends BaseActivity implements View.OnClickListener, DateOrTimePickerInterface {

	private ImageButton menuIB, addCameraNoteIB, backIB, addVoiceNoteIB,
			reminderIB, saveIB;
	private TextView newNoteTV, selectDateTV, selectTimeTV, dateTV, timeTV;
	private EditText noteTitle, newNote;
	private RelativeLayout reminderLayout;
	/**
	 * isUpdating chooses update rather than insert on save and gates export from the menu.
	 * isReminderChecked decides whether the reminder panel is shown and is passed to the alarm
	 * check after saving.
	 */
	private boolean isReminderChecked = false, isUpdating = false;
	private NotesDTO notesDTO = null;
	private int noteBookID, notesID;
	/**
	 * reminderTime is either empty (no reminder) or the date label text, a hyphen, then the time
	 * label text. notesTitleStr and notesContentStr are set only from the extras of an edit.
	 */
	private String reminderTime = "", notesTitleStr, notesContentStr;
	private Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_note);

		newNoteTV = (TextView) findViewById(R.id.newnote_tv);
		newNoteTV.setOnClickListener(this);
		newNoteTV.setTypeface(typeFace);
		noteTitle = (EditText) findViewById(R.id.newnote_et);
		noteTitle.setTypeface(typeFace);
		newNote = (EditText) findViewById(R.id.new_note);
		newNote.setTypeface(typeFace);
		addCameraNoteIB = (ImageButton) findViewById(R.id.addcameranote_ib);
		addCameraNoteIB.setOnClickListener(this);
		addVoiceNoteIB = (ImageButton) findViewById(R.id.addvoicenote_ib);
		addVoiceNoteIB.setOnClickListener(this);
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

		// Both labels start at the current date and time, so a reminder switched on without
		// touching the pickers still has a full value.
		dateTV.setText(CommonMethods
				.getCurrentDateAndTime(getString(R.string.date_format)));
		timeTV.setText(CommonMethods
				.getCurrentDateAndTime(getString(R.string.time_format)));

		// Extras present means the caller chose the notebook, and possibly a note to edit; without
		// them the note goes into the default notebook.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			setBundleData(extras);
		} else {
			setDefaultData();
		}

		/** For Google Analytics */
		tracker.setScreenName("TextNote Screen");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * For Google Analytics
	 */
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
	 * To set data to views while updating.
	 * 
	 * @param extras
	 */
	private void setBundleData(Bundle extras) {
		// The notebook id is read whether or not this is an edit, so a caller creating a note in a
		// chosen notebook passes only this key with updating_key false.
		noteBookID = extras.getInt(getString(R.string.note_book_id_key));
		isUpdating = extras.getBoolean(getString(R.string.updating_key));
		if (isUpdating) {
			newNoteTV.setText(getString(R.string.edit_note));
			addCameraNoteIB.setVisibility(View.GONE);
			addVoiceNoteIB.setVisibility(View.GONE);
			notesID = extras.getInt(getString(R.string.notes_id_key));
			notesTitleStr = extras.getString(getString(R.string.notes_name_key));
			notesContentStr = extras.getString(getString(R.string.notes_data_key));
			noteTitle.setText(notesTitleStr);
			newNote.setText(notesContentStr);
			// A non-empty value is split on the hyphen: for a value D-T, element 0 is D and
			// element 1 is T. handleReminderSelection then runs with the flag already true, which
			// shows the panel and rebuilds the same string from the labels.
			reminderTime = extras.getString(getString(R.string.notes_reminder_key));
			if (!reminderTime.equals("")) {
				isReminderChecked = true;
				dateTV.setText(reminderTime.split("-")[0]);
				timeTV.setText(reminderTime.split("-")[1]);
				handleReminderSelection();
			}
		}
	}

	/**
	 * Getting default notebook value to save notes under default notebook when
	 * no bundle.
	 */
	private void setDefaultData() {
		// Reads the notebook whose name is the default_txt string; its id becomes the target
		// notebook for a new note.
		NoteBookDTO noteBookDTO = NoteBookDAO.getInstance()
				.getNoteBookByName(DataBaseContext.getDBObject(0),
						getString(R.string.default_txt));
		noteBookID = noteBookDTO.getNoteBookID();
		isUpdating = false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.newnote_tv:
			onBackPressed();
			break;

		// Switching to a camera or voice note passes the current notebook id and marks the note as
		// new. finish() then removes this screen, so going back does not return to it.
		case R.id.addcameranote_ib:
			intent = new Intent(NewNote.this, NewCameraNote.class);
			intent.putExtra(getString(R.string.updating_key), false);
			intent.putExtra(getString(R.string.note_book_id_key), noteBookID);
			startActivity(intent);
			finish();
			break;

		case R.id.addvoicenote_ib:
			intent = new Intent(NewNote.this, NewVoiceNote.class);
			intent.putExtra(getString(R.string.updating_key), false);
			intent.putExtra(getString(R.string.note_book_id_key), noteBookID);
			startActivity(intent);
			finish();
			break;

		case R.id.reminder_ib:
			// Flips the flag; the next call applies the new state to the icon, the panel and
			// reminderTime.
			isReminderChecked = !isReminderChecked ? true : false;
			handleReminderSelection();
			break;

		case R.id.save_ib:
			saveOrUpdateTextNotes();
			break;

		case R.id.menu_ib:
			// Export uses the title and content received in the extras, not what is currently
			// typed in the fields. For a new note those strings are unset, which is why the toast
			// asks for a save first.
			if (isUpdating) {
				CommonMethods.exportNoteViewEmail(this, notesTitleStr, notesContentStr);
			} else {
				CommonMethods.getToast(this,
						getString(R.string.please_save_the_note_before_export_it),
						typeFace);
			}
			break;

		case R.id.back_ib:
			onBackPressed();
			break;

		case R.id.date_tv:
			CommonMethods.displayDatePicker(NewNote.this, this, dateTV);
			break;

		case R.id.time_tv:
			CommonMethods.displayTimePicker(NewNote.this, this, timeTV);
			break;

		default:
			break;
		}
		// The intent field is cleared after every click, so it only holds a value between building
		// it and starting the activity.
		intent = null;
	}

	/**
	 * User Checked or Unchecked reminder option handle it.
	 */
	private void handleReminderSelection() {
		// Checking shows the panel and captures the date and time labels as the reminder.
		// Unchecking hides the panel and empties reminderTime, which the save stores as "no
		// reminder".
		if (isReminderChecked) {
			reminderIB.setImageResource(R.drawable.reminder_highlight);
			reminderLayout.setVisibility(View.VISIBLE);
			reminderTime = dateTV.getText().toString() + "-"
					+ timeTV.getText().toString();
		} else {
			reminderIB.setImageResource(R.drawable.reminder);
			reminderLayout.setVisibility(View.GONE);
			reminderTime = "";
		}
	}

	/**
	 * Insert or update Text Note into Notes Table
	 */
	private void saveOrUpdateTextNotes() {
		// Both fields are trimmed, so a title or body of only spaces counts as empty. The title is
		// checked first, so with both empty only the title toast appears.
		String noteName = noteTitle.getText().toString().trim();
		String noteContent = newNote.getText().toString().trim();

		if (noteName.equals("")) {
			CommonMethods.getToast(NewNote.this,
					getString(R.string.please_enter_note_name), typeFace);
		} else if (noteContent.equals("")) {
			CommonMethods.getToast(NewNote.this,
					getString(R.string.empty_note_cannot_save), typeFace);
		} else {
			notesDTO = new NotesDTO();
			notesDTO.setNoteBookID(noteBookID);
			notesDTO.setNotesType(getString(R.string.text));
			notesDTO.setNotesName(noteName);
			notesDTO.setNotesData(noteContent);
			notesDTO.setNotesPath("");
			// The created date is set to now on both insert and update, so editing a note replaces
			// its stored creation time.
			notesDTO.setCreatedDate(CommonMethods
					.getCurrentDateAndTime(getString(R.string.date_time_format)));
			notesDTO.setNotifyDate(reminderTime);

			if (isUpdating) {
				notesDTO.setNotesID(notesID);
				boolean updateStatus = NotesDAO.getInstance()
						.updateNoteByNotesID(DataBaseContext.getDBObject(1),
								notesDTO);
				// The update result is only logged; the alarm check and the return to the previous
				// screen happen either way.
				CommonMethods.getLogs("==Update Status:" + updateStatus);
				CommonMethods.checkAlarmUpdateOrNot(NewNote.this,
						isReminderChecked, notesDTO);
				onBackPressed();
				notesDTO = null;
			} else {
				boolean insertStatus = NotesDAO.getInstance().createNote(
						DataBaseContext.getDBObject(1), notesDTO);
				CommonMethods.getLogs("==Insert Status:" + insertStatus);
				// The insert result is only a boolean, so the id of the last note is read back and
				// stored in the DTO before the alarm check uses it.
				int id = NotesDAO.getInstance().getLastNoteID(
						DataBaseContext.getDBObject(0));
				notesDTO.setNotesID(id);
				CommonMethods.checkAlarmUpdateOrNot(NewNote.this,
						isReminderChecked, notesDTO);
				onBackPressed();
				notesDTO = null;
			}
		}
	}

	@Override
	public void setDateDialogListener(Dialog dateDialog, String dateOrTime, TextView textview) {
		// The dialog is dismissed first, then the label whose id matches the source view gets the
		// picked text. reminderTime is rebuilt from both labels each time, whatever the state of
		// isReminderChecked.
		dateDialog.dismiss();
		switch (textview.getId()) {
		case R.id.date_tv:
			dateTV.setText(dateOrTime);
			break;

		case R.id.time_tv:
			timeTV.setText(dateOrTime);
			break;
		}
		reminderTime = dateTV.getText().toString() + "-"
				+ timeTV.getText().toString();
	}
}
