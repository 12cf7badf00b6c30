/*
 * Robolectric test of the library from the home screen's third tile. It grants storage access,
 * builds MainActivity and writes a small file named AUD_saved.mp3 into the saved location. It then
 * taps the tile and checks that the library lists exactly that file by name. Clicking the row must
 * open the media browser as a child of the library, showing the file's full path.
 */
package com.drasazo.videospeedchanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogLibrary;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.drasazo.videospeedchanger.util.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The library job from home tile 3: a file saved in the saved location is listed and opens in the
 * media browser.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void savedFileIsListedAndOpensInMediaBrowser() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getPermissionStorage());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File saved = new File(FileController.getSavedLocation(activity), "AUD_saved.mp3");
        // The saved location may not exist yet. mkdirs does nothing if it does.
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // The file holds 2048 zero bytes. Only its presence and name are checked.
            out.write(new byte[2048]);
        }

        activity.findViewById(R.id.layout_3).performClick();
        // Runs the pending fragment transaction, so the library dialog can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment library = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogLibrary.class.getSimpleName());
        ListView list = library.getDialog().findViewById(android.R.id.list);
        // A count of one means the written file is the only entry the library shows.
        assertEquals(1, list.getCount());
        assertEquals(saved.getName(), ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());

        // With a null view, performItemClick still calls the list's item click listener for
        // position 0.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The browser is added under the library's child fragment manager, not the activity's.
        DialogFragment browser = (DialogFragment) library.getChildFragmentManager()
                .findFragmentByTag(DialogMediaBrowser.class.getSimpleName());
        assertEquals(saved.getPath(), ((TextView) browser.getDialog().findViewById(android.R.id.text2)).getText().toString());
    }
}
