/*
 * A view binding that holds typed references to the map screen's views, found by ID in an inflated
 * fragment_map layout. Both inflate overloads inflate the layout without attaching it and pass the
 * root to bind. bind looks up each required child and either builds the binding or throws, naming
 * the first ID it couldn't find.
 */
package com.synotec.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.maps.R;

/**
 * View binding for fragment_map.xml: the map image screen: header, the zoomable map and its scroll buttons.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Each view field is set once in the constructor from a successful lookup, so none is null.
   * rootView is the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar header;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final SubsamplingScaleImageView mapImage;

  @NonNull
  public final ImageButton upButton;

  @NonNull
  public final ImageButton downButton;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar header,
      @NonNull FrameLayout mapContainer,
      @NonNull SubsamplingScaleImageView mapImage,
      @NonNull ImageButton upButton,
      @NonNull ImageButton downButton) {
    this.rootView = rootView;
    this.header = header;
    this.mapContainer = mapContainer;
    this.mapImage = mapImage;
    this.upButton = upButton;
    this.downButton = downButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes have no container to
    // build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the layout's own root is
    // returned either way, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: a null lookup breaks out to the throw below, and getting through all five
    // lookups returns the binding.
    missingId: {
      id = R.id.header;
      AEGToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_image;
      SubsamplingScaleImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.down_button;
      ImageButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root isn't a ConstraintLayout.
      return new FragmentMapBinding((ConstraintLayout) rootView, header, mapContainer, mapImage, upButton, downButton);
    }
    // getResourceName turns the missing ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
