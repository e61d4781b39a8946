package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevan.db.DBHanlder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Each test starts on a fresh database, as the app does on a new device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void freshDatabase() throws Exception {
        Field field = DBHanlder.class.getDeclaredField("dbHandler");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the app from SplashScreen and follows it to the notebooks screen. */
    protected NoteBooksActivity startApp() throws InterruptedException {
        return startAppController().get();
    }

    protected ActivityController<NoteBooksActivity> startAppController() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(NoteBooksActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NoteBooksActivity.class, next).setup();
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity started for a result last (Robolectric hands the newest out first); the older ones are dropped. */
    protected static ShadowActivity.IntentForResult lastStartedForResult(Activity activity) {
        ShadowActivity.IntentForResult last = shadowOf(activity).getNextStartedActivityForResult();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        return last;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickItem(AdapterView<?> list, int position, boolean longPress) {
        View cell = list.getAdapter().getView(position, null, list);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, cell, position, 0);
        } else {
            list.performItemClick(cell, position, 0);
        }
        idle();
    }

    /** Leaves the screen and comes back to it, as after another screen closes. */
    protected static <T extends Activity> T back(ActivityController<T> controller) {
        return controller.pause().resume().get();
    }

    /** Types into the shown password pop-up and presses OK. */
    protected static Dialog enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_et)).setText(password);
        dialog.findViewById(R.id.ok_btn).performClick();
        idle();
        return dialog;
    }

    protected static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String toastText() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        return text.getText().toString();
    }
}
