/*
 * Binds the no-result message layout, a LinearLayout holding six text views. inflate either
 * creates the tree alone or attaches it to a parent. In both cases bind then looks up the six IDs
 * in a fixed order and builds the binding only when all are present. ViewNoResultContainerBinding
 * also calls this bind on the view it finds, so both paths end with the same fields.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_no_result_message.xml: the no-result message; inflated by NoResultMessageView and included by the list screens.
 */
public final class ViewNoResultMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noResultMessageText;

  @NonNull
  public final TextView counter;

  private ViewNoResultMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView titleText,
      @NonNull TextView subtitle,
      @NonNull TextView messageText,
      @NonNull TextView noResultMessageText,
      @NonNull TextView counter) {
    this.rootView = rootView;
    this.title = title;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.messageText = messageText;
    this.noResultMessageText = noResultMessageText;
    this.counter = counter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoResultMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, only supplies layout params here; the attach happens below, and
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_no_result_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoResultMessageBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Lookups run title, titleText, subtitle, messageText, noResultMessageText, counter; if two
    // are missing, the exception names the earlier one in this order.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // messageText and noResultMessageText are separate required views; a layout that has only
      // one of them fails here or above.
      id = R.id.no_result_message_text;
      TextView noResultMessageText = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessageText == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise a ClassCastException, not the
      // missing-ID NullPointerException, is thrown.
      return new ViewNoResultMessageBinding((LinearLayout) rootView, title, titleText, subtitle, messageText, noResultMessageText, counter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
