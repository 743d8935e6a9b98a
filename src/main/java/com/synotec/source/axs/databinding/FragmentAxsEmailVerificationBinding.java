/*
 * Binds the email verification layout's views to typed fields. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind finds the six required
 * children by id and creates the binding only when every one exists. A binding therefore never
 * holds a null view. The first missing child raises a NullPointerException with its resource name,
 * and a root that is not a ConstraintLayout fails the cast.
 */
package com.synotec.source.axs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.axs.R;

/**
 * View binding for fragment_axs_email_verification.xml: the email verification screen: the email field, its progress and the submit and sign-up buttons.
 */
public final class FragmentAxsEmailVerificationBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; every other field is a view found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar toolbar;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Only bind reaches this, once all views have been found.
   */
  private FragmentAxsEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar toolbar,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailField,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull MaterialButton submitButton,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailLayout = emailLayout;
    this.emailField = emailField;
    this.progress = progress;
    this.submitButton = submitButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the caller adds the returned root wherever it belongs.
   */
  @NonNull
  public static FragmentAxsEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxsEmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params. Adding
    // it happens separately below.
    View root = inflater.inflate(R.layout.fragment_axs_email_verification, parent, false);
    // With attachToParent true the parent must not be null, since it is used here unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in this order: toolbar, email layout, email field, progress, submit button,
   * secondary button. The first one missing stops the checks, so only that one is reported.
   */
  @NonNull
  public static FragmentAxsEmailVerificationBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      AEGToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new FragmentAxsEmailVerificationBinding((ConstraintLayout) rootView, toolbar, emailLayout, emailField, progress, submitButton, secondaryButton);
    }
    // For example, a layout without secondary_button leaves id at R.id.secondary_button, and the
    // message shows its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
