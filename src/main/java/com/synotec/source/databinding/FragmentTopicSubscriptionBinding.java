/*
 * Binds the topic-subscription layout to final fields: a toolbar-typed view, a switch, a progress
 * bar, a list and an action button. Callers obtain an instance either by inflating through one of
 * the two inflate methods or by calling bind on an existing tree. bind resolves the five children
 * in a fixed sequence and builds the binding only if none is missing. A missing child ends in an
 * exception that names its resource.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_topic_subscription.xml: the topic subscription list.
 */
public final class FragmentTopicSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the toolbar class and bound from subscription_view; its type has to match the view
   * declared under that id in the layout.
   */
  @NonNull
  public final AEGToolbar subscriptionView;

  @NonNull
  public final SwitchMaterial subscribeSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Only bind calls this, after checking each argument for null, so the NonNull fields are
   * reliably set once and never reassigned.
   */
  private FragmentTopicSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar subscriptionView,
      @NonNull SwitchMaterial subscribeSwitch,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.subscriptionView = subscriptionView;
    this.subscribeSwitch = subscribeSwitch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView keeps one path into bind; passing true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_topic_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSubscriptionBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.subscription_view;
      AEGToolbar subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = R.id.subscribe_switch;
      // findChildViewById casts its result to the declared type, so a view under subscribe_switch
      // that is not a SwitchMaterial fails with a ClassCastException here rather than producing a
      // null.
      SwitchMaterial subscribeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSwitch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException at this cast.
      return new FragmentTopicSubscriptionBinding((ConstraintLayout) rootView, subscriptionView, subscribeSwitch, progressBar, recyclerView, actionButton);
    }
    // Example: if subscribe_switch and progress_bar are both absent, the break happens at
    // subscribe_switch, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
