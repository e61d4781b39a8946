/*
 * Drives the notes screen of one notebook through Robolectric. The tests open it from the
 * notebooks grid, then add, edit, email, move and delete notes, and check both the views and the
 * rows NotesDAO reads back. openDefaultNotebook must run first in most tests, because it stores
 * the started controller in the notes field, and addTextNote, grid and back(notes) all read that
 * field. Some notes are inserted straight through NotesDAO by note() rather than through the UI.
 * Raw SQL updates set columns the UI does not expose, such as a fixed created date or a file path.
 */
package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class NotesTest extends AppTestCase {

    /**
     * Controller of the notes screen under test; null until openDefaultNotebook runs. After
     * back(notes) the tests read the grid again and expect it to show rows added while the screen
     * was in the background.
     */
    private ActivityController<NotesActvity> notes;

    /** Opens the default notebook from the notebooks screen. */
    private NotesActvity openDefaultNotebook() throws Exception {
        NoteBooksActivity app = startApp();
        // Clicks cell 0, the default notebook, as a short click; the third argument is true only
        // where a test wants the long-click menu.
        clickItem((GridView) app.findViewById(R.id.notebooks_gridview), 0, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Builds the notes screen from the intent the notebooks screen actually started, so it
        // gets the same extras the app would pass; setup() runs it up to resumed.
        notes = Robolectric.buildActivity(NotesActvity.class, intent).setup();
        return notes.get();
    }

    /**
     * Adds a text note through the New Note screen as a user would and asserts that saving closed
     * it. Needs the notes field set, and returns to the notes screen so the caller sees the new
     * note.
     */
    private void addTextNote(String title, String text) {
        click(notes.get(), R.id.addnewnote_ib);
        NewNote screen = follow(notes.get(), NewNote.class);
        setText(screen, R.id.newnote_et, title);
        setText(screen, R.id.new_note, text);
        click(screen, R.id.save_ib);
        assertTrue(screen.isFinishing());
        back(notes);
    }

    private GridView grid() {
        return notes.get().findViewById(R.id.notes_gridview);
    }

    /**
     * Returns the R.drawable id that the ImageView's current drawable was created from, so icons
     * can be compared by resource id.
     */
    private static int imageOf(View cell, int id) {
        return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Inserts a note of the given type straight into notebook bookId, with empty data, path and
     * dates. The notes screen shows it only after it next comes back to the front, hence the
     * back(notes) calls after it.
     */
    private static NotesDTO note(String type, String name, int bookId) {
        NotesDTO note = new NotesDTO();
        note.setNoteBookID(bookId);
        note.setNotesType(type);
        note.setNotesName(name);
        note.setNotesData("");
        note.setNotesPath("");
        note.setCreatedDate("");
        note.setNotifyDate("");
        NotesDAO.getInstance().createNote(DataBaseContext.getDBObject(1), note);
        return note;
    }

    @Test
    public void newTextNoteIsRefusedWhenEmptyThenShownInItsNotebook() throws Exception {
        NotesActvity screen = openDefaultNotebook();
        // A freshly opened default notebook is titled with the default_txt string.
        assertEquals(screen.getString(R.string.default_txt), textOf(screen.getWindow().getDecorView(), R.id.notebooktitle_tv));
        click(screen, R.id.addnewnote_ib);
        NewNote newNote = follow(screen, NewNote.class);
        // With no title the save is refused with the enter-name toast; with a title but empty body
        // it is refused with the empty-note toast, and the screen stays open.
        click(newNote, R.id.save_ib);
        assertEquals(newNote.getString(R.string.please_enter_note_name), toastText());
        setText(newNote, R.id.newnote_et, "Shopping");
        click(newNote, R.id.save_ib);
        assertEquals(newNote.getString(R.string.empty_note_cannot_save), toastText());
        assertFalse(newNote.isFinishing());

        addTextNote("Shopping", "Milk");
        note("image", "Photo", 1);
        note("audio", "Memo", 1);
        back(notes);
        // Three notes: one text note from the UI and two inserted directly. The count view holds
        // the number as text.
        assertEquals("3", textOf(screen.getWindow().getDecorView(), R.id.notescount_tv));
        // Cells appear in insertion order, so position 0 is the text note, 1 the photo and 2 the
        // audio note; each shows the icon for its type.
        View cell = grid().getAdapter().getView(0, null, grid());
        assertEquals("Shopping", textOf(cell, R.id.note_name));
        assertEquals(R.drawable.lightgreen_note, imageOf(cell, R.id.note_img));
        assertEquals(R.drawable.icon_text, imageOf(cell, R.id.note_type_iv));
        assertEquals(R.drawable.icon_photo, imageOf(grid().getAdapter().getView(1, null, grid()), R.id.note_type_iv));
        assertEquals(R.drawable.icon_mic, imageOf(grid().getAdapter().getView(2, null, grid()), R.id.note_type_iv));

        click(screen, R.id.back_ib);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notebooksScreenAndTextNoteOpenNoteScreensForTheirNotebook() throws Exception {
        // The Work notebook is created after the app has started, so it is the second notebook and
        // the test relies on it getting id 2.
        NoteBookDTO book = new NoteBookDTO();
        book.setNoteBookName("Work");
        book.setNoteBookColor("blue_book");
        book.setNoteBookPassword("");
        NoteBooksActivity app = startApp();
        NoteBookDAO.getInstance().createNoteBook(DataBaseContext.getDBObject(1), book);

        click(app, R.id.addnote_ib);
        NewNote newNote = follow(app, NewNote.class);
        setText(newNote, R.id.newnote_et, "Idea");
        setText(newNote, R.id.new_note, "Text");
        click(newNote, R.id.save_ib);
        // A note added from the notebooks screen's own add button lands in the default notebook,
        // id 1.
        assertEquals(1, NotesDAO.getInstance().getNotesCount(DataBaseContext.getDBObject(0), 1));

        // Hand-built intent for a new (not updating) note in notebook 2, so the test can check
        // that the notebook id is passed on to the camera and voice screens.
        Intent toWork = new Intent(app, NewNote.class)
                .putExtra(app.getString(R.string.updating_key), false)
                .putExtra(app.getString(R.string.note_book_id_key), 2);
        NewNote inWork = Robolectric.buildActivity(NewNote.class, toWork).setup().get();
        click(inWork, R.id.addcameranote_ib);
        // The camera button closes the text-note screen and starts NewCameraNote with the same
        // notebook id.
        assertTrue(inWork.isFinishing());
        NewCameraNote camera = follow(inWork, NewCameraNote.class);
        assertEquals(2, camera.getIntent().getIntExtra(app.getString(R.string.note_book_id_key), 0));
        // Rebuilt because the previous instance finished when it handed over to the camera screen.
        inWork = Robolectric.buildActivity(NewNote.class, toWork).setup().get();
        click(inWork, R.id.addvoicenote_ib);
        NewVoiceNote voice = follow(inWork, NewVoiceNote.class);
        assertEquals(2, voice.getIntent().getIntExtra(app.getString(R.string.note_book_id_key), 0));
    }

    @Test
    public void editUpdatesTheNoteAndKeepsItsCreatedDate() throws Exception {
        openDefaultNotebook();
        addTextNote("Shopping", "Milk");
        // Sets a fixed past created date so the test can tell whether saving an edit rewrites it.
        DataBaseContext.getDBObject(1).execSQL("UPDATE notes_table SET created_date = '01 Jan 2020 10:00 AM'");
        // A short click on a note opens NewNote in edit mode, with the edit_note title and the
        // stored text filled in.
        clickItem(grid(), 0, false);
        NewNote edit = follow(notes.get(), NewNote.class);
        View page = edit.getWindow().getDecorView();
        assertEquals(edit.getString(R.string.edit_note), textOf(page, R.id.newnote_tv));
        assertEquals("Milk", textOf(page, R.id.new_note));
        setText(edit, R.id.new_note, "Milk and bread");
        click(edit, R.id.save_ib);

        // The only note saved, so its id is 1; its text changes and its created date stays.
        NotesDTO saved = NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1);
        assertEquals("Milk and bread", saved.getNotesData());
        assertEquals("01 Jan 2020 10:00 AM", saved.getCreatedDate());
        back(notes);
        // Editing updates the row in place and does not add a second note.
        assertEquals(1, grid().getAdapter().getCount());
    }

    @Test
    public void emailSendsASavedNoteAndAsksToSaveANewOne() throws Exception {
        openDefaultNotebook();
        click(notes.get(), R.id.addnewnote_ib);
        NewNote newNote = follow(notes.get(), NewNote.class);
        // The menu button on a note that was never saved only shows a toast and starts nothing.
        click(newNote, R.id.menu_ib);
        assertEquals(newNote.getString(R.string.please_save_the_note_before_export_it), toastText());

        addTextNote("Shopping", "Milk");
        clickItem(grid(), 0, false);
        NewNote saved = follow(notes.get(), NewNote.class);
        click(saved, R.id.menu_ib);
        // For a saved note the menu starts a chooser wrapping an ACTION_SEND intent. Its body is
        // "Title: " + name + "\n \n" + text, e.g. "Title: Shopping\n \nMilk".
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved.getString(R.string.subject_note), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Title: Shopping\n \nMilk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moveNoteToAnotherNotebook() throws Exception {
        openDefaultNotebook();
        NoteBookDTO book = new NoteBookDTO();
        book.setNoteBookName("Work");
        book.setNoteBookColor("blue_book");
        book.setNoteBookPassword("");
        NoteBookDAO.getInstance().createNoteBook(DataBaseContext.getDBObject(1), book);
        addTextNote("Shopping", "Milk");

        // Long click (third argument true) opens the note's pop-up menu dialog.
        clickItem(grid(), 0, true);
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.notebooks_list_lv);
        // The notebook list is hidden until the move row is clicked; clicking it shows the list
        // and turns the arrow icon downward.
        assertEquals(View.GONE, list.getVisibility());
        menu.findViewById(R.id.pop_up_move_row).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.popup_move_down_icon, imageOf(menu.getWindow().getDecorView(), R.id.arrow_IV));
        // A row that the list hands back for another position shows that position's notebook and id.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("Work", textOf(row, R.id.notebook_name_tv));
        // The row's tag holds the notebook id as a String, "2" for Work.
        assertEquals("2", row.getTag());

        // Choosing Work moves the note. idle() runs the posted work; then the menu is gone, the
        // notebook is empty and the stored note belongs to notebook 2.
        list.performItemClick(row, 1, 0);
        idle();
        assertFalse(menu.isShowing());
        assertEquals(0, grid().getAdapter().getCount());
        assertEquals("0", textOf(notes.get().getWindow().getDecorView(), R.id.notescount_tv));
        assertEquals(2, NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1).getNoteBookID());
    }

    @Test
    public void deleteRemovesTheNoteAndItsFileAndCancelKeepsIt() throws Exception {
        openDefaultNotebook();
        // A real file in the app's files directory is written into the note's path, so the test
        // can check that deleting the note deletes the file on disk.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg");
        assertTrue(picture.createNewFile());
        NotesDTO image = note("image", "Photo", 1);
        DataBaseContext.getDBObject(1).execSQL("UPDATE notes_table SET notes_path = ?", new Object[]{picture.getAbsolutePath()});
        // Gives the DTO the row's id, 1, and a future reminder in the stored "date-time" form, so
        // checkAlarmUpdateOrNot schedules exactly one alarm for the note.
        image.setNotesID(1);
        image.setNotifyDate("05 Mar 2099-3:30 PM");
        CommonMethods.checkAlarmUpdateOrNot(notes.get(), true, image);
        AlarmManager alarms = (AlarmManager) notes.get().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Brings the notes screen back so its grid picks up the inserted image note.
        back(notes);

        clickItem(grid(), 0, true);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Cancel closes the menu and leaves the note in place.
        menu.findViewById(R.id.pop_up_cancel_row).performClick();
        assertFalse(menu.isShowing());
        assertEquals(1, grid().getAdapter().getCount());

        clickItem(grid(), 0, true);
        // Delete removes the note from the grid, deletes its file and cancels its alarm once
        // idle() has run the posted work.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_up_delete_row).performClick();
        idle();
        assertEquals(0, grid().getAdapter().getCount());
        assertFalse(picture.exists());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
