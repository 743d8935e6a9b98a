/*
 * Binds the app's top bar, a merge layout whose children are inflated into the caller's view
 * group. inflate adds them to parent and binds against parent, so getRoot returns the caller's
 * view. bind looks up eighteen required views in a fixed order. The first one not found stops
 * binding with a NullPointerException naming its resource, so every field is non-null once an
 * instance exists.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for view_toolbar.xml: the app's top bar, merged into AEGToolbar.
 */
public final class ViewToolbarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, since a merge layout has no
   * root of its own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final FrameLayout navigationButton;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final FrameLayout inboxButton;

  @NonNull
  public final ImageView inboxIcon;

  @NonNull
  public final TextView inboxBadge;

  @NonNull
  public final FrameLayout actionClickArea;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final ImageButton cartButton;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ViewToolbarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout titleBar,
      @NonNull FrameLayout navigationButton,
      @NonNull ImageView navigationIcon,
      @NonNull ImageButton actionButton,
      @NonNull ImageView logo,
      @NonNull ImageView ivLogo,
      @NonNull ImageView headerImage,
      @NonNull TextView title,
      @NonNull TextView headerTitle,
      @NonNull TextView tvTitleText,
      @NonNull TextView tvSubtitle,
      @NonNull FrameLayout inboxButton,
      @NonNull ImageView inboxIcon,
      @NonNull TextView inboxBadge,
      @NonNull FrameLayout actionClickArea,
      @NonNull ImageView ivActionIcon,
      @NonNull TextView tvBadge,
      @NonNull ImageButton cartButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.navigationButton = navigationButton;
    this.navigationIcon = navigationIcon;
    this.actionButton = actionButton;
    this.logo = logo;
    this.ivLogo = ivLogo;
    this.headerImage = headerImage;
    this.title = title;
    this.headerTitle = headerTitle;
    this.tvTitleText = tvTitleText;
    this.tvSubtitle = tvSubtitle;
    this.inboxButton = inboxButton;
    this.inboxIcon = inboxIcon;
    this.inboxBadge = inboxBadge;
    this.actionClickArea = actionClickArea;
    this.ivActionIcon = ivActionIcon;
    this.tvBadge = tvBadge;
    this.cartButton = cartButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children to parent; calling this twice on one parent adds a second
    // toolbar with the same IDs.
    inflater.inflate(R.layout.view_toolbar, parent);
    // Binding against parent works because the merged views are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Lookups follow the order below; if both logo and headerTitle are missing, the exception
    // names logo because it comes first.
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      FrameLayout navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.navigation_icon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      // This ID differs from the field name actionButton; the layout must carry
      // toolbar_action_button for binding to pass.
      id = R.id.toolbar_action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Both logo and ivLogo are required; a layout that has only one of them cannot be bound.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // R.id.title is also used by the dropdown and no-result bindings; the lookup only searches
      // below this rootView, so another layout's title cannot match here.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The inbox button, icon and badge are looked up one by one; a badge missing from the layout
      // fails binding even though the button was found.
      id = R.id.inbox_button;
      FrameLayout inboxButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }

      id = R.id.inbox_icon;
      ImageView inboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (inboxIcon == null) {
        break missingId;
      }

      id = R.id.inbox_badge;
      TextView inboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (inboxBadge == null) {
        break missingId;
      }

      // The action area, its icon and its badge are bound as three separate views, distinct from
      // the actionButton ImageButton found earlier.
      id = R.id.action_click_area;
      FrameLayout actionClickArea = ViewBindings.findChildViewById(rootView, id);
      if (actionClickArea == null) {
        break missingId;
      }

      id = R.id.iv_action_icon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // cart_button is the last lookup, so a missing cart button is reported only after all
      // seventeen earlier views were found.
      id = R.id.cart_button;
      ImageButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView is stored without a cast.
      return new ViewToolbarBinding(rootView, titleBar, navigationButton, navigationIcon, actionButton, logo, ivLogo, headerImage, title, headerTitle, tvTitleText, tvSubtitle, inboxButton, inboxIcon, inboxBadge, actionClickArea, ivActionIcon, tvBadge, cartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
