/*
 * Binds the views of the fragment_schedule layout to typed final fields, either by inflating the
 * layout first or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by ID in a fixed order and wraps the list_container child in
 * a nested ViewNoResultContainerBinding. The binding is built only when every lookup succeeds. The
 * first missing view stops the lookups and is reported by resource name in a NullPointerException,
 * so a returned binding never holds a null field.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.mivaNix.MivaNix;
import com.synotec.source.core.ui.searchBar.DownloadScheduleButton;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.feature.schedule.ScheduleSwitchButton;
import com.synotec.source.R;

/**
 * View binding for fragment_schedule.xml: the schedule: top bar, weekend bar, search and share controls and the list or grid child.
 */
public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar topBar;

  @NonNull
  public final MivaNix mivaNix;

  @NonNull
  public final MivaNix eventGroupView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final DownloadScheduleButton scheduleShareView;

  @NonNull
  public final ScheduleSwitchButton scheduleSwitchButton;

  @NonNull
  public final ScheduleSwitchButton vgTopBar;

  /**
   * A nested binding rather than a view: bind builds it with ViewNoResultContainerBinding.bind on
   * the list_container child, and that child's own views are reached through this field.
   */
  @NonNull
  public final ViewNoResultContainerBinding listContainer;

  /**
   * Private, so instances come only from bind, after it has checked every argument for null.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar topBar,
      @NonNull MivaNix mivaNix,
      @NonNull MivaNix eventGroupView,
      @NonNull SearchBar searchBar,
      @NonNull EditText searchInput,
      @NonNull DownloadScheduleButton scheduleShareView,
      @NonNull ScheduleSwitchButton scheduleSwitchButton,
      @NonNull ScheduleSwitchButton vgTopBar,
      @NonNull ViewNoResultContainerBinding listContainer) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.mivaNix = mivaNix;
    this.eventGroupView = eventGroupView;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.scheduleShareView = scheduleShareView;
    this.scheduleSwitchButton = scheduleSwitchButton;
    this.vgTopBar = vgTopBar;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, while full
    // success returns from inside it, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // Lookups run in declaration order, so if both top_bar and search_bar are absent, the error
      // names top_bar.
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

      id = R.id.event_group_view;
      MivaNix eventGroupView = ViewBindings.findChildViewById(rootView, id);
      if (eventGroupView == null) {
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

      id = R.id.schedule_share_view;
      DownloadScheduleButton scheduleShareView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleShareView == null) {
        break missingId;
      }

      id = R.id.schedule_switch_button;
      ScheduleSwitchButton scheduleSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSwitchButton == null) {
        break missingId;
      }

      id = R.id.vg_top_bar;
      ScheduleSwitchButton vgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBar == null) {
        break missingId;
      }

      id = R.id.list_container;
      // Fetched as a plain View because the included layout is bound through its own binding class
      // in the next step.
      View listContainerView = ViewBindings.findChildViewById(rootView, id);
      if (listContainerView == null) {
        break missingId;
      }
      ViewNoResultContainerBinding listContainer = ViewNoResultContainerBinding.bind(listContainerView);

      return new FragmentScheduleBinding((ConstraintLayout) rootView, topBar, mivaNix, eventGroupView, searchBar, searchInput, scheduleShareView, scheduleSwitchButton, vgTopBar, listContainer);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry; a missing
    // search_input yields a message ending in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
