/*
 * Callback receiving a clicked view's id, entered text, message label and dialog.
 */
package com.pelbevan.utils;

import android.app.Dialog;
import android.widget.TextView;

public interface CustomOnClickListener {
   void customClickListener(int Id, String enteredText, TextView tv,Dialog dialog);
}
