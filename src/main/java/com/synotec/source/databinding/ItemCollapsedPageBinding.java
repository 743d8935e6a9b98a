/*
 * Binds one row of a collapsible page list: a FrameLayout root holding a card with an icon, a
 * title, an indicator image and a WebView. Inflation runs through the inflate overloads into bind,
 * which checks the five children in order and returns a binding only when all exist. Otherwise it
 * throws with the name of the first missing id. The card, icon and title ids are the same ones the
 * link row binds.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * View binding for item_collapsed_page.xml: a collapsible page row: a card whose header expands to a web view.
 */
public final class ItemCollapsedPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView indicator;

  /**
   * A WebView is bound like any other child; loading content into it is left to the code that
   * holds this binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Called from bind alone, after every lookup succeeded.
   */
  private ItemCollapsedPageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull ImageView indicator,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
    this.indicator = indicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapsedPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapsedPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is still supplied so that the root's layout params can come from it, while
    // attaching is left to the next step. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_collapsed_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapsedPageBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.card;
      // The search covers the subtrees of the root's children, not the root itself, and takes the
      // first match in child order.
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

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails the cast after all five lookups.
      return new ItemCollapsedPageBinding((FrameLayout) rootView, card, icon, title, indicator, webView);
    }
    // Example: with card, icon and title present but indicator absent, id is R.id.indicator at the
    // break, and web_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
