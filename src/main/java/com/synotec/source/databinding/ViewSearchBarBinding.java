/*
 * Holds a typed reference to the search field's EditText, found among a parent's children. inflate
 * puts the layout's views into the given parent and passes that parent to bind, so the binding's
 * root is the parent. A parent with no search_input child makes bind throw a NullPointerException
 * naming that id.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_search_bar.xml: the search field merged into SearchBar.
 */
public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText searchInput;

  private ViewSearchBarBinding(@NonNull View rootView,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ViewSearchBarBinding(rootView, searchInput);
    }
    // getResourceName gives the id's full package:type/name for the message. It is read only on
    // failure, when id still holds the id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
