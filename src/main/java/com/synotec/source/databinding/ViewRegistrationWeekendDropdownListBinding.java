/*
 * Binds the weekend popup list layout, whose only reference is its LinearLayout root. There are no
 * child IDs to look up, so bind never reports a missing view and only checks the root itself.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.synotec.source.R;

/**
 * View binding for view_registration_weekend_dropdown_list.xml: the popup list of weekends shown under PulseRegistrationWeekendDropdown.
 */
public final class ViewRegistrationWeekendDropdownListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ViewRegistrationWeekendDropdownListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegistrationWeekendDropdownListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegistrationWeekendDropdownListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only lends layout params here; attaching is done by the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_registration_weekend_dropdown_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegistrationWeekendDropdownListBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard; it gives a
    // null root a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewRegistrationWeekendDropdownListBinding((LinearLayout) rootView);
  }
}
