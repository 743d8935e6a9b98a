/*
 * Inflates or wraps one subscription topic row and keeps its ConstraintLayout root, the title and
 * description TextViews, and two SwitchMaterial views, subscribedSwitch and subscribeSwitch.
 * inflate builds the tree from item_subscription_topic and hands its root to bind. bind finds the
 * four children in declaration order and passes them to the private constructor. It throws, naming
 * the first ID it cannot find, if any is absent.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.synotec.source.R;

/**
 * View binding for item_subscription_topic.xml: one topic row: title, description and its switch.
 */
public final class ItemSubscriptionTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Comes from R.id.subscribed_switch; keep it distinct from subscribeSwitch, which bind reads
   * from R.id.subscribe_switch.
   */
  @NonNull
  public final SwitchMaterial subscribedSwitch;

  @NonNull
  public final SwitchMaterial subscribeSwitch;

  private ItemSubscriptionTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull SwitchMaterial subscribedSwitch,
      @NonNull SwitchMaterial subscribeSwitch) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.subscribedSwitch = subscribedSwitch;
    this.subscribeSwitch = subscribeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns this row's root rather than parent, so bind gets the right view;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.item_subscription_topic, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionTopicBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup leaves this block by break on failure; only when all four views are found does
    // the return inside it run.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subscribed_switch;
      // Both switch lookups are SwitchMaterial; the ID decides which field each view lands in, so
      // swapping the two IDs would swap the fields silently.
      SwitchMaterial subscribedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subscribedSwitch == null) {
        break missingId;
      }

      id = R.id.subscribe_switch;
      SwitchMaterial subscribeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSwitch == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, as this layout's root is, or the cast throws
      // ClassCastException.
      return new ItemSubscriptionTopicBinding((ConstraintLayout) rootView, title, description, subscribedSwitch, subscribeSwitch);
    }
    // Example: title and description found, subscribedSwitch missing, so id is
    // R.id.subscribed_switch and subscribeSwitch is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
