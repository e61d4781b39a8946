/*
 * Shows a dialog that sends the user to the system's detail screen for this app, where permissions
 * can be changed by hand. requestDialog builds and shows a new titleless Dialog on the stored
 * context at 80% of screen width. It sets the typeface on the dialog's three text views. Tapping
 * the go-to-settings text dismisses the dialog and launches the settings screen.
 */
package com.pelbevan.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbevan.notesnow.BaseActivity;
import com.pelbevan.notesnow.R;

public class SettingsNavigationCustomDialog extends Dialog {

    private Context context;

    public SettingsNavigationCustomDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public void requestDialog() {

        Typeface typeface=new BaseActivity().typeFace;

        final Dialog dialog =new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_settings_layout);

        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        int twentyPercentWidth=(int)(dm.widthPixels *0.2);
        // For a 720 px wide screen: 144 is cut off, so the dialog is 576 px wide.
        dialog.getWindow().setLayout(dm.widthPixels-twentyPercentWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleDialog=(TextView)dialog.findViewById(R.id.titleDialog);
        titleDialog.setTypeface(typeface);

        TextView descriptionDialog=(TextView)dialog.findViewById(R.id.descriptionDialog);
        descriptionDialog.setTypeface(typeface);

        TextView goToSettingsTV =(TextView)dialog.findViewById(R.id.goToSettingsTV);
        goToSettingsTV.setTypeface(typeface);

        // Only the settings text has a listener, so the back key is the other way to close the
        // dialog.
        dialog.setCancelable(true);

        goToSettingsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissed first so that the dialog is gone when the user comes back from
                // Settings.
                dialog.dismiss();

                Intent intent=new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme plus this app's package name picks which app's detail page
                // the settings action opens.
                Uri uri=Uri.fromParts("package",context.getPackageName(),null);
                intent.setData(uri);
                context.startActivity(intent);

            }
        });

        dialog.show();
    }

}
