/*
 * Robolectric tests that drive the audio speed flow from the home screen's second tile: pick a
 * track, preview it, and save it at a chosen speed. setUp installs the ffprobe-backed media info,
 * records each MediaPlayer as it is created, grants storage access and builds MainActivity. Each
 * test makes a real track under Music with ffmpeg. The helpers open the picker, click the row
 * whose item equals the file, and fill in the save confirmation. Waits go through
 * TestMedia.idleUntil because copying, converting and saving finish on other threads.
 */
package com.drasazo.videospeedchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.desasdk.controller.FileController;
import com.drasazo.videospeedchanger.dialog.DialogChangeAudioSpeed;
import com.drasazo.videospeedchanger.util.CacheUtils;
import com.drasazo.videospeedchanger.util.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The audio speed job from home tile 2: pick, convert to mp3, set the speed, save through FFmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSpeedTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private File savedLocation;
    private MediaPlayer player;

    @Before
    public void setUp() {
        TestMedia.install();
        // Keeps the most recently created player, so assertions always see the one the dialog is
        // using. One test replaces this listener.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadowMediaPlayer) {
                player = mediaPlayer;
            }
        });
        // Permission is granted before the activity is built, so the activity starts with storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getPermissionStorage());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Saved files are counted and checked in this folder.
        savedLocation = new File(FileController.getSavedLocation(activity));
    }

    private static File music(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Music/" + name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(FragmentManager fragmentManager, String tag) {
        // Idling runs pending main-looper work, so a fragment transaction that has just been
        // committed is in place before the lookup.
        idle();
        return fragmentManager.findFragmentByTag(tag);
    }

    private static Callable<Boolean> added(final FragmentManager fragmentManager, final String tag) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragmentManager.findFragmentByTag(tag) != null;
            }
        };
    }

    /**
     * Tile 2 -> picker -> tap the track; waits until the speed dialog is there.
     */
    private DialogChangeAudioSpeed openTrack(File track) throws Exception {
        activity.findViewById(R.id.layout_2).performClick();
        pick(activity.getSupportFragmentManager(), track);
        // The speed dialog appears only after background work on the chosen file, so a single idle
        // is not enough and the test polls until the tag is added.
        TestMedia.idleUntil(added(activity.getSupportFragmentManager(), "DialogChangeAudioSpeed"));
        return (DialogChangeAudioSpeed) activity.getSupportFragmentManager().findFragmentByTag("DialogChangeAudioSpeed");
    }

    private void pick(FragmentManager fragmentManager, File track) {
        Dialog picker = ((DialogFragment) shown(fragmentManager, "DialogMusicPicker")).getDialog();
        ListView list = picker.findViewById(android.R.id.list);
        // Creates the row views, so the item click below reaches a real row.
        shadowOf(list).populateItems();
        int position = -1;
        // File.equals compares paths. The last matching row wins, and position stays -1 when the
        // track is not listed, which fails the assertion below.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(track)) {
                position = i;
            }
        }
        assertTrue("the picker lists " + track, position >= 0);
        shadowOf(list).performItemClick(position);
    }

    /**
     * Sets the speed bar, taps done and saves under the name.
     */
    private void save(DialogChangeAudioSpeed dialog, int progress, String name) {
        Dialog view = dialog.getDialog();
        ((SeekBar) view.findViewById(R.id.seek_bar)).setProgress(progress);
        ((ViewGroup) view.findViewById(R.id.header)).getChildAt(2).performClick();
        // The confirmation is a child of the speed dialog, so it is looked up in that dialog's
        // child fragment manager.
        Dialog confirm = ((DialogFragment) shown(dialog.getChildFragmentManager(), "DialogConfirmSaveFile")).getDialog();
        ((EditText) confirm.findViewById(android.R.id.edit)).setText(name);
        confirm.findViewById(android.R.id.button1).performClick();
    }

    private String[] savedNames() {
        String[] names = savedLocation.list();
        // File.list returns null when the folder does not exist or cannot be read. An empty array
        // lets callers count without a null check.
        return names == null ? new String[0] : names;
    }

    @Test
    public void m4aFromTile2IsConvertedAndSavedAt1_5x() throws Exception {
        // ffmpeg's lavfi sine source produces a 4 second tone, written as m4a because of the file
        // extension.
        File track = TestMedia.make(music("tone.m4a"), "-f", "lavfi", "-i", "sine=duration=4");

        DialogChangeAudioSpeed dialog = openTrack(track);
        assertEquals("tone", ((TextView) dialog.getDialog().findViewById(R.id.tv_audio_name)).getText().toString());

        // While playing, the speed bar sets the preview's speed.
        dialog.getDialog().findViewById(R.id.iv_play).performClick();
        assertTrue(player.isPlaying());
        ((SeekBar) dialog.getDialog().findViewById(R.id.seek_bar)).setProgress(12);
        // Progress is in tenths of the speed: 12 gives 1.2, so the saves below use 15 for 1.5x and
        // 5 for 0.5x.
        assertEquals(1.2f, player.getPlaybackParams().getSpeed(), 0.001);

        save(dialog, 15, "fast");
        File saved = new File(savedLocation, "fast.mp3");
        // The media browser opening is taken as the sign that the save has finished.
        TestMedia.idleUntil(added(dialog.getChildFragmentManager(), "DialogMediaBrowser"));
        // The cache holds the copy and its mp3.
        assertEquals(2, new File(CacheUtils.getPathAudioParent(activity)).list().length);
        assertTrue(saved.exists());
        // 4000 / 1.5 = 2666.67, which rounds to 2667 ms. assertDuration accepts a difference of up
        // to 250 ms.
        TestMedia.assertDuration(Math.round(4000 / 1.5), saved);
        assertEquals(Arrays.asList("fast.mp3"), Arrays.asList(savedNames()));
    }

    @Test
    public void mp3SkipsConversionAndCancelDuringSaveLeavesNoFile() throws Exception {
        // Long enough that the save still runs when Cancel is pressed after its first progress.
        File track = TestMedia.make(music("long.mp3"), "-f", "lavfi", "-i", "sine=duration=300");

        DialogChangeAudioSpeed dialog = openTrack(track);
        // The copy alone: no conversion.
        assertEquals(1, new File(CacheUtils.getPathAudioParent(activity)).list().length);

        save(dialog, 5, "slow");
        // The most recent dialog is the save's progress popup, searched below for its bar and
        // button.
        ViewGroup popup = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        final ProgressBar progressBar = find(popup, ProgressBar.class);
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return progressBar.getProgress() > 0;
            }
        });
        // The partial file is there while the save runs.
        assertEquals(1, savedNames().length);
        // The first Button in the popup is pressed as Cancel.
        find(popup, Button.class).performClick();
        // Cancelling must remove the partial file, so the test waits until the folder is empty.
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedNames().length == 0;
            }
        });
    }

    @Test
    public void changingTheTrackReleasesTheOldPlayerAndReportsAnUnplayableOne() throws Exception {
        File first = TestMedia.make(music("one.mp3"), "-f", "lavfi", "-i", "sine=duration=3");
        File second = TestMedia.make(music("two.mp3"), "-f", "lavfi", "-i", "sine=duration=3");
        DialogChangeAudioSpeed dialog = openTrack(first);
        // Kept to check later that the first player was released.
        final MediaPlayer old = player;
        // From here on the player can't open a copy: the second one is there when its player is made.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadowMediaPlayer) {
                player = mediaPlayer;
                for (File copy : new File(CacheUtils.getPathAudioParent(activity)).listFiles()) {
                    // Every later setDataSource on these paths throws. The exception is registered
                    // when the player is created, by which time the second track's copy is already
                    // in the cache.
                    ShadowMediaPlayer.addException(DataSource.toDataSource(copy.getPath()), new IOException("unsupported"));
                }
            }
        });

        dialog.getDialog().findViewById(R.id.layout_audio).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first menu item opens the music picker inside the speed dialog, which is why pick
        // uses the dialog's child fragment manager.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        pick(dialog.getChildFragmentManager(), second);
        TestMedia.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new player has been created once the listener has replaced player.
                return player != old;
            }
        });
        // ShadowMediaPlayer's END state means release() was called on the old player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        // The toast reports that the second copy could not be opened.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebuiltActivityClosesTheAudioScreen() throws Exception {
        openTrack(TestMedia.make(music("tone.mp3"), "-f", "lavfi", "-i", "sine=duration=3"));
        // Recreation destroys the activity and builds a new one. The assertion below checks that
        // no fragment is restored into it.
        activity = controller.recreate().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Depth-first search over the children, in order, returning the first view of the type. The
     * group itself is not tested, and the result is null when nothing matches.
     */
    private static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                T view = find((ViewGroup) group.getChildAt(i), type);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
