/*
 * Binds the activity_main layout to typed fields: an AdView, a header View, a parent LinearLayout,
 * and LinearLayout, ImageView and TextView fields numbered 1 to 4. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up each view by resource ID in alphabetical field
 * order and either builds the binding or throws a NullPointerException naming the first view it
 * could not find. The finished object only holds references, and getRoot returns the LinearLayout
 * that was bound.
 */
package com.drasazo.videospeedchanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.videospeedchanger.R;
import com.google.android.gms.ads.AdView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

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
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references unchanged.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull View header, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layoutParent, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.adView = adView;
    this.header = header;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutParent = layoutParent;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Labelled block: any failed lookup breaks out to the throw after it, skipping the constructor
    // call.
    missingView: {
      missingId = "adView";
      // findViewById searches rootView and its descendants; a view at R.id.ad_view that is not an
      // AdView throws ClassCastException instead of reaching this null check.
      AdView adView = rootView.findViewById(R.id.ad_view);
      if (adView == null) {
        break missingView;
      }

      missingId = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingView;
      }

      // Lookups run in field-name order, so when several views are absent the message names the
      // earliest; with iv2 and tv1 both missing, it reports iv2.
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

      missingId = "layoutParent";
      LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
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

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, adView, header, iv1, iv2, iv3, iv4,
          layout1, layout2, layout3, layout4, layoutParent, tv1, tv2, tv3, tv4);
    }
    // Reached only via break; the message carries the field name, for example "Missing required
    // view with ID: tv3" when R.id.tv_3 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
