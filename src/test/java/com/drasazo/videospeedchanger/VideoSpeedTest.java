/*
 * Drives the speed-changing flow end to end under Robolectric on generated media. Each test opens
 * home tile 1, picks a video and confirms a range in the time picker, then adds sections, saves,
 * previews, cancels or recreates the activity. The private helpers chain together: tile1 clicks
 * the tile and picks a file, open adds the time picker step and prepares the player, addSection2x
 * and sectionAction work the dialog's tools, and startSave and save go through the confirm dialog
 * to the media browser. Fragments are found by their class's simple name used as the tag. Each
 * click is followed by draining the main looper, so posted work runs before the next assertion.
 */
package com.drasazo.videospeedchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drasazo.videospeedchanger.controller.GestureController;
import com.drasazo.videospeedchanger.dialog.DialogChangeVideoSpeed;
import com.drasazo.videospeedchanger.dialog.DialogTimePicker;
import com.drasazo.videospeedchanger.dialog.DialogTimePickerVideoSpeed;
import com.drasazo.videospeedchanger.dialog.DialogVideoSpeedPicker;
import com.drasazo.videospeedchanger.util.CacheUtils;
import com.drasazo.videospeedchanger.util.PermissionUtils;
import com.drasazo.videospeedchanger.variable.FilePathVariables;
import com.drasazo.videospeedchanger.view.timepicker.K4LVideoTrimmer;
import com.drasazo.videospeedchanger.view.timepicker.RangeSeekBarView;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.dialog.picker.DialogVideoPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The video speed job from home tile 1: pick, time picker, sections, save (cut parts and merge).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSpeedTest {
    /**
     * Kept so the recreate test can rebuild the activity; activity is then reassigned to the new
     * instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestMedia.install();
        // Granted before the activity starts, so the storage checks pass and no request dialog has
        // to be answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getPermissionStorage());
        // setup() runs create, start and resume, so the home tiles can be clicked at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void sectionAt2xIsSavedShorter() throws Exception {
        DialogChangeVideoSpeed dialog = open(video("a.mp4", true));
        addSection2x(dialog, 2000, 4000);
        // save waits for the media browser to show the new file, so the file is complete when it
        // is checked.
        File saved = save(dialog, "out");
        // The source was made with a sine track, so the output must keep a sound stream.
        assertTrue(TestMedia.hasAudio(saved.getPath()));
        // 2 s + 2 s at setpts 0.5 + 2 s
        TestMedia.assertDuration(5000, saved);
    }

    @Test
    public void previewRunsAtTheSectionSpeedAndTapsFollowTheSettings() throws Exception {
        DialogChangeVideoSpeed dialog = open(video("a.mp4", true));
        addSection2x(dialog, 2000, 4000);
        VideoView videoView = dialog.requireDialog().findViewById(R.id.video_view);
        // prepare hands back the player, so the test can seek it and read its playback speed.
        MediaPlayer player = TestMedia.prepare(videoView);
        // layout_max takes the gestures; x = 10 falls on its left side.
        View layoutMax = dialog.requireDialog().findViewById(R.id.layout_max);

        // A single tap plays while its setting is on.
        tap(layoutMax, 10, false);
        assertTrue(videoView.isPlaying());
        // Seeking into the 2–4 s section and idling 200 ms lets the dialog's polling pick up the
        // position and set speed 2.0; at 4 s it must be back to 1.0.
        player.seekTo(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2.0f, player.getPlaybackParams().getSpeed(), 0);
        player.seekTo(4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1.0f, player.getPlaybackParams().getSpeed(), 0);

        // A double tap skips back on the left and forward on the right by the skip length.
        GestureController.setSkipPeriodLength(activity, 3);
        tap(layoutMax, 10, true);
        assertEquals(1000, videoView.getCurrentPosition());
        tap(layoutMax, layoutMax.getWidth() - 10, true);
        // The right tap gets 250 ms of slack because the video keeps playing while the taps are
        // idled.
        assertEquals(6000, videoView.getCurrentPosition(), 250);

        // Settings off: taps do nothing.
        GestureController.setSingleTap(activity);
        GestureController.setDoubleTap(activity);
        tap(layoutMax, 10, false);
        // Still playing after a single tap shows the tap no longer pauses or toggles playback.
        assertTrue(videoView.isPlaying());
        tap(layoutMax, 10, true);
        // About the same position as before, so the double tap no longer skips.
        assertEquals(6000, videoView.getCurrentPosition(), 250);
    }

    @Test
    public void videoWithoutAudioTakesTheNoAudioCommands() throws Exception {
        // Made without the sine input, so the file has no audio stream and the save must take the
        // commands for that case.
        DialogChangeVideoSpeed dialog = open(video("silent.mp4", false));
        addSection2x(dialog, 2000, 4000);
        File saved = save(dialog, "silent");
        assertFalse(TestMedia.hasAudio(saved.getPath()));
        TestMedia.assertDuration(5000, saved);
    }

    @Test
    public void sectionListChangesSpeedAndDeletes() throws Exception {
        DialogChangeVideoSpeed dialog = open(video("a.mp4", true));
        addSection2x(dialog, 2000, 4000);

        // Action 1 opens the speed picker for the first section, and bt_05 sets the section to a
        // new speed.
        sectionAction(dialog, 1);
        click(fragment(dialog.getChildFragmentManager(), DialogVideoSpeedPicker.class), R.id.bt_05);
        // 2 s + 2 s at setpts 1.5 + 2 s
        TestMedia.assertDuration(7000, save(dialog, "slow"));

        // Action 2 deletes the only section, so tool 3 is disabled and the save keeps the plain 6
        // s.
        sectionAction(dialog, 2);
        assertFalse(dialog.requireDialog().findViewById(R.id.layout_3).isEnabled());
        TestMedia.assertDuration(6000, save(dialog, "plain"));
    }

    @Test
    public void cancelDuringMergeLeavesNoFile() throws Exception {
        DialogChangeVideoSpeed dialog = open(video("a.mp4", true));
        addSection2x(dialog, 2000, 4000);
        // startSave only gives back the path the output is expected at; it does not wait for the
        // save.
        File saved = startSave(dialog, "cancelled");
        // Only the merge writes the chosen file: cancel as soon as it is there.
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.exists();
            }
        });
        // Child 2 of the latest dialog's content is pressed as cancel; the wait below then needs
        // the partly written file to be removed.
        popupChild(2).performClick();
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !saved.exists();
            }
        });
    }

    @Test
    public void mkvIsConvertedAndCutThenToolOneLoadsEachPickedVideo() throws Exception {
        File mp4 = video("a.mp4", true);
        // The same 6 s clip as an mkv, which is converted before it is cut.
        File mkv = video("b.mkv", true);
        tile1(mkv);
        DialogFragment picker = await(activity.getSupportFragmentManager(), DialogTimePicker.class);
        // A 0–3 s range makes the dialog load a cut file ending in cut.mp4 that lasts about 3 s.
        setRange(picker, 0, 3000);
        done(picker);
        DialogFragment dialog = await(activity.getSupportFragmentManager(), DialogChangeVideoSpeed.class);
        VideoView videoView = dialog.requireDialog().findViewById(R.id.video_view);
        assertTrue(shadowOf(videoView).getVideoURIString().endsWith("cut.mp4"));
        assertEquals(3000, TestMedia.prepare(videoView).getDuration(), 250);

        // From inside the dialog, layout_1 opens the video picker in the dialog's child fragment
        // manager, not the activity's.
        click(dialog, R.id.layout_1);
        pick(dialog.getChildFragmentManager(), mp4);
        DialogFragment again = await(dialog.getChildFragmentManager(), DialogTimePicker.class);
        // The whole range of an mp4 loads the picked path itself as currentOfVideo, with no cut.
        setRange(again, 0, -1);
        done(again);
        assertEquals(FilePathVariables.currentOfVideo, shadowOf(videoView).getVideoURIString());
        assertTrue(FilePathVariables.currentOfVideo.endsWith(".mp4"));
        assertEquals(6000, TestMedia.prepare(videoView).getDuration(), 250);

        // Tool 1 with the mkv: converted, then a part is cut; the last video's sections are gone.
        addSection2x(dialog, 2000, 4000);
        click(dialog, R.id.layout_1);
        pick(dialog.getChildFragmentManager(), mkv);
        again = await(dialog.getChildFragmentManager(), DialogTimePicker.class);
        setRange(again, 0, 2500);
        done(again);
        // Conversion and cut finish off the main thread, so the test polls until currentOfVideo
        // points at the cut file.
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FilePathVariables.currentOfVideo.endsWith("cut.mp4");
            }
        });
        assertEquals(FilePathVariables.currentOfVideo, shadowOf(videoView).getVideoURIString());
        assertEquals(2500, TestMedia.prepare(videoView).getDuration(), 250);
        // Tool 3 is disabled because loading a new video dropped the section added above.
        assertFalse(dialog.requireDialog().findViewById(R.id.layout_3).isEnabled());

        // The whole mkv: the converted file itself is loaded.
        click(dialog, R.id.layout_1);
        pick(dialog.getChildFragmentManager(), mkv);
        again = await(dialog.getChildFragmentManager(), DialogTimePicker.class);
        setRange(again, 0, -1);
        done(again);
        // The whole range of the mkv loads the convert cache path from CacheUtils, not a cut.
        assertEquals(CacheUtils.getPathVideoConvert(activity), shadowOf(videoView).getVideoURIString());
        assertEquals(6000, TestMedia.prepare(videoView).getDuration(), 250);
    }

    @Test
    public void closedScreenStopsPollingAndRebuiltDialogsClose() throws Exception {
        File video = video("a.mp4", true);
        DialogChangeVideoSpeed dialog = open(video);
        // handler is private and is read by reflection so its queued polling messages can be
        // checked after the dialog closes.
        Field field = DialogChangeVideoSpeed.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(dialog);
        ((ViewGroup) dialog.requireDialog().findViewById(R.id.header)).getChildAt(0).performClick();
        idle();
        assertFalse(handler.hasMessages(0));

        // The speed, section and time pickers are open over the screen when the activity is rebuilt.
        dialog = open(video);
        // The clicks open, in turn, the section time picker (layout_2 then 2x), the speed picker
        // again, and the video time picker. Several child dialogs are therefore shown when the
        // activity is recreated.
        click(dialog, R.id.layout_2);
        click(fragment(dialog.getChildFragmentManager(), DialogVideoSpeedPicker.class), R.id.bt_20);
        click(dialog, R.id.layout_2);
        click(dialog, R.id.layout_1);
        pick(dialog.getChildFragmentManager(), video);
        await(dialog.getChildFragmentManager(), DialogTimePicker.class);
        // After recreate() the restored fragments must all have removed themselves, and a fresh
        // open must still work.
        activity = controller.recreate().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(open(video).isAdded());
    }

    /**
     * Makes a 6 s, 160x120, 25 fps test pattern under external Movies, with a 6 s sine track when
     * audio is true; -shortest ends the file at the shorter stream. The string is split on spaces,
     * so no argument may contain one.
     */
    private static File video(String name, boolean audio) {
        File movies = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES);
        String sound = audio ? " -f lavfi -i sine=duration=6 -shortest" : "";
        return TestMedia.make(new File(movies, name), ("-f lavfi -i testsrc=duration=6:size=160x120:rate=25" + sound + " -pix_fmt yuv420p").split(" "));
    }

    /**
     * Tile 1 opens the video picker in the activity's fragment manager, and the file is then
     * chosen from its list.
     */
    private void tile1(File video) throws Exception {
        activity.findViewById(R.id.layout_1).performClick();
        idle();
        pick(activity.getSupportFragmentManager(), video);
    }

    /**
     * Tile 1 -> the video -> the time picker, whole range -> the speed dialog, prepared.
     */
    private DialogChangeVideoSpeed open(File video) throws Exception {
        tile1(video);
        DialogFragment picker = await(activity.getSupportFragmentManager(), DialogTimePicker.class);
        setRange(picker, 0, -1);
        done(picker);
        // Looked up directly, not awaited: on the whole-range path the speed dialog is already
        // added once done has idled.
        DialogChangeVideoSpeed dialog = (DialogChangeVideoSpeed) fragment(activity.getSupportFragmentManager(), DialogChangeVideoSpeed.class);
        // The view is prepared so that later reads of duration, position and speed work.
        TestMedia.prepare(dialog.requireDialog().findViewById(R.id.video_view));
        return dialog;
    }

    /**
     * Tool 2 opens the speed picker; bt_20 picks the speed and brings up
     * DialogTimePickerVideoSpeed. The section from..to in ms is set there and confirmed with the
     * header's done control.
     */
    private void addSection2x(DialogFragment dialog, int from, int to) throws Exception {
        click(dialog, R.id.layout_2);
        click(fragment(dialog.getChildFragmentManager(), DialogVideoSpeedPicker.class), R.id.bt_20);
        DialogFragment picker = fragment(dialog.getChildFragmentManager(), DialogTimePickerVideoSpeed.class);
        setRange(picker, from, to);
        done(picker);
    }

    /**
     * Tool 3 -> the first section -> action 1 (speed) or 2 (delete).
     */
    private void sectionAction(DialogFragment dialog, int action) throws Exception {
        // Taps closer than 1 s to the last are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest dialog from before the click is kept, so the wait below can tell when tool
        // 3's dialog has appeared.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(dialog, R.id.layout_3);
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        // The new dialog's first content child holds the sections; clicking its first entry opens
        // a menu whose child at index action is then clicked.
        ViewGroup grid = (ViewGroup) ((ViewGroup) content(ShadowDialog.getLatestDialog())).getChildAt(0);
        grid.getChildAt(0).performClick();
        ((ViewGroup) content(ShadowDialog.getLatestDialog())).getChildAt(action).performClick();
        idle();
    }

    /**
     * Done on the speed dialog opens DialogConfirmSaveFile; the name is typed and button1 starts
     * the save. The result is name.mp4 in the saved location, which may not exist yet.
     */
    private File startSave(DialogFragment dialog, String name) {
        done(dialog);
        DialogFragment confirm = fragment(dialog.getChildFragmentManager(), DialogConfirmSaveFile.class);
        ((EditText) confirm.requireDialog().findViewById(android.R.id.edit)).setText(name);
        click(confirm, android.R.id.button1);
        return new File(FileController.getSavedLocation(activity), name + ".mp4");
    }

    private File save(DialogFragment dialog, String name) throws Exception {
        File saved = startSave(dialog, name);
        // The media browser appearing marks the end of the save; its title must be the saved
        // file's name before it is dismissed.
        DialogFragment browser = await(dialog.getChildFragmentManager(), DialogMediaBrowser.class);
        assertEquals(saved.getName(), ((TextView) browser.requireDialog().findViewById(android.R.id.title)).getText().toString());
        browser.dismiss();
        idle();
        return saved;
    }

    /**
     * Prepares the picker's preview and sets its range in ms (to -1: the end of the video).
     */
    private static void setRange(DialogFragment picker, int from, int to) throws Exception {
        K4LVideoTrimmer trimmer = picker.requireDialog().findViewById(R.id.video_trimmer);
        // onSeek takes percent of the duration. With 6000 ms, from 2000 gives 33.3 and to 4000
        // gives 66.7, and to < 0 gives 100.
        int duration = TestMedia.prepare(trimmer.findViewById(R.id.video_loader)).getDuration();
        RangeSeekBarView bar = trimmer.findViewById(R.id.time_line_bar);
        // Index 0 moves the start handle and 1 the end handle.
        trimmer.onSeek(bar, 0, from * 100f / duration);
        trimmer.onSeek(bar, 1, to < 0 ? 100 : to * 100f / duration);
    }

    /**
     * A single or a double tap at x, then the time for a single tap to be confirmed.
     */
    private static void tap(View view, float x, boolean twice) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < (twice ? 2 : 1); i++) {
            // Both taps share one downTime; the second starts 100 ms after the first and each UP
            // comes 50 ms after its DOWN, so the pair falls within a double tap. y is fixed at 10.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 * i, MotionEvent.ACTION_DOWN, x, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 * i + 50, MotionEvent.ACTION_UP, x, 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void pick(FragmentManager fragmentManager, File video) throws Exception {
        ListView list = fragment(fragmentManager, DialogVideoPicker.class).requireDialog().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // List items are compared to the File with equals; when none matches, nothing is
            // clicked.
            if (video.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        idle();
    }

    private static void done(DialogFragment dialog) {
        ((ViewGroup) dialog.requireDialog().findViewById(R.id.header)).getChildAt(2).performClick();
        idle();
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.requireDialog().findViewById(id).performClick();
        idle();
    }

    private static View popupChild(int index) {
        return ((ViewGroup) content(ShadowDialog.getLatestDialog())).getChildAt(index);
    }

    private static View content(Dialog dialog) {
        // The first child of the window's content frame is the dialog's own root view.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static DialogFragment fragment(FragmentManager fragmentManager, Class<?> type) {
        // Gives null while no dialog of that type is added under its simple-name tag.
        return (DialogFragment) fragmentManager.findFragmentByTag(type.getSimpleName());
    }

    /**
     * Polls through TestMedia.idleUntil, for dialogs that only open after background work.
     */
    private static DialogFragment await(final FragmentManager fragmentManager, final Class<?> type) throws Exception {
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment(fragmentManager, type) != null;
            }
        });
        return fragment(fragmentManager, type);
    }

    private static void idle() {
        // Runs the tasks due now on the main looper without moving the clock, unlike idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
