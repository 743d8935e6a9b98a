/*
 * Binds the fragment_internal_url layout's top bar and web view to typed fields. inflate creates
 * the layout and passes its root to bind, which finds top_bar and then web_view beneath it. bind
 * builds the binding with the root cast to ConstraintLayout, or throws NullPointerException naming
 * the first ID not found. getRoot returns the same root.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_internal_url.xml: an in-app web page.
 */
public final class FragmentInternalUrlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar topBar;

  @NonNull
  public final WebView webView;

  private FragmentInternalUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar topBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternalUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternalUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_internal_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternalUrlBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.top_bar;
      AEGToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both lookups passed; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentInternalUrlBinding((ConstraintLayout) rootView, topBar, webView);
    }
    // Gives the name in package:id/name form for the message; an unnamed ID throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
