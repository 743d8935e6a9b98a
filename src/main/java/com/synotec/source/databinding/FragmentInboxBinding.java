/*
 * Binds the fragment_inbox layout's top bar and list to typed fields. inflate creates the layout
 * and calls bind, which looks up anim_minimal_top_bar and then rv_inbox under the root. bind
 * throws NullPointerException naming the first one not found, and otherwise builds the binding
 * around the root cast to ConstraintLayout; getRoot hands that root back.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.R;

/**
 * View binding for fragment_inbox.xml: the message inbox list.
 */
public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar animMinimalTopBar;

  @NonNull
  public final RecyclerView rvInbox;

  private FragmentInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar animMinimalTopBar,
      @NonNull RecyclerView rvInbox) {
    this.rootView = rootView;
    this.animMinimalTopBar = animMinimalTopBar;
    this.rvInbox = rvInbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are ignored; use the three-argument
    // form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.anim_minimal_top_bar;
      AEGToolbar animMinimalTopBar = ViewBindings.findChildViewById(rootView, id);
      if (animMinimalTopBar == null) {
        break missingId;
      }

      id = R.id.rv_inbox;
      RecyclerView rvInbox = ViewBindings.findChildViewById(rootView, id);
      if (rvInbox == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a ConstraintLayout throws
      // ClassCastException even though both children were found.
      return new FragmentInboxBinding((ConstraintLayout) rootView, animMinimalTopBar, rvInbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
