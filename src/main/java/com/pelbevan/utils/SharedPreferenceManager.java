package com.pelbevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * getSharedPreferences must run before getEditor and getBoolean, and getEditor before putBoolean,
 * because they use the cached static fields.
 */
public class SharedPreferenceManager {
    
        private static final String NAME = "NOTES_SETTINGS";
        private static final String IS_LIST = "IS_LIST";
        private static SharedPreferences sharedPrefences;
        private static SharedPreferences.Editor editor;

        public static SharedPreferences getSharedPreferences(Context context) {
            
        	sharedPrefences = context.getSharedPreferences(NAME,Context.MODE_PRIVATE);
            return sharedPrefences;
        }

        public static SharedPreferences.Editor getEditor(Context context) {
        	
            // Uses the cached preferences, so a context passed here is not read.
            editor = sharedPrefences.edit();
            editor.commit();
            return editor;
        }	

        //Setting the shared preference to keep whether the grid view or list view is selected  
        public static void putBoolean(boolean ISLIST) {
            editor.putBoolean(IS_LIST, ISLIST);
            editor.commit();
        }
        
        //Getting the shared preference current set to keep whether the grid view or list view is selected
        public static boolean getBoolean() {
           // Defaults to false when nothing has been stored yet.
           return sharedPrefences.getBoolean(IS_LIST, false);
        }
}
