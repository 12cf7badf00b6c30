/*
 * Wraps the dialog_video_speed_picker layout and exposes its eight buttons and two layouts as
 * typed final fields. inflate creates the tree and hands it to bind. bind looks up the ten views
 * in a fixed order and either returns an instance holding all of them or throws a
 * NullPointerException naming the first one absent. getRoot returns the RelativeLayout the tree
 * was bound from.
 */
package com.drasazo.videospeedchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.videospeedchanger.R;

public final class DialogVideoSpeedPickerBinding implements ViewBinding {
    /**
     * Private, so the tree is reached through getRoot. bind casts the incoming view to
     * RelativeLayout, so the layout must have one at its top.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each button field is non-null once construction succeeds, because bind will not build the
     * object while any lookup returns null.
     */
    @NonNull
    public final Button bt025;

    @NonNull
    public final Button bt05;

    @NonNull
    public final Button bt075;

    @NonNull
    public final Button bt10;

    @NonNull
    public final Button bt125;

    @NonNull
    public final Button bt15;

    @NonNull
    public final Button bt175;

    @NonNull
    public final Button bt20;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * This is found by ID like the other views. findViewById also matches the view it is called
     * on, so if the root itself carries layout_parent, this field and getRoot are the same object.
     */
    @NonNull
    public final RelativeLayout layoutParent;

    /**
     * Private: instances come only from bind, which has already checked every argument for null.
     */
    private DialogVideoSpeedPickerBinding(@NonNull RelativeLayout rootView, @NonNull Button bt025,
            @NonNull Button bt05, @NonNull Button bt075, @NonNull Button bt10,
            @NonNull Button bt125, @NonNull Button bt15, @NonNull Button bt175,
            @NonNull Button bt20, @NonNull LinearLayout layoutContent,
            @NonNull RelativeLayout layoutParent) {
        this.rootView = rootView;
        this.bt025 = bt025;
        this.bt05 = bt05;
        this.bt075 = bt075;
        this.bt10 = bt10;
        this.bt125 = bt125;
        this.bt15 = bt15;
        this.bt175 = bt175;
        this.bt20 = bt20;
        this.layoutContent = layoutContent;
        this.layoutParent = layoutParent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoSpeedPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container supplies layout params and
        // the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoSpeedPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps attachment a separate,
        // optional step. A true flag with a null parent reaches parent.addView, so callers must
        // pass a container in that case.
        View root = inflater.inflate(R.layout.dialog_video_speed_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoSpeedPickerBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing from the layout
        String name;
        // Ten checks run top to bottom, each setting name first. If bt_15 and layout_content are
        // both absent, the block breaks at bt15 and that is the name reported.
        missingId: {
            name = "bt025";
            // The assignment types findViewById's result. A view with this ID that is not a Button
            // therefore fails with ClassCastException instead of reaching the null check.
            Button bt025 = rootView.findViewById(R.id.bt_025);
            if (bt025 == null) {
                break missingId;
            }

            name = "bt05";
            Button bt05 = rootView.findViewById(R.id.bt_05);
            if (bt05 == null) {
                break missingId;
            }

            name = "bt075";
            Button bt075 = rootView.findViewById(R.id.bt_075);
            if (bt075 == null) {
                break missingId;
            }

            name = "bt10";
            Button bt10 = rootView.findViewById(R.id.bt_10);
            if (bt10 == null) {
                break missingId;
            }

            name = "bt125";
            Button bt125 = rootView.findViewById(R.id.bt_125);
            if (bt125 == null) {
                break missingId;
            }

            name = "bt15";
            Button bt15 = rootView.findViewById(R.id.bt_15);
            if (bt15 == null) {
                break missingId;
            }

            name = "bt175";
            Button bt175 = rootView.findViewById(R.id.bt_175);
            if (bt175 == null) {
                break missingId;
            }

            name = "bt20";
            Button bt20 = rootView.findViewById(R.id.bt_20);
            if (bt20 == null) {
                break missingId;
            }

            name = "layoutContent";
            LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
            if (layoutContent == null) {
                break missingId;
            }

            name = "layoutParent";
            RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded, so the constructor receives no null
            // argument.
            return new DialogVideoSpeedPickerBinding((RelativeLayout) rootView, bt025, bt05, bt075,
                    bt10, bt125, bt15, bt175, bt20, layoutContent, layoutParent);
        }
        // The text is the prefix plus the field name, not the resource ID. For example, a missing
        // bt_20 gives "Missing required view with ID: bt20".
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
