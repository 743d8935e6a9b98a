/*
 * Binds the five views of bottom_sheet_schedule_download to typed fields under a NestedScrollView
 * root. inflate builds the tree and calls bind. bind finds chip_group_weekends, layout_days,
 * chip_group_days, edit_text_description and schedule_image in that order, stopping at the first
 * absent one with an exception that names it. If all are found, the binding holds non-null
 * references to each.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.synotec.source.R;

/**
 * View binding for bottom_sheet_schedule_download.xml: the share-my-schedule bottom sheet: weekend and day chips, a description and the preview.
 */
public final class BottomSheetScheduleDownloadBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ChipGroup chipGroupWeekends;

  @NonNull
  public final LinearLayout layoutDays;

  @NonNull
  public final ChipGroup chipGroupDays;

  @NonNull
  public final TextInputEditText editTextDescription;

  /**
   * schedule_image is a SubsamplingScaleImageView, so the binding exposes that library view's own
   * API rather than a plain ImageView.
   */
  @NonNull
  public final SubsamplingScaleImageView scheduleImage;

  private BottomSheetScheduleDownloadBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup chipGroupWeekends,
      @NonNull LinearLayout layoutDays,
      @NonNull ChipGroup chipGroupDays,
      @NonNull TextInputEditText editTextDescription,
      @NonNull SubsamplingScaleImageView scheduleImage) {
    this.rootView = rootView;
    this.chipGroupWeekends = chipGroupWeekends;
    this.layoutDays = layoutDays;
    this.chipGroupDays = chipGroupDays;
    this.editTextDescription = editTextDescription;
    this.scheduleImage = scheduleImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static BottomSheetScheduleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScheduleDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind gets the sheet's own root.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_schedule_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScheduleDownloadBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The lookup order decides which view is reported when several are missing: if both chip
      // groups were absent, only chip_group_weekends would be named.
      id = R.id.chip_group_weekends;
      ChipGroup chipGroupWeekends = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupWeekends == null) {
        break missingId;
      }

      id = R.id.layout_days;
      LinearLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.chip_group_days;
      ChipGroup chipGroupDays = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDays == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      TextInputEditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.schedule_image;
      SubsamplingScaleImageView scheduleImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImage == null) {
        break missingId;
      }

      return new BottomSheetScheduleDownloadBinding((NestedScrollView) rootView, chipGroupWeekends, layoutDays, chipGroupDays, editTextDescription, scheduleImage);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
