/*
 * Holds typed references to the two images of a list/grid switch, left_view and right_view, found
 * among a parent's children. inflate puts the layout's views into the parent and passes that
 * parent to bind, which makes the parent the binding's root. Both images are required, and the
 * first one missing ends the lookup with a NullPointerException naming its id.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_schedule_switch_button.xml: the list/grid switch merged into ScheduleSwitchButton.
 */
public final class ViewScheduleSwitchButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView leftView;

  @NonNull
  public final ImageView rightView;

  private ViewScheduleSwitchButtonBinding(@NonNull View rootView,
      @NonNull ImageView leftView,
      @NonNull ImageView rightView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewScheduleSwitchButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_schedule_switch_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScheduleSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in order, left then right. A break leaves id at the one that failed, so
    // if left_view is found but right_view is not, the message names right_view.
    missingId: {
      id = R.id.left_view;
      ImageView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      return new ViewScheduleSwitchButtonBinding(rootView, leftView, rightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
