/*
 * Runs real ffmpeg commands through FFmpegHandler and records every message it posts to a
 * main-looper Handler. received builds a wait on a message's what for TestMedia.idleUntil. A
 * finished command must end with what 1112 and arg1 0, after what 1002 messages whose arg1 lies in
 * 0–100. A cancelled command must post 8198 and never 1112, and its output must stop growing.
 */
package com.drasazo.videospeedchanger.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drasazo.videospeedchanger.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FFmpegHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<Message> messages = new ArrayList<>();
    private final FFmpegHandler fFmpegHandler = new FFmpegHandler(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message, because the looper recycles the original
            // once handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    });

    private Callable<Boolean> received(final int what) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return whats().contains(what);
            }
        };
    }

    private List<Integer> whats() {
        List<Integer> whats = new ArrayList<>();
        for (Message message : messages) {
            whats.add(message.what);
        }
        return whats;
    }

    @Test
    public void commandReportsProgressThenEnd() throws Exception {
        File input = TestMedia.make(new File(folder.getRoot(), "in.wav"), "-f", "lavfi", "-i", "sine=duration=3");
        File output = new File(folder.getRoot(), "out.mp3");

        fFmpegHandler.executeFFmpegCmd(new String[]{"ffmpeg", "-i", input.getPath(), output.getPath()});
        TestMedia.idleUntil(received(1112));

        Message end = messages.get(messages.size() - 1);
        assertEquals(1112, end.what);
        assertEquals(0, end.arg1);
        assertTrue(whats().contains(1002));
        for (Message message : messages) {
            if (message.what == 1002) {
                assertTrue(message.arg1 >= 0 && message.arg1 <= 100);
            }
        }
        TestMedia.assertDuration(3000, output);
    }

    @Test
    public void cancelStopsTheCommandAndSendsNoEnd() throws Exception {
        File input = TestMedia.make(new File(folder.getRoot(), "long.wav"), "-f", "lavfi", "-i", "sine=duration=30");
        File output = new File(folder.getRoot(), "out.mp3");

        // -re reads at the real rate, so the command runs for 30 s unless it is stopped.
        fFmpegHandler.executeFFmpegCmd(new String[]{"ffmpeg", "-re", "-i", input.getPath(), output.getPath()});
        TestMedia.idleUntil(received(1002));
        // Cancelled only after progress has started, so the process is really running.
        fFmpegHandler.cancelExecute(true);
        TestMedia.idleUntil(received(8198));

        // The size is read after 8198 arrives; after 1.5 s the file must not have grown and no
        // 1112 may have come.
        long length = output.length();
        Thread.sleep(1500);
        // Idling again dispatches anything posted during the sleep before the checks.
        TestMedia.idleUntil(received(8198));
        assertFalse(whats().contains(1112));
        assertEquals(length, output.length());
    }
}
