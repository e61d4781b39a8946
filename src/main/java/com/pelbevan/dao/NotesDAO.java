/*
 * Reads and writes rows of notes_table through the one shared NotesDAO returned by getInstance.
 * Inserts and updates bind DTO fields into compiled statements. Reads map each cursor row into a
 * NotesDTO by column position, so they depend on the column order set by the table definition.
 * Every method closes the SQLiteDatabase it is given in its finally block, so a caller needs a
 * fresh database object for each call. Failures are printed and returned as false, null, zero or
 * an empty list rather than thrown.
 */
package com.pelbevan.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.pelbevan.dto.NotesDTO;

import java.util.ArrayList;

public class NotesDAO {

	private static NotesDAO notesDAO = null;
	
	/**
	 * Holds the row being built by the read methods; each read resets it to null first, so a
	 * lookup that matches nothing returns null instead of an earlier result.
	 */
	private NotesDTO notesDTO=null;
	
	private NotesDAO(){
	
	}
	
	public static NotesDAO getInstance(){
		if (notesDAO == null) {
			notesDAO = new NotesDAO();
		}

		return notesDAO;
	}
	
	
	/**
	 * Inserts one note without binding notes_id, so SQLite assigns the id. Android's bindString
	 * throws on null, so a null string field in the DTO lands in the catch and yields false.
	 */
	public boolean createNote(SQLiteDatabase dbObject,NotesDTO notesDTO){
		boolean status = true;
		try{
			
			String sql = "INSERT INTO notes_table (notes_type, notes_name, notes_data, notes_path, created_date, notify_date, notebook_id) VALUES ( ?, ?, ?, ?, ?, ?, ?)";
			SQLiteStatement stmt = dbObject.compileStatement(sql);
			
			stmt.bindString(1, notesDTO.getNotesType()); // NOTES_TYPE 
			
			stmt.bindString(2, notesDTO.getNotesName()); // NOTES_NAME
			
			stmt.bindString(3, notesDTO.getNotesData()); // NOTES_DATA  
			
			stmt.bindString(4, notesDTO.getNotesPath()); // NOTES_PATH
			 
			stmt.bindString(5, notesDTO.getCreatedDate()); // CREATED_DATE
			
			stmt.bindString(6, notesDTO.getNotifyDate()); // NOTIFY_DATE
			
			stmt.bindLong(7, notesDTO.getNoteBookID()); // NOTEBOOK_ID
			
			// executeInsert returns the new row id, or -1 on failure; row ids start at 1, so zero
			// or below counts as a failed insert.
			if(stmt.executeInsert()<=0){
				status = false;
			}
			stmt.close();
			
		}catch(Exception e){
			status = false;
			e.printStackTrace();
			
		}finally{
			dbObject.close();
		}
		
		return status;
	}
	
		
	/**
	 * Returns every note of one notebook, each given the notebook color with "book" replaced by
	 * "note", so x_book becomes x_note. A null noteBookColor throws at the first row, so the list
	 * comes back empty.
	 */
	public ArrayList<NotesDTO> getNotesByNoteBookID(SQLiteDatabase dbObject,int noteBookID,String noteBookColor){
		
		Cursor cursor = null;
		notesDTO = null;
		ArrayList<NotesDTO> notesList=new ArrayList<NotesDTO>();
		
		try{
			String sql = "SELECT * FROM notes_table where notebook_id = "+noteBookID;
			cursor = dbObject.rawQuery(sql, null);
			if(cursor.moveToFirst()){
				do{
					notesDTO = new NotesDTO();
					// Indexes 0 to 7 follow the notes_table column order: id, type, name, data,
					// path, created date, notify date, notebook id.
					notesDTO.setNotesID(cursor.getInt(0));
					notesDTO.setNotesType(cursor.getString(1));
					notesDTO.setNotesName(cursor.getString(2));
					notesDTO.setNotesData(cursor.getString(3));
					notesDTO.setNotesPath(cursor.getString(4));
					notesDTO.setCreatedDate(cursor.getString(5));
					notesDTO.setNotifyDate(cursor.getString(6));
					notesDTO.setNoteBookID(cursor.getInt(7));
					notesDTO.setNoteColorCode(noteBookColor.replace("book", "note"));
					notesList.add(notesDTO);
					notesDTO = null;
				}while(cursor.moveToNext());
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				if(!cursor.isClosed()){
					cursor.close();
				}
			}
			
			dbObject.close();
		}
		return notesList;
	}
	
	
	/**
	 * Names are not unique in the table, so only the first matching row is read, and its color
	 * code is left unset. Returns null when nothing matches or the query fails.
	 */
	public NotesDTO getNoteByNoteName(SQLiteDatabase dbObject,String noteName){
		
		Cursor cursor = null;
		notesDTO=null;
		
		try{
			String sql = "SELECT * FROM notes_table where notes_name =?";
			cursor = dbObject.rawQuery(sql, new String[]{noteName});
			
			if(cursor.moveToFirst()){
					notesDTO = new NotesDTO();
					notesDTO.setNotesID(cursor.getInt(0));
					notesDTO.setNotesType(cursor.getString(1));
					notesDTO.setNotesName(cursor.getString(2));
					notesDTO.setNotesData(cursor.getString(3));
					notesDTO.setNotesPath(cursor.getString(4));
					notesDTO.setCreatedDate(cursor.getString(5));
					notesDTO.setNotifyDate(cursor.getString(6));
					notesDTO.setNoteBookID(cursor.getInt(7));
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				if(!cursor.isClosed()){
					cursor.close();
				}
			}
			
			dbObject.close();
		}
		return notesDTO;
	}
	

	/**
	 * Uses the same mapping as the name lookup, keyed on notes_id; returns null when no row has
	 * that id.
	 */
	public NotesDTO getNoteByNotesID(SQLiteDatabase dbObject,int notesID){
		
		Cursor cursor = null;
		notesDTO=null;
		
		try{
			
			String sql = "SELECT * FROM notes_table where notes_id ="+notesID;
			cursor = dbObject.rawQuery(sql, null);
			
			if(cursor.moveToFirst()){
				
					notesDTO = new NotesDTO();
					notesDTO.setNotesID(cursor.getInt(0));
					notesDTO.setNotesType(cursor.getString(1));
					notesDTO.setNotesName(cursor.getString(2));
					notesDTO.setNotesData(cursor.getString(3));
					notesDTO.setNotesPath(cursor.getString(4));
					notesDTO.setCreatedDate(cursor.getString(5));
					notesDTO.setNotifyDate(cursor.getString(6));
					notesDTO.setNoteBookID(cursor.getInt(7));
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				if(!cursor.isClosed()){
					cursor.close();
				}
			}
			
			dbObject.close();
		}
		return notesDTO;
		
	}
	

	/**
	 * Rewrites every column except notes_id and created_date. True only means no exception
	 * occurred: an id that matches no row still returns true.
	 */
	public boolean updateNoteByNotesID(SQLiteDatabase dbObject,NotesDTO notesDTO){
		
		boolean status = true;
		try{
			 String updateSQL = "UPDATE notes_table SET notes_type=?,notes_name=?,notes_data=?,notes_path=?,notify_date=?,notebook_id=?  where notes_id=?";
             SQLiteStatement stmt = dbObject.compileStatement(updateSQL);
             
             stmt.bindString(1, notesDTO.getNotesType()); // NOTES_TYPE
             
             stmt.bindString(2, notesDTO.getNotesName()); // NOTES_NAME
             
             stmt.bindString(3, notesDTO.getNotesData()); // NOTES_DATA
             
             stmt.bindString(4, notesDTO.getNotesPath()); // NOTES_PATH
             
             stmt.bindString(5, notesDTO.getNotifyDate()); // NOTIFY_DATE
             
             stmt.bindLong(6, notesDTO.getNoteBookID()); // NOTEBOOK_ID
             
             stmt.bindLong(7, notesDTO.getNotesID()); // NOTES_ID
             
             stmt.execute();
             stmt.close();
             
		}catch(Exception e){
			status = false;
			e.printStackTrace();
		}finally{
			dbObject.close();
		}
		
		return status;
		
	}
	
	/**
	 * Changes only notebook_id, which moves the note to another notebook; as with the full update,
	 * true does not prove a row matched.
	 */
	public boolean updateNoteBookIDByNotesID(SQLiteDatabase dbObject,NotesDTO notesDTO){
		
		boolean status=true;
		try{
			String updateSQL = "UPDATE notes_table SET notebook_id=?  where notes_id=?";
			SQLiteStatement stmt = dbObject.compileStatement(updateSQL);
			
			stmt.bindLong(1, notesDTO.getNoteBookID()); // NOTEBOOK_ID 
			
			stmt.bindLong(2, notesDTO.getNotesID()); // NOTES_ID   
			
			stmt.execute();
			stmt.close();
			
		}catch(Exception e){
			status = false;
			e.printStackTrace();
			
		}finally{
			dbObject.close();
		}
		
		return status;
		
	}
	
	
	/**
	 * MAX always returns one row, holding NULL on an empty table.
	 */
	public int getLastNoteID(SQLiteDatabase dbObject){
		int notesID = 0;
		Cursor cursor = null;
		try{
			String query= "SELECT MAX(notes_id)  FROM  notes_table";
			cursor = dbObject.rawQuery(query, null);
			if(cursor.moveToFirst()){
				notesID = cursor.getInt(0);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				if(!cursor.isClosed()){
					cursor.close();
				}
			}
			
			dbObject.close();
		}
		return notesID;
	}

	
	/**
	 * count(*) always returns exactly one row, so a notebook with no notes gives 0.
	 */
	public int getNotesCount(SQLiteDatabase dbObject,int noteBookID){
		
		int notesCount=0;
		Cursor cursor = null;
		
		try{
			String query = "SELECT count(*) from notes_table where notebook_id = "+noteBookID;
			cursor = dbObject.rawQuery(query, null);
			
			if(cursor.moveToFirst()){
				notesCount = cursor.getInt(0);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			
			if(cursor!=null){
				if(!cursor.isClosed()){
					cursor.close();
				}
			}
			
			dbObject.close();
		}
		
		return notesCount;
		
	}
	
	/**
	 * Failures are only printed, so the caller gets no signal.
	 */
	public void deleteNotesByNoteBookID(int id,SQLiteDatabase dbObject){
		
		try{
			String query = "DELETE FROM notes_table where notebook_id=?";
			SQLiteStatement stmt = dbObject.compileStatement(query);
			
			stmt.bindLong(1, id); // NOTEBOOK_ID
			
			stmt.execute();
			stmt.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			dbObject.close();
		}
	}
	
	
	/**
	 * An unknown id deletes nothing and raises no error.
	 */
	public void deleteRecordByNoteID(int id,SQLiteDatabase dbObject){
		
		try{
			String query = "DELETE FROM notes_table where notes_id=?";
			SQLiteStatement stmt = dbObject.compileStatement(query);
			
			stmt.bindLong(1, id); // NOTES_ID
			
			stmt.execute();
			stmt.close();
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			dbObject.close();
		}
	}
	
	
}
