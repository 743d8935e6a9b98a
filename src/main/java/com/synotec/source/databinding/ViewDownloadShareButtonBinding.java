package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.synotec.source.R;

/**
 * View binding for view_download_share_button.xml: the download icon merged into DownloadScheduleButton.
 */
public final class ViewDownloadShareButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ViewDownloadShareButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag: its children go straight into parent. */
  @NonNull
  public static ViewDownloadShareButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_download_share_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDownloadShareButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewDownloadShareButtonBinding(rootView);
  }
}
