/*
 * Binds the HTML header layout, exposing a WebView, a TextView and an info image under a
 * FrameLayout root. The inflate overloads produce the tree and pass it to bind, which checks the
 * three children in order and constructs the binding only if each is present. If one is absent, it
 * throws with that child's resource name. Here actus_header_info is an ImageView, while the image
 * header binds the same id as a TextView.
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

import com.synotec.source.R;

/**
 * View binding for item_header_html.xml: an HTML header of the menu, with text where no HTML is given and an info button.
 */
public final class ItemHeaderHtmlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView actusHeaderHtml;

  @NonNull
  public final TextView actusHeaderText;

  /**
   * Typed ImageView because of the cast inside findChildViewById; a different view type under
   * actus_header_info in this layout would fail with ClassCastException in bind.
   */
  @NonNull
  public final ImageView actusHeaderInfo;

  /**
   * Private constructor reached only after bind has found all three views.
   */
  private ItemHeaderHtmlBinding(@NonNull FrameLayout rootView,
      @NonNull WebView actusHeaderHtml,
      @NonNull TextView actusHeaderText,
      @NonNull ImageView actusHeaderInfo) {
    this.rootView = rootView;
    this.actusHeaderHtml = actusHeaderHtml;
    this.actusHeaderText = actusHeaderText;
    this.actusHeaderInfo = actusHeaderInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind sees the same root either way;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderHtmlBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.actus_header_html;
      // Searches inside the root's children only and returns the first view with this id.
      WebView actusHeaderHtml = ViewBindings.findChildViewById(rootView, id);
      if (actusHeaderHtml == null) {
        break missingId;
      }

      id = R.id.actus_header_text;
      TextView actusHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (actusHeaderText == null) {
        break missingId;
      }

      id = R.id.actus_header_info;
      ImageView actusHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (actusHeaderInfo == null) {
        break missingId;
      }

      // The root has to be a FrameLayout, or this cast throws ClassCastException.
      return new ItemHeaderHtmlBinding((FrameLayout) rootView, actusHeaderHtml, actusHeaderText, actusHeaderInfo);
    }
    // Example: if the WebView is found but actus_header_text is not, id is R.id.actus_header_text
    // at the break, and the info image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
