/*
 * Builds or wraps one lineup row and holds its ConstraintLayout root plus the image, title and
 * icon views found inside it. inflate creates the view tree from item_lineup_list and hands it to
 * bind. bind looks the three children up in a fixed order and either returns a complete binding or
 * throws, naming the first child it could not find. The private constructor is reached only
 * through bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.R;

/**
 * View binding for item_lineup_list.xml: one lineup row: image, title and an icon.
 */
public final class ItemLineupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  private ItemLineupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView title,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns this row's root, not parent, which is the view
    // bind must receive; parent only lends its layout params.
    View root = inflater.inflate(R.layout.item_lineup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupListBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; only a run where
    // all three views are found reaches the return inside it.
    missingId: {
      id = R.id.image;
      // findChildViewById searches the views below rootView and yields null when none has this ID,
      // which is the case each check below catches.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemLineupListBinding((ConstraintLayout) rootView, image, title, icon);
    }
    // Example: if image and title resolve but icon does not, id still holds R.id.icon, so the
    // exception message ends with the icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
