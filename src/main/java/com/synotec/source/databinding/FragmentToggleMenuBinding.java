/*
 * Binds the toggle-menu layout: a top bar, tabs, a menu container, a pager and a list, all exposed
 * as final fields of their concrete types. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and then hand the root to bind. bind resolves each required
 * child in turn, stops at the first one that is absent and reports it by resource name. A binding
 * exists only if every child was found.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_toggle_menu.xml: the toggle menu: tabs over a pager of menus.
 */
public final class FragmentToggleMenuBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as ConstraintLayout, and the value that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar topBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, once all five children are non-null; it does nothing but store them.
   */
  private FragmentToggleMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar topBar,
      @NonNull TabLayout tabLayout,
      @NonNull FrameLayout menuContainer,
      @NonNull ViewPager2 viewPager,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tabLayout = tabLayout;
    this.menuContainer = menuContainer;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToggleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent, so the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToggleMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is still passed so that the root's layout params can be resolved against it,
    // while attachment is left to the step below. A true attachToParent with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.fragment_toggle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToggleMenuBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Lookup order is top bar, tabs, menu container, pager, list; if several are absent, only the
    // first in this order is reported.
    missingId: {
      id = R.id.top_bar;
      AEGToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new FragmentToggleMenuBinding((ConstraintLayout) rootView, topBar, tabLayout, menuContainer, viewPager, recyclerView);
    }
    // Example: if the top bar and tabs exist but menu_container does not, the loop breaks with id
    // equal to R.id.menu_container, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
