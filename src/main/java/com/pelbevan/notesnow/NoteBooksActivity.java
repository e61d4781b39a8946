/*
 * Shows every notebook from the database in a grid, reloading it on each resume, and sends taps to
 * the notes screen, long-presses to an edit/delete menu and the four buttons to creation screens.
 * A tap or a menu choice stores the notebook name in selectedNoteBook and the intended action in
 * targetActivity. If that notebook's stored password is non-empty, a password pop-up appears
 * instead, and okButtonPressed later runs the stored action only when the typed text equals
 * noteBookPassword. These three fields must therefore be set before the pop-up's OK callback
 * arrives. Deleting cancels alarms and removes note files first, then the notebook row and its
 * notes, then reloads the grid.
 */
package com.pelbevan.notesnow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.adapters.NoteBookAdapter;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;
import com.pelbevan.utils.Constants;
import com.pelbevan.utils.CustomOnClickListener;
import com.pelbevan.utils.LongClickOptionSelectedListerner;

import java.util.ArrayList;

/*
 * This class is used to show all NoteBooks on GrdiView from DB
 * The grid is reloaded from DB whenever this activity resumes.
 */

public class NoteBooksActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LongClickOptionSelectedListerner,CustomOnClickListener {

	/**
	 * Password of the most recently looked-up notebook; an empty string means none, and
	 * okButtonPressed compares typed text against it.
	 */
	private String noteBookPassword;
	private TextView notesNowTV;
	private TextView noteBooksTV;
	private ImageButton addNoteIB;
	private ImageButton addCameraNoteIB;
	private ImageButton addVoiceNoteIB;
	private ImageButton addIB;
	private Intent intent=null;
	
	private ArrayList<NoteBookDTO> noteBookList = null;
	/**
	 * Name read from the tapped grid cell; every later lookup, and the edit screen's extra, is
	 * keyed by this name.
	 */
	private String selectedNoteBook;
	private GridView gridView;
	/**
	 * Records which Constants action okButtonPressed should perform once the password is accepted.
	 */
	private int targetActivity;
	/**
	 * Shared by the helpers below; several of them clear it to null after use, so each one that
	 * needs it fetches or relies on it explicitly.
	 */
	private NoteBookDTO noteBookDTO = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notebooks_activity);

		//Intialize grid view
		gridView = (GridView) findViewById(R.id.notebooks_gridview);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);

		//Intialize TextViews
		notesNowTV = (TextView) findViewById(R.id.notesnow_tv);
		notesNowTV.setTypeface(typeFace);
		noteBooksTV = (TextView) findViewById(R.id.notebooks_tv);
		noteBooksTV.setTypeface(typeFace);

		//Intialize ImageButtons
		addNoteIB = (ImageButton) findViewById(R.id.addnote_ib);
		addNoteIB.setOnClickListener(this);
		addCameraNoteIB = (ImageButton) findViewById(R.id.addcameranote_ib);
		addCameraNoteIB.setOnClickListener(this);
		addVoiceNoteIB = (ImageButton) findViewById(R.id.addvoicenote_ib);
		addVoiceNoteIB.setOnClickListener(this);
		addIB = (ImageButton) findViewById(R.id.add_ib);
		addIB.setOnClickListener(this);
		
		//Setting the screen name to Google Analytics
    	tracker.setScreenName("Notebooks Screen");
    	tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics sees this screen's visible span.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//loading all data from DB into GridView
		loadNoteBooksGridData();
	}

	/**
	 * Replaces the whole adapter with a fresh query result rather than updating the existing list.
	 */
	private void loadNoteBooksGridData()
	{
		//Getting all notebooks from DB
		noteBookList = NoteBookDAO.getInstance().getNoteBooks(DataBaseContext.getDBObject(0));
		//setting adapter for grid view
		NoteBookAdapter gridAdapter = new NoteBookAdapter(this,R.layout.notebooks_grid_item,noteBookList,typeFaceOpenSansRegular);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	public void onClick(View v) {
		//Getting button id
		int id = v.getId();
		switch (id) {
		//Go to to new notebooks activity
		case R.id.add_ib:
			intent = new Intent(this,NewNoteBook.class);
			startActivity(intent);
			break;
		//Go to new camera note activity
		case R.id.addcameranote_ib:
			intent = new Intent(this,NewCameraNote.class);
			startActivity(intent);
			break;
			  
		case R.id.addnote_ib:
			intent = new Intent(this,NewNote.class);
			startActivity(intent);
			break;
		//Go to new voice note activity
		case R.id.addvoicenote_ib:
			intent = new Intent(this,NewVoiceNote.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		// Cleared after every click, including unmatched ids, so no stale intent survives into
		// later helpers.
		intent=null;
	}

	/**
	 * Stores the lookup in noteBookDTO as well as returning it, so callers that assign the result
	 * set the same field twice.
	 */
	private NoteBookDTO getNoteBookDetailsByName(String noteBookName)
	{
		noteBookDTO = NoteBookDAO.getInstance().getNoteBookByName(DataBaseContext.getDBObject(0), noteBookName);
		return noteBookDTO;

	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
		// Set before any pop-up so a correct password later leads to the notes screen.
		targetActivity = Constants.CONSTANT_MOVE_TO_NOTES_ACTIVITY;
		TextView tv  = (TextView) view.findViewById(R.id.notebook_name);
		selectedNoteBook = tv.getText().toString();
        //Get the notebook details based on notebook name.
		noteBookDTO = getNoteBookDetailsByName(selectedNoteBook);
		//Get Notebook pass word
		noteBookPassword = noteBookDTO.getNoteBookPassword();
		//If note book have pass word get approval
		if(!noteBookPassword.equals(""))
		{
			 // This activity is passed as the CustomOnClickListener, so the OK press comes back
			 // through customClickListener.
			 CommonMethods.getPasswordPopUp(this,typeFace,this);
		}
		else{
			callNotesActivity();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adpter, View view,int position, long id) {
		TextView tv  = (TextView) view.findViewById(R.id.notebook_name);
		selectedNoteBook = tv.getText().toString();
		// The notebook named by the default_txt string gets no edit/delete menu; returning true
		// still consumes the long press so no item click follows.
		if(!selectedNoteBook.equals(getString(R.string.default_txt)))
		{
		CommonMethods.getCustomDialogOnNoteBooks(this,this,typeFace);
		}
		return true;
	}

	@Override
	public void longClickOptionSelected(Dialog dialog, int id, ListView lv) {
		// The menu closes first because both options may open a second, password dialog.
		dialog.dismiss();
		switch (id) {
		case R.id.pop_up_delete_row:
			targetActivity = Constants.CONSTANT_READY_TO_DELETE_NOTEBOOK;
			deleteNoteBook();
			break;
		case R.id.pop_up_edit_row:
			targetActivity = Constants.CONSTANT_MOVE_TO_EDIT_NOTEBOOK_ACTIVITY;
			sendNoteBookDetailsForValidations();
			break;

		default:
			break;
		}
	}

	/**
	 * Edit path: asks for the password if one is set, otherwise opens the editor directly.
	 */
	private void sendNoteBookDetailsForValidations()
	{
		noteBookDTO = getNoteBookDetailsByName(selectedNoteBook);
		noteBookPassword = noteBookDTO.getNoteBookPassword();
		if(!noteBookPassword.equals(""))
		{
			 CommonMethods.getPasswordPopUp(this,typeFace,this);
		}
		else{
			callNewNoteBookActivity();
		}
		// Safe to clear because callNewNoteBookActivity only needs selectedNoteBook.
		noteBookDTO = null;
	}

	private void callNewNoteBookActivity()
	{
		intent = new Intent(this,NewNoteBook.class);
		intent.putExtra(getString(R.string.note_book_name_key), selectedNoteBook);
		startActivity(intent);
		noteBookDTO=null;
		intent = null;
	}

	private void callNotesActivity()
	{
		intent = new Intent(this,NotesActvity.class);
		// Reads noteBookDTO left by onItemClick, which does not clear it, so it is still set when
		// a delayed password OK calls this.
		intent.putExtra(getString(R.string.note_book_id_key),noteBookDTO.getNoteBookID());
		intent.putExtra(getString(R.string.note_book_name_key), noteBookDTO.getNoteBookName());
		intent.putExtra(getString(R.string.note_book_color_key), noteBookDTO.getNoteBookColor());
		startActivity(intent);
		noteBookDTO = null;
		intent=null;
	}

	private void deleteNoteBook()
	{
		noteBookDTO = getNoteBookDetailsByName(selectedNoteBook);
		noteBookPassword = noteBookDTO.getNoteBookPassword();
		if(!noteBookPassword.equals(""))
		{
			 CommonMethods.getPasswordPopUp(this,typeFace,this);
		}
		else{
			deleteNotesAndNoteBook();
		}
		noteBookDTO = null;
	}

	/**
	 * Re-fetches by name because deleteNoteBook clears noteBookDTO before a password OK can
	 * arrive. File cleanup runs first because it queries the notebook's notes, which the following
	 * delete removes.
	 */
	private void deleteNotesAndNoteBook()
	{
		noteBookDTO = getNoteBookDetailsByName(selectedNoteBook);
		deleteNoteBookLocalFiles(noteBookDTO.getNoteBookID());
		NoteBookDAO.getInstance().deleteRecordByID(noteBookDTO.getNoteBookID(), DataBaseContext.getDBObject(1));
		NotesDAO.getInstance().deleteNotesByNoteBookID(noteBookDTO.getNoteBookID(), DataBaseContext.getDBObject(1));
		loadNoteBooksGridData();
	}
	private void deleteNoteBookLocalFiles(int noteBookID){
		// An empty string is passed as the colour argument.
		ArrayList<NotesDTO> notesList = NotesDAO.getInstance().getNotesByNoteBookID(DataBaseContext.getDBObject(1), noteBookID,"");
		int size = notesList.size();
		for(int i=0; i< size; i++)
		{
			NotesDTO notesDTO = notesList.get(i);
			String noteType  = notesDTO.getNotesType();
			String notePath = notesDTO.getNotesPath();
			
			//Cancelling notification of note
			CommonMethods.dismissAlarm(this, notesDTO.getNotesID());
			// Image and audio notes both have their file at the note path deleted; text notes only
			// get their alarm cancelled.
			if(noteType.equals(getString(R.string.image))){
				CommonMethods.deleteImageOrAudioFromGallery(notePath);
			}
			else if(noteType.equals(getString(R.string.audio))){
				CommonMethods.deleteImageOrAudioFromGallery(notePath);
			}
		}
		
	}

	@Override
	public void customClickListener(int viewId, String text,
			TextView wrongPasswordTV,Dialog dialog) {
		// Only the OK button is handled; other ids do nothing here.
		switch (viewId) {
		case R.id.ok_btn:
			okButtonPressed(text, wrongPasswordTV, dialog);
			break;
		default:
			break;
		}
	}
	
	private void okButtonPressed(String pass,TextView wrongPasswordTV, Dialog dialog)
	{
		// On a mismatch the error label shows and the dialog stays open for another try; on a
		// match with no recognised targetActivity the dialog just closes.
		if (noteBookPassword.equals(pass)) {
			if(targetActivity == Constants.CONSTANT_MOVE_TO_EDIT_NOTEBOOK_ACTIVITY)
			{
				callNewNoteBookActivity();
			}
			else if(targetActivity == Constants.CONSTANT_MOVE_TO_NOTES_ACTIVITY)
			{
				callNotesActivity();
			}
			else if(targetActivity == Constants.CONSTANT_READY_TO_DELETE_NOTEBOOK)
			{
				deleteNotesAndNoteBook();
			}
			dialog.dismiss();
		} else {
			wrongPasswordTV.setVisibility(View.VISIBLE);
		}
	}
}
