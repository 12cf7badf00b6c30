/*
 * Robolectric test of the settings list from the home screen's fourth tile. It checks the row
 * count, where the four gesture rows sit after the menu's own three, and their defaults. It then
 * turns single tap off, sets the skip period through its seek bar sheet, and checks that each
 * change is stored in GestureController and appears in a newly built row view. Finally it presses
 * the menu's theme row and reads the home screen's background colour. The find helper is
 * package-private so MainActivityTest can reuse it.
 */
package com.drasazo.videospeedchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.desasdk.dialog.setting.DialogGeneralSettings;
import com.desasdk.model.MenuInfo;
import com.drasazo.videospeedchanger.controller.GestureController;
import com.drasazo.videospeedchanger.util.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings job from home tile 4: the app's gesture rows follow the menu's own three, and each
 * change is stored and shown in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void gestureRowsAfterOwnRowsStoreAndShowChanges() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getPermissionStorage());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.layout_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogGeneralSettings.class.getSimpleName());
        ListView list = settings.getDialog().findViewById(android.R.id.list);

        // Seven rows: positions 0 to 2 are the menu's own, and 3 to 6 belong to the app.
        assertEquals(7, list.getCount());
        String[] titles = {activity.getString(R.string.gesture), activity.getString(R.string.gesture_single_tap),
                activity.getString(R.string.gesture_double_tap), activity.getString(R.string.skip_period_length)};
        for (int i = 0; i < titles.length; i++) {
            // Titles are compared from position 3 onward, in order: the gesture header, single
            // tap, double tap, and skip period length.
            assertEquals(titles[i], row(list, 3 + i).getTitle());
        }
        assertTrue(row(list, 3).isHeader());
        // Single tap starts enabled, and the skip period defaults to 10 seconds.
        assertTrue(row(list, 4).isChecked());
        assertEquals("10 s", row(list, 6).getDescription());

        // Single tap off: stored and shown unchecked.
        list.performItemClick(null, 4, 4);
        assertFalse(GestureController.isSingleTap(activity));
        // getView with no convertView builds a new row, so it reflects the adapter's current state
        // rather than a cached view.
        assertFalse(((CheckBox) drawn(list, 4).findViewById(android.R.id.checkbox)).isChecked());

        // Skip period length: the seek bar sheet, 5 chosen and OK.
        list.performItemClick(null, 6, 6);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The seek bar is zero-based while the period starts at 1, so 5 seconds is progress 4.
        find(sheet, SeekBar.class, null).setProgress(5 - 1);
        find(sheet, Button.class, "OK").performClick();
        assertEquals(5, GestureController.getSkipPeriodLength(activity));
        // The row's second text line shows the period as "<n> s".
        assertEquals("5 s", ((TextView) drawn(list, 6).findViewById(android.R.id.text2)).getText().toString());

        // The menu's own theme row themes the home screen again (dark background).
        list.performItemClick(null, 1, 1);
        assertEquals(0xFF121212, ((ColorDrawable) activity.findViewById(R.id.layout_parent).getBackground()).getColor());
    }

    private static MenuInfo row(ListView list, int position) {
        // The adapter's items are MenuInfo objects, which carry the title, header, checked and
        // description data checked above.
        return (MenuInfo) list.getAdapter().getItem(position);
    }

    private static View drawn(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Depth-first search that tests the view itself before its children. A null text matches any
     * view of the type. When text is given, the view is cast to TextView, so a text match only
     * works for TextView types.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
