/*
 * Binds the fragment_pulse_congrats layout, whose root is a LinearLayout, to typed fields for its
 * toolbar, headline, banner and action button. inflate creates the layout and passes its root to
 * bind, which looks up the four IDs beneath that root in constructor order. The first one not
 * found ends the lookups and is named in a NullPointerException. Otherwise the binding is built,
 * and getRoot returns the LinearLayout root.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_pulse_congrats.xml: the wristband registration confirmation.
 */
public final class FragmentPulseCongratsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and getRoot's return type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AEGToolbar toolbar;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView banner;

  @NonNull
  public final MaterialButton actionButton;

  private FragmentPulseCongratsBinding(@NonNull LinearLayout rootView,
      @NonNull AEGToolbar toolbar, @NonNull TextView headline, @NonNull TextView banner,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headline = headline;
    this.banner = banner;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulseCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulseCongratsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pulse_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulseCongratsBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      AEGToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.banner;
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // action_button is the last lookup; if headline were missing, id would stay R.id.headline
      // and this point would never be reached.
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentPulseCongratsBinding((LinearLayout) rootView, toolbar, headline, banner, actionButton);
    }
    // Converts the int ID to package:id/name for the message; an unnamed ID throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
