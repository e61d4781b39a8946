package com.pelbevan.utils;

/** CONSTANTS class is very useful,
	if constants are used by multiple other classes or activities
	to share data we use this class**/

public class Constants {

	/**
	 * Request and result codes shared between activities; keep the values distinct.
	 */
	public static int CONSTANT_MOVE_TO_NOTES_ACTIVITY = 1234;
	public static int CONSTANT_MOVE_TO_EDIT_NOTEBOOK_ACTIVITY = 2222;
	public static int CONSTANT_READY_TO_DELETE_NOTEBOOK = 1221;
	
}
