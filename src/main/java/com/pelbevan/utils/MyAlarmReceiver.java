/*
 * Handles the broadcast that CommonMethods.setAlarm schedules through AlarmManager, and opens
 * AlarmActivity with the note's extras (ALARM_ID, Name, Content, Time) copied over.
 */
package com.pelbevan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelbevan.notesnow.AlarmActivity;

public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        CommonMethods.getLogs("Bundle:::"+bundle);

        Log.i("===Alarm code===", "===Alarm ID onReceive::::"
                + intent.getExtras().getInt("ALARM_ID"));

        Intent popupintent = new Intent(context, AlarmActivity.class);
        // NEW_TASK is required because a receiver's context is not an Activity; MULTIPLE_TASK
        // makes each alarm open in a new task.
        popupintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        popupintent.putExtras(bundle);
        context.startActivity(popupintent);

    }
}
