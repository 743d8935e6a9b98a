/*
 * Binds the fragment_pulse_registration layout, rooted at a LinearLayout, to typed fields for 35
 * child views: a scroll view and form container, text-input layouts and edit texts, two
 * CountryCodePicker views, four checkboxes, a PulseRegistrationWeekendDropdown, three instruction
 * labels and a continue button. inflate creates the layout and passes its root to bind, which
 * looks up each ID beneath that root in the same order as the constructor parameters. The first
 * missing ID ends the lookups and is named in a NullPointerException, so no partly filled binding
 * is created. Otherwise the constructor stores every view, and getRoot returns the root.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.feature.wristband.pulse.PulseRegistrationWeekendDropdown;
import com.synotec.source.R;

/**
 * View binding for fragment_pulse_registration.xml: the wristband registration form.
 */
public final class FragmentPulseRegistrationBinding implements ViewBinding {
  /**
   * This is the LinearLayout that bind was given; getRoot returns it, and the cast in bind
   * requires that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AEGToolbar topBar;

  /**
   * A NestedScrollView looked up below the root; formLayout is looked up from the root too, so
   * bind does not check that the form sits inside it.
   */
  @NonNull
  public final NestedScrollView barsScrollView;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * A TextInputLayout, not a dropdown widget; the PulseRegistrationWeekendDropdown is the separate
   * weekendDropdown field.
   */
  @NonNull
  public final TextInputLayout lastWeekendDropdown;

  @NonNull
  public final TextInputLayout weekendOfSelectionDropdown;

  /**
   * Each TextInputLayout here is bound apart from its edit text: fanNumberField and
   * fanNumberEditText come from two IDs, and bind does not check that one contains the other.
   */
  @NonNull
  public final TextInputLayout fanNumberField;

  @NonNull
  public final TextInputEditText fanNumberEditText;

  @NonNull
  public final TextInputLayout emailField;

  /**
   * Bound to email_edit_text; emailInput below is a different TextInputEditText bound to
   * email_input, so the two are separate views.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout confirmEmailField;

  @NonNull
  public final TextInputEditText confirmEmailEditText;

  /**
   * One of three plain TextView instruction labels; the others are confirmationInstructionLbl and
   * endOfRegistrationInstructionLbl.
   */
  @NonNull
  public final TextView carrierSelectInstructionLbl;

  /**
   * One of two CountryCodePicker fields; phoneNumberField is the other, bound to
   * phone_number_field.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputLayout regionPickerLayout;

  @NonNull
  public final TextInputEditText regionMatcherEditText;

  /**
   * A TextInputEditText bound directly, with no TextInputLayout field of its own in this binding.
   */
  @NonNull
  public final TextInputEditText carrierNumber;

  @NonNull
  public final TextInputLayout confirmCarrierNumberField;

  @NonNull
  public final TextInputEditText confirmCarrierNumberEditText;

  @NonNull
  public final TextView confirmationInstructionLbl;

  /**
   * A TextInputEditText separate from carrierNumber and confirmCarrierNumberEditText; each of the
   * three has its own ID.
   */
  @NonNull
  public final TextInputEditText capturedCarrierNumber;

  /**
   * fanAcceptCheckBox and shareWristbandData are both MaterialCheckBox views, even though only one
   * name ends in CheckBox.
   */
  @NonNull
  public final MaterialCheckBox fanAcceptCheckBox;

  @NonNull
  public final MaterialCheckBox shareWristbandData;

  @NonNull
  public final PulseRegistrationWeekendDropdown weekendDropdown;

  /**
   * The fields from registrationCodeInput through loyaltyIdInput are TextInputEditText views bound
   * directly, except phoneNumberField, which is a picker.
   */
  @NonNull
  public final TextInputEditText registrationCodeInput;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Typed as CountryCodePicker, not as a text field; phoneInput is the separate TextInputEditText
   * bound to phone_input.
   */
  @NonNull
  public final CountryCodePicker phoneNumberField;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText birthYearInput;

  @NonNull
  public final TextInputEditText loyaltyIdInput;

  /**
   * policyCheckbox and optInCheckbox are two of the four MaterialCheckBox fields, alongside
   * fanAcceptCheckBox and shareWristbandData.
   */
  @NonNull
  public final MaterialCheckBox policyCheckbox;

  @NonNull
  public final MaterialCheckBox optInCheckbox;

  @NonNull
  public final TextView endOfRegistrationInstructionLbl;

  /**
   * The last view bind looks up, so its absence is reported only when every earlier ID was found.
   */
  @NonNull
  public final MaterialButton continueButton;

  /**
   * Private, so a binding is built only by bind, after every lookup has succeeded; the parameter
   * order matches the lookup order in bind.
   */
  private FragmentPulseRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull AEGToolbar topBar,
      @NonNull NestedScrollView barsScrollView,
      @NonNull LinearLayout formLayout,
      @NonNull TextInputLayout lastWeekendDropdown,
      @NonNull TextInputLayout weekendOfSelectionDropdown,
      @NonNull TextInputLayout fanNumberField,
      @NonNull TextInputEditText fanNumberEditText,
      @NonNull TextInputLayout emailField,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout confirmEmailField,
      @NonNull TextInputEditText confirmEmailEditText,
      @NonNull TextView carrierSelectInstructionLbl,
      @NonNull CountryCodePicker countryCodePicker,
      @NonNull TextInputLayout regionPickerLayout,
      @NonNull TextInputEditText regionMatcherEditText,
      @NonNull TextInputEditText carrierNumber,
      @NonNull TextInputLayout confirmCarrierNumberField,
      @NonNull TextInputEditText confirmCarrierNumberEditText,
      @NonNull TextView confirmationInstructionLbl,
      @NonNull TextInputEditText capturedCarrierNumber,
      @NonNull MaterialCheckBox fanAcceptCheckBox,
      @NonNull MaterialCheckBox shareWristbandData,
      @NonNull PulseRegistrationWeekendDropdown weekendDropdown,
      @NonNull TextInputEditText registrationCodeInput,
      @NonNull TextInputEditText firstNameInput,
      @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputEditText emailInput,
      @NonNull CountryCodePicker phoneNumberField,
      @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText birthYearInput,
      @NonNull TextInputEditText loyaltyIdInput,
      @NonNull MaterialCheckBox policyCheckbox,
      @NonNull MaterialCheckBox optInCheckbox,
      @NonNull TextView endOfRegistrationInstructionLbl,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.barsScrollView = barsScrollView;
    this.formLayout = formLayout;
    this.lastWeekendDropdown = lastWeekendDropdown;
    this.weekendOfSelectionDropdown = weekendOfSelectionDropdown;
    this.fanNumberField = fanNumberField;
    this.fanNumberEditText = fanNumberEditText;
    this.emailField = emailField;
    this.emailEditText = emailEditText;
    this.confirmEmailField = confirmEmailField;
    this.confirmEmailEditText = confirmEmailEditText;
    this.carrierSelectInstructionLbl = carrierSelectInstructionLbl;
    this.countryCodePicker = countryCodePicker;
    this.regionPickerLayout = regionPickerLayout;
    this.regionMatcherEditText = regionMatcherEditText;
    this.carrierNumber = carrierNumber;
    this.confirmCarrierNumberField = confirmCarrierNumberField;
    this.confirmCarrierNumberEditText = confirmCarrierNumberEditText;
    this.confirmationInstructionLbl = confirmationInstructionLbl;
    this.capturedCarrierNumber = capturedCarrierNumber;
    this.fanAcceptCheckBox = fanAcceptCheckBox;
    this.shareWristbandData = shareWristbandData;
    this.weekendDropdown = weekendDropdown;
    this.registrationCodeInput = registrationCodeInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneNumberField = phoneNumberField;
    this.phoneInput = phoneInput;
    this.birthYearInput = birthYearInput;
    this.loyaltyIdInput = loyaltyIdInput;
    this.policyCheckbox = policyCheckbox;
    this.optInCheckbox = optInCheckbox;
    this.endOfRegistrationInstructionLbl = endOfRegistrationInstructionLbl;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored at construction; it is never null because bind constructs
    // only after a successful cast.
    return rootView;
  }

  @NonNull
  public static FragmentPulseRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored; the three-argument form with a
    // parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulseRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own LinearLayout root rather than the
    // parent; bind relies on that for its cast.
    View root = inflater.inflate(R.layout.fragment_pulse_registration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulseRegistrationBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Lookups run top to bottom and stop at the first null: if top_bar and bars_scroll_view exist
    // but form_layout does not, id is R.id.form_layout, the remaining 32 IDs are never looked up,
    // and the message names form_layout.
    missingId: {
      id = R.id.top_bar;
      AEGToolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bars_scroll_view;
      NestedScrollView barsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (barsScrollView == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.last_weekend_dropdown;
      // The generic lookup is assigned to the declared type, so a view of another class under this
      // ID throws ClassCastException here rather than breaking out.
      TextInputLayout lastWeekendDropdown = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekendDropdown == null) {
        break missingId;
      }

      id = R.id.weekend_of_selection_dropdown;
      TextInputLayout weekendOfSelectionDropdown = ViewBindings.findChildViewById(rootView, id);
      if (weekendOfSelectionDropdown == null) {
        break missingId;
      }

      id = R.id.fan_number_field;
      TextInputLayout fanNumberField = ViewBindings.findChildViewById(rootView, id);
      if (fanNumberField == null) {
        break missingId;
      }

      // fan_number_edit_text is checked right after fan_number_field; if the layout has the field
      // but not the edit text, bind fails here naming fan_number_edit_text.
      id = R.id.fan_number_edit_text;
      TextInputEditText fanNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (fanNumberEditText == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputLayout emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.confirm_email_field;
      TextInputLayout confirmEmailField = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailField == null) {
        break missingId;
      }

      id = R.id.confirm_email_edit_text;
      TextInputEditText confirmEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailEditText == null) {
        break missingId;
      }

      id = R.id.carrier_select_instruction_lbl;
      TextView carrierSelectInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (carrierSelectInstructionLbl == null) {
        break missingId;
      }

      // Looked up as a CountryCodePicker from the com.hbb20 package; the same type is used again
      // for phone_number_field further down.
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.region_picker_layout;
      TextInputLayout regionPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionPickerLayout == null) {
        break missingId;
      }

      id = R.id.region_matcher_edit_text;
      TextInputEditText regionMatcherEditText = ViewBindings.findChildViewById(rootView, id);
      if (regionMatcherEditText == null) {
        break missingId;
      }

      id = R.id.carrier_number;
      TextInputEditText carrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (carrierNumber == null) {
        break missingId;
      }

      id = R.id.confirm_carrier_number_field;
      TextInputLayout confirmCarrierNumberField = ViewBindings.findChildViewById(rootView, id);
      if (confirmCarrierNumberField == null) {
        break missingId;
      }

      id = R.id.confirm_carrier_number_edit_text;
      TextInputEditText confirmCarrierNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmCarrierNumberEditText == null) {
        break missingId;
      }

      id = R.id.confirmation_instruction_lbl;
      TextView confirmationInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (confirmationInstructionLbl == null) {
        break missingId;
      }

      id = R.id.captured_carrier_number;
      TextInputEditText capturedCarrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (capturedCarrierNumber == null) {
        break missingId;
      }

      id = R.id.fan_accept_check_box;
      MaterialCheckBox fanAcceptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fanAcceptCheckBox == null) {
        break missingId;
      }

      id = R.id.share_wristband_data;
      MaterialCheckBox shareWristbandData = ViewBindings.findChildViewById(rootView, id);
      if (shareWristbandData == null) {
        break missingId;
      }

      // The view under weekend_dropdown must be a PulseRegistrationWeekendDropdown, or the
      // assignment throws ClassCastException instead of reaching the null check.
      id = R.id.weekend_dropdown;
      PulseRegistrationWeekendDropdown weekendDropdown = ViewBindings.findChildViewById(rootView, id);
      if (weekendDropdown == null) {
        break missingId;
      }

      id = R.id.registration_code_input;
      TextInputEditText registrationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationCodeInput == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // phone_number_field is typed as CountryCodePicker; a TextInputLayout under this ID would
      // throw ClassCastException on assignment rather than break out.
      id = R.id.phone_number_field;
      CountryCodePicker phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.birth_year_input;
      TextInputEditText birthYearInput = ViewBindings.findChildViewById(rootView, id);
      if (birthYearInput == null) {
        break missingId;
      }

      id = R.id.loyalty_id_input;
      TextInputEditText loyaltyIdInput = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyIdInput == null) {
        break missingId;
      }

      id = R.id.policy_checkbox;
      MaterialCheckBox policyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckbox == null) {
        break missingId;
      }

      id = R.id.opt_in_checkbox;
      MaterialCheckBox optInCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optInCheckbox == null) {
        break missingId;
      }

      id = R.id.end_of_registration_instruction_lbl;
      TextView endOfRegistrationInstructionLbl = ViewBindings.findChildViewById(rootView, id);
      if (endOfRegistrationInstructionLbl == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentPulseRegistrationBinding((LinearLayout) rootView, topBar, barsScrollView, formLayout, lastWeekendDropdown, weekendOfSelectionDropdown, fanNumberField, fanNumberEditText, emailField, emailEditText, confirmEmailField, confirmEmailEditText, carrierSelectInstructionLbl, countryCodePicker, regionPickerLayout, regionMatcherEditText, carrierNumber, confirmCarrierNumberField, confirmCarrierNumberEditText, confirmationInstructionLbl, capturedCarrierNumber, fanAcceptCheckBox, shareWristbandData, weekendDropdown, registrationCodeInput, firstNameInput, lastNameInput, emailInput, phoneNumberField, phoneInput, birthYearInput, loyaltyIdInput, policyCheckbox, optInCheckbox, endOfRegistrationInstructionLbl, continueButton);
    }
    // Gives the full resource name in package:id/entry form; Resources.NotFoundException is thrown
    // instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example Missing required view with ID:
    // package:id/form_layout for the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
