/*
 * Binds the image header layout: an ImageView and a TextView under a FrameLayout root. inflate
 * leads into bind, which checks both children in order and either returns the binding or throws
 * naming the first one missing.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for item_header_image.xml: an image header of the menu, with text where no image is given.
 */
public final class ItemHeaderImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView actusHeaderImage;

  /**
   * Bound as a TextView here, while the HTML header binds the same id as an ImageView, so each
   * layout must declare the type its own binding expects.
   */
  @NonNull
  public final TextView actusHeaderInfo;

  /**
   * Private, so instances come only from bind after both lookups succeeded.
   */
  private ItemHeaderImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actusHeaderImage,
      @NonNull TextView actusHeaderInfo) {
    this.rootView = rootView;
    this.actusHeaderImage = actusHeaderImage;
    this.actusHeaderInfo = actusHeaderInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderImageBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.actus_header_image;
      // Looks through the subtrees of the root's children, never the root itself.
      ImageView actusHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (actusHeaderImage == null) {
        break missingId;
      }

      id = R.id.actus_header_info;
      TextView actusHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (actusHeaderInfo == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ItemHeaderImageBinding((FrameLayout) rootView, actusHeaderImage, actusHeaderInfo);
    }
    // Example: if only the image is missing, the break comes at the first lookup, and the message
    // names actus_header_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
