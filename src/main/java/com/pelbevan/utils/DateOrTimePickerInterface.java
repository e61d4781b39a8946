/*
 * Callback receiving a picker dialog, its formatted date or time text, and target view.
 */
package com.pelbevan.utils;

import android.app.Dialog;
import android.widget.TextView;

public interface DateOrTimePickerInterface {
   void  setDateDialogListener(Dialog dialog,String date,TextView tv);
}
