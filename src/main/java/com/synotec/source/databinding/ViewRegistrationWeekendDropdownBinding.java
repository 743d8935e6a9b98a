/*
 * Holds a typed reference to the weekend field's TextInputLayout, found among a parent's children.
 * inflate puts the layout's views into the given parent and passes that parent to bind, so
 * rootView is the parent and getRoot returns it. Without a text_input_layout child, bind throws a
 * NullPointerException naming that id.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.synotec.source.R;

/**
 * View binding for view_registration_weekend_dropdown.xml: the weekend field merged into PulseRegistrationWeekendDropdown.
 */
public final class ViewRegistrationWeekendDropdownBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ViewRegistrationWeekendDropdownBinding(@NonNull View rootView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewRegistrationWeekendDropdownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With no parent the merged views would have nowhere to go, so null is refused before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_registration_weekend_dropdown, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRegistrationWeekendDropdownBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and falls through to the exception
    // below, with id still naming the view not found.
    missingId: {
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ViewRegistrationWeekendDropdownBinding(rootView, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
