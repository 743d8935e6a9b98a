/*
 * Gives typed access to the seventeen views of the information screen: a header, three redirect
 * buttons with two icons, a message switch, an info layout and eight text views. Both inflate
 * overloads produce the tree and pass its root to bind, which is the only way to obtain an
 * instance. bind resolves the sixteen children one by one in declaration order. The first null
 * result aborts binding with an exception that names that id, so a partly bound screen never
 * exists.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.feature.settings.SettingsRedirectButton;
import com.synotec.source.R;

/**
 * View binding for fragment_token_screen.xml: the app and device information screen.
 */
public final class FragmentTokenScreenBinding implements ViewBinding {
  /**
   * The outermost view, typed ScrollView; bind casts the root to this type, and getRoot returns
   * it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AEGToolbar header;

  /**
   * One of three fields of the settings feature's SettingsRedirectButton type; the other two bind
   * redirect_to_privacy_policy and redirect_to_open_source.
   */
  @NonNull
  public final SettingsRedirectButton redirectToFeedback;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final SettingsRedirectButton redirectToPrivacyPolicy;

  @NonNull
  public final ImageView storePrivacyIcon;

  @NonNull
  public final SettingsRedirectButton redirectToOpenSource;

  /**
   * A Material switch bound from toggle_receive_message; listeners and checked state are left
   * entirely to the caller.
   */
  @NonNull
  public final SwitchMaterial toggleReceiveMessage;

  @NonNull
  public final LinearLayout appInfoLayout;

  /**
   * First of the eight TextViews, all resolved one after another after app_info_layout in bind.
   */
  @NonNull
  public final TextView labelAppDomain;

  @NonNull
  public final TextView appVersionValue;

  @NonNull
  public final TextView labelAppBuild;

  @NonNull
  public final TextView labelAppLocale;

  @NonNull
  public final TextView labelDeviceToken;

  @NonNull
  public final TextView labelSdkStatus;

  @NonNull
  public final TextView labelSdkToken;

  @NonNull
  public final TextView labelMessagingToken;

  /**
   * Private; bind calls it only after all sixteen lookups returned non-null, so every field holds
   * a real view from the tree under rootView.
   */
  private FragmentTokenScreenBinding(@NonNull ScrollView rootView,
      @NonNull AEGToolbar header,
      @NonNull SettingsRedirectButton redirectToFeedback,
      @NonNull ImageView feedbackIcon,
      @NonNull SettingsRedirectButton redirectToPrivacyPolicy,
      @NonNull ImageView storePrivacyIcon,
      @NonNull SettingsRedirectButton redirectToOpenSource,
      @NonNull SwitchMaterial toggleReceiveMessage,
      @NonNull LinearLayout appInfoLayout,
      @NonNull TextView labelAppDomain,
      @NonNull TextView appVersionValue,
      @NonNull TextView labelAppBuild,
      @NonNull TextView labelAppLocale,
      @NonNull TextView labelDeviceToken,
      @NonNull TextView labelSdkStatus,
      @NonNull TextView labelSdkToken,
      @NonNull TextView labelMessagingToken) {
    this.rootView = rootView;
    this.header = header;
    this.redirectToFeedback = redirectToFeedback;
    this.feedbackIcon = feedbackIcon;
    this.redirectToPrivacyPolicy = redirectToPrivacyPolicy;
    this.storePrivacyIcon = storePrivacyIcon;
    this.redirectToOpenSource = redirectToOpenSource;
    this.toggleReceiveMessage = toggleReceiveMessage;
    this.appInfoLayout = appInfoLayout;
    this.labelAppDomain = labelAppDomain;
    this.appVersionValue = appVersionValue;
    this.labelAppBuild = labelAppBuild;
    this.labelAppLocale = labelAppLocale;
    this.labelDeviceToken = labelDeviceToken;
    this.labelSdkStatus = labelSdkStatus;
    this.labelSdkToken = labelSdkToken;
    this.labelMessagingToken = labelMessagingToken;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTokenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTokenScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent afterwards,
    // which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_token_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTokenScreenBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.header;
      // findChildViewById looks through each child's subtree in child order and never matches
      // rootView itself. A ScrollView holds a single direct child, so every lookup here runs
      // through that child's subtree.
      AEGToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.redirect_to_feedback;
      SettingsRedirectButton redirectToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (redirectToFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.redirect_to_privacy_policy;
      SettingsRedirectButton redirectToPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (redirectToPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.store_privacy_icon;
      ImageView storePrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storePrivacyIcon == null) {
        break missingId;
      }

      id = R.id.redirect_to_open_source;
      SettingsRedirectButton redirectToOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (redirectToOpenSource == null) {
        break missingId;
      }

      id = R.id.toggle_receive_message;
      SwitchMaterial toggleReceiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (toggleReceiveMessage == null) {
        break missingId;
      }

      id = R.id.app_info_layout;
      LinearLayout appInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.label_app_domain;
      TextView labelAppDomain = ViewBindings.findChildViewById(rootView, id);
      if (labelAppDomain == null) {
        break missingId;
      }

      id = R.id.app_version_value;
      TextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      id = R.id.label_app_build;
      TextView labelAppBuild = ViewBindings.findChildViewById(rootView, id);
      if (labelAppBuild == null) {
        break missingId;
      }

      id = R.id.label_app_locale;
      TextView labelAppLocale = ViewBindings.findChildViewById(rootView, id);
      if (labelAppLocale == null) {
        break missingId;
      }

      id = R.id.label_device_token;
      TextView labelDeviceToken = ViewBindings.findChildViewById(rootView, id);
      if (labelDeviceToken == null) {
        break missingId;
      }

      id = R.id.label_sdk_status;
      TextView labelSdkStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelSdkStatus == null) {
        break missingId;
      }

      id = R.id.label_sdk_token;
      TextView labelSdkToken = ViewBindings.findChildViewById(rootView, id);
      if (labelSdkToken == null) {
        break missingId;
      }

      id = R.id.label_messaging_token;
      TextView labelMessagingToken = ViewBindings.findChildViewById(rootView, id);
      if (labelMessagingToken == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; another root type fails here with a
      // ClassCastException after all lookups have passed.
      return new FragmentTokenScreenBinding((ScrollView) rootView, header, redirectToFeedback, feedbackIcon, redirectToPrivacyPolicy, storePrivacyIcon, redirectToOpenSource, toggleReceiveMessage, appInfoLayout, labelAppDomain, appVersionValue, labelAppBuild, labelAppLocale, labelDeviceToken, labelSdkStatus, labelSdkToken, labelMessagingToken);
    }
    // Example: if label_sdk_status is absent, the first thirteen lookups succeed and the
    // fourteenth breaks with id set to R.id.label_sdk_status. label_sdk_token and
    // label_messaging_token are then never looked up, and the message names only label_sdk_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
