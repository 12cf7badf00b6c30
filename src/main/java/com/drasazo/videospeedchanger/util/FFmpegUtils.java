/*
 * Builds ffmpeg command lines as argument arrays by formatting a template and splitting it on
 * single spaces, for cutting, re-encoding, changing speed and concatenating. Because of that
 * split, each path and inserted value must contain no spaces so it stays one argument. Floats
 * filled in through %s print in Float.toString form, such as 2.0.
 */
package com.drasazo.videospeedchanger.util;

import java.util.Locale;

public class FFmpegUtils {
    /**
     * @param original_path /storage/emulated/0/app/tmp/.video/convert.mp4
     * @param start_time    0
     * @param original_time 13
     * @param new_path      /storage/emulated/0/app/tmp/.video/original.mp4
     * @return ffmpeg -ss 0.0 -accurate_seek -t 13.0 -i /storage/emulated/0/app/tmp/.video/convert.mp4 -acodec copy -vcodec copy -avoid_negative_ts 1 /storage/emulated/0/app/tmp/.video/original.mp4
     */
    public static String[] cutVideo(String original_path, float start_time, float original_time, String new_path) {
        // Because -ss comes before -i, the seek happens on input, and -t limits the length, so
        // original_time is a duration here; streams are copied, not re-encoded.
        return String.format(Locale.getDefault(), "ffmpeg -ss %s -accurate_seek -t %s -i %s -acodec copy -vcodec copy -avoid_negative_ts 1 %s", start_time, original_time, original_path, new_path).split(" ");
    }

    public static String[] cutVideoPart(String original_path, float start_time, float original_time, float speed_video, float speed_audio, String new_path) {
        // Here the two times are trim start and end points, not a duration. setpts multiplies
        // timestamps, so speed_video 0.5 makes a trim of 2.0 to 5.0 play its 3 seconds in 1.5,
        // while atempo takes the inverse form, 2.0, for the same speed-up.
        return String.format(Locale.getDefault(), "ffmpeg -i %s -filter_complex [0:v]trim=%s:%s,setpts=%s*(PTS-STARTPTS)[v1];[0:a]atrim=%s:%s,asetpts=PTS-STARTPTS,atempo=%s[a1];[v1][a1]concat=n=1:v=1:a=1 -preset ultrafast -profile:v baseline %s", original_path, start_time, original_time, speed_video, start_time, original_time, speed_audio, new_path).split(" ");
    }

    public static String[] convert2MP4(String original_path, String to_path) {
        return String.format("ffmpeg -i %s -c:v libx264 -crf 17 -profile:v baseline -level 3.0 -pix_fmt yuv420p -c:a aac -ac 2 -b:a 128k -movflags faststart -preset ultrafast %s", original_path, to_path).split(" ");
    }

    public static String[] cutVideoPartNoAudio(String original_path, float start_time, float original_time, float speed_video, String new_path) {
        return String.format("ffmpeg -i %s -filter_complex [0:v]trim=%s:%s,setpts=%s*(PTS-STARTPTS)[v1];[v1]concat=n=1:v=1 -preset ultrafast -profile:v baseline %s", original_path, start_time, original_time, speed_video, new_path).split(" ");
    }

    // audio
    public static String[] cutAudio(String original_path, float start_time, float original_time, String new_path) {
        return String.format("ffmpeg -i %s -ss %s -t %s -c:v copy %s", original_path, start_time, original_time, new_path).split(" ");
    }

    public static String[] convertAudioToMP3(String original_path, String new_path) {
        return String.format("ffmpeg -i %s -acodec libmp3lame -preset ultrafast %s", original_path, new_path).split(" ");
    }

    public static String[] changeAudioSpeed(String original_path, String speed, String new_path) {
        // The trailing space leaves an empty last token, which String.split drops, so the array
        // ends with new_path.
        return String.format("ffmpeg -i %s -af atempo=%s %s ", original_path, speed, new_path).split(" ");
    }

    //Merge Video
    public static String[] mergeVideo(String inputs, String filter_inputs, int num, String output) {
        // inputs sits directly before -filter_complex, so it must end with a space, as in "-i
        // a.mp4 -i b.mp4 ". filter_inputs must list num video and audio pad pairs in order, such
        // as [0:v][0:a][1:v][1:a] for num 2.
        return String.format("ffmpeg %s-filter_complex %sconcat=n=%s:v=1:a=1[outv][outa] -map [outv] -map [outa] -preset ultrafast %s", inputs, filter_inputs, num, output).split(" ");
    }

    public static String[] mergeVideoNoAudio(String inputs, String filter_inputs, int num, String output) {
        return String.format("ffmpeg %s-filter_complex %sconcat=n=%s:v=1[outv] -map [outv] -preset ultrafast %s", inputs, filter_inputs, num, output).split(" ");
    }
}
