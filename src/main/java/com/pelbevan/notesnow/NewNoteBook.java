/*
 * Hosts the screen that creates or edits a notebook, with a name, one of ten colors and an
 * optional password, saving through NoteBookDAO. Extras on the launching intent mark an edit:
 * setNoteBookData loads the notebook by the name passed in and fills the form. Without extras the
 * color defaults to light green. The color buttons update noteBookColor and the swatch, and the
 * toggle shows, or hides and clears, the password fields. saveOrUpdateNoteBook validates the form,
 * then updates or inserts; a false result from the DAO is reported as a duplicate name and keeps
 * the user on the screen.
 */
package com.pelbevan.notesnow;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.db.DBHanlder;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.utils.CommonMethods;

public class NewNoteBook extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private Button lightGreenBtn, greenBtn, blueBtn, pinkBtn, darkGreyBtn,
			orangeBtn, purpleBtn, yelloBtn, redBtn, lightGreyBtn, selectedColorBtn;
	private ImageButton saveBtn, backIB;
	private RelativeLayout passwordLayout;
	private ToggleButton passwordToggle;
	private EditText noteBookNameET, passwordET, confirmPasswordET;
	private TextView titleTV, selectColorTV, passordSecurityTV;
	/**
	 * noteBookColor holds the value of one of the *_book string resources. It is what gets stored,
	 * and it is later mapped back to a color resource by name.
	 */
	private String noteBookColor, password, confirmPassword,name;
	private int noteBookID;
	private NoteBookDTO noteBookDTO = null;
	/**
	 * Set only in onCreate, from whether the intent carried extras.
	 */
	private boolean isNoteBookUpdating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_notebook);
loadUserInterface();
		// Runs before setNoteBookData, which holds the first DAO read on this screen.
		DBHanlder.getInstance(getApplicationContext());
		Bundle bundleExtras = getIntent().getExtras();
		// Any extras at all count as an edit, so a caller creating a notebook must pass none.
		if (bundleExtras != null) { /* For update NoteBook */
			isNoteBookUpdating = true;
			setNoteBookData(bundleExtras);

			titleTV.setText(getString(R.string.edit_notebook));
		} else {
			/* For create NoteBook */
			titleTV.setText(getString(R.string.new_notebook));
			/* For default note book color light green */
			noteBookColor = getString(R.string.lightgreen_book);
		}
		/* For Google Analytics */
		 tracker.setScreenName("New Notebook Screen");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	//For Google Analytics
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

	/**
	 * Must run after setContentView and before setNoteBookData, which writes into the views found
	 * here. It also registers this activity as listener for the toggle, every color button, save,
	 * back and the title.
	 */
	private void loadUserInterface() {
		titleTV = (TextView) findViewById(R.id.title_txt);
		titleTV.setOnClickListener(this);
		noteBookNameET = (EditText) findViewById(R.id.notebook_name_txt);
		passwordET = (EditText) findViewById(R.id.password_txt);
		confirmPasswordET = (EditText) findViewById(R.id.confirm_password_txt);
		lightGreenBtn = (Button) findViewById(R.id.light_green_btn);
		greenBtn = (Button) findViewById(R.id.green_btn);
		blueBtn = (Button) findViewById(R.id.blue_btn);
		purpleBtn = (Button) findViewById(R.id.purple_btn);
		darkGreyBtn = (Button) findViewById(R.id.dark_grey_btn);
		yelloBtn = (Button) findViewById(R.id.yellow_btn);
		orangeBtn = (Button) findViewById(R.id.orange_btn);
		redBtn = (Button) findViewById(R.id.red_btn);
		pinkBtn = (Button) findViewById(R.id.pink_btn);
		lightGreyBtn = (Button) findViewById(R.id.light_grey_btn);
		selectedColorBtn = (Button) findViewById(R.id.selected_color_btn);
		saveBtn = (ImageButton) findViewById(R.id.save_btn);
		passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
		passwordToggle = (ToggleButton) findViewById(R.id.password_toggle);
		selectColorTV = (TextView) findViewById(R.id.select_color_tv);
		passordSecurityTV = (TextView) findViewById(R.id.password_security_tv);

		/*
		 * For Custom fonts
		 */
		titleTV.setTypeface(typeFace);
		noteBookNameET.setTypeface(typeFace);
		selectColorTV.setTypeface(typeFace);
		passordSecurityTV.setTypeface(typeFace);
		passwordET.setTypeface(typeFace);
		confirmPasswordET.setTypeface(typeFace);
		passwordToggle.setOnCheckedChangeListener(this);
		lightGreenBtn.setOnClickListener(this);
		greenBtn.setOnClickListener(this);
		blueBtn.setOnClickListener(this);
		purpleBtn.setOnClickListener(this);
		darkGreyBtn.setOnClickListener(this);
		yelloBtn.setOnClickListener(this);
		orangeBtn.setOnClickListener(this);
		redBtn.setOnClickListener(this);
		pinkBtn.setOnClickListener(this);
		lightGreyBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		backIB = (ImageButton) findViewById(R.id.back_ib);
		backIB.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_txt:
			onBackPressed();
			break;
		// Each color case stores a string resource as the saved value and gives the swatch the
		// color resource of the same name. These pairs must stay in step, because setNoteBookData
		// turns the saved string back into a color resource by name.
		case R.id.light_green_btn:
			noteBookColor = getString(R.string.lightgreen_book);
			selectedColorBtn.setBackgroundResource(R.color.lightgreen_book);
			break;
		case R.id.green_btn:
			noteBookColor = getString(R.string.green_book);
			selectedColorBtn.setBackgroundResource(R.color.green_book);
			break;
		case R.id.blue_btn:
			noteBookColor = getString(R.string.blue_book);
			selectedColorBtn.setBackgroundResource(R.color.blue_book);
			break;
		case R.id.purple_btn:
			noteBookColor = getString(R.string.purple_book);
			selectedColorBtn.setBackgroundResource(R.color.purple_book);
			break;
		case R.id.dark_grey_btn:
			noteBookColor = getString(R.string.darkgrey_book);
			selectedColorBtn.setBackgroundResource(R.color.darkgrey_book);
			break;
		case R.id.yellow_btn:
			noteBookColor = getString(R.string.yellow_book);
			selectedColorBtn.setBackgroundResource(R.color.yellow_book);
			break;
		case R.id.orange_btn:
			noteBookColor = getString(R.string.orange_book);
			selectedColorBtn.setBackgroundResource(R.color.orange_book);
			break;
		case R.id.red_btn:
			noteBookColor = getString(R.string.red_book);
			selectedColorBtn.setBackgroundResource(R.color.red_book);
			break;
		case R.id.pink_btn:
			noteBookColor = getString(R.string.pink_book);
			selectedColorBtn.setBackgroundResource(R.color.pink_book);
			break;
		case R.id.light_grey_btn:
			noteBookColor = getString(R.string.lightgrey_book);
			selectedColorBtn.setBackgroundResource(R.color.lightgrey_book);
			break;
		case R.id.save_btn:
			saveOrUpdateNoteBook();
			break;
		case R.id.back_ib:
			onBackPressed();
			break;

		}
	}

	/**
	 * Set the NoteBook data to the TextFields
	 * 
	 * @param bundle
	 *            :
	 */
	private void setNoteBookData(Bundle bundle) {
		// The name from the extras is the only lookup key; the id used by the later update comes
		// from the record found.
		String noteBookName = bundle
				.getString(getString(R.string.note_book_name_key));
		noteBookDTO = NoteBookDAO.getInstance().getNoteBookByName(
				DataBaseContext.getDBObject(1), noteBookName);
		noteBookNameET.setText(noteBookName);
		noteBookColor = noteBookDTO.getNoteBookColor();
		// getIdentifier resolves the stored color string as a color resource name in this package
		// and returns 0 when no color of that name exists. Stored values therefore have to match
		// color resource names.
		selectedColorBtn.setBackgroundResource(getResources().getIdentifier(
				noteBookColor, "color", getPackageName()));
		noteBookID = noteBookDTO.getNoteBookID();
		// An empty stored password means the notebook is unprotected. Otherwise the toggle is
		// turned on, which shows the fields through onCheckedChanged, and both fields are
		// prefilled so an unchanged save passes the match check.
		String password = noteBookDTO.getNoteBookPassword();
		if (password.equals("")) {
			passwordToggle.setChecked(false);
		} else {
			passwordToggle.setChecked(true);
			passwordET.setText(password);
			confirmPasswordET.setText(password);
		}
	}

	private void saveOrUpdateNoteBook() {

		// Only the name is trimmed; the passwords are compared and stored exactly as typed, spaces
		// included.
		name = noteBookNameET.getText().toString().trim();
		password = passwordET.getText().toString();
		confirmPassword = confirmPasswordET.getText().toString();

		if (name.equals("")) {
			CommonMethods.getToast(this,
					getString(R.string.please_enter_notebook_name), typeFace);
		} else {
			// The checks run only with the toggle on, in this order: empty password, then empty
			// confirmation, then mismatch, and each returns at its failure. When the toggle was
			// last switched off, onCheckedChanged emptied both fields, so the saved password is
			// empty, which setNoteBookData reads as unprotected.
			if (passwordToggle.isChecked()) {
				if (password.equals("")) {
					CommonMethods.getToast(this,
							getString(R.string.password_should_not_empty),
							typeFace);
					return;
				} else if (confirmPassword.equals("")) {
					CommonMethods.getToast(this,
							getString(R.string.confirm_pwd_should_not_empty),
							typeFace);
					return;
				} else if (!password.equals(confirmPassword)) {
					CommonMethods
							.getToast(
									this,
									getString(R.string.password_and_confirm_should_be_same),
									typeFace);
					return;
				}
			}
			// Both paths build a fresh DTO. Only the update path adds the id loaded in
			// setNoteBookData, which selects the row to change.
			noteBookDTO = new NoteBookDTO();
			noteBookDTO.setNoteBookName(name);
			noteBookDTO.setNoteBookPassword(password);
			noteBookDTO.setNoteBookColor(noteBookColor);

			if (isNoteBookUpdating) {

				noteBookDTO.setNoteBookID(noteBookID);
				boolean updateStatus = NoteBookDAO.getInstance()
						.updateNoteBookByNoteBookID(
								DataBaseContext.getDBObject(1), noteBookDTO);
				// The DTO is dropped right after the call. A false result is shown as an existing
				// name, and the screen stays open so the user can rename.
				noteBookDTO = null;
				if (updateStatus) {
					onBackPressed();
				} else {
					CommonMethods.getToast(this,
							getString(R.string.notebook_already_exists),
							typeFace);
				}
			} else {
				boolean insertStatus = NoteBookDAO.getInstance()
						.createNoteBook(DataBaseContext.getDBObject(1),
								noteBookDTO);
				noteBookDTO = null;
				if (insertStatus) {
					onBackPressed();
				} else {
					CommonMethods.getToast(this,
							getString(R.string.notebook_already_exists),
							typeFace);
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			passwordLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the fields but keeps their space in the layout. Clearing both means
			// a save with the toggle off stores an empty password.
			passwordLayout.setVisibility(View.INVISIBLE);
			passwordET.setText("");
			confirmPasswordET.setText("");
		}
	}
}
