/*
 * Checks the notebooks screen on launch: after two starts the grid still holds only the default
 * notebook, shown with its name, a note count of "0", no lock icon and the light green cover. It
 * also checks that a "Splash Screen" message was logged under the GoogleAnalytics tag.
 */
package com.pelbevan.notesnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTestCase {

    @Test
    public void startShowsTheDefaultNotebookOnce() throws Exception {
        // The first start is discarded; a second start must not add a second default notebook.
        startApp();
        NoteBooksActivity notebooks = startApp();

        GridView grid = notebooks.findViewById(R.id.notebooks_gridview);
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(notebooks.getString(R.string.default_txt),
                ((TextView) cell.findViewById(R.id.notebook_name)).getText().toString());
        assertEquals("0", ((TextView) cell.findViewById(R.id.notes_count)).getText().toString());
        assertEquals(View.GONE, cell.findViewById(R.id.lock_icon).getVisibility());
        ImageView image = cell.findViewById(R.id.notebook_img);
        assertEquals(R.drawable.lightgreen_book, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(true, ShadowLog.getLogsForTag("GoogleAnalytics").stream()
                .anyMatch(log -> log.msg.contains("Splash Screen")));
    }
}
