/*
 * Inflates or wraps one schedule row and keeps its ConstraintLayout root with five children:
 * imageView, titleText, subtitleText, detailsText and actionIcon. inflate creates the tree from
 * item_schedule_list and passes its root to bind. bind looks up each child in that order and
 * builds the binding only if all five are found. Otherwise it throws, naming the first missing
 * child, so every field of a returned binding is set.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for item_schedule_list.xml: one schedule row: image, title, subtitle, details and an action icon.
 */
public final class ItemScheduleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView actionIcon;

  private ItemScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView detailsText,
      @NonNull ImageView actionIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsText = detailsText;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns this row's own root for bind; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_schedule_list, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; the one-argument inflate passes null with false and
      // never reaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleListBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block gives all five lookups one exit to the error path, so adding a view here
    // means adding its own null check and break.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Subtitle is checked only after image and title succeed; lookups stop at the first failure,
      // so later gaps go unreported.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes this layout's root; a root of any other type throws
      // ClassCastException here.
      return new ItemScheduleListBinding((ConstraintLayout) rootView, imageView, titleText, subtitleText, detailsText, actionIcon);
    }
    // Example: image, title and subtitle resolve but details is absent, so id is R.id.details_text
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
