/*
 * Binds the frame that wraps an included no-result message. bind finds the inner view by its ID
 * and hands it to ViewNoResultMessageBinding.bind, so the nested binding's six text views are
 * reached through noResultMessage. A failure in either step throws a NullPointerException naming
 * the missing view's resource.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_no_result_container.xml: the frame the list screens include around their no-result message.
 */
public final class ViewNoResultContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding whose root is the view found under R.id.no_result_message.
   */
  @NonNull
  public final ViewNoResultMessageBinding noResultMessage;

  private ViewNoResultContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNoResultMessageBinding noResultMessage) {
    this.rootView = rootView;
    this.noResultMessage = noResultMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoResultContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_no_result_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoResultContainerBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.no_result_message;
      View noResultMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessageView == null) {
        break missingId;
      }
      // The found view is handed whole to the nested bind, which casts it to LinearLayout and may
      // throw its own NullPointerException naming a missing child before this binding is built.
      ViewNoResultMessageBinding noResultMessage = ViewNoResultMessageBinding.bind(noResultMessageView);

      // The cast throws ClassCastException when rootView is not a FrameLayout.
      return new ViewNoResultContainerBinding((FrameLayout) rootView, noResultMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
