/*
 * Creates and upgrades the SQLite database that holds notebooks_table and notes_table. getInstance
 * builds one helper, registers it with DataBaseContext and records the latest Context. onUpgrade
 * later uses that Context to turn stored color values into color names. Callers open the database
 * through getDBObject, and the first open runs onCreate or onUpgrade, depending on the stored
 * version.
 */
package com.pelbevan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelbevan.notesnow.R;
import com.pelbevan.utils.CommonMethods;

public class DBHanlder extends SQLiteOpenHelper {

	public static final String NOTEBOOK_TABLE = "notebooks_table";
	
	public static final String NOTES_TABLE = "notes_table";
	
	/**
	 * Raising this value makes the next open of an older database run onUpgrade.
	 */
	private static final int DATABASE_VERSION =2;
	
	private static final String DATABASE_NAME = "notes.db";
	
	private static DBHanlder dbHandler = null;
	
	/**
	 * Replaced on every getInstance call, even after the helper exists, so onUpgrade reads
	 * resources through the Context passed last.
	 */
	private static Context context;
	
	
	public DBHanlder(Context context,String name,SQLiteDatabase.CursorFactory factory,int version){
		super(context, name, factory, version);
	}
		
	
	/**
	 * The helper is built and handed to DataBaseContext only on the first call, so DataBaseContext
	 * works only after this method has run once.
	 */
	public static DBHanlder getInstance(Context cntx){
		context = cntx;
		if (dbHandler == null) {
			
			dbHandler = new DBHanlder(cntx, DATABASE_NAME, null, DATABASE_VERSION);
			
			DataBaseContext.setDbhandler(dbHandler);
			
		}
		return dbHandler;

	}
	
	/**
	 * Runs only when the database file does not yet exist; both table definitions are instance
	 * fields, already set by the time the helper opens the database.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(NOTEBOOK_TABLE_CREATE_QUERY);
		db.execSQL(NOTES_TABLE_CREATE_QUERY);
	}

	/**
	 * Runs the same ten updates whatever oldVersion is. Each color int from getColor is joined in
	 * as its decimal text to match the stored value. If one statement throws, the catch skips all
	 * the statements after it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Replaces notebook colors stored as color values with the matching color names
		
		try
		{	
			CommonMethods.getLogs("======onUpdate called");
			
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.lightgreen_book)+"' where notebook_color='"+context.getResources().getColor(R.color.turquoise)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.green_book)+"' where notebook_color='"+context.getResources().getColor(R.color.emerland)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.blue_book)+"' where notebook_color='"+context.getResources().getColor(R.color.peter_river)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.purple_book)+"' where notebook_color='"+context.getResources().getColor(R.color.amethyst)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.darkgrey_book)+"' where notebook_color='"+context.getResources().getColor(R.color.wet_asphalt)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.yellow_book)+"' where notebook_color='"+context.getResources().getColor(R.color.sun_flower)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.orange_book)+"' where notebook_color='"+context.getResources().getColor(R.color.carrot)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.red_book)+"' where notebook_color='"+context.getResources().getColor(R.color.alizarin)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.pink_book)+"' where notebook_color='"+context.getResources().getColor(R.color.clouds)+"'");
			db.execSQL("update "+NOTEBOOK_TABLE+"  SET notebook_color = '"+context.getString(R.string.lightgrey_book)+"' where notebook_color='"+context.getResources().getColor(R.color.concrete)+"'");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * An argument of 1 opens the database for writing; any other value asks for a readable one.
	 */
	public SQLiteDatabase getDBObject(int isWrtitable){
		if(isWrtitable==1){
			return getWritableDatabase();
		}else{
			return getReadableDatabase();
		}
	}
	
	
	
	private final String NOTEBOOK_TABLE_CREATE_QUERY = "CREATE TABLE "+NOTEBOOK_TABLE+" (" 
														+ "notebook_id      integer PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE," 
														+ "notebook_name    text NOT NULL UNIQUE,"
														+ "notebook_color   text NOT NULL,"
														+ "password       \ttext );";
	
	
	/**
	 * notes_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so an insert that leaves it out gets
	 * a rowid one above the current highest. Unlike notebook_id, that id can be reused after the
	 * highest row is deleted.
	 */
	private final String NOTES_TABLE_CREATE_QUERY = "CREATE TABLE "+NOTES_TABLE+" (" 
													+ "notes_id      \tinteger PRIMARY KEY NOT NULL UNIQUE,"
													+ "notes_type       text NOT NULL,"
													+ "notes_name       text NOT NULL,"
													+ "notes_data       text,"
													+ "notes_path       text,"
													+ "created_date     text,"
													+ "notify_date     text,"
													+ "notebook_id\t    integer NOT NULL);";
	

}
