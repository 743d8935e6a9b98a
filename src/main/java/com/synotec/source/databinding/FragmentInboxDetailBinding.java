/*
 * Binds the fragment_inbox_detail layout, whose root is a ScrollView, to typed fields for its
 * container, send time, title, subtitle, image, body text and two buttons. inflate creates the
 * layout and calls bind. bind looks up the eight child IDs in the same order as the constructor
 * parameters, stops at the first missing one and throws NullPointerException naming it, and
 * otherwise builds the binding. getRoot returns the ScrollView.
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

import com.google.android.material.button.MaterialButton;
import com.synotec.source.R;

/**
 * View binding for fragment_inbox_detail.xml: one inbox message.
 */
public final class FragmentInboxDetailBinding implements ViewBinding {
  /**
   * Because the root is typed as ScrollView, getRoot returns a ScrollView and callers need no
   * cast.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * This view is looked up by ID beneath the root, so it is a descendant of the ScrollView and not
   * rootView itself.
   */
  @NonNull
  public final LinearLayout layoutInboxDetail;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView detailTextView;

  /**
   * Bound to inbox_detail_page_btn; actionButton below is a second, separate MaterialButton bound
   * to action_button.
   */
  @NonNull
  public final MaterialButton inboxDetailPageBtn;

  @NonNull
  public final MaterialButton actionButton;

  private FragmentInboxDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutInboxDetail,
      @NonNull TextView tvSendTime,
      @NonNull TextView headerTitle,
      @NonNull TextView headerSubTitle,
      @NonNull ImageView mediaImage,
      @NonNull TextView detailTextView,
      @NonNull MaterialButton inboxDetailPageBtn,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.layoutInboxDetail = layoutInboxDetail;
    this.tvSendTime = tvSendTime;
    this.headerTitle = headerTitle;
    this.headerSubTitle = headerSubTitle;
    this.mediaImage = mediaImage;
    this.detailTextView = detailTextView;
    this.inboxDetailPageBtn = inboxDetailPageBtn;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params here; the root is attached below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inbox_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxDetailBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out before later IDs are tried: if media_image is missing, id
    // holds it, and detail_text_view and both buttons are never looked up.
    missingId: {
      id = R.id.layout_inbox_detail;
      LinearLayout layoutInboxDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutInboxDetail == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.detail_text_view;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.inbox_detail_page_btn;
      MaterialButton inboxDetailPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (inboxDetailPageBtn == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentInboxDetailBinding((ScrollView) rootView, layoutInboxDetail, tvSendTime, headerTitle, headerSubTitle, mediaImage, detailTextView, inboxDetailPageBtn, actionButton);
    }
    // Turns the int ID into its full resource name, for example package:id/media_image, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
