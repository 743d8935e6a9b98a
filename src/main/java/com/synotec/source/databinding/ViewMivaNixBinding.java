/*
 * Inflates a merge layout into a caller-given parent and binds the eight views it adds: a
 * horizontal scroll view, its container, three MivaNixDropdown views, a MivaNixChipGroup, a
 * divider and a notification ImageView. inflate attaches the layout's children to parent and then
 * calls bind on parent itself, so parent becomes the binding's root. bind looks the eight views up
 * in a fixed order and throws, naming the first one missing. The private constructor is reached
 * only through bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.mivaNix.chips.MivaNixChipGroup;
import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown;
import com.synotec.source.R;

/**
 * View binding for view_miva_nix.xml: the weekend/stage filter bar merged into MivaNix.
 */
public final class ViewMivaNixBinding implements ViewBinding {
  /**
   * For this layout rootView is the parent given to inflate, or whatever view bind received, not a
   * view declared in view_miva_nix.xml.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final HorizontalScrollView mivaNixContainerHorizontalScrollView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MivaNixDropdown mivaNixWeekendsDropdown;

  @NonNull
  public final MivaNixDropdown mivaNixPlacesDropdown;

  @NonNull
  public final MivaNixChipGroup mivaNixPlacesChipGroup;

  /**
   * Filled from R.id.miva_nix_stages_chip_group, with the type as declared here.
   */
  @NonNull
  public final MivaNixDropdown mivaNixStagesChipGroup;

  @NonNull
  public final View mivaNixDivider;

  @NonNull
  public final ImageView mivaNixNotificationImageView;

  private ViewMivaNixBinding(@NonNull View rootView,
      @NonNull HorizontalScrollView mivaNixContainerHorizontalScrollView,
      @NonNull LinearLayout container,
      @NonNull MivaNixDropdown mivaNixWeekendsDropdown,
      @NonNull MivaNixDropdown mivaNixPlacesDropdown,
      @NonNull MivaNixChipGroup mivaNixPlacesChipGroup,
      @NonNull MivaNixDropdown mivaNixStagesChipGroup,
      @NonNull View mivaNixDivider,
      @NonNull ImageView mivaNixNotificationImageView) {
    this.rootView = rootView;
    this.mivaNixContainerHorizontalScrollView = mivaNixContainerHorizontalScrollView;
    this.container = container;
    this.mivaNixWeekendsDropdown = mivaNixWeekendsDropdown;
    this.mivaNixPlacesDropdown = mivaNixPlacesDropdown;
    this.mivaNixPlacesChipGroup = mivaNixPlacesChipGroup;
    this.mivaNixStagesChipGroup = mivaNixStagesChipGroup;
    this.mivaNixDivider = mivaNixDivider;
    this.mivaNixNotificationImageView = mivaNixNotificationImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewMivaNixBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check turns a null parent into a
    // NullPointerException with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the layout; a merge root
    // has no view of its own, so its children become parent's children.
    inflater.inflate(R.layout.view_miva_nix, parent);
    // bind runs on parent because the merge layout produces no root view of its own to bind.
    return bind(parent);
  }

  @NonNull
  public static ViewMivaNixBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each of the eight lookups breaks out of this block on failure; only a run where all are
    // found reaches the constructor call.
    missingId: {
      id = R.id.miva_nix_container_horizontal_scroll_view;
      // findChildViewById searches below parent, so it can also match a view with the same ID that
      // parent held before inflation.
      HorizontalScrollView mivaNixContainerHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixContainerHorizontalScrollView == null) {
        break missingId;
      }

      // container is checked after the scroll view, so a layout missing both reports the scroll
      // view's ID.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.miva_nix_weekends_dropdown;
      MivaNixDropdown mivaNixWeekendsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixWeekendsDropdown == null) {
        break missingId;
      }

      id = R.id.miva_nix_places_dropdown;
      MivaNixDropdown mivaNixPlacesDropdown = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixPlacesDropdown == null) {
        break missingId;
      }

      id = R.id.miva_nix_places_chip_group;
      MivaNixChipGroup mivaNixPlacesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixPlacesChipGroup == null) {
        break missingId;
      }

      id = R.id.miva_nix_stages_chip_group;
      MivaNixDropdown mivaNixStagesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixStagesChipGroup == null) {
        break missingId;
      }

      id = R.id.miva_nix_divider;
      View mivaNixDivider = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixDivider == null) {
        break missingId;
      }

      id = R.id.miva_nix_notification_image_view;
      ImageView mivaNixNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (mivaNixNotificationImageView == null) {
        break missingId;
      }

      // No cast is needed here, unlike the row bindings, because the root is kept as a plain View.
      return new ViewMivaNixBinding(rootView, mivaNixContainerHorizontalScrollView, container, mivaNixWeekendsDropdown, mivaNixPlacesDropdown, mivaNixPlacesChipGroup, mivaNixStagesChipGroup, mivaNixDivider, mivaNixNotificationImageView);
    }
    // Example: the scroll view, container and both dropdowns resolve but the places chip group
    // does not, so id is R.id.miva_nix_places_chip_group and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
