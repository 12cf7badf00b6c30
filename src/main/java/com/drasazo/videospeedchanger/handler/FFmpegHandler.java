package com.drasazo.videospeedchanger.handler;

import android.os.Handler;

import com.drasazo.videospeedchanger.callback.OnHandleListener;
import com.drasazo.videospeedchanger.util.ThreadPoolUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import ffmpeg.binding.FFmpegCmd;

/**
 * Runs one FFmpeg command off the main thread and tells the given handler about it: 1002 with
 * arg1 the percent done, 1112 when the command has ended, 8198 when it was cancelled.
 */
public class FFmpegHandler {
    private final Handler handler;
    /**
     * Belongs to the running command, so a cancelled command sends no 1112 after 8198.
     */
    private AtomicBoolean isCancelled = new AtomicBoolean();

    public FFmpegHandler(Handler handler) {
        this.handler = handler;
    }

    public void executeFFmpegCmd(final String[] commands) {
        final AtomicBoolean cancelled = new AtomicBoolean();
        isCancelled = cancelled;
        ThreadPoolUtils.executeSingleThreadPool(new Runnable() {
            @Override
            public void run() {
                FFmpegCmd.execute(commands, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onProgress(int current, int total) {
                        if (total > 0 && !cancelled.get()) {
                            handler.obtainMessage(1002, (int) Math.min(100, current * 100L / total), 0).sendToTarget();
                        }
                    }

                    @Override
                    public void onEnd(int result, String outputPath) {
                        if (!cancelled.get()) {
                            handler.obtainMessage(1112, result, 0, outputPath).sendToTarget();
                        }
                    }
                });
            }
        });
    }

    public void cancelExecute(boolean cancel) {
        isCancelled.set(cancel);
        FFmpegCmd.cancelTask(cancel);
        handler.sendEmptyMessage(8198);
    }
}
