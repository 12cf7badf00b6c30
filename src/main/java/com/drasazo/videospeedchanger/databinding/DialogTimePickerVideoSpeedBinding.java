/*
 * Binds the dialog_time_picker_video_speed layout and exposes its header, ad container, parent
 * layout and K4LVideoTrimmerVideoSpeed as final fields. inflate creates the tree and defers to
 * bind. bind checks four IDs in order and only constructs the object once all of them resolve,
 * otherwise it throws a NullPointerException carrying the first missing field's name.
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
import com.drasazo.videospeedchanger.view.timepicker.K4LVideoTrimmerVideoSpeed;

public final class DialogTimePickerVideoSpeedBinding implements ViewBinding {
    /**
     * This stays private and is returned by getRoot. Because bind casts the root to LinearLayout,
     * any other root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final LinearLayout layoutParent;

    /**
     * The assignment in bind types the lookup, so the element with video_trimmer must be a
     * K4LVideoTrimmerVideoSpeed or a subclass. Otherwise the cast fails before the null check.
     */
    @NonNull
    public final K4LVideoTrimmerVideoSpeed videoTrimmer;

    /**
     * Private, so every instance comes from bind after all four null checks have passed.
     */
    private DialogTimePickerVideoSpeedBinding(@NonNull LinearLayout rootView, @NonNull View header,
            @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutParent,
            @NonNull K4LVideoTrimmerVideoSpeed videoTrimmer) {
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
    public static DialogTimePickerVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached and has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call and done with addView when requested. parent
        // must therefore be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_time_picker_video_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimePickerVideoSpeedBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String name;
        // The lookups run header, layoutAd, layoutParent, videoTrimmer. When several are absent,
        // the earliest in this order is the one reported.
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
            K4LVideoTrimmerVideoSpeed videoTrimmer = rootView.findViewById(R.id.video_trimmer);
            if (videoTrimmer == null) {
                break missingId;
            }

            return new DialogTimePickerVideoSpeedBinding((LinearLayout) rootView, header, layoutAd,
                    layoutParent, videoTrimmer);
        }
        // Only a break reaches this line. A missing layout_ad gives "Missing required view with
        // ID: layoutAd", the field name rather than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
