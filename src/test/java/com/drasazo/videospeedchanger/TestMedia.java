/*
 * Test helpers that back Robolectric's media shadows with real files. make runs ffmpeg to write a
 * file, and durationMs and hasAudio read that file back through ffprobe. The two shadows and
 * install() feed those answers to MediaMetadataRetriever and MediaPlayer, and prepare hands a
 * VideoView a prepared player. idleUntil runs the main looper while background threads work. run
 * is the shared process runner: it throws IllegalStateException with the command and its stderr on
 * a non-zero exit.
 */
package com.drasazo.videospeedchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The host's part of the media: Robolectric's media stand-ins know nothing of a file, so these
 * helpers make real files with the machine's ffmpeg and answer for them through ffprobe.
 */
public class TestMedia {

    /**
     * Answers MediaMetadataRetriever from the real file (registered in robolectric.properties).
     */
    @Implements(MediaMetadataRetriever.class)
    public static class ShadowProbedMetadataRetriever extends ShadowMediaMetadataRetriever {
        /**
         * The path given to setDataSource, used by the file-based fallbacks below.
         */
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            // The base shadow still records the source, so values registered with the shadow keep
            // priority.
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            String value = super.extractMetadata(keyCode);
            // ffprobe is used only when the shadow has no value and the path names an existing
            // file.
            if (value != null || path == null || !new File(path).exists()) {
                return value;
            }
            if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) {
                return String.valueOf(durationMs(path));
            }
            if (keyCode == MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) {
                // Returns "yes" when ffprobe lists an audio stream, and null otherwise.
                return hasAudio(path) ? "yes" : null;
            }
            return null;
        }

        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            Bitmap frame = super.getFrameAtTime(timeUs, option);
            // Once a path is set, a missing frame is replaced by a blank 32×18 ARGB bitmap, so
            // code that reads frames always gets one.
            return frame != null || path == null ? frame : Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * MediaPlayer keeps the playback params it is given (registered in robolectric.properties).
     */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * The speed is 1 until the app sets playback params.
         */
        private PlaybackParams playbackParams = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected void setPlaybackParams(PlaybackParams playbackParams) {
            this.playbackParams = playbackParams;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return playbackParams;
        }
    }

    /**
     * MediaPlayer learns each file's length from ffprobe.
     */
    public static void install() {
        // The provider is static, so it applies to every MediaPlayer shadow. Each test's setUp
        // installs it again.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // The length in ms comes from ffprobe, truncated to int and 0 when ffprobe reports
                // none. The 0 is the preparation delay.
                return new ShadowMediaPlayer.MediaInfo((int) durationMs(pathOf(dataSource)), 0);
            }
        });
    }

    /**
     * Calls the VideoView's prepared listener with a player on its file, as Android does.
     */
    public static MediaPlayer prepare(VideoView videoView) throws IOException {
        // The player opens the same URI string the VideoView was given.
        String path = shadowOf(videoView).getVideoURIString();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        // The shadow VideoView reports the same duration as the player, so getDuration matches the
        // file.
        shadowOf(videoView).setDuration(mediaPlayer.getDuration());
        shadowOf(videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        return mediaPlayer;
    }

    public static File make(File file, String... input) {
        file.getParentFile().mkdirs();
        // -y overwrites an existing file and -v error keeps output quiet. The input arguments come
        // next, and the output path goes last so ffmpeg picks the format from its extension.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        command.addAll(Arrays.asList(input));
        command.add(file.getPath());
        run(command.toArray(new String[0]));
        return file;
    }

    public static long durationMs(String path) {
        // csv=p=0 prints the bare duration in seconds: "4.000000" becomes 4000 ms, while an empty
        // result or "N/A" gives 0.
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim();
        return out.isEmpty() || out.equals("N/A") ? 0 : Math.round(Double.parseDouble(out) * 1000);
    }

    public static boolean hasAudio(String path) {
        // Selecting only audio streams prints one index line per stream, so any output means the
        // file has audio.
        return !run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", path).trim().isEmpty();
    }

    public static void assertDuration(long expectedMs, File file) {
        // Durations may differ by up to 250 ms.
        assertEquals(expectedMs, durationMs(file.getPath()), 250);
    }

    /**
     * Runs the main looper until the condition holds, while other threads (FFmpeg) work.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The condition has 60 seconds to become true before the test fails.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives worker threads time between looper passes.
            Thread.sleep(20);
        }
        // A final idle runs anything posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String pathOf(DataSource dataSource) {
        try {
            // Reads DataSource's private dataSource field by reflection to get the path string.
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(dataSource);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String run(String... command) {
        try {
            // Standard input comes from /dev/null, so the tool cannot wait on input.
            Process process = new ProcessBuilder(command).redirectInput(new File("/dev/null")).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            // A non-zero exit becomes an exception carrying the command line and its stderr.
            if (process.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", command) + ": " + err);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            // Checked exceptions are wrapped, so the helpers above need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
