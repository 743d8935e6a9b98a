/*
 * Inflates or wraps a mixed-menu tile list row, a FrameLayout root with one RecyclerView, and
 * exposes both as final fields. inflate creates the views and hands the root to bind. bind finds
 * the RecyclerView by ID and throws a NullPointerException naming that ID if it is absent, so a
 * returned binding always holds both views.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for item_mixed_menu_tile_list.xml: a tile grid row of the mixed menu.
 */
public final class ItemMixedMenuTileListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemMixedMenuTileListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixedMenuTileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixedMenuTileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row root rather than parent; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_mixed_menu_tile_list, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; the one-argument inflate passes null with false and
      // so skips it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixedMenuTileListBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the root of item_mixed_menu_tile_list; a root of another
      // type throws ClassCastException here.
      return new ItemMixedMenuTileListBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
