/*
 * Robolectric tests of the camera note screen, which is opened from the notebooks screen. The
 * camera app's reply is faked with a small bitmap, written pictures are found in the app's
 * external files folder, and saved notes are read back through NotesDAO. The tests cover saving
 * and its checks, the full-screen preview, replacing a saved note's picture, sharing by e-mail,
 * and the camera permission dialogs.
 */
package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import com.pelbevan.dao.NotesDAO;
import com.pelbevan.db.DataBaseContext;
import com.pelbevan.dto.NotesDTO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CameraNoteTest extends AppTestCase {

    private NewCameraNote camera;

    @Before
    public void storageIsMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Taps the camera note button on the notebooks screen, then starts the NewCameraNote that this
     * tap launched.
     */
    private NewCameraNote openFromNotebooks() throws Exception {
        NoteBooksActivity app = startApp();
        click(app, R.id.addcameranote_ib);
        return follow(app, NewCameraNote.class);
    }

    /** Takes a picture through the camera app and hands it back to the note. */
    private void takePicture(NewCameraNote screen) {
        click(screen, R.id.capture_image_ib);
        ShadowActivity.IntentForResult request = lastStartedForResult(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // When no output location is given, the camera app returns a thumbnail in the "data"
        // extra, so the screen receives a 4x3 bitmap in that extra.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** Takes a picture and returns the file the note wrote it to. */
    private File capture(NewCameraNote screen) {
        takePicture(screen);
        // Files are named by the time of capture, so the newest has the greatest name.
        File newest = null;
        // With no files in the folder, the loop never runs and null is returned.
        for (File file : screen.getExternalFilesDir(null).listFiles()) {
            newest = newest == null || file.getName().compareTo(newest.getName()) > 0 ? file : newest;
        }
        return newest;
    }

    private NewCameraNote openSaved(NotesDTO note) {
        // Rebuilds the intent used to edit a saved note. The literal keys must equal the key
        // strings the screen looks up, and updating_key true opens it in edit mode, as the title
        // check in the edit test shows.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewCameraNote.class)
                .putExtra("updating_key", true)
                .putExtra("note_book_id_key", note.getNoteBookID())
                .putExtra("notes_id_key", note.getNotesID())
                .putExtra("notes_name_key", note.getNotesName())
                .putExtra("notes_path_key", note.getNotesPath())
                .putExtra("notes_reminder_key", note.getNotifyDate());
        return Robolectric.buildActivity(NewCameraNote.class, edit).setup().get();
    }

    @Test
    public void capturedPictureIsSavedAsAnImageNote() throws Exception {
        camera = openFromNotebooks();
        // Drains the for-result requests made while the screen opened, so the next
        // lastStartedForResult sees only what the capture tap asks for.
        lastStartedForResult(camera);
        click(camera, R.id.capture_image_ib);
        // Without the camera permission, the capture tap asks for that permission instead of
        // opening the camera; Robolectric records both the request and the system permission
        // intent.
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", lastStartedForResult(camera).intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The checks run in order: a missing name is reported before a missing picture.
        click(camera, R.id.save_ib);
        assertEquals(camera.getString(R.string.please_enter_note_name), toastText());
        setText(camera, R.id.newnote_et, "Receipt");
        click(camera, R.id.save_ib);
        assertEquals(camera.getString(R.string.empty_camera_note_cannot_save), toastText());

        click(camera, R.id.capture_image_ib);
        // A RESULT_OK reply that carries no data intent is refused with the cannot-save toast.
        shadowOf(camera).receiveResult(lastStartedForResult(camera).intent, Activity.RESULT_OK, null);
        assertEquals(camera.getString(R.string.image_cannot_saved), toastText());

        File picture = capture(camera);
        assertTrue(picture.length() > 0);
        assertTrue(((ImageView) camera.findViewById(R.id.image_view)).getBackground() instanceof BitmapDrawable);
        // A capture that cannot be written is refused and keeps the picture taken before it.
        File folder = camera.getExternalFilesDir(null), aside = new File(folder.getPath() + ".aside");
        // Replaces the files folder with a plain file of the same name so that the next write
        // fails; the folder is restored two steps later.
        assertTrue(folder.renameTo(aside) && folder.createNewFile());
        // The toast from the null-data reply had the same text, so clearing it means the check
        // below proves a new toast was shown.
        ShadowToast.reset();
        takePicture(camera);
        assertEquals(camera.getString(R.string.image_cannot_saved), toastText());
        assertTrue(folder.delete() && aside.renameTo(folder));
        click(camera, R.id.save_ib);
        // What gets saved is the picture from the earlier capture, as the path check below
        // confirms.
        assertTrue(camera.isFinishing());

        // Note id 1 and notebook id 1, since each test starts on a fresh database and this is its
        // first note.
        NotesDTO saved = NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1);
        assertEquals("image", saved.getNotesType());
        assertEquals("Receipt", saved.getNotesName());
        assertEquals(picture.getAbsolutePath(), saved.getNotesPath());
        assertEquals(1, saved.getNoteBookID());
    }

    @Test
    public void previewOpensTheImageFullScreenAndBackReturnsNoResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera = openFromNotebooks();
        lastStartedForResult(camera);
        click(camera, R.id.image_view);
        // With no picture yet, tapping the preview starts nothing.
        assertNull(shadowOf(camera).getNextStartedActivityForResult());

        File picture = capture(camera);
        click(camera, R.id.image_view);
        ShadowActivity.IntentForResult request = lastStartedForResult(camera);
        assertEquals(FullScreenActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), request.intent.getStringExtra("notes_path_key"));

        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, request.intent).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) full.findViewById(R.id.full_image)).getDrawable();
        assertNotNull(shown.getBitmap());
        // FullScreenActivity never sets a result, so back finishes it with RESULT_CANCELED and a
        // null data intent.
        full.onBackPressed();
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(full).getResultCode());
        assertNull(shadowOf(full).getResultIntent());
    }

    @Test
    public void editShowsThePictureAndANewCaptureReplacesItsFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera = openFromNotebooks();
        setText(camera, R.id.newnote_et, "Receipt");
        File first = capture(camera);
        click(camera, R.id.save_ib);
        NotesDTO saved = NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1);

        NewCameraNote edit = openSaved(saved);
        assertEquals(edit.getString(R.string.edit_note), textOf(edit.getWindow().getDecorView(), R.id.newnote_tv));
        assertTrue(((ImageView) edit.findViewById(R.id.image_view)).getBackground() instanceof BitmapDrawable);
        // Waits so the second capture gets a later time-based name, which makes capture() pick it
        // over the first file.
        Thread.sleep(5);
        File second = capture(edit);
        // The old file stays while the note is being edited; only saving deletes it and points the
        // note's row at the new file.
        assertTrue(first.exists());
        click(edit, R.id.save_ib);
        assertFalse(first.exists());
        assertEquals(second.getAbsolutePath(),
                NotesDAO.getInstance().getNoteByNotesID(DataBaseContext.getDBObject(0), 1).getNotesPath());
    }

    @Test
    public void emailAttachesASavedPictureAndAsksToSaveANewOne() throws Exception {
        // Exporting a note that was never saved only shows a toast.
        camera = openFromNotebooks();
        click(camera, R.id.menu_ib);
        assertEquals(camera.getString(R.string.please_save_the_note_before_export_it), toastText());

        NotesDTO note = new NotesDTO();
        note.setNoteBookID(1);
        note.setNotesID(1);
        note.setNotesName("Receipt");
        // The path is only set on the note and no file is created there, so the attachment URI is
        // checked against the path alone.
        note.setNotesPath(new File(camera.getExternalFilesDir(null), "1.jpg").getAbsolutePath());
        note.setNotifyDate("");
        NewCameraNote saved = openSaved(note);
        click(saved, R.id.menu_ib);
        // The share starts through a chooser, and the chooser's EXTRA_INTENT carries the
        // ACTION_SEND built by the screen.
        Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved.getString(R.string.subject_image_note), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.fromFile(new File(note.getNotesPath())), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(saved.getString(R.string.image_note_content)));
    }

    @Test
    public void refusedPermissionAsksAgainOrLeadsToTheSettings() throws Exception {
        camera = openFromNotebooks();
        String[] asked = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // When Android says a rationale should be shown, a denial brings up the explanation
        // dialog. No closes that dialog, and Yes asks again with the same request code 100.
        shadowOf(camera.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        camera.onRequestPermissionsResult(100, asked, denied);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again.findViewById(R.id.descriptionTV));
        again.findViewById(R.id.noBtn).performClick();
        assertFalse(again.isShowing());
        camera.onRequestPermissionsResult(100, asked, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertEquals(100, shadowOf(camera).getLastRequestedPermission().requestCode);

        // Once no rationale is due, a denial offers the app's settings page instead, which opens
        // by package URI and closes the dialog.
        shadowOf(camera.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        camera.onRequestPermissionsResult(100, asked, denied);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.goToSettingsTV).performClick();
        Intent opened = shadowOf(camera).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:com.pelbevan.notesnow", opened.getData().toString());
        assertFalse(settings.isShowing());
    }
}
