/*
 * Reads and writes rows of notebooks_table through one shared, lazily created instance. Each
 * method takes an open SQLiteDatabase from the caller and closes it in finally, so a caller needs
 * a freshly opened database for every call and cannot use it afterwards. Writes use compiled
 * statements with bound values, and reads map cursor columns by position into NoteBookDTO objects.
 * Failures are printed and reported as false, an empty list or null rather than thrown.
 */
package com.pelbevan.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelbevan.dto.NoteBookDTO;

import java.util.ArrayList;

public class NoteBookDAO {

    private static NoteBookDAO notebookDAO = null;
    /**
     * Scratch holder for the read methods, cleared to null at the start of each read and reused
     * across calls.
     */
    private NoteBookDTO notebookDTO = null;

    private NoteBookDAO() {
    }

    public static NoteBookDAO getInstance() {
        if (notebookDAO == null) {
            notebookDAO = new NoteBookDAO();
        }
        return notebookDAO;
    }

    public boolean createNoteBook(SQLiteDatabase dbObject, NoteBookDTO noteBookDTO) {

        boolean result=true;

        try {

            // notebook_id is not in the column list, so the table supplies its value.
            String insertQuery = "INSERT INTO notebooks_table (notebook_name, notebook_color, password) VALUES ( ?, ?, ?)";
            SQLiteStatement insertStmt = dbObject.compileStatement(insertQuery);


            insertStmt.bindString(1, noteBookDTO.getNoteBookName());
            insertStmt.bindString(2, noteBookDTO.getNoteBookColor());
            // A null name, colour or password makes bindString throw IllegalArgumentException,
            // which the catch below turns into false; the adapters treat an empty password as an
            // unlocked notebook.
            insertStmt.bindString(3,noteBookDTO.getNoteBookPassword());

           long id=insertStmt.executeInsert();
           // executeInsert returns the new row id, or -1 when the insert fails, so any value that
           // is not positive counts as failure.
           if(id<=0){
               result=false;
           }
           insertStmt.close();

        } catch (Exception e) {
            e.printStackTrace();
            result=false;
        }finally {
            // Runs on success and on failure, so the caller's database is always closed when this
            // returns.
            dbObject.close();
        }
        return result;
    }

    public ArrayList<NoteBookDTO> getNoteBooks(SQLiteDatabase dbObject) {
        Cursor cursor = null;
        notebookDTO = null;
        ArrayList<NoteBookDTO> noteBooksList = new ArrayList<NoteBookDTO>();
        try {
            // The correlated subquery counts the notes whose notebook_id matches each notebook and
            // returns it as column 4; a notebook with no notes gets 0.
            cursor = dbObject.rawQuery("SELECT notebook_id, notebook_name, notebook_color, password, "
                    + "(SELECT count(notebook_id) FROM notes_table where notebook_id=n.notebook_id) Count FROM notebooks_table n", null);
            // An empty table skips the loop and returns an empty list, not null.
            if (cursor.moveToFirst()) {

                do {
                    notebookDTO = new NoteBookDTO();
                    notebookDTO.setNoteBookID(cursor.getInt(0));
                    notebookDTO.setNoteBookName(cursor.getString(1));
                    notebookDTO.setNoteBookColor(cursor.getString(2));
                    notebookDTO.setNoteBookPassword(cursor.getString(3));
                    notebookDTO.setNotesCount(cursor.getInt(4));
                    noteBooksList.add(notebookDTO);
                    notebookDTO = null;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbObject.close();
        }
        // If reading fails partway, the rows mapped before the error are still returned.
        return noteBooksList;
    }

    public NoteBookDTO getNoteBookByName(SQLiteDatabase dbObject, String name) {
        Cursor cursor = null;
        notebookDTO = null;
        try {
            // SELECT * relies on the table's column order matching indexes 0 to 3 below: id, name,
            // colour, password.
            cursor = dbObject.rawQuery("SELECT * FROM notebooks_table where notebook_name =?", new String[]{name});
            // If names repeat, only the first matching row is mapped; if none match, null is
            // returned. The note count is not set here.
            if (cursor.moveToFirst()) {
                notebookDTO = new NoteBookDTO();
                notebookDTO.setNoteBookID(cursor.getInt(0));
                notebookDTO.setNoteBookName(cursor.getString(1));
                notebookDTO.setNoteBookColor(cursor.getString(2));
                notebookDTO.setNoteBookPassword(cursor.getString(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbObject.close();
        }
        return notebookDTO;
    }

    public NoteBookDTO getNoteBookByNoteBookID(SQLiteDatabase dbObject, int noteBookID) {
        Cursor cursor = null;
        notebookDTO = null;
        try {
            // The id is put into a quoted literal rather than bound, and the columns are read by
            // position as in getNoteBookByName.
            cursor = dbObject.rawQuery("SELECT * FROM notebooks_table where notebook_id ='" + noteBookID + "'", null);
            if (cursor.moveToFirst()) {
                notebookDTO = new NoteBookDTO();
                notebookDTO.setNoteBookID(cursor.getInt(0));
                notebookDTO.setNoteBookName(cursor.getString(1));
                notebookDTO.setNoteBookColor(cursor.getString(2));
                notebookDTO.setNoteBookPassword(cursor.getString(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbObject.close();
        }
        // Null when no notebook has this id or the query failed.
        return notebookDTO;
    }

    public boolean updateNoteBookByNoteBookID(SQLiteDatabase dbObject,NoteBookDTO noteBookDTO) {

        boolean result=true;
        try {

            String updateQyery ="UPDATE notebooks_table SET notebook_name=?,notebook_color=?,password=? where notebook_id=?";

            SQLiteStatement udateStatement=dbObject.compileStatement(updateQyery);

            udateStatement.bindString(1,noteBookDTO.getNoteBookName());
            udateStatement.bindString(2,noteBookDTO.getNoteBookColor());
            udateStatement.bindString(3,noteBookDTO.getNoteBookPassword());
            udateStatement.bindLong(4,noteBookDTO.getNoteBookID());

            // execute does not report how many rows changed, so an id with no row still returns
            // true.
            udateStatement.execute();
            udateStatement.close();

        } catch (Exception e) {
            e.printStackTrace();
            result=false;
        } finally {
            dbObject.close();
        }
        return result;
    }


    /**
     * Takes the id first and the database second, the reverse of the other methods.
     */
    public void deleteRecordByID(int id,SQLiteDatabase dbObject) {
       try {
           String deleteStatement="DELETE FROM notebooks_table where notebook_id=?";

           SQLiteStatement statement=dbObject.compileStatement(deleteStatement);
           statement.bindLong(1,id);
           // Deleting an id that has no row does nothing and reports nothing; rows in notes_table
           // are not touched here.
           statement.execute();
           statement.close();
       }catch (Exception e){
           e.printStackTrace();
       }finally {
           dbObject.close();
       }
    }
}
