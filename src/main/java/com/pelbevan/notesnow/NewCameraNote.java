/*
 * Creates a new image note or edits an existing one. onCreate wires the views, then either loads
 * an existing note from the intent extras or picks the notebook named by the default string. The
 * capture button checks camera permission on Android M and later, then starts the system camera.
 * The returned thumbnail is shown, its PNG bytes are written to a timestamped file, and the path
 * is kept in notePath. Save checks the name and image, writes a NotesDTO through NotesDAO and
 * passes it to CommonMethods.checkAlarmUpdateOrNot for the reminder.
 */
package com.pelbevan.notesnow;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.pelbevan.customdialog.DynamicPermissionCustomDialog;
import com.pelbevan.customdialog.SettingsNavigationCustomDialog;
import com.pelbevan.dao.NoteBookDAO;
import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NoteBookDTO;
import com.pelbevan.dto.NotesDTO;
import com.pelbevan.utils.CommonMethods;
import com.pelbevan.utils.DateOrTimePickerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class NewCameraNote extends BaseActivity implements View.OnClickListener, DateOrTimePickerInterface {
    private ImageButton addTextNoteIB,addVoiceNoteIB,captureImageIB,reminderIB,saveIB,menuIB,backIB;
    private TextView newNoteTV,selectDateTV,selectTimeTV,dateTV,timeTV;
    /**
     * The two request codes tell onActivityResult which launched activity returned;
     * CAMERA_CONSTANT pairs the permission request with its result.
     */
    private final int CAMERA_PIC_REQUEST_CODE=1331;
    private final int FULL_SCREEN_IMAGE_REQUEST_CODE=1234;
    private final int CAMERA_CONSTANT=100;
    private ImageView previewImageView;
    private RelativeLayout reminderLayout,previewLayoutRL;
    private EditText noteTitle;
    /**
     * Tracks whether the reminder toggle is on; handleReminderSelection turns it into the panel
     * state and into reminderTime.
     */
    private boolean isReminderChecked=false;
    private int noteBookID,notesID;
    private boolean isUpdating=false;
    /**
     * reminderTime is "" with no reminder, or else the date and time texts joined by "-". notePath
     * is the file of an image captured in this session and stays "" until one is written.
     * noteTitleStr is set only when editing.
     */
    private String reminderTime="",noteTitleStr,notePath="";
    /**
     * The saved note's image path when editing; it stays "" for a new note, which the save and
     * full-screen checks rely on.
     */
    private String existingImagePath="";
    /**
     * A scratch intent shared by the click handlers; onClick resets it to null after every click.
     */
    private Intent intent=null;
    private NotesDTO notesDTO=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_camera_note);


        newNoteTV=(TextView)findViewById(R.id.newnote_tv);
        newNoteTV.setOnClickListener(this);
        newNoteTV.setTypeface(typeFace);

        noteTitle=(EditText)findViewById(R.id.newnote_et);
        noteTitle.setTypeface(typeFace);

        addTextNoteIB=(ImageButton)findViewById(R.id.addnote_ib);
        addTextNoteIB.setOnClickListener(this);

        addVoiceNoteIB =(ImageButton)findViewById(R.id.addvoicenote_ib);
        addVoiceNoteIB.setOnClickListener(this);

        captureImageIB=(ImageButton)findViewById(R.id.capture_image_ib);
        captureImageIB.setOnClickListener(this);

        reminderIB =(ImageButton)findViewById(R.id.reminder_ib);
        reminderIB.setOnClickListener(this);

        saveIB=(ImageButton)findViewById(R.id.save_ib);
        saveIB.setOnClickListener(this);

        menuIB=(ImageButton)findViewById(R.id.menu_ib);
        menuIB.setOnClickListener(this);

        backIB=(ImageButton)findViewById(R.id.back_ib);
        backIB.setOnClickListener(this);

        previewImageView=(ImageView)findViewById(R.id.image_view);
        previewImageView.setOnClickListener(this);
        previewLayoutRL=(RelativeLayout)findViewById(R.id.preview_layout);

        reminderLayout=(RelativeLayout)findViewById(R.id.reminder_layout);
        selectDateTV=(TextView)findViewById(R.id.select_date_tv);
        selectDateTV.setTypeface(typeFace);

        selectTimeTV=(TextView)findViewById(R.id.select_time_tv);
        selectTimeTV.setTypeface(typeFace);

        dateTV=(TextView)findViewById(R.id.date_tv);
        dateTV.setTypeface(typeFace);
        dateTV.setOnClickListener(this);

        timeTV=(TextView)findViewById(R.id.time_tv);
        timeTV.setTypeface(typeFace);
        timeTV.setOnClickListener(this);
        // Both fields start at the current moment in the app's date and time formats. Turning the
        // reminder on without picking anything therefore gives a reminder for "now".
        dateTV.setText(CommonMethods.getCurrentDateAndTime(getString(R.string.date_format)));
        timeTV.setText(CommonMethods.getCurrentDateAndTime(getString(R.string.time_format)));

        Bundle bundle = getIntent().getExtras();

        //This condition checks if any data passed to this activity or not...
        if (bundle != null) {
            setBundleData(bundle);
        }else {
            setDefaultData();
        }
        // Send a screen view to the analytics tracker.
        tracker.setScreenName("CameraNote Screen");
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

    /**
     * This method get Bundle Data for updating notes
     * @param bundle
     */
    private void setBundleData(Bundle bundle){
        // The notebook ID and the updating flag are read from any bundle. When the flag is false,
        // the screen acts as a new note in the given notebook.
        noteBookID =bundle.getInt(getString(R.string.note_book_id_key));
        isUpdating=bundle.getBoolean(getString(R.string.updating_key));

        //This block code gets executed only if UPDATING TRUE Means Updating Note...
        if (isUpdating){
            newNoteTV.setText(getString(R.string.edit_note));
            addTextNoteIB.setVisibility(View.GONE);
            addVoiceNoteIB.setVisibility(View.GONE);
            notesID=bundle.getInt(getString(R.string.notes_id_key));
            noteTitleStr=bundle.getString(getString(R.string.notes_name_key));
            noteTitle.setText(noteTitleStr);
            // The reminder key must be present, with "" meaning no reminder, because equals is
            // called on the value below.
            reminderTime=bundle.getString(getString(R.string.notes_reminder_key));

            existingImagePath=bundle.getString(getString(R.string.notes_path_key));
            setImageView(existingImagePath);


            // A stored reminder is split at "-": index 0 fills the date field and index 1 the time
            // field. For example, "D-T" gives "D" and "T", so neither part may contain a dash
            // itself.
            if (!reminderTime.equals("")){
                isReminderChecked=true;
                dateTV.setText(reminderTime.split("-")[0]);
                timeTV.setText(reminderTime.split("-")[1]);
                // Shows the reminder panel and rebuilds reminderTime from the two fields, which
                // gives back the same "D-T" string.
                handleReminderSelection();
            }
    }
    }

    /**
     * If no data passed, the default notebook gets selected here..
     */
    private void setDefaultData(){
        NoteBookDAO noteBookDAO=NoteBookDAO.getInstance();
        // The notebook named by the default string must exist; a null result would fail on
        // getNoteBookID.
        NoteBookDTO noteBookDTO=noteBookDAO.getNoteBookByName(DataBaseContext.getDBObject(0), getString(R.string.default_txt));
        noteBookID =noteBookDTO.getNoteBookID();
        isUpdating=false;
    }

    /**
     * This method converts existing image path to bitmap and sets on imageview
     * @param iamgePath
     */
    private void setImageView(String iamgePath){
        // An empty path or a missing file leaves the preview unchanged, and no message is shown.
        if (!iamgePath.equals("")) {
            File imageFile = new File(iamgePath);
            if (imageFile.exists()){
                // The whole stored file is decoded into a bitmap for the preview background.
                Bitmap bitmap=BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                setBitmapAsBackground(previewImageView,bitmap);
                previewLayoutRL.setBackgroundColor(getResources().getColor(R.color.remider_layout_bg));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            // Tapping the title text and tapping the back button both leave through onBackPressed.
            case R.id.newnote_tv:
            case R.id.back_ib:
                onBackPressed();
                break;

            case R.id.addnote_ib:
                // Switching note type starts a new note in the same notebook and finishes this
                // screen, so nothing unsaved here carries over.
                intent=new Intent(NewCameraNote.this,NewNote.class);
                intent.putExtra(getString(R.string.updating_key),false);
                intent.putExtra(getString(R.string.note_book_id_key), noteBookID);
                startActivity(intent);
                finish();
                break;

            case R.id.addvoicenote_ib:
                intent=new Intent(NewCameraNote.this,NewVoiceNote.class);
                intent.putExtra(getString(R.string.updating_key),false);
                intent.putExtra(getString(R.string.note_book_id_key), noteBookID);
                startActivity(intent);
                finish();
                break;

            case R.id.reminder_ib:
                // Flips the toggle, the same as !isReminderChecked, then updates the panel and
                // reminderTime.
                isReminderChecked=(!isReminderChecked)?true:false;
                handleReminderSelection();
                break;

            case R.id.capture_image_ib:
                //IF andoid version >=23 camera permission requested
                String request_permission=Manifest.permission.CAMERA;
                // Below M the install-time grant is enough, so the camera opens at once. Otherwise
                // a missing grant leads to a request whose answer arrives in
                // onRequestPermissionsResult under CAMERA_CONSTANT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!CommonMethods.checkPermission(NewCameraNote.this, request_permission)) {
                        CommonMethods.requestRunTimePermission(NewCameraNote.this, request_permission,
                                CAMERA_CONSTANT);
                    } else {
                        openCamera();
                    }
                }else {
                    openCamera();
                }
                break;

            case R.id.save_ib:
                saveOrUpdateImageNote();
                break;

            case R.id.date_tv:
                CommonMethods.displayDatePicker(NewCameraNote.this, NewCameraNote.this, dateTV);
                break;
            case R.id.time_tv:
                CommonMethods.displayTimePicker(NewCameraNote.this, NewCameraNote.this, timeTV);
                break;

            case R.id.image_view:
                callImageFullScreenActivity();
                break;
            case R.id.menu_ib:
                // Export is offered only when editing, and it uses the saved image path and the
                // title from the extras, not any image captured but not yet saved.
                if (isUpdating){
                    File imageFile = new File(existingImagePath);
                    CommonMethods.exportCameraNoteViaEmail(NewCameraNote.this,imageFile,noteTitleStr);
                }else {
                    CommonMethods.getToast(NewCameraNote.this, getString(R.string.please_save_the_note_before_export_it), typeFace);
                }
                break;
        }
        intent=null;
    }

    /**
     * This method checks Media is available or not and opens camera activity...
     */
    private void openCamera(){
        // The capture is written to the external files directory, so storage is checked before the
        // camera is launched.
        if (CommonMethods.checkMediaAVailability()){
            callCameraActivity();
        }else {
            CommonMethods.getToast(NewCameraNote.this, getString(R.string.storage_not_available), typeFace);
        }
    }

    /**
     * Calls FullScreen Activity
     */
    private void callImageFullScreenActivity(){
        // Opens only when some image exists. A capture from this session takes precedence over the
        // saved one.
        if (!(notePath.equals("") && existingImagePath.equals(""))) {
            intent = new Intent(NewCameraNote.this, FullScreenActivity.class);
            if (notePath.equals(""))
                intent.putExtra(getString(R.string.notes_path_key), existingImagePath);
            else
                intent.putExtra(getString(R.string.notes_path_key), notePath);
            // Started for a result so that coming back is reported to onActivityResult under
            // FULL_SCREEN_IMAGE_REQUEST_CODE.
            startActivityForResult(intent, FULL_SCREEN_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CommonMethods.getLogs("===============OnActivityFor Result Called::::::::");
        // With RESULT_OK, only a camera result that carries data is handled. Every other OK result
        // shows the image-cannot-be-saved toast.
        if (resultCode == RESULT_OK) {
            //This is for CameraActivity REsult..
            if (requestCode==CAMERA_PIC_REQUEST_CODE && data!=null){
                //First we get the thumbnail image from camera
                final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                setBitmapAsBackground(previewImageView,bitmap);

                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                byte[] imageBytes = bs.toByteArray();

                previewLayoutRL.setBackgroundColor(getResources().getColor(R.color.remider_layout_bg));

                // The file name is the current epoch time in milliseconds, so each capture gets a
                // new file.
                String imageName = "" + Calendar.getInstance().getTimeInMillis();

                //Here we save the image bytes to the app directory..path
                File smallImageFile = new File(getExternalFilesDir(null), imageName + ".jpg");
                try {
                    // createNewFile returns false if the file already exists; the stream below
                    // overwrites it either way.
                    smallImageFile.createNewFile();
                    FileOutputStream osf = new FileOutputStream(smallImageFile);
                    try {
                        osf.write(imageBytes);
                    } finally {
                        // Closing in finally releases the file even when write throws, and the
                        // exception still reaches the catch below.
                        osf.close();
                    }
                    // Only a written file replaces the earlier capture, which is deleted now.
                    deleteExistingImage(notePath);
                    notePath=smallImageFile.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the partial file is removed and notePath keeps the previous
                    // capture.
                    smallImageFile.delete();
                    CommonMethods.getToast(NewCameraNote.this, getString(R.string.image_cannot_saved), typeFace);
                }
            }else {
                CommonMethods.getToast(NewCameraNote.this, getString(R.string.image_cannot_saved), typeFace);
            }
        }else if (requestCode == FULL_SCREEN_IMAGE_REQUEST_CODE && data ==null){
            //Do nothing here...
            CommonMethods.getLogs("====Just Back Pressed==");
        }
    }

    /**
     * This method sets bitmap image on imageview as a background image...
     * @param previewImage
     * @param bitmap
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBitmapAsBackground(ImageView previewImage,Bitmap bitmap){
        // setBackground needs API 16. Older versions use setBackgroundDrawable and the
        // BitmapDrawable constructor without resources, which does not scale the image for screen
        // density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            previewImage.setBackground(new BitmapDrawable(getResources(), bitmap));
        else
            previewImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    /**
     * This method gives path name of the existing image is given then perform image delete operation..
     * @param imagePath
     */
    private void deleteExistingImage(String imagePath) {
        try {
            // An empty path means there is no image. A null path throws inside the try and is
            // caught and printed.
            if (!imagePath.equals("")) {
                File deleteFile = new File(imagePath);
                if (deleteFile.exists())
                    deleteFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method sets or delete reminderTime with resp to reminder selection or deselection..
     */
    private void handleReminderSelection(){
        if (isReminderChecked){
            reminderIB.setImageResource(R.drawable.reminder_highlight);
            reminderLayout.setVisibility(View.VISIBLE);
            // For example, date field "D" and time field "T" give "D-T", the form that
            // setBundleData splits back apart.
            reminderTime=dateTV.getText().toString()+"-"+timeTV.getText().toString();
        }else {
            reminderIB.setImageResource(R.drawable.reminder);
            reminderLayout.setVisibility(View.GONE);
            reminderTime="";
        }
    }

    /**
     * This method saves or updates NotesTable in DataBase..
     */
    private void saveOrUpdateImageNote(){
        // The name is trimmed, so a name of only spaces counts as empty.
        String noteName=noteTitle.getText().toString().trim();
        if (noteName.equals("")){
            CommonMethods.getToast(NewCameraNote.this,getString(R.string.please_enter_note_name),typeFace);
        }else if(notePath.equals("") && existingImagePath.equals("")){
            //user has not captured image..
            CommonMethods.getToast(NewCameraNote.this, getString(R.string.empty_camera_note_cannot_save), typeFace);
        }else {
             notesDTO=new NotesDTO();
            notesDTO.setNoteBookID(noteBookID);
            notesDTO.setNotesType(getString(R.string.image));
            notesDTO.setNotesName(noteName);
            // Image notes keep no text; the picture lives only at the stored path.
            notesDTO.setNotesData("");
            // The created date is reset to now on both insert and update.
            notesDTO.setCreatedDate(CommonMethods.getCurrentDateAndTime(getString(R.string.date_time_format)));
            notesDTO.setNotifyDate(reminderTime);

            if (isUpdating){
                notesDTO.setNotesID(notesID);
                // Chooses the new capture or the stored path; choosing the new one deletes the old
                // file.
                notesDTO=setExistingImageOrNewImage(notesDTO);
                NotesDAO notesDAO=NotesDAO.getInstance();
                // The update status is only logged, and the alarm handling and closing run
                // whatever it returns.
                boolean updateStatus= notesDAO.updateNoteByNotesID(DataBaseContext.getDBObject(1), notesDTO);
                CommonMethods.getLogs("==UpdateStatus:::"+updateStatus);
                notesDTO.setNotesID(notesID);
                // The alarm helper gets the toggle state and the DTO with its ID set, so it can
                // add, change or drop the note's reminder.
                CommonMethods.checkAlarmUpdateOrNot(NewCameraNote.this, isReminderChecked, notesDTO);
                notesDTO=null;
                onBackPressed();
            }else {
                // For a new note existingImagePath is "", so the check above guarantees notePath
                // is set.
                notesDTO.setNotesPath(notePath);
                NotesDAO notesDAO=NotesDAO.getInstance();
                boolean insertStatus= notesDAO.createNote(DataBaseContext.getDBObject(1),notesDTO);
                CommonMethods.getLogs("==InsertStatus:::"+insertStatus);
                // The new row's ID is read as the last note ID, which assumes no other insert
                // happens between the two calls.
                int id= notesDAO.getLastNoteID(DataBaseContext.getDBObject(0));
                notesDTO.setNotesID(id);
                CommonMethods.checkAlarmUpdateOrNot(NewCameraNote.this, isReminderChecked, notesDTO);
                notesDTO=null;
                //Finish Activity after save the note...
                onBackPressed();
            }
        }
    }

    /**
     * This method return NotesDTO after comparing existing image path and notePath
     * @param notesDTO
     * @return
     */
    private NotesDTO setExistingImageOrNewImage(NotesDTO notesDTO){
        CommonMethods.getLogs("=====isUpdating::"+isUpdating);
        // With no new capture the stored path is kept. A new capture replaces it, and the old file
        // is deleted before the database update runs.
        if (notePath.equals(""))
            notesDTO.setNotesPath(existingImagePath);
        else {
            notesDTO.setNotesPath(notePath);
            deleteExistingImage(existingImagePath);
        }
        return notesDTO;
    }


    /**
     * Opens the camera activity.
     */
    private void callCameraActivity(){
        // No output location is passed, so the camera returns only a thumbnail under "data".
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent,CAMERA_PIC_REQUEST_CODE);
        intent=null;
    }

    @Override
    public void setDateDialogListener(Dialog dialog, String dateOrTime, TextView textView) {
        dialog.dismiss();
        int id=textView.getId();
        switch (id){
            case R.id.date_tv:
                dateTV.setText(dateOrTime);
                break;
            case R.id.time_tv:
                timeTV.setText(dateOrTime);
                break;
        }
        // reminderTime is rebuilt after each pick, so a save uses whatever the two fields show at
        // that moment.
        reminderTime=dateTV.getText().toString()+"-"+timeTV.getText().toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_CONSTANT:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(NewCameraNote.this, Manifest.permission.CAMERA)){
                    DynamicPermissionCustomDialog denyPermissionCustomDialog = new DynamicPermissionCustomDialog(NewCameraNote.this, Manifest.permission.CAMERA, CAMERA_CONSTANT);
                    denyPermissionCustomDialog.requestDialog();
                }else {
                    SettingsNavigationCustomDialog customDialog=new SettingsNavigationCustomDialog(NewCameraNote.this);
                    customDialog.requestDialog();
                }
                break;
        }
    }

}
