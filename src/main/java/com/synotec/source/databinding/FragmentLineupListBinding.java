/*
 * Binds the fragment_lineup_list layout to typed fields: the top bar, a MivaNix view, the search
 * bar and its input, a nested binding for the no-result container, and the list frame with its
 * RecyclerView and fast scroller. inflate creates the layout and calls bind, which looks up each
 * ID under the root in constructor order and throws NullPointerException naming the first one
 * absent. The no-result container is found as a plain View and then wrapped by
 * ViewNoResultContainerBinding.bind, so callers reach it through noResultContainer rather than
 * through a view field here.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.reddit.indicatorfastscroll.FastScrollerView;
import com.synotec.source.core.ui.mivaNix.MivaNix;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_lineup_list.xml: the lineup list: top bar, weekend bar, search bar, no-result message and the list with its fast scroller.
 */
public final class FragmentLineupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar topBar;

  @NonNull
  public final MivaNix mivaNix;

  @NonNull
  public final SearchBar searchBar;

  /**
   * searchInput is looked up from this layout's root, separately from searchBar; bind does not
   * check that it sits inside the search bar.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * This field is a binding, not a view; it is built from the view found under
   * no_result_container.
   */
  @NonNull
  public final ViewNoResultContainerBinding noResultContainer;

  /**
   * rvList and fastScroller are looked up from the root, not from this frame.
   */
  @NonNull
  public final FrameLayout lineupList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FastScrollerView fastScroller;

  private FragmentLineupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar topBar,
      @NonNull MivaNix mivaNix,
      @NonNull SearchBar searchBar,
      @NonNull EditText searchInput,
      @NonNull ViewNoResultContainerBinding noResultContainer,
      @NonNull FrameLayout lineupList,
      @NonNull RecyclerView rvList,
      @NonNull FastScrollerView fastScroller) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.mivaNix = mivaNix;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.noResultContainer = noResultContainer;
    this.lineupList = lineupList;
    this.rvList = rvList;
    this.fastScroller = fastScroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The one-argument form also comes here, with a null parent; the returned view is the layout's
    // root because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_lineup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineupListBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.top_bar;
      AEGToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.mivaNix;
      MivaNix mivaNix = ViewBindings.findChildViewById(rootView, id);
      if (mivaNix == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.no_result_container;
      // Kept as a plain View because it is handed to ViewNoResultContainerBinding.bind next; the
      // null check comes first so that call never gets null.
      View noResultContainerView = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainerView == null) {
        break missingId;
      }
      // Runs before lineup_list is looked up, so anything it throws surfaces before the list views
      // are checked.
      ViewNoResultContainerBinding noResultContainer = ViewNoResultContainerBinding.bind(noResultContainerView);

      id = R.id.lineup_list;
      FrameLayout lineupList = ViewBindings.findChildViewById(rootView, id);
      if (lineupList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScrollerView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      // All eight lookups passed; the root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentLineupListBinding((ConstraintLayout) rootView, topBar, mivaNix, searchBar, searchInput, noResultContainer, lineupList, rvList, fastScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
