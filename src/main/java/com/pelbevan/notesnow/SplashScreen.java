package com.pelbevan.notesnow;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.db.DBHanlder;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends BaseActivity {

	/**
	 * Delay in milliseconds: 3000 = 3 seconds.
	 */
	private long splashDelay = 3000L;

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		

		//Intialization of DB
		DBHanlder.getInstance(getApplicationContext());
		//Check for Default Empty Notes if yes create otherwise carry on with programme
			ArrayList<NoteBookDTO> notesDTOList = NoteBookDAO.getInstance().getNoteBooks(DataBaseContext.getDBObject(1));
			// The DB helper was set up just above, before any DAO call. On a first start with no
			// notebooks, a default one is created with an empty password, so it opens without the
			// pop-up. It is named default_txt, which NoteBooksActivity will not edit or delete.
			if(notesDTOList.size()==0)
			{
				NoteBookDTO noteBookDTO = new NoteBookDTO();
				noteBookDTO.setNoteBookName(getString(R.string.default_txt));
				noteBookDTO.setNoteBookPassword("");
				noteBookDTO.setNoteBookColor(getString(R.string.lightgreen_book));
				NoteBookDAO.getInstance().createNoteBook(DataBaseContext.getDBObject(1), noteBookDTO);
			}
		
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// Start the next activity
				startActivity(new Intent().setClass(SplashScreen.this,NoteBooksActivity.class));
				// close this activity
				finish();
			}
		};

		// Open the notebooks screen after the splash delay.
		timer = new Timer();
		// Timer runs the task once, on its own background thread, after the delay. finish() keeps
		// back navigation from returning to the splash. onDestroy cancels the timer and ends its thread.
		timer.schedule(task, splashDelay);

		//Setting screen name to Google Analytics
		tracker.setScreenName("Splash Screen");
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
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

}
