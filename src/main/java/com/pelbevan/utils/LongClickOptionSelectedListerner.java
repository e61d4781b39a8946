package com.pelbevan.utils;

import android.app.Dialog;
import android.widget.ListView;

/**
 * optionType is the clicked row's view ID, such as the move row.
 */
public interface LongClickOptionSelectedListerner {

	/*
	 * This listener is used to detect the which pop up option is selected and
	 * what operation needs to perform
	 */
	public void longClickOptionSelected(Dialog dialog, int optionType, ListView noteBookListView);
}
