/*
 * Plain mutable holder for one timed segment of a clip: start and end times, separate video and
 * audio speed factors, a chosen-speed label, a thumbnail bitmap, a command string and an integer
 * duration. Each constructor fills a different subset, and any field it skips keeps Java's default
 * of 0 or null until a setter runs, so readers must not assume every field is set.
 */
package com.drasazo.videospeedchanger.model;

import android.graphics.Bitmap;

public class ObjectSpeed {

    private String CMD;
    private float startTime;
    private float endTime;
    private String chooseSpeed;
    private Bitmap bitmap;
    /**
     * Float speed factors of the same type as the speed_video and speed_audio arguments of
     * FFmpegUtils.cutVideoPart; 0 until set.
     */
    private float speedVideo;
    private float speedAudio;
    /**
     * A whole int, unlike the float start and end times.
     */
    private int Duration;

    public String getChooseSpeed() {
        return chooseSpeed;
    }

    public void setChooseSpeed(String chooseSpeed) {
        this.chooseSpeed = chooseSpeed;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ObjectSpeed() {
    }

    public ObjectSpeed(String CMD, float startTime, float endTime) {
        this.CMD = CMD;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ObjectSpeed(float startTime, float endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ObjectSpeed(float startTime, float endTime, int Duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.Duration = Duration;
    }

    /**
     * Leaves CMD null and Duration 0; both speeds come before the label and bitmap in the
     * parameter list.
     */
    public ObjectSpeed(float startTime, float endTime, float speedVideo, float speedAudio, String chooseSpeed, Bitmap bitmap) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.bitmap = bitmap;
        this.speedVideo = speedVideo;
        this.speedAudio = speedAudio;
        this.chooseSpeed = chooseSpeed;
    }

    public int getDuration() {
        return Duration;
    }

    public float getSpeedVideo() {
        return speedVideo;
    }

    public void setSpeedVideo(float speedVideo) {
        this.speedVideo = speedVideo;
    }

    public float getSpeedAudio() {
        return speedAudio;
    }

    public void setSpeedAudio(float speedAudio) {
        this.speedAudio = speedAudio;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getCMD() {
        return CMD;
    }

    public void setCMD(String CMD) {
        this.CMD = CMD;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }
}
