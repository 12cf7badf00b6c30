/*
 * Robolectric tests of the home screen. The first walks the window's view tree, collects the text
 * of every visible non-empty TextView and prints it. It then checks the app name, the four tile
 * labels and the saved location under Downloads. The second checks that Back opens a confirmation
 * and that the activity finishes only after OK is pressed.
 */
package com.drasazo.videospeedchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.desasdk.controller.FileController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: MainActivity opens the home screen. It prints what the screen shows, so that running
 * this test alone is the app's start here.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenShowsHeaderAndFourTiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The printed list is the plain-text view of the home screen when this test runs on its
        // own.
        System.out.println("Home screen shows: " + texts);

        assertTrue(texts.contains(activity.getString(R.string.app_name)));
        // Each of the four tile labels must be visible and have some text.
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
            TextView label = activity.findViewById(id);
            assertEquals(View.VISIBLE, label.getVisibility());
            assertTrue(label.getText().length() > 0);
        }
        assertEquals(activity.getString(R.string.change_video_speed), ((TextView) activity.findViewById(R.id.tv_1)).getText().toString());
        assertEquals(activity.getString(R.string.settings), ((TextView) activity.findViewById(R.id.tv_4)).getText().toString());
        // The saved location is the MediaSpeedChanger folder inside the public Downloads
        // directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MediaSpeedChanger").getPath(),
                FileController.getSavedLocation(activity));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back alone must not finish the activity. It shows a dialog first.
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(activity.isFinishing());

        // Reuses SettingsTest.find to pick the Button whose text is exactly "OK".
        SettingsTest.find(confirm.getWindow().getDecorView(), Button.class, "OK").performClick();
        assertTrue(activity.isFinishing());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view skips its whole subtree, so text under it is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are collected as well. Empty text is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
