/*
 * View binding for a layout whose root is a FrameLayout. bind looks up six required child views,
 * and the constructor stores them in final fields; getRoot returns the root.
 */
package com.synotec.source.tutorial.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.synotec.source.tutorial.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTutorialBannerTopSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * bannerImage comes last here, unlike its place among the fields, so callers must pass the views
   * in this parameter order.
   */
  public FragmentTutorialBannerTopSheetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout layout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBannerTopSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up in a fixed order, and the first missing one ends the search. id always
      // holds the last id tried, so the exception names that view. For example, with button and
      // layout present but no title_text child, the message carries title_text's resource name.
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The banner image is found under the tutorial_image id, not under an id matching the field
      // name.
      id = R.id.tutorial_image;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type throws
      // ClassCastException after all six children were found.
      return new FragmentTutorialBannerTopSheetBinding((FrameLayout) rootView, button, layout,
          titleText, subtitleText, footerText, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
