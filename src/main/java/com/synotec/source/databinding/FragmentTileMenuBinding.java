/*
 * Wraps an inflated tile-menu layout so that its six views are reached through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, and bind can also be called
 * directly on a tree that is already inflated. bind looks up the five required children in a fixed
 * order and builds the object only when all of them are found. Otherwise it throws, naming the
 * first one that is absent. After construction nothing changes.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.reddit.indicatorfastscroll.FastScrollerView;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_tile_menu.xml: the tile menu: top bar, subheader, search bar and the tile list with its fast scroller.
 */
public final class FragmentTileMenuBinding implements ViewBinding {
  /**
   * The same object that was handed to bind, cast to its layout type; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar toolbar;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastScrollerView fastScroller;

  /**
   * Private, so every instance comes out of bind after all five lookups succeeded, which is what
   * makes the NonNull marks on the fields hold.
   */
  private FragmentTileMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar toolbar,
      @NonNull TextView subheader,
      @NonNull SearchBar searchBar,
      @NonNull RecyclerView recyclerView,
      @NonNull FastScrollerView fastScroller) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subheader = subheader;
    this.searchBar = searchBar;
    this.recyclerView = recyclerView;
    this.fastScroller = fastScroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false here, and the root is added by hand below, so bind receives the
    // layout's own root in both cases. With attachToParent true, parent must not be null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_tile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTileMenuBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // takes the first match, so a duplicated id binds whichever copy comes first.
      AEGToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScrollerView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new FragmentTileMenuBinding((ConstraintLayout) rootView, toolbar, subheader, searchBar, recyclerView, fastScroller);
    }
    // Example: if the toolbar is found but the subheader is not, id still holds R.id.subheader, so
    // the message ends with its name in package:id/subheader form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
