/*
 * Binds the fragment_event layout's views to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the toolbar, the progress bar and the web view
 * by ID in that order, casts the root to ConstraintLayout and builds the binding, and getRoot
 * returns that root. bind also works on a root inflated elsewhere, and it throws
 * NullPointerException at the first missing view.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_event.xml: an event page: top bar, progress and the page's web view.
 */
public final class FragmentEventBinding implements ViewBinding {
  /**
   * This is the view that bind received; the cast there throws ClassCastException if the layout
   * root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar presentsBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FragmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar presentsBar,
      @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.presentsBar = presentsBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the view is attached
    // below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.presents_bar;
      AEGToolbar presentsBar = ViewBindings.findChildViewById(rootView, id);
      if (presentsBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentEventBinding((ConstraintLayout) rootView, presentsBar, progressBar, webView);
    }
    // Yields the full name, such as package:id/web_view, for the message; an ID with no name makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
