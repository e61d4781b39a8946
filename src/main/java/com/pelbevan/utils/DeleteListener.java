package com.pelbevan.utils;

import android.widget.BaseAdapter;

/**
 * The adapter is passed so the caller can refresh that list.
 */
public interface DeleteListener {

	/*
	 * This Delete listener used to listen the delete operation performed on
	 * notes
	 */
	public void onDelete(BaseAdapter adapter);
}
