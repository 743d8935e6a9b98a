/*
 * Binds the link row, which has a FrameLayout root, a card, an icon and a title. inflate produces
 * the tree and bind turns it into an instance. bind resolves the three children in order and stops
 * at the first one missing.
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

import com.google.android.material.card.MaterialCardView;
import com.synotec.source.R;

/**
 * View binding for item_collapsed_url.xml: a link row: a card with an icon and a title.
 */
public final class ItemCollapsedUrlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Private; every instance comes from bind with all three views already found.
   */
  private ItemCollapsedUrlBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card,
      @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapsedUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapsedUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent never reaches the inflater; the root is added afterwards, so a null parent
    // with true fails in addView.
    View root = inflater.inflate(R.layout.item_collapsed_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapsedUrlBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.card;
      // Only descendants of the root's children are searched, and the first match in child order
      // wins if an id occurs twice.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout, even when all three
      // children exist.
      return new ItemCollapsedUrlBinding((FrameLayout) rootView, card, icon, title);
    }
    // Example: if the card is present but the icon is not, the message names the icon id and the
    // title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
