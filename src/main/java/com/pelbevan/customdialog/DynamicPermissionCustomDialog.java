/*
 * Shows a dialog that explains why a runtime permission is needed and offers to request it again.
 * requestDialog builds and shows a new Dialog on the stored context instead of using this
 * instance's window. It uses the deny layout at 80% of screen width and sets the typeface on the
 * title, text and both buttons. Yes dismisses and requests the permission with the stored request
 * code only if it is still not granted, so the hosting Activity gets the result under that code.
 */
package com.pelbevan.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelbevan.notesnow.BaseActivity;
import com.pelbevan.notesnow.R;

public class DynamicPermissionCustomDialog extends Dialog {

    private Context context;
    private String permission;
    /**
     * Passed through to requestPermissions; the Activity uses it to match the result callback to
     * this request.
     */
    private int requestConstant;

    public DynamicPermissionCustomDialog(@NonNull Context context, String permission,int requestConstant) {
        super(context);
        this.context = context;
        this.permission = permission;
        this.requestConstant=requestConstant;
    }

    public void requestDialog() {

        Typeface typeface=new BaseActivity().typeFace;

        final Dialog dialog =new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_deny_layout);

        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        // For a 1080 px wide screen this is 216, so the dialog is 864 px wide and as tall as its
        // content.
        int twentyPercentWidth=(int)(dm.widthPixels *0.2);
        dialog.getWindow().setLayout(dm.widthPixels-twentyPercentWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleDialog=(TextView)dialog.findViewById(R.id.titleDialog);
        titleDialog.setTypeface(typeface);

        TextView descriptionTV=(TextView)dialog.findViewById(R.id.descriptionTV);
        descriptionTV.setTypeface(typeface);

        Button yesBtn=(Button)dialog.findViewById(R.id.yesBtn);
        yesBtn.setTypeface(typeface);

        Button noBtn=(Button)dialog.findViewById(R.id.noBtn);
        noBtn.setTypeface(typeface);

        // The back key dismisses the dialog, which, like No, requests nothing.
        dialog.setCancelable(true);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Checked again at tap time so that no system prompt appears for a permission
                // granted in the meantime.
                if(ActivityCompat.checkSelfPermission(context,permission)!= PackageManager.PERMISSION_GRANTED) {

                    // The context must be an Activity for this cast; a plain application context
                    // throws ClassCastException here.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestConstant);

                }

            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });



        dialog.show();
    }

}
