/*
 * Binds the view_time_line_video_speed layout and exposes fourteen child views as final fields.
 * Among them are RangeSeekBarViewVideoSpeed and ProgressBarViewVideoSpeed, alongside a
 * TimeLineView, a SeekBar, images, text fields, layouts and a VideoView. Both inflate overloads
 * end in bind. bind checks the IDs one by one and either returns an instance holding every view or
 * throws a NullPointerException that names the earliest missing field. getRoot returns the
 * RelativeLayout that bind was given.
 */
package com.drasazo.videospeedchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.view.timepicker.ProgressBarViewVideoSpeed;
import com.drasazo.videospeedchanger.view.timepicker.RangeSeekBarViewVideoSpeed;
import com.drasazo.videospeedchanger.view.timepicker.TimeLineView;

public final class ViewTimeLineVideoSpeedBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. bind casts the view it receives to
     * RelativeLayout, so another root class fails before any lookup.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SeekBar handlerTop;

    @NonNull
    public final ImageView imgMeta;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final RelativeLayout layoutSurfaceView;

    @NonNull
    public final TextView textSize;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textTimeSelection;

    /**
     * The element with time_line_bar must be a RangeSeekBarViewVideoSpeed or a subclass. Any other
     * class fails the cast in bind, not the null check.
     */
    @NonNull
    public final RangeSeekBarViewVideoSpeed timeLineBar;

    /**
     * Same TimeLineView class as the other timeline binding uses, looked up by the shared
     * time_line_view ID.
     */
    @NonNull
    public final TimeLineView timeLineView;

    @NonNull
    public final RelativeLayout timeText;

    /**
     * Requires ProgressBarViewVideoSpeed under time_video_view; the field's type decides which
     * class the layout must contain.
     */
    @NonNull
    public final ProgressBarViewVideoSpeed timeVideoView;

    /**
     * Held like the other views; bind refuses to build the binding if this lookup returns null.
     */
    @NonNull
    public final VideoView videoLoader;

    /**
     * Private: construction happens only in bind, after all fourteen lookups returned non-null,
     * and the arguments arrive in field order.
     */
    private ViewTimeLineVideoSpeedBinding(@NonNull RelativeLayout rootView,
            @NonNull SeekBar handlerTop, @NonNull ImageView imgMeta, @NonNull ImageView ivPlay,
            @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutParent,
            @NonNull RelativeLayout layoutSurfaceView, @NonNull TextView textSize,
            @NonNull TextView textTime, @NonNull TextView textTimeSelection,
            @NonNull RangeSeekBarViewVideoSpeed timeLineBar, @NonNull TimeLineView timeLineView,
            @NonNull RelativeLayout timeText, @NonNull ProgressBarViewVideoSpeed timeVideoView,
            @NonNull VideoView videoLoader) {
        this.rootView = rootView;
        this.handlerTop = handlerTop;
        this.imgMeta = imgMeta;
        this.ivPlay = ivPlay;
        this.layout = layout;
        this.layoutParent = layoutParent;
        this.layoutSurfaceView = layoutSurfaceView;
        this.textSize = textSize;
        this.textTime = textTime;
        this.textTimeSelection = textTimeSelection;
        this.timeLineBar = timeLineBar;
        this.timeLineView = timeLineView;
        this.timeText = timeText;
        this.timeVideoView = timeVideoView;
        this.videoLoader = videoLoader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTimeLineVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the tree is detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimeLineVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and addView runs only when asked. With attachToParent true,
        // parent has to be non-null, since addView is invoked on it directly.
        View root = inflater.inflate(R.layout.view_time_line_video_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimeLineVideoSpeedBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String name;
        // Order matters for diagnostics: name is set before every findViewById. If timeLineBar and
        // timeText are both absent, the break at timeLineBar leaves that name for the exception.
        missingId: {
            name = "handlerTop";
            SeekBar handlerTop = rootView.findViewById(R.id.handler_top);
            if (handlerTop == null) {
                break missingId;
            }

            name = "imgMeta";
            ImageView imgMeta = rootView.findViewById(R.id.img_meta);
            if (imgMeta == null) {
                break missingId;
            }

            name = "ivPlay";
            ImageView ivPlay = rootView.findViewById(R.id.iv_play);
            if (ivPlay == null) {
                break missingId;
            }

            name = "layout";
            RelativeLayout layout = rootView.findViewById(R.id.layout);
            if (layout == null) {
                break missingId;
            }

            name = "layoutParent";
            // findViewById also returns the view it is called on when that view has the ID. A root
            // carrying layout_parent would make this field and getRoot the same object.
            RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            name = "layoutSurfaceView";
            RelativeLayout layoutSurfaceView = rootView.findViewById(R.id.layout_surface_view);
            if (layoutSurfaceView == null) {
                break missingId;
            }

            name = "textSize";
            TextView textSize = rootView.findViewById(R.id.text_size);
            if (textSize == null) {
                break missingId;
            }

            name = "textTime";
            TextView textTime = rootView.findViewById(R.id.text_time);
            if (textTime == null) {
                break missingId;
            }

            name = "textTimeSelection";
            TextView textTimeSelection = rootView.findViewById(R.id.text_time_selection);
            if (textTimeSelection == null) {
                break missingId;
            }

            name = "timeLineBar";
            // The assignment types the lookup result, so a mismatched class under this ID throws
            // ClassCastException here instead of the missing-view exception.
            RangeSeekBarViewVideoSpeed timeLineBar = rootView.findViewById(R.id.time_line_bar);
            if (timeLineBar == null) {
                break missingId;
            }

            name = "timeLineView";
            TimeLineView timeLineView = rootView.findViewById(R.id.time_line_view);
            if (timeLineView == null) {
                break missingId;
            }

            name = "timeText";
            RelativeLayout timeText = rootView.findViewById(R.id.time_text);
            if (timeText == null) {
                break missingId;
            }

            name = "timeVideoView";
            ProgressBarViewVideoSpeed timeVideoView = rootView.findViewById(R.id.time_video_view);
            if (timeVideoView == null) {
                break missingId;
            }

            name = "videoLoader";
            VideoView videoLoader = rootView.findViewById(R.id.video_loader);
            if (videoLoader == null) {
                break missingId;
            }

            // Runs only after all fourteen checks, so no argument to the constructor is null.
            return new ViewTimeLineVideoSpeedBinding((RelativeLayout) rootView, handlerTop, imgMeta,
                    ivPlay, layout, layoutParent, layoutSurfaceView, textSize, textTime,
                    textTimeSelection, timeLineBar, timeLineView, timeText, timeVideoView,
                    videoLoader);
        }
        // Only a break gets here. The text is the prefix plus the field name; a missing
        // text_time_selection, for example, gives "Missing required view with ID:
        // textTimeSelection".
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
