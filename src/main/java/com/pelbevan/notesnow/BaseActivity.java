/*
 * Serves as the base for the app's screens. onCreate loads two OpenSans typefaces from assets,
 * ensures the database helper is created and fetches the app tracker. Subclasses must call
 * super.onCreate before they use typeFace or tracker.
 */
package com.pelbevan.notesnow;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.pelbevan.db.DBHanlder;

public class BaseActivity extends Activity {
    public Typeface typeFace;
    public Typeface typeFaceOpenSansRegular;
    public Tracker tracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeFace=Typeface.createFromAsset(getAssets(), "fonts/OpenSansLight.ttf");
        typeFaceOpenSansRegular=Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        //Create DB
        DBHanlder.getInstance(getApplicationContext());
        //Analytics Tracker
        tracker=((MyApplication)getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
    }
}
