/*
 * Binds the dialog_change_audio_speed layout to typed fields: two Chronometers, a CircularSeekBar
 * from the me.tankery library, a standard SeekBar, four ImageViews, a FrameLayout, four
 * RelativeLayouts, two TextViews and a plain header View. Both inflate overloads produce the view
 * tree and pass it to bind. bind finds each view by resource ID in alphabetical field order and
 * stops at the first missing one with a NullPointerException naming it. On success, the private
 * constructor stores the references and getRoot returns the bound RelativeLayout.
 */
package com.drasazo.videospeedchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.videospeedchanger.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class DialogChangeAudioSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chrCurrentTime;

  @NonNull
  public final Chronometer chrTotalTime;

  @NonNull
  public final CircularSeekBar circularSeekBar;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeedometer;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutPitch;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private; bind is its only caller and passes every reference already null-checked.
   */
  private DialogChangeAudioSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
      @NonNull CircularSeekBar circularSeekBar, @NonNull View header, @NonNull ImageView ivAudio,
      @NonNull ImageView ivCenter, @NonNull ImageView ivPlay, @NonNull ImageView ivSpeedometer,
      @NonNull FrameLayout layoutAd, @NonNull RelativeLayout layoutAudio,
      @NonNull RelativeLayout layoutMain, @NonNull RelativeLayout layoutParent,
      @NonNull RelativeLayout layoutPitch, @NonNull SeekBar seekBar,
      @NonNull TextView tvAudioName, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.chrCurrentTime = chrCurrentTime;
    this.chrTotalTime = chrTotalTime;
    this.circularSeekBar = circularSeekBar;
    this.header = header;
    this.ivAudio = ivAudio;
    this.ivCenter = ivCenter;
    this.ivPlay = ivPlay;
    this.ivSpeedometer = ivSpeedometer;
    this.layoutAd = layoutAd;
    this.layoutAudio = layoutAudio;
    this.layoutMain = layoutMain;
    this.layoutParent = layoutParent;
    this.layoutPitch = layoutPitch;
    this.seekBar = seekBar;
    this.tvAudioName = tvAudioName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the dialog root, which bind needs;
    // attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_change_audio_speed, parent, false);
    // Precondition: a true attachToParent requires a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAudioSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Labelled block used as a jump target: a break on any null skips straight to the throw after
    // the block.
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

      missingId = "circularSeekBar";
      // If the view at this ID is not a CircularSeekBar, the implied cast throws
      // ClassCastException instead of reaching the null check.
      CircularSeekBar circularSeekBar = rootView.findViewById(R.id.circular_seek_bar);
      if (circularSeekBar == null) {
        break missingView;
      }

      missingId = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingView;
      }

      missingId = "ivAudio";
      ImageView ivAudio = rootView.findViewById(R.id.iv_audio);
      if (ivAudio == null) {
        break missingView;
      }

      missingId = "ivCenter";
      ImageView ivCenter = rootView.findViewById(R.id.iv_center);
      if (ivCenter == null) {
        break missingView;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingView;
      }

      // Order matters only for the message: if ivPlay and seekBar were both absent, the error
      // would name ivPlay, the earlier of the two.
      missingId = "ivSpeedometer";
      ImageView ivSpeedometer = rootView.findViewById(R.id.iv_speedometer);
      if (ivSpeedometer == null) {
        break missingView;
      }

      missingId = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingView;
      }

      missingId = "layoutAudio";
      RelativeLayout layoutAudio = rootView.findViewById(R.id.layout_audio);
      if (layoutAudio == null) {
        break missingView;
      }

      missingId = "layoutMain";
      RelativeLayout layoutMain = rootView.findViewById(R.id.layout_main);
      if (layoutMain == null) {
        break missingView;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingView;
      }

      missingId = "layoutPitch";
      RelativeLayout layoutPitch = rootView.findViewById(R.id.layout_pitch);
      if (layoutPitch == null) {
        break missingView;
      }

      missingId = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingView;
      }

      missingId = "tvAudioName";
      TextView tvAudioName = rootView.findViewById(R.id.tv_audio_name);
      if (tvAudioName == null) {
        break missingView;
      }

      missingId = "tvSpeed";
      TextView tvSpeed = rootView.findViewById(R.id.tv_speed);
      if (tvSpeed == null) {
        break missingView;
      }

      // Reached only after all sixteen lookups succeed; casting rootView to RelativeLayout throws
      // if the bound root is another type.
      return new DialogChangeAudioSpeedBinding((RelativeLayout) rootView, chrCurrentTime,
          chrTotalTime, circularSeekBar, header, ivAudio, ivCenter, ivPlay, ivSpeedometer, layoutAd,
          layoutAudio, layoutMain, layoutParent, layoutPitch, seekBar, tvAudioName, tvSpeed);
    }
    // Only exit for a failed lookup; for example, a layout lacking R.id.tv_speed yields "Missing
    // required view with ID: tvSpeed".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
