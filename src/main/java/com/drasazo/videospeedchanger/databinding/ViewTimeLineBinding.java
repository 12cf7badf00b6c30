/*
 * Wraps the view_time_line layout and gives callers its fourteen child views as typed final
 * fields: a seek bar, images, text fields, layouts, custom timeline views and a VideoView. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind resolves each ID in a fixed
 * order and either constructs the binding with every view or throws, naming the first that was
 * absent. Each instance holds only references into the single tree it was given.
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
import com.drasazo.videospeedchanger.view.timepicker.ProgressBarView;
import com.drasazo.videospeedchanger.view.timepicker.RangeSeekBarView;
import com.drasazo.videospeedchanger.view.timepicker.TimeLineView;

public final class ViewTimeLineBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts its argument to RelativeLayout, so a
     * root of another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the platform SeekBar. A handler_top element of an unrelated class fails the cast in
     * bind rather than the null check.
     */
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
     * Declared as RangeSeekBarView, so the element with time_line_bar must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final RangeSeekBarView timeLineBar;

    @NonNull
    public final TimeLineView timeLineView;

    @NonNull
    public final RelativeLayout timeText;

    /**
     * Typed ProgressBarView. The class of the element under time_video_view must match this type,
     * whatever the field is called.
     */
    @NonNull
    public final ProgressBarView timeVideoView;

    /**
     * The one platform VideoView here. bind requires it just like the custom views.
     */
    @NonNull
    public final VideoView videoLoader;

    /**
     * Private, so every instance passes through bind and its null checks. bind passes the views in
     * the same order as the fields are declared.
     */
    private ViewTimeLineBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar handlerTop,
            @NonNull ImageView imgMeta, @NonNull ImageView ivPlay, @NonNull RelativeLayout layout,
            @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutSurfaceView,
            @NonNull TextView textSize, @NonNull TextView textTime,
            @NonNull TextView textTimeSelection, @NonNull RangeSeekBarView timeLineBar,
            @NonNull TimeLineView timeLineView, @NonNull RelativeLayout timeText,
            @NonNull ProgressBarView timeVideoView, @NonNull VideoView videoLoader) {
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
    public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false), which yields a detached tree with no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching with addView afterwards keeps the parent's
        // layout params and makes attachment conditional. A null parent with attachToParent true
        // reaches addView on null, so that pairing must not be used.
        View root = inflater.inflate(R.layout.view_time_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimeLineBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String name;
        // Fourteen lookups run in declaration order, each assigning name before its findViewById.
        // With ivPlay and videoLoader both absent, the break happens at ivPlay and the message
        // names it.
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
            // findViewById also checks the root itself. If the root carries layout_parent, the
            // root is returned and this field aliases getRoot().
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
            // The assignment types the lookup result. An element with this ID whose class is not
            // RangeSeekBarView triggers ClassCastException here, which the name-based message
            // below does not cover.
            RangeSeekBarView timeLineBar = rootView.findViewById(R.id.time_line_bar);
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
            ProgressBarView timeVideoView = rootView.findViewById(R.id.time_video_view);
            if (timeVideoView == null) {
                break missingId;
            }

            name = "videoLoader";
            VideoView videoLoader = rootView.findViewById(R.id.video_loader);
            if (videoLoader == null) {
                break missingId;
            }

            // Reached only after all fourteen checks pass, so every field of the new binding is
            // non-null.
            return new ViewTimeLineBinding((RelativeLayout) rootView, handlerTop, imgMeta, ivPlay,
                    layout, layoutParent, layoutSurfaceView, textSize, textTime, textTimeSelection,
                    timeLineBar, timeLineView, timeText, timeVideoView, videoLoader);
        }
        // Only reachable through a break. For example, a missing video_loader yields "Missing
        // required view with ID: videoLoader", using the field name rather than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
