/*
 * Holds typed references to the views of the dropdown popup layout. inflate builds the view tree,
 * and bind looks up the header, title, divider and list by ID below the root. Only when all four
 * are found does bind wrap them, with the root, in one object of final fields. A missing view ends
 * binding with a NullPointerException naming that view's resource, so a layout edit that drops or
 * renames an ID fails at the first bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_weekend_bar_dropdown.xml: the popup of a MivaNixDropdown: its header, a divider and the option list.
 */
public final class ViewMivaNixDropdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ListView list;

  private ViewMivaNixDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header,
      @NonNull TextView title,
      @NonNull View divider,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.divider = divider;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMivaNixDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached; the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMivaNixDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params while the attach is
    // left to the next step; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_weekend_bar_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMivaNixDropdownBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ViewMivaNixDropdownBinding((LinearLayout) rootView, header, title, divider, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
