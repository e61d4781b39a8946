/*
 * Lists the notes of one notebook in a grid with a count, using the id, name and colour extras
 * sent by the notebooks screen, and reloads both on every resume. A tap opens the editor that
 * matches the note's type, with the note's fields as extras. A long-press records selectedPosition
 * and opens a menu: delete cancels the alarm, removes the file and then the row, and move fills
 * the menu's list with all notebooks. A tap on that list returns through the same onItemClick,
 * told apart by the adapter view's id, and moves the note at selectedPosition. The dialog field
 * keeps the menu so that later tap can close it.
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
import com.pelbevan.adapters.MoveNoteAdapter;
import com.pelbevan.adapters.NotesAdapter;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;
import com.pelbevan.utils.LongClickOptionSelectedListerner;

import java.util.ArrayList;

/*
 * This class is used to show all notes on GridView which are stored under a notebook
 * on that particular notebook name will be displayed.
 */

public class NotesActvity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,LongClickOptionSelectedListerner {

	private TextView noteBookTitleTV;
	private TextView notesCountTV;
	private TextView addNewNoteTV;
	private GridView notesGridView;
	private ImageButton backIB;
	private ImageButton addNewNoteIB;
	
	private NotesAdapter notesAdapter = null;
	private ArrayList<NotesDTO> notesList = null;
	
	private Dialog dialog = null;
	
	private NotesDTO notesDTO = null;
	private Intent intent=null;
	
	/**
	 * Index into notesList saved on long-press; it is only meaningful while notesList is still the
	 * list that was shown then.
	 */
	private int selectedPosition;
	
	/**
	 * Both come from the launching intent; the colour is also passed into the notes query.
	 */
	private int noteBookID;
	private String noteBookColor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_activity);

		//Intialize TextView note book title
		noteBookTitleTV = (TextView) findViewById(R.id.notebooktitle_tv);
		noteBookTitleTV.setOnClickListener(this);
		noteBookTitleTV.setTypeface(typeFace);
		notesCountTV = (TextView) findViewById(R.id.notescount_tv);
		notesCountTV.setTypeface(typeFace);
		addNewNoteTV = (TextView) findViewById(R.id.addnewnote_tv);
		addNewNoteTV.setTypeface(typeFace);
		//Intialize ImageButton
		addNewNoteIB = (ImageButton) findViewById(R.id.addnewnote_ib);
		addNewNoteIB.setOnClickListener(this);
		backIB = (ImageButton) findViewById(R.id.back_ib);
		backIB.setOnClickListener(this);
		
		//Intialize grid view
		notesGridView = (GridView) findViewById(R.id.notes_gridview);
		notesGridView.setOnItemClickListener(this);
		notesGridView.setOnItemLongClickListener(this);
		
		//Recieving data from Notes book activity
		Bundle bundle = getIntent().getExtras();
		// Without extras, noteBookID stays 0 and noteBookColor stays null, and those values are
		// queried.
		if(bundle!=null)
		{
			setBundleData(bundle);
		}
		
		//Setting screen name to Google Analytics
    	tracker.setScreenName("Notes Screen");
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

	@Override
	protected void onResume() {
		super.onResume();
		loadNotesGridData();
	}
	/**
	 * The count comes from a separate query, not from the size of notesList.
	 */
	private void loadNotesGridData()
	{
		//Getting notes list from DB
		notesList = NotesDAO.getInstance().getNotesByNoteBookID(DataBaseContext.getDBObject(0),noteBookID,noteBookColor);
		//Setting Notes to grid view
		notesAdapter = new NotesAdapter(this,R.layout.notes_grid_item,notesList,typeFaceOpenSansRegular);
		notesGridView.setAdapter(notesAdapter);
		//Getting notescount from under notebook.
		notesCountTV.setText(""+NotesDAO.getInstance().getNotesCount(DataBaseContext.getDBObject(0), noteBookID));
	}

	private void setBundleData(Bundle bundle)
	{
		noteBookTitleTV.setText(bundle.getString(getString(R.string.note_book_name_key)));
		noteBookID = bundle.getInt(getString(R.string.note_book_id_key));
		noteBookColor = bundle.getString(getString(R.string.note_book_color_key));
	}
	
	@Override
	public void onClick(View v) {
		//Getting id
		int id = v.getId();
		switch (id) {
		case R.id.addnewnote_ib:
			intent = new Intent(this,NewNote.class);
			// false tells the editor this is a new note in this notebook rather than an update.
			intent.putExtra(getString(R.string.updating_key),false);
			intent.putExtra(getString(R.string.note_book_id_key),noteBookID);
			startActivity(intent);
			intent = null;
			break;
		// The back button and the notebook title both return to the previous screen.
		case R.id.back_ib:
			onBackPressed();
			break;
		case R.id.notebooktitle_tv:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adpterView, View view, int position,long id) {
		//Getting source data
		switch (adpterView.getId()) {
		case R.id.notebooks_list_lv:
			// Each notebook row's tag holds the target notebook id as text.
			int newNoteBookID = Integer.parseInt(view.getTag().toString());
			notesDTO = notesList.get(selectedPosition);
			notesDTO.setNoteBookID(newNoteBookID);
			// Saves the new notebook id, then reloads so the grid and count reflect the move.
			NotesDAO.getInstance().updateNoteBookIDByNotesID(DataBaseContext.getDBObject(1), notesDTO);
			dialog.dismiss();
			loadNotesGridData();
			break;
		case R.id.notes_gridview:
			notesDTO = notesList.get(position);
			// The type string chooses the editor screen; all three get the same extras below.
			if(notesDTO.getNotesType().equals(getString(R.string.text)))
			{
				intent = new Intent(this,NewNote.class);
			}
			else if(notesDTO.getNotesType().equals(getString(R.string.audio)))
			{
				intent = new Intent(this,NewVoiceNote.class);
			}
			else if(notesDTO.getNotesType().equals(getString(R.string.image)))
			{
				intent = new Intent(this,NewCameraNote.class);
			}
			intent.putExtra(getString(R.string.note_book_id_key),notesDTO.getNoteBookID());
			// true marks an edit of an existing note, passing its stored fields so the editor can
			// prefill them.
			intent.putExtra(getString(R.string.updating_key),true);
        	intent.putExtra(getString(R.string.notes_id_key),notesDTO.getNotesID());
			intent.putExtra(getString(R.string.notes_name_key),notesDTO.getNotesName());
			intent.putExtra(getString(R.string.notes_data_key),notesDTO.getNotesData());
			intent.putExtra(getString(R.string.notes_path_key), notesDTO.getNotesPath());
			intent.putExtra(getString(R.string.notes_reminder_key), notesDTO.getNotifyDate());
			startActivity(intent);
			intent = null;
			notesDTO = null;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,int position, long id) {
		// Saved here because the menu callback receives no position of its own.
		selectedPosition = position;
		CommonMethods.getCustomDialogOnNotes(this,this,typeFace);
		return true;
	}

	/**
	 * Notebook list and adapter that fill the move dialog.
	 */
	private ArrayList<NoteBookDTO> noteBooksList = null;
	private MoveNoteAdapter moveNoteAdapter = null;
	@Override
	public void longClickOptionSelected(Dialog dialog, int id, ListView lv) {
		// Kept so the later notebook-list tap in onItemClick can dismiss this same dialog.
		this.dialog = dialog;
		switch (id) {
		case R.id.pop_up_cancel_row:
			dialog.dismiss();
			break;
		case R.id.pop_up_delete_row:
			NotesDTO dto  =  notesList.get(selectedPosition);
			// The alarm and file go first, while the note's id and path are still in hand, then
			// the database row.
			deleteLocalFiles(dto);
			NotesDAO.getInstance().deleteRecordByNoteID(dto.getNotesID(), DataBaseContext.getDBObject(1));
			loadNotesGridData();
			dialog.dismiss();
			break;
		case R.id.pop_up_move_row:
			noteBooksList = NoteBookDAO.getInstance().getNoteBooks(DataBaseContext.getDBObject(0));
			moveNoteAdapter = new MoveNoteAdapter(this,R.layout.dialog_notebooks_list_item,noteBooksList,typeFace);
			lv.setAdapter(moveNoteAdapter);
			// The dialog stays open; the choice arrives through onItemClick.
			lv.setOnItemClickListener(this);
			break;

		default:
			break;
		}
	}
	
	private void deleteLocalFiles(NotesDTO notesDTO)
	{
		String notePath = notesDTO.getNotesPath();
		//Cancelling Notification of note
		CommonMethods.dismissAlarm(this, notesDTO.getNotesID());
		// Called for every note type, using whatever path the note holds.
		CommonMethods.deleteImageOrAudioFromGallery(notePath);
	}
}
