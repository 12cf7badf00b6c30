// Stand-in for the CircularSeekBar library (me.tankery.lib), written from the app's calls: a circle track with its progress drawn as an arc; a touch on the ring seeks.
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar seekBar);

        void onStartTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float strokeWidth;
    private float max = 100f;
    private float progress = 0f;
    private boolean tracking = false;
    private OnCircularSeekBarChangeListener onSeekBarChangeListener;

    public CircularSeekBar(Context context) {
        super(context);
        init();
    }

    /**
     * The stub passes attrs only to View and reads none of the library's own XML attributes (such
     * as colours, stroke width, max or starting progress), so they take no effect here. The real
     * CircularSeekBar reads them from attrs. Here the colours and stroke width stay fixed as set
     * in init, and max and progress keep their defaults until setMax or setProgress is called.
     */
    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2196F3);
        thumbPaint.setColor(0xFF2196F3);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    private void setProgress(float progress, boolean fromUser) {
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, this.progress, fromUser);
        }
    }

    private float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - strokeWidth * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        float sweep = max > 0 ? 360f * progress / max : 0f;
        canvas.drawArc(rect, -90f, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), strokeWidth * 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only a touch on the ring seeks; others go to the views below.
                float distance = (float) Math.hypot(dx, dy);
                if (Math.abs(distance - getRadius()) > strokeWidth * 6) {
                    return false;
                }
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch(this);
                }
                setProgress(getProgressAt(dx, dy), true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (tracking) {
                    setProgress(getProgressAt(dx, dy), true);
                }
                return tracking;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (tracking) {
                    tracking = false;
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onStopTrackingTouch(this);
                    }
                    return true;
                }
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    // The angle clockwise from the top, as a share of max.
    private float getProgressAt(float dx, float dy) {
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        if (degrees < 0) {
            degrees += 360;
        }
        return (float) (degrees / 360 * max);
    }
}
