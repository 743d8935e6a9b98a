/*
 * Binds the fragment_schedule_list layout, a FrameLayout root with three RecyclerView children, to
 * typed final fields. Inflating goes through bind, which looks up program_list, schedule_list and
 * recycler_view in that order. The first one missing ends the lookups with a NullPointerException
 * naming its resource, so a returned binding holds three non-null lists.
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
 * View binding for fragment_schedule_list.xml: the schedule list.
 */
public final class FragmentScheduleListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up first, so when several lists are missing the error names program_list.
   */
  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentScheduleListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView programList,
      @NonNull RecyclerView scheduleList,
      @NonNull RecyclerView recyclerView) {
    // Plain assignments; the null checks have already happened in bind, the only caller of this
    // private constructor.
    this.rootView = rootView;
    this.programList = programList;
    this.scheduleList = scheduleList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for its layout params but attaches manually below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks to the throw below; the return inside the block is the only way out
    // on success.
    missingId: {
      id = R.id.program_list;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      id = R.id.schedule_list;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws a ClassCastException otherwise.
      return new FragmentScheduleListBinding((FrameLayout) rootView, programList, scheduleList, recyclerView);
    }
    // id still holds the ID of the lookup that failed, e.g. the ID of recycler_view when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
