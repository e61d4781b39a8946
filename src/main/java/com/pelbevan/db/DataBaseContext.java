/*
 * Static access point that forwards database requests to the helper registered by
 * DBHanlder.getInstance.
 */
package com.pelbevan.db;

import android.database.sqlite.SQLiteDatabase;

public class DataBaseContext {

   private static DBHanlder dbhandler;

   public static void setDbhandler(DBHanlder dbhandler) {
      DataBaseContext.dbhandler = dbhandler;
   }

   public static SQLiteDatabase getDBObject(int isWritable){
	   return dbhandler.getDBObject(isWritable);
   }

   
}
