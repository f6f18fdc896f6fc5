/*
 * Finds the web view and the root layout of a SettingVideoActivity in source and stores them in
 * its fields, with no click handling. unbind nulls both fields and then target, so it may run only
 * once.
 */
package com.teldatro.mimida.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldatro.mimida.R;

public class SettingVideoActivity_ViewBinding<T extends SettingVideoActivity> implements Unbinder {
  protected T target;

  public SettingVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.settingWebview = finder.findRequiredViewAsType(source, R.id.setting_webview, "field 'settingWebview'", WebView.class);
    target.activitySettingVideo = finder.findRequiredViewAsType(source, R.id.activity_setting_video, "field 'activitySettingVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.settingWebview = null;
    target.activitySettingVideo = null;

    this.target = null;
  }
}
