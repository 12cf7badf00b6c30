/*
 * Gives typed access to the four child views of the dialog_time_picker layout: a header, an ad
 * container, a parent layout and a K4LVideoTrimmer. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each view once, in a fixed order, and then either builds the
 * instance or throws, naming the first view it could not find.
 */
package com.drasazo.videospeedchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.videospeedchanger.R;
import com.drasazo.videospeedchanger.view.timepicker.K4LVideoTrimmer;

public final class DialogTimePickerBinding implements ViewBinding {
    /**
     * This is private and handed out through getRoot. bind casts its argument to LinearLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so any widget carrying the header ID is accepted.
     */
    @NonNull
    public final View header;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final LinearLayout layoutParent;

    @NonNull
    public final K4LVideoTrimmer videoTrimmer;

    private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull View header,
            @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutParent,
            @NonNull K4LVideoTrimmer videoTrimmer) {
        this.rootView = rootView;
        this.header = header;
        this.layoutAd = layoutAd;
        this.layoutParent = layoutParent;
        this.videoTrimmer = videoTrimmer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container, the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, and addView below does it only on request. A true flag
        // with a null parent reaches parent.addView, so callers must supply a container in that
        // case.
        View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String name;
        // Each step writes name before its lookup, so a break leaves name on the view that failed.
        // If layoutAd and videoTrimmer are both absent, layoutAd is reported.
        missingId: {
            name = "header";
            View header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            name = "layoutAd";
            FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
            if (layoutAd == null) {
                break missingId;
            }

            name = "layoutParent";
            LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            name = "videoTrimmer";
            K4LVideoTrimmer videoTrimmer = rootView.findViewById(R.id.video_trimmer);
            if (videoTrimmer == null) {
                break missingId;
            }

            return new DialogTimePickerBinding((LinearLayout) rootView, header, layoutAd,
                    layoutParent, videoTrimmer);
        }
        // The message uses the field name, not the resource ID. For example, a missing
        // video_trimmer yields "Missing required view with ID: videoTrimmer".
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
