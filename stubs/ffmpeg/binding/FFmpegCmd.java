/*
 * Stand-in for the native FFmpeg binding that an Android build bundles. It can't run here, so this
 * runs the machine's ffmpeg program with the same argument array, one command at a time, and
 * reports begin, progress (time= against the inputs' Duration:) and end (the exit code).
 */
package ffmpeg.binding;

import com.drasazo.videospeedchanger.callback.OnHandleListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private static Process process;
    private static volatile boolean cancelled;

    /**
     * Runs one command and blocks until it ends. commands[0] names the program.
     */
    public static void execute(String[] commands, OnHandleListener onHandleListener) {
        onHandleListener.onBegin();
        int result = -1;
        try {
            Process running = new ProcessBuilder(commands).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            synchronized (FFmpegCmd.class) {
                process = running;
                cancelled = false;
            }
            Reader reader = new InputStreamReader(running.getInputStream());
            StringBuilder line = new StringBuilder();
            int total = 0;
            boolean readingInputs = true;
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                if (text.startsWith("Output #")) {
                    readingInputs = false;
                }
                Matcher duration = DURATION.matcher(text);
                if (readingInputs && duration.find()) {
                    total += toMillis(duration);
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    onHandleListener.onProgress(toMillis(time), total);
                }
            }
            result = running.waitFor();
        } catch (IOException | InterruptedException e) {
            // A process stopped by cancelTask closes the stream being read: that is no error.
            if (!cancelled) {
                e.printStackTrace();
            }
        }
        onHandleListener.onEnd(result, commands[commands.length - 1]);
    }

    /**
     * Stops the running command, whose execute call then ends with a non-zero result.
     */
    public static synchronized void cancelTask(boolean cancel) {
        if (cancel && process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    private static int toMillis(Matcher matcher) {
        return (int) ((Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                + Double.parseDouble(matcher.group(3))) * 1000);
    }
}
