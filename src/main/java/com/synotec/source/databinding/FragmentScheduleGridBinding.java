/*
 * Binds the fragment_schedule_grid layout, a FrameLayout root with two ScheduleGridView children,
 * to typed final fields. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up schedule_grid and then schedule_grid_view. It throws a NullPointerException naming the
 * first of the two that is absent, so a returned binding always holds both.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.feature.schedule.grid.view.ScheduleGridView;
import com.synotec.source.R;

/**
 * View binding for fragment_schedule_grid.xml: the schedule grid.
 */
public final class FragmentScheduleGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScheduleGridView scheduleGrid;

  /**
   * Same type as scheduleGrid but found under a different ID; bind requires both views to exist.
   */
  @NonNull
  public final ScheduleGridView scheduleGridView;

  private FragmentScheduleGridBinding(@NonNull FrameLayout rootView,
      @NonNull ScheduleGridView scheduleGrid,
      @NonNull ScheduleGridView scheduleGridView) {
    this.rootView = rootView;
    this.scheduleGrid = scheduleGrid;
    this.scheduleGridView = scheduleGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleGridBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; success returns from
    // inside it.
    missingId: {
      id = R.id.schedule_grid;
      ScheduleGridView scheduleGrid = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGrid == null) {
        break missingId;
      }

      id = R.id.schedule_grid_view;
      ScheduleGridView scheduleGridView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGridView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root given to bind is not a FrameLayout.
      return new FragmentScheduleGridBinding((FrameLayout) rootView, scheduleGrid, scheduleGridView);
    }
    // Reached only after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
