/*
 * Tests DialogTimePicker and DialogTimePickerVideoSpeed on a generated 10 s video inside a bare
 * FragmentActivity. show adds a dialog and prepares its video view. drag turns millisecond
 * positions into touch x on the range bar, and done presses the header's done control. The
 * listener adds each accepted range to results, so an empty list means the dialog refused.
 * TrimVideoUtils.stringForTime is also checked.
 */
package com.drasazo.videospeedchanger.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.TestMedia;
import com.drasazo.videospeedchanger.model.ObjectSpeed;
import com.drasazo.videospeedchanger.util.TrimVideoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The time picker (job 6) on generated media: handles dragged by touch, done in the header, and the
 * rules each dialog applies to the range before handing it back.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerTest {

    private FragmentActivity activity;
    private File video;
    /**
     * Each entry is {startTime, endTime} from one onSuccessful call, shared by all listeners in a
     * test.
     */
    private final List<int[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        TestMedia.install();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A 10 s test pattern without audio, used by every test here.
        video = TestMedia.make(new File(Environment.getExternalStorageDirectory(), "Movies/ten.mp4"),
                "-f", "lavfi", "-i", "testsrc=duration=10:size=160x120:rate=25", "-pix_fmt", "yuv420p");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows the dialog, and lets its video view prepare the file as Android would.
     */
    private Dialog show(DialogFragment fragment) throws Exception {
        fragment.show(activity.getSupportFragmentManager(), "picker");
        idle();
        Dialog dialog = fragment.getDialog();
        // Idling after prepare lets the dialog handle the prepared player before a test reads its
        // texts or drags.
        TestMedia.prepare((VideoView) dialog.findViewById(R.id.video_loader));
        idle();
        return dialog;
    }

    /**
     * Drags the handle nearer to fromMs to toMs, through touches on the range bar.
     */
    private static void drag(Dialog dialog, int fromMs, int toMs, int durationMs) {
        View bar = dialog.findViewById(R.id.time_line_bar);
        // The thumb is taken as 16 dp rounded to pixels, and handles move along the bar minus one
        // thumb at each end.
        float thumb = Math.round(16 * bar.getResources().getDisplayMetrics().density);
        float track = bar.getWidth() - 2 * thumb;
        assertTrue(track > 0);
        // For example, a 400 px bar at density 1 gives thumb 16 and track 368, so 6000 of 10000 ms
        // lands at 16 + 220.8 = 236.8.
        float from = thumb + track * fromMs / durationMs;
        float to = thumb + track * toMs / durationMs;
        long time = SystemClock.uptimeMillis();
        // DOWN at from grabs the handle nearer to it; a MOVE midway and an UP at to drag it there.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, to, 10, 0));
        idle();
    }

    private static void done(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(R.id.header)).getChildAt(2).performClick();
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private DialogTimePicker.OnVideoSelectListener listener() {
        return new DialogTimePicker.OnVideoSelectListener() {
            @Override
            public void onSuccessful(String path, int startTime, int endTime) {
                results.add(new int[]{startTime, endTime});
            }
        };
    }

    @Test
    public void draggedRangeReachesTheCallerInMs() throws Exception {
        DialogTimePicker picker = new DialogTimePicker(video.getPath(), true, listener());
        Dialog dialog = show(picker);
        assertEquals("00:00 - 00:10", text(dialog, R.id.text_time_selection));

        // Pulls the end handle from 10 s to 6 s, then the start handle from 0 to 2 s.
        drag(dialog, 10000, 6000, 10000);
        drag(dialog, 0, 2000, 10000);
        assertEquals("00:02 - 00:06", text(dialog, R.id.text_time_selection));

        done(dialog);
        assertEquals(1, results.size());
        // 100 ms of slack covers the rounding from pixels to milliseconds.
        assertEquals(2000, results.get(0)[0], 100);
        assertEquals(6000, results.get(0)[1], 100);
        assertFalse(picker.isAdded());
    }

    @Test
    public void tooShortVideoAndWholeAudioAreRefused() throws Exception {
        Dialog dialog = show(new DialogTimePicker(video.getPath(), true, listener()));
        // A 0–1 s range is too short, so done shows a toast and keeps the dialog open without a
        // result.
        drag(dialog, 10000, 1000, 10000);
        done(dialog);
        assertEquals(activity.getString(R.string.time_is_too_short), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        idle();

        File audio = TestMedia.make(new File(Environment.getExternalStorageDirectory(), "Music/five.mp3"),
                "-f", "lavfi", "-i", "sine=duration=5");
        int duration = (int) TestMedia.durationMs(audio.getPath());
        // false marks the file as audio, and the img_meta view is then shown.
        DialogTimePicker picker = new DialogTimePicker(audio.getPath(), false, listener());
        dialog = show(picker);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_meta).getVisibility());
        // Done on the whole track is refused with invalid_time.
        done(dialog);
        assertEquals(activity.getString(R.string.invalid_time), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        // A part of the track is taken
        drag(dialog, duration, 3000, duration);
        // Once the end is pulled to 3 s, done is accepted and the dialog dismissed.
        done(dialog);
        assertEquals(1, results.size());
        assertEquals(3000, results.get(0)[1], 100);
        assertFalse(picker.isAdded());
    }

    @Test
    public void sectionPickerRefusesOverlapAndTakesATouchingRange() throws Exception {
        // An existing section from 5 s to 8 s.
        ObjectSpeed section = new ObjectSpeed(5000, 8000);
        DialogTimePickerVideoSpeed.OnVideoSelectListener listener = new DialogTimePickerVideoSpeed.OnVideoSelectListener() {
            @Override
            public void onSuccessful(String path, int startTime, int endTime) {
                results.add(new int[]{startTime, endTime});
            }
        };
        DialogTimePickerVideoSpeed picker = new DialogTimePickerVideoSpeed(video.getPath(),
                new ArrayList<>(Collections.singletonList(section)), listener);
        Dialog dialog = show(picker);
        drag(dialog, 10000, 6000, 10000);
        drag(dialog, 0, 4000, 10000);
        // The range 4–6 s overlaps the section, so done is refused and a separate message dialog
        // is shown.
        done(dialog);
        assertTrue(results.isEmpty());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message != dialog && message.isShowing());
        // The message text is found by walking every view under the message dialog's decor view.
        assertTrue(texts(message.getWindow().getDecorView()).contains(activity.getString(R.string.section_selected)));
        message.dismiss();

        drag(dialog, 6000, 9000, 10000);
        // End to 9 s, then start to 8 s: the range touches the section's end and is taken, with
        // the start asserted exactly at 8000.
        drag(dialog, 4000, 8000, 10000);
        assertEquals("00:08 - 00:09", text(dialog, R.id.text_time_selection));
        done(dialog);
        assertEquals(1, results.size());
        assertEquals(8000, results.get(0)[0]);
        assertEquals(9000, results.get(0)[1], 100);
        assertFalse(picker.isAdded());

        // Given no sections, the picker takes any range.
        picker = new DialogTimePickerVideoSpeed(video.getPath(), listener);
        // The whole range of a video with no sections is accepted at once.
        done(show(picker));
        assertEquals(2, results.size());
        assertFalse(picker.isAdded());
    }

    @Test
    public void stringForTimeShowsMinutesAndFromAnHourHours() {
        // 999 ms shows as 00:00; up to 59:59 only minutes and seconds; from an hour on, H:MM:SS
        // with unpadded hours.
        assertEquals("00:00", TrimVideoUtils.stringForTime(999));
        assertEquals("59:59", TrimVideoUtils.stringForTime(3599999));
        assertEquals("1:02:03", TrimVideoUtils.stringForTime(3723000));
    }

    /**
     * Collects depth first the text of every TextView under view, buttons included.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
