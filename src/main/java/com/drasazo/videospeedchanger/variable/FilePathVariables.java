package com.drasazo.videospeedchanger.variable;

/**
 * Paths handed between the screens and the FFmpeg handlers, which finish asynchronously.
 */
public class FilePathVariables {
    public static String currentOfVideo;
    public static String finalOfVideo;

    public static String convertOfAudio;
    public static String cutOfAudio;
    public static String tempOfAudio;
    public static String finalOfAudio;
}
