/*
 * Holds typed references to a settings row's label text and redirect image, found among the
 * children of a parent view. inflate adds the row's views into the given parent and passes that
 * parent to bind, so rootView is the parent itself. bind looks up each required child by id, and
 * the first one missing ends the lookup with a NullPointerException naming its resource.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for layout_settings_redirect.xml: a settings row merged into SettingsRedirectButton.
 */
public final class LayoutSettingsRedirectBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView redirectButton;

  private LayoutSettingsRedirectBinding(@NonNull View rootView,
      @NonNull TextView labelText,
      @NonNull ImageView redirectButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.redirectButton = redirectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static LayoutSettingsRedirectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_settings_redirect, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSettingsRedirectBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first child not found.
    // With label_text present but redirect_button absent, the message names redirect_button.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.redirect_button;
      ImageView redirectButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectButton == null) {
        break missingId;
      }

      return new LayoutSettingsRedirectBinding(rootView, labelText, redirectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
