/*
 * Binds the fragment_schedule_my layout to typed final fields: a header toolbar and divider, three
 * MivaNix views, a today label, search, download and switch controls, two nested
 * ViewNoResultContainerBinding instances and a NoContentMessageView. The inflate overloads inflate
 * the layout and pass the root to bind, which looks up twelve child IDs in a fixed order. The
 * content and list_container children are each wrapped through ViewNoResultContainerBinding.bind
 * right after their lookup. The first absent ID ends the lookups with a NullPointerException
 * naming its resource, so a returned binding has no null fields.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotec.source.core.ui.mivaNix.MivaNix;
import com.synotec.source.core.ui.nocontent.NoContentMessageView;
import com.synotec.source.core.ui.searchBar.DownloadScheduleButton;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.feature.schedule.ScheduleSwitchButton;
import com.synotec.source.R;

/**
 * View binding for fragment_schedule_my.xml: the personal schedule: header, weekend bars, search, share and switch controls, the empty and no-result messages.
 */
public final class FragmentScheduleMyBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AEGToolbar header;

  /**
   * Typed as a plain View, so the lookup accepts any view type under header_divider.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final MivaNix mivaNix;

  /**
   * mivaNix, weekBar and eventGroupView share a type but come from three distinct IDs; all three
   * must be present.
   */
  @NonNull
  public final MivaNix weekBar;

  @NonNull
  public final MivaNix eventGroupView;

  @NonNull
  public final TextView today;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final DownloadScheduleButton downloadScheduleButton;

  @NonNull
  public final ScheduleSwitchButton scheduleSwitchButton;

  /**
   * content and listContainer are two separate nested bindings, each built on its own child view,
   * so the views reached through one belong to a different subtree than the other.
   */
  @NonNull
  public final ViewNoResultContainerBinding content;

  @NonNull
  public final ViewNoResultContainerBinding listContainer;

  @NonNull
  public final NoContentMessageView noContentMessageView;

  /**
   * Private, so the only way to obtain an instance is bind, which has checked every argument for
   * null.
   */
  private FragmentScheduleMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEGToolbar header,
      @NonNull View headerDivider,
      @NonNull MivaNix mivaNix,
      @NonNull MivaNix weekBar,
      @NonNull MivaNix eventGroupView,
      @NonNull TextView today,
      @NonNull SearchBar searchBar,
      @NonNull DownloadScheduleButton downloadScheduleButton,
      @NonNull ScheduleSwitchButton scheduleSwitchButton,
      @NonNull ViewNoResultContainerBinding content,
      @NonNull ViewNoResultContainerBinding listContainer,
      @NonNull NoContentMessageView noContentMessageView) {
    this.rootView = rootView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.mivaNix = mivaNix;
    this.weekBar = weekBar;
    this.eventGroupView = eventGroupView;
    this.today = today;
    this.searchBar = searchBar;
    this.downloadScheduleButton = downloadScheduleButton;
    this.scheduleSwitchButton = scheduleSwitchButton;
    this.content = content;
    this.listContainer = listContainer;
    this.noContentMessageView = noContentMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMyBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; success returns from
    // inside it.
    missingId: {
      // IDs are checked in field order, so if header and today are both missing, the error names
      // header.
      id = R.id.header;
      AEGToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.mivaNix;
      MivaNix mivaNix = ViewBindings.findChildViewById(rootView, id);
      if (mivaNix == null) {
        break missingId;
      }

      id = R.id.week_bar;
      MivaNix weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      id = R.id.event_group_view;
      MivaNix eventGroupView = ViewBindings.findChildViewById(rootView, id);
      if (eventGroupView == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.download_schedule_button;
      DownloadScheduleButton downloadScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadScheduleButton == null) {
        break missingId;
      }

      id = R.id.schedule_switch_button;
      ScheduleSwitchButton scheduleSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSwitchButton == null) {
        break missingId;
      }

      id = R.id.content;
      // Fetched as a plain View because the included layout is bound through its own binding class
      // next.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, before the remaining IDs are checked.
      ViewNoResultContainerBinding content = ViewNoResultContainerBinding.bind(contentView);

      id = R.id.list_container;
      View listContainerView = ViewBindings.findChildViewById(rootView, id);
      if (listContainerView == null) {
        break missingId;
      }
      // A second nested binding over a different child; a missing list_container is reported by
      // this method before any nested bind is tried on it.
      ViewNoResultContainerBinding listContainer = ViewNoResultContainerBinding.bind(listContainerView);

      id = R.id.no_content_message_view;
      NoContentMessageView noContentMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noContentMessageView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentScheduleMyBinding((ConstraintLayout) rootView, header, headerDivider, mivaNix, weekBar, eventGroupView, today, searchBar, downloadScheduleButton, scheduleSwitchButton, content, listContainer, noContentMessageView);
    }
    // id still holds the ID of the lookup that returned null; e.g. a missing
    // no_content_message_view yields a message ending in id/no_content_message_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
