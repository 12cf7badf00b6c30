/*
 * Binds the dialog_change_video_speed layout to typed fields: a VideoView with a SeekBar and two
 * Chronometers, ivPlay, LinearLayout, ImageView and TextView fields numbered 1 to 4, a footer
 * LinearLayout, a FrameLayout, three RelativeLayouts and a plain header View. Both inflate
 * overloads feed the new view tree to bind. bind resolves twenty-three views by resource ID in
 * alphabetical field order and throws a NullPointerException naming the first absent one. The
 * private constructor runs only when all are found, and getRoot then returns the bound
 * RelativeLayout.
 */
package com.drasazo.videospeedchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.videospeedchanger.R;

public final class DialogChangeVideoSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chrCurrentTime;

  @NonNull
  public final Chronometer chrTotalTime;

  @NonNull
  public final LinearLayout footer;

  /**
   * Declared as View, so the layout may use any view type for this ID without a cast failure.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutMax;

  @NonNull
  public final RelativeLayout layoutMediaController;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Last field in lookup order, so it is checked only after all twenty-two others are found.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private constructor; bind calls it only after a full successful lookup pass, and it stores the
   * twenty-three references as given.
   */
  private DialogChangeVideoSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
      @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView ivPlay, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutMax, @NonNull RelativeLayout layoutMediaController,
      @NonNull RelativeLayout layoutParent, @NonNull SeekBar seekBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.chrCurrentTime = chrCurrentTime;
    this.chrTotalTime = chrTotalTime;
    this.footer = footer;
    this.header = header;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivPlay = ivPlay;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutAd = layoutAd;
    this.layoutMax = layoutMax;
    this.layoutMediaController = layoutMediaController;
    this.layoutParent = layoutParent;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the dialog root instead of the
    // parent, so bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_change_video_speed, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeVideoSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Labelled block: each null check breaks out of it, and leaving the block that way means some
    // lookup failed.
    missingView: {
      missingId = "chrCurrentTime";
      Chronometer chrCurrentTime = rootView.findViewById(R.id.chr_current_time);
      if (chrCurrentTime == null) {
        break missingView;
      }

      missingId = "chrTotalTime";
      Chronometer chrTotalTime = rootView.findViewById(R.id.chr_total_time);
      if (chrTotalTime == null) {
        break missingView;
      }

      missingId = "footer";
      LinearLayout footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingView;
      }

      missingId = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingView;
      }

      // Numbered views are looked up by kind rather than by number: iv1 to iv4 and ivPlay, then
      // layout1 to layout4, and tv1 to tv4 later, following the sort order of the field names.
      missingId = "iv1";
      ImageView iv1 = rootView.findViewById(R.id.iv_1);
      if (iv1 == null) {
        break missingView;
      }

      missingId = "iv2";
      ImageView iv2 = rootView.findViewById(R.id.iv_2);
      if (iv2 == null) {
        break missingView;
      }

      missingId = "iv3";
      ImageView iv3 = rootView.findViewById(R.id.iv_3);
      if (iv3 == null) {
        break missingView;
      }

      missingId = "iv4";
      ImageView iv4 = rootView.findViewById(R.id.iv_4);
      if (iv4 == null) {
        break missingView;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingView;
      }

      missingId = "layout1";
      LinearLayout layout1 = rootView.findViewById(R.id.layout_1);
      if (layout1 == null) {
        break missingView;
      }

      missingId = "layout2";
      LinearLayout layout2 = rootView.findViewById(R.id.layout_2);
      if (layout2 == null) {
        break missingView;
      }

      missingId = "layout3";
      LinearLayout layout3 = rootView.findViewById(R.id.layout_3);
      if (layout3 == null) {
        break missingView;
      }

      missingId = "layout4";
      LinearLayout layout4 = rootView.findViewById(R.id.layout_4);
      if (layout4 == null) {
        break missingView;
      }

      missingId = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingView;
      }

      // If both layoutMax and tv2 were absent, only layoutMax would be reported, because the block
      // exits at the first null.
      missingId = "layoutMax";
      RelativeLayout layoutMax = rootView.findViewById(R.id.layout_max);
      if (layoutMax == null) {
        break missingView;
      }

      missingId = "layoutMediaController";
      RelativeLayout layoutMediaController = rootView.findViewById(R.id.layout_media_controller);
      if (layoutMediaController == null) {
        break missingView;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingView;
      }

      missingId = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingView;
      }

      missingId = "tv1";
      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        break missingView;
      }

      missingId = "tv2";
      TextView tv2 = rootView.findViewById(R.id.tv_2);
      if (tv2 == null) {
        break missingView;
      }

      missingId = "tv3";
      TextView tv3 = rootView.findViewById(R.id.tv_3);
      if (tv3 == null) {
        break missingView;
      }

      missingId = "tv4";
      TextView tv4 = rootView.findViewById(R.id.tv_4);
      if (tv4 == null) {
        break missingView;
      }

      missingId = "videoView";
      // The view at R.id.video_view must be a VideoView or a subclass; any other type throws
      // ClassCastException here rather than producing the null-check message.
      VideoView videoView = rootView.findViewById(R.id.video_view);
      if (videoView == null) {
        break missingView;
      }

      // All twenty-three lookups passed; rootView is cast to RelativeLayout here, so a layout with
      // a different root type fails with ClassCastException.
      return new DialogChangeVideoSpeedBinding((RelativeLayout) rootView, chrCurrentTime,
          chrTotalTime, footer, header, iv1, iv2, iv3, iv4, ivPlay, layout1, layout2, layout3,
          layout4, layoutAd, layoutMax, layoutMediaController, layoutParent, seekBar, tv1, tv2, tv3,
          tv4, videoView);
    }
    // Reached only by break; for example, a layout missing R.id.footer produces "Missing required
    // view with ID: footer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
