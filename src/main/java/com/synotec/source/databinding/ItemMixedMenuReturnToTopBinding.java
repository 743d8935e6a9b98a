/*
 * Inflates or wraps the return-to-top row of the mixed menu and keeps its FrameLayout root, the
 * LinearLayout container and the TextView label. inflate builds the tree and passes its root to
 * bind. bind finds container first and then label, and either constructs the binding from all
 * three views or throws, naming the missing one. The private constructor keeps bind as the only
 * way to create an instance.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for item_mixed_menu_return_to_top.xml: the return-to-top row of the mixed menu.
 */
public final class ItemMixedMenuReturnToTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  private ItemMixedMenuReturnToTopBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixedMenuReturnToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixedMenuReturnToTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root instead of parent, so the
    // view passed to bind is the row itself.
    View root = inflater.inflate(R.layout.item_mixed_menu_return_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixedMenuReturnToTopBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this block to the error path; the return inside it runs
    // only once both views are found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Looked up only after container succeeded, so a layout missing both views reports
      // container.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemMixedMenuReturnToTopBinding((FrameLayout) rootView, container, label);
    }
    // Example: container found, label missing, so id is R.id.label and the message ends with that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
