/*
 * Turns the code verification layout into typed fields. Both inflate methods load the layout and
 * hand its root to bind, which looks up each required child by id and builds the binding only if
 * all six are found. Every path goes through bind, so a binding never holds a null view. A missing
 * child ends in a NullPointerException that names its resource, and a root that is not a
 * ConstraintLayout fails the cast.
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
 * View binding for fragment_axs_code_verification.xml: the code verification screen: the code field, its progress and the verify and resend buttons.
 */
public final class FragmentAxsCodeVerificationBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; the other fields are views found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar toolbar;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton verifyButton;

  @NonNull
  public final MaterialButton resendButton;

  /**
   * Private: only bind calls it, and only after every view has been found.
   */
  private FragmentAxsCodeVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar toolbar,
      @NonNull TextInputLayout codeInputLayout,
      @NonNull TextInputEditText codeInput,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull MaterialButton verifyButton,
      @NonNull MaterialButton resendButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.codeInputLayout = codeInputLayout;
    this.codeInput = codeInput;
    this.progressBar = progressBar;
    this.verifyButton = verifyButton;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller must add the
   * returned root to a parent.
   */
  @NonNull
  public static FragmentAxsCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxsCodeVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent while leaving the adding to the next step.
    View root = inflater.inflate(R.layout.fragment_axs_code_verification, parent, false);
    // A true attachToParent needs a non-null parent, since the parent is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order (toolbar, code input layout, code input, progress bar, verify
   * button, resend button), and only the first absent view is reported.
   */
  @NonNull
  public static FragmentAxsCodeVerificationBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      AEGToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.verify_button;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      return new FragmentAxsCodeVerificationBinding((ConstraintLayout) rootView, toolbar, codeInputLayout, codeInput, progressBar, verifyButton, resendButton);
    }
    // For example, if progress_bar is absent, id still holds R.id.progress_bar, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
