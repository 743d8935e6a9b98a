/*
 * Inflates or wraps one notification inbox row and keeps its FrameLayout root with the delete
 * ImageView and the date, title and text TextViews. inflate builds the tree from
 * item_notification_inbox and passes its root to bind. bind resolves the four children in the
 * order delete, date, title, text, then hands them to the private constructor. If any lookup
 * fails, it stops at that view and throws, naming it, so no binding is ever returned with a
 * missing child.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for item_notification_inbox.xml: an inbox row; its delete control shows on swipe.
 */
public final class ItemNotificationInboxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView inboxItemDate;

  @NonNull
  public final TextView inboxItemTitle;

  @NonNull
  public final TextView inboxItemText;

  private ItemNotificationInboxBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView delete, @NonNull TextView inboxItemDate, @NonNull TextView inboxItemTitle,
      @NonNull TextView inboxItemText) {
    this.rootView = rootView;
    this.delete = delete;
    this.inboxItemDate = inboxItemDate;
    this.inboxItemTitle = inboxItemTitle;
    this.inboxItemText = inboxItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the row root itself, which bind needs; a given
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_notification_inbox, parent, false);
    if (attachToParent) {
      // Reaching here with attachToParent true and a null parent would call addView on null, so
      // callers pair true with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationInboxBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block gives each of the four lookups one shared exit to the error path below;
    // falling through all four checks is the only way to reach the return.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Checked only after delete was found, so the reported ID is the first missing view in this
      // order, not every missing one.
      id = R.id.inbox_item_date;
      TextView inboxItemDate = ViewBindings.findChildViewById(rootView, id);
      if (inboxItemDate == null) {
        break missingId;
      }

      id = R.id.inbox_item_title;
      TextView inboxItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (inboxItemTitle == null) {
        break missingId;
      }

      id = R.id.inbox_item_text;
      TextView inboxItemText = ViewBindings.findChildViewById(rootView, id);
      if (inboxItemText == null) {
        break missingId;
      }

      // The FrameLayout cast holds only for this layout's root; passing a view of another type to
      // bind throws ClassCastException.
      return new ItemNotificationInboxBinding((FrameLayout) rootView, delete, inboxItemDate,
          inboxItemTitle, inboxItemText);
    }
    // Example: delete, date and title resolve but text does not, so id is R.id.inbox_item_text and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
