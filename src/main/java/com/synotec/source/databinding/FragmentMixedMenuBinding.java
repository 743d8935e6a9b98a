/*
 * Binds the fragment_mixed_menu layout to typed fields for its top bar, search bar, progress bar
 * and two RecyclerViews. inflate creates the layout and calls bind, which looks up top_bar,
 * search_bar, progress_bar, recycler_view and list under the root in that order. The first missing
 * one stops the search and is named in a NullPointerException. Otherwise the binding is built
 * around the root cast to ConstraintLayout, which getRoot returns.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_mixed_menu.xml: the mixed menu: top bar, search bar and the menu list.
 */
public final class FragmentMixedMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar topBar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to recycler_view; list below is a second RecyclerView bound to its own ID, so the two
   * are different views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView list;

  private FragmentMixedMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar topBar,
      @NonNull SearchBar searchBar,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.searchBar = searchBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixedMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; when attachToParent is true the root is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mixed_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixedMenuBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.top_bar;
      AEGToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if the first four views exist; if list is absent, id is R.id.list and the
      // message names it.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentMixedMenuBinding((ConstraintLayout) rootView, topBar, searchBar, progressBar, recyclerView, list);
    }
    // Gives the full name in package:id/entry form; an ID without a name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
