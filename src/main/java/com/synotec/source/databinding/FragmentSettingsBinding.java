/*
 * Binds the fragment_settings layout, a ScrollView root, to typed final fields: a header toolbar,
 * two text views, three SettingsRedirectButton rows, two SwitchMaterial toggles and a
 * MaterialButton. Both inflate overloads inflate the layout and pass its root to bind, which looks
 * up the nine child IDs in a fixed order. The first missing ID ends the lookups with a
 * NullPointerException naming its resource, so a returned binding holds no null field.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.feature.settings.SettingsRedirectButton;
import com.synotec.source.R;

/**
 * View binding for fragment_settings.xml: the settings screen.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ScrollView, so the layout root must be one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AEGToolbar header;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final SettingsRedirectButton adButton;

  @NonNull
  public final SettingsRedirectButton tokenButton;

  /**
   * Only found and typed here; bind reads and sets no checked state on either switch.
   */
  @NonNull
  public final SwitchMaterial tokenToggle;

  @NonNull
  public final SettingsRedirectButton accessibilityButton;

  @NonNull
  public final SwitchMaterial accessibilitySwitch;

  @NonNull
  public final MaterialButton debugButton;

  @NonNull
  public final TextView appVersion;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull AEGToolbar header,
      @NonNull TextView noticeView,
      @NonNull SettingsRedirectButton adButton,
      @NonNull SettingsRedirectButton tokenButton,
      @NonNull SwitchMaterial tokenToggle,
      @NonNull SettingsRedirectButton accessibilityButton,
      @NonNull SwitchMaterial accessibilitySwitch,
      @NonNull MaterialButton debugButton,
      @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.header = header;
    this.noticeView = noticeView;
    this.adButton = adButton;
    this.tokenButton = tokenButton;
    this.tokenToggle = tokenToggle;
    this.accessibilityButton = accessibilityButton;
    this.accessibilitySwitch = accessibilitySwitch;
    this.debugButton = debugButton;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and requires parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; a full set of views
    // returns from inside it.
    missingId: {
      // Lookups follow field order, so if both token_toggle and app_version are absent, the error
      // names token_toggle.
      id = R.id.header;
      AEGToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.ad_button;
      SettingsRedirectButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.token_button;
      SettingsRedirectButton tokenButton = ViewBindings.findChildViewById(rootView, id);
      if (tokenButton == null) {
        break missingId;
      }

      id = R.id.token_toggle;
      SwitchMaterial tokenToggle = ViewBindings.findChildViewById(rootView, id);
      if (tokenToggle == null) {
        break missingId;
      }

      id = R.id.accessibility_button;
      SettingsRedirectButton accessibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.accessibility_switch;
      SwitchMaterial accessibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySwitch == null) {
        break missingId;
      }

      id = R.id.debug_button;
      MaterialButton debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed to bind is not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, header, noticeView, adButton, tokenButton, tokenToggle, accessibilityButton, accessibilitySwitch, debugButton, appVersion);
    }
    // id still holds the last ID tried, the one whose lookup returned null; getResourceName turns
    // it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
