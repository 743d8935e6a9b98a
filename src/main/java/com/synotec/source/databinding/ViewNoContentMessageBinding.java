/*
 * Binds an empty-screen message whose layout is merged straight into a host view group. inflate
 * adds the illustration, title and subtitle to the caller's parent and then binds against that
 * parent, so the binding's root is the caller's own view rather than a new one. bind checks the
 * three IDs in order and throws a NullPointerException naming the first one not found.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_no_content_message.xml: the empty-screen message merged into NoContentMessageView.
 */
public final class ViewNoContentMessageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView noContentMessageIll;

  @NonNull
  public final TextView noContentMessageTitle;

  @NonNull
  public final TextView noContentMessageSubtitle;

  private ViewNoContentMessageBinding(@NonNull View rootView,
      @NonNull ImageView noContentMessageIll,
      @NonNull TextView noContentMessageTitle,
      @NonNull TextView noContentMessageSubtitle) {
    this.rootView = rootView;
    this.noContentMessageIll = noContentMessageIll;
    this.noContentMessageTitle = noContentMessageTitle;
    this.noContentMessageSubtitle = noContentMessageSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewNoContentMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" rather than
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the merged children to parent;
    // calling this twice on one parent adds a second set of views with the same IDs.
    inflater.inflate(R.layout.view_no_content_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoContentMessageBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.no_content_message_ill;
      ImageView noContentMessageIll = ViewBindings.findChildViewById(rootView, id);
      if (noContentMessageIll == null) {
        break missingId;
      }

      id = R.id.no_content_message_title;
      TextView noContentMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContentMessageTitle == null) {
        break missingId;
      }

      id = R.id.no_content_message_subtitle;
      TextView noContentMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noContentMessageSubtitle == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, since a merge layout has no root view type of its
      // own.
      return new ViewNoContentMessageBinding(rootView, noContentMessageIll, noContentMessageTitle, noContentMessageSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
