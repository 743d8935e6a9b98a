/*
 * Maps the ticket landing layout onto typed fields. inflate loads the layout, adds the root to the
 * parent only on request, and always ends in bind. bind looks up the six required children by id
 * and builds the binding only if all are present, so no field is ever null. A missing child throws
 * a NullPointerException naming it, and a root that is not a LinearLayout fails the cast.
 */
package com.synotec.source.axs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.axs.R;

/**
 * View binding for fragment_axs_ticket_landing.xml: the ticket landing popup: title, image, description and its buttons.
 */
public final class FragmentAxsTicketLandingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the other fields are its descendants.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AEGToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Private, so bind is the only way in, and it calls this only with every view found.
   */
  private FragmentAxsTicketLandingBinding(@NonNull LinearLayout rootView,
      @NonNull AEGToolbar toolbar,
      @NonNull TextView titleText,
      @NonNull ImageView image,
      @NonNull TextView description,
      @NonNull MaterialButton button,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.image = image;
    this.description = description;
    this.button = button;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller attaches the root itself.
   */
  @NonNull
  public static FragmentAxsTicketLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxsTicketLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater use the parent's layout params
    // for the root without adding it yet.
    View root = inflater.inflate(R.layout.fragment_axs_ticket_landing, parent, false);
    // attachToParent true requires a non-null parent, because it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is toolbar, title text, image, description, button, action button; a lookup that
   * fails stops the rest, so only that id is reported.
   */
  @NonNull
  public static FragmentAxsTicketLandingBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      AEGToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentAxsTicketLandingBinding((LinearLayout) rootView, toolbar, titleText, image, description, button, actionButton);
    }
    // For example, a missing action_button leaves id at R.id.action_button, and getResourceName
    // turns it into package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
