/*
 * Binds activity_new_main's views to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up main_container, fragment_container_view and bottom_navigation in
 * that order and throws at the first one that is absent, so a binding is never made with a null
 * field.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synotec.source.R;

/**
 * View binding for activity_new_main.xml: the single activity: the fragment host over the bottom navigation.
 */
public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so if the layout's top element were anything else, bind
   * would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private ActivityNewMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainContainer,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.fragmentContainerView = fragmentContainerView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind receives the layout's own
    // root rather than the parent. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      return new ActivityNewMainBinding((FrameLayout) rootView, mainContainer, fragmentContainerView, bottomNavigation);
    }
    // getResourceName turns the missing ID into its package:type/name form, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
