/*
 * Robolectric tests of the notebooks grid and the NewNoteBook screen. They cover creating a
 * notebook with its checks, unlocking by password, editing, deleting along with the notebook's
 * notes, files and alarms, and turning an old database's stored colour values into colour names.
 * Screens are driven by clicks through AppTestCase helpers, and results are checked both in the
 * grid and through the DAO classes. Grid position 0 holds the notebook that a fresh app already
 * has, so created notebooks start at position 1.
 */
package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class NotebooksTest extends AppTestCase {

    /**
     * Kept so the helpers can pause and resume the notebooks screen, which makes it show changes
     * made on other screens.
     */
    private ActivityController<NoteBooksActivity> app;

    private NewNoteBook openNewNoteBook() throws Exception {
        // Each call starts the app again and replaces app, so callers work with the controller
        // from their latest call.
        app = startAppController();
        click(app.get(), R.id.add_ib);
        return follow(app.get(), NewNoteBook.class);
    }

    private View cell(int position) {
        // Goes through back first so the grid reflects notebooks saved since it was last shown;
        // the cell is then built fresh from the adapter at that position.
        GridView grid = back(app).findViewById(R.id.notebooks_gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    private void createLocked(String name, String password) throws Exception {
        NewNoteBook screen = openNewNoteBook();
        setText(screen, R.id.notebook_name_txt, name);
        // The toggle shows the password fields. Red is picked so that later colour checks expect
        // red_book.
        click(screen, R.id.password_toggle);
        setText(screen, R.id.password_txt, password);
        setText(screen, R.id.confirm_password_txt, password);
        click(screen, R.id.red_btn);
        click(screen, R.id.save_btn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void createRefusesWhatIsMissingThenShowsTheNotebook() throws Exception {
        NewNoteBook screen = openNewNoteBook();
        // The checks run in this order: name, password, confirmation, then whether the two
        // passwords match. The screen stays open until all of them pass.
        click(screen, R.id.save_btn);
        assertEquals(screen.getString(R.string.please_enter_notebook_name), toastText());

        setText(screen, R.id.notebook_name_txt, "Work");
        click(screen, R.id.password_toggle);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.password_layout).getVisibility());
        click(screen, R.id.save_btn);
        assertEquals(screen.getString(R.string.password_should_not_empty), toastText());
        setText(screen, R.id.password_txt, "a1");
        click(screen, R.id.save_btn);
        assertEquals(screen.getString(R.string.confirm_pwd_should_not_empty), toastText());
        setText(screen, R.id.confirm_password_txt, "b2");
        click(screen, R.id.save_btn);
        assertEquals(screen.getString(R.string.password_and_confirm_should_be_same), toastText());
        assertFalse(screen.isFinishing());

        setText(screen, R.id.confirm_password_txt, "a1");
        // Picking a colour paints the selected-colour swatch with that colour right away.
        click(screen, R.id.blue_btn);
        assertEquals(screen.getColor(R.color.blue_book),
                ((ColorDrawable) screen.findViewById(R.id.selected_color_btn).getBackground()).getColor());
        click(screen, R.id.save_btn);
        assertTrue(screen.isFinishing());

        // A locked blue notebook shows both the lock icon and the blue book drawable in its cell.
        View cell = cell(1);
        assertEquals("Work", textOf(cell, R.id.notebook_name));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lock_icon).getVisibility());
        assertEquals(R.drawable.blue_book,
                shadowOf(((ImageView) cell.findViewById(R.id.notebook_img)).getDrawable()).getCreatedFromResId());

        click(app.get(), R.id.add_ib);
        NewNoteBook again = follow(app.get(), NewNoteBook.class);
        setText(again, R.id.notebook_name_txt, "Work");
        click(again, R.id.save_btn);
        // A second notebook with an existing name is refused.
        assertEquals(again.getString(R.string.notebook_already_exists), toastText());
    }

    @Test
    public void lockedNotebookOpensOnlyWithItsPassword() throws Exception {
        createLocked("Diary", "secret");
        GridView grid = back(app).findViewById(R.id.notebooks_gridview);
        // A locked notebook asks for its password before it opens.
        clickItem(grid, 1, false);
        Dialog popUp = enterPassword("wrong");
        assertTrue(popUp.isShowing());
        assertEquals(View.VISIBLE, popUp.findViewById(R.id.wrong_pwd_tv).getVisibility());
        // peek leaves the queue untouched, so the getNextStartedActivity below returns the first
        // activity started, which is the one the correct password opens.
        assertNull(shadowOf(app.get()).peekNextStartedActivity());

        enterPassword("secret");
        assertFalse(popUp.isShowing());
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(NotesActvity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Diary", intent.getStringExtra(app.get().getString(R.string.note_book_name_key)));
        assertEquals("red_book", intent.getStringExtra(app.get().getString(R.string.note_book_color_key)));
        // Id 2, because the fresh database holds one notebook before this one; the colour travels
        // as its name, not as a colour value.
        assertEquals(2, intent.getIntExtra(app.get().getString(R.string.note_book_id_key), 0));
    }

    @Test
    public void editChangesNameColourAndPassword() throws Exception {
        createLocked("Diary", "secret");
        GridView grid = back(app).findViewById(R.id.notebooks_gridview);

        // A long press on the first notebook opens no menu. getLatestDialog is null because no
        // dialog has been shown in this test so far.
        clickItem(grid, 0, true);
        assertNull(ShadowDialog.getLatestDialog());

        clickItem(grid, 1, true);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.pop_up_cancel_row).performClick();
        assertFalse(menu.isShowing());

        clickItem(grid, 1, true);
        // Editing a locked notebook asks for its password first, then opens NewNoteBook in edit
        // mode with the stored password filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_up_edit_row).performClick();
        enterPassword("secret");
        NewNoteBook edit = follow(app.get(), NewNoteBook.class);
        assertEquals(edit.getString(R.string.edit_notebook), textOf(edit.getWindow().getDecorView(), R.id.title_txt));
        assertEquals("secret", textOf(edit.getWindow().getDecorView(), R.id.confirm_password_txt));
        setText(edit, R.id.notebook_name_txt, "Journal");
        click(edit, R.id.pink_btn);
        // Turning the password toggle off before saving stores an empty password and hides the
        // lock icon.
        click(edit, R.id.password_toggle);
        click(edit, R.id.save_btn);
        assertTrue(edit.isFinishing());

        NoteBookDTO saved = NoteBookDAO.getInstance().getNoteBookByName(DataBaseContext.getDBObject(0), "Journal");
        assertEquals("pink_book", saved.getNoteBookColor());
        assertEquals("", saved.getNoteBookPassword());
        assertEquals(View.GONE, cell(1).findViewById(R.id.lock_icon).getVisibility());
    }

    @Test
    public void deleteRemovesNotebookNotesFilesAndAlarms() throws Exception {
        createLocked("Trip", "pw");
        // The id is looked up by name rather than assumed.
        int bookId = NoteBookDAO.getInstance().getNoteBookByName(DataBaseContext.getDBObject(0), "Trip").getNoteBookID();
        // A real file, so the test can see the delete remove it.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.jpg");
        assertTrue(picture.createNewFile());
        NotesDTO note = new NotesDTO();
        note.setNoteBookID(bookId);
        note.setNotesType("image");
        note.setNotesName("Beach");
        note.setNotesData("");
        note.setNotesPath(picture.getAbsolutePath());
        note.setCreatedDate("");
        // A future reminder, so checkAlarmUpdateOrNot with true schedules exactly one alarm for
        // the note.
        note.setNotifyDate("05 Mar 2099-3:30 PM");
        NotesDAO.getInstance().createNote(DataBaseContext.getDBObject(1), note);
        // createNote is given no id, so the id is read back and set on the note before the alarm
        // is made from it.
        note.setNotesID(NotesDAO.getInstance().getLastNoteID(DataBaseContext.getDBObject(0)));
        CommonMethods.checkAlarmUpdateOrNot(app.get(), true, note);
        AlarmManager alarms = (AlarmManager) app.get().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        GridView grid = back(app).findViewById(R.id.notebooks_gridview);
        clickItem(grid, 1, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_up_delete_row).performClick();
        // Deleting a locked notebook also asks for its password.
        enterPassword("pw");

        // Only the first notebook remains; the notes, the picture file and the alarm go with the
        // deleted notebook.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(0, NotesDAO.getInstance().getNotesByNoteBookID(DataBaseContext.getDBObject(0), bookId, "red_book").size());
        assertFalse(picture.exists());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void upgradeTurnsStoredColourValuesIntoColourNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] values = {R.color.turquoise, R.color.emerland, R.color.peter_river, R.color.amethyst, R.color.wet_asphalt,
                R.color.sun_flower, R.color.carrot, R.color.alizarin, R.color.clouds, R.color.concrete};
        String[] names = {"lightgreen_book", "green_book", "blue_book", "purple_book", "darkgrey_book",
                "yellow_book", "orange_book", "red_book", "pink_book", "lightgrey_book"};
        // Writes the database by hand, before the app starts, at the path the app opens, using the
        // old schema that keeps notebook_color as a colour value.
        File path = context.getDatabasePath("notes.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE notebooks_table (notebook_id integer PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE,"
                + " notebook_name text NOT NULL UNIQUE, notebook_color text NOT NULL, password text)");
        old.execSQL("CREATE TABLE notes_table (notes_id integer PRIMARY KEY NOT NULL UNIQUE, notes_type text NOT NULL,"
                + " notes_name text NOT NULL, notes_data text, notes_path text, created_date text, notify_date text,"
                + " notebook_id integer NOT NULL)");
        for (int i = 0; i < values.length; i++) {
            // Each row stores the integer colour of values[i] as text, which is the form the
            // upgrade has to convert.
            old.execSQL("INSERT INTO notebooks_table (notebook_name, notebook_color, password) VALUES (?, ?, '')",
                    new Object[]{"Book " + i, String.valueOf(context.getResources().getColor(values[i]))});
        }
        // Marking it version 1 makes the app open it as an older database and run its upgrade.
        old.setVersion(1);
        old.close();

        app = startAppController();
        GridView grid = app.get().findViewById(R.id.notebooks_gridview);
        // Exactly the ten hand-inserted notebooks are expected, in insertion order, each converted
        // to the name at the same index in names.
        assertEquals(10, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((NoteBookDTO) grid.getAdapter().getItem(i)).getNoteBookColor());
        }
        // The converted name also picks the drawable shown in the cell.
        assertEquals(R.drawable.lightgreen_book, shadowOf(((ImageView) cell(0).findViewById(R.id.notebook_img))
                .getDrawable()).getCreatedFromResId());
    }
}
