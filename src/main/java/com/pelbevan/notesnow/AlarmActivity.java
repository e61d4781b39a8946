/*
 * Shows a note's reminder when an alarm fires. onCreate vibrates, reads the alarm ID, note name
 * and content from the launching intent's extras and puts them on screen. The Dismiss button, the
 * Snooze button and Back each first clear the alarm through CommonMethods.dismissAlarm under the
 * same alarmID. Snooze then schedules a new broadcast to MyAlarmReceiver five minutes ahead with
 * that request code. The note name and content are kept in fields so snoozing can pass them on to
 * the next alarm.
 */
package com.pelbevan.notesnow;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.utils.CommonMethods;
import com.pelbevan.utils.MyAlarmReceiver;

public class AlarmActivity extends BaseActivity implements View.OnClickListener {

    private Button snoozeBtn, dismissBtn;
    private TextView titleTV, noteNameTV, noteContentTV;
    private long time;
    /**
     * The request code the alarm was set with; clearing and rescheduling both use it, so the
     * snoozed alarm keeps the same identity.
     */
    private int alarmID;
    String noteName;
    String noteContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarm_activity);

        //vibrate
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A single vibration of 2000 ms, two seconds, when the screen opens.
        v.vibrate(2000);

        //Get reference to view
        titleTV=(TextView)findViewById(R.id.title_tv);
        noteNameTV=(TextView)findViewById(R.id.note_name_tv);
        noteContentTV=(TextView)findViewById(R.id.note_content_tv);
        snoozeBtn=(Button)findViewById(R.id.snooze_btn);
        dismissBtn=(Button)findViewById(R.id.dismiss_btn);
        snoozeBtn.setOnClickListener(this);
        dismissBtn.setOnClickListener(this);

        // The extras are dereferenced without a null check, so this screen must be started with an
        // intent that carries extras; missing keys read back as 0 for the numbers and null for the
        // strings.
        Bundle bundle=getIntent().getExtras();

        titleTV.setText(getString(R.string.app_name));
        time = bundle.getLong("Time");
        alarmID = bundle.getInt("ALARM_ID");

        noteName=bundle.getString("Name");
        noteContent=bundle.getString("Content");
        // typeFace and tracker were set by BaseActivity.onCreate, which super.onCreate has already
        // run.
        titleTV.setTypeface(typeFace);
        noteNameTV.setTypeface(typeFace);
        noteContentTV.setTypeface(typeFace);
        snoozeBtn.setTypeface(typeFace);
        dismissBtn.setTypeface(typeFace);

        noteNameTV.setText("Note Name: "+noteName);
        noteContentTV.setText(noteContent);

        // Send a screen view to the analytics tracker.
        tracker.setScreenName("Alarm Screen");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons clear or reschedule the alarm before finish(), so the action completes even
        // though the screen closes right after.
        switch (view.getId()) {
            case R.id.dismiss_btn:
                CommonMethods.dismissAlarm(AlarmActivity.this, alarmID);
                finish();
                break;

            case R.id.snooze_btn:
                snoozeAlarm(alarmID, time);
                finish();
                break;
        }
    }

    /**
     * This snoozes alarm and creates alarm again 5 mins after
     * @param reqCode
     * @param time
     */
    private void snoozeAlarm(int reqCode, long time) {
        // The alarm under this request code is cleared first. The new one below reuses the same
        // code, and FLAG_UPDATE_CURRENT makes the matching PendingIntent take the new extras.
        CommonMethods.dismissAlarm(AlarmActivity.this, reqCode);
        CommonMethods.getLogs("Alarm snoozed");

        Intent myIntent = new Intent(AlarmActivity.this,
                MyAlarmReceiver.class);
        // The request code goes under "ALARM_ID", where onCreate reads it, along with the note
        // name and content, so the receiver can rebuild this screen.
        myIntent.putExtra("ALARM_ID", reqCode);
        myIntent.putExtra("Name", noteName);
        myIntent.putExtra("Content", noteContent);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 1000*60*5 is 300000 ms, so the trigger is five minutes after the current clock time;
        // RTC_WAKEUP wakes the device at that moment.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000*60*5), PendingIntent.getBroadcast(AlarmActivity.this, reqCode, myIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public void onBackPressed() {
        // Back counts as a dismiss: the default back handling runs, then the alarm under alarmID
        // is cleared.
        super.onBackPressed();
        CommonMethods.dismissAlarm(AlarmActivity.this, alarmID);
    }
}
