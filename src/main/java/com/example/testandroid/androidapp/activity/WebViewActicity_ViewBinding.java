/*
 * Binds WebViewActicity's back image, title, WebView and progress bar to views in the source
 * hierarchy by id, and clears them on unbind. A missing id or a view of the wrong class throws in
 * the constructor. unbind works once: afterwards target is null and a repeated call throws
 * IllegalStateException.
 */
package com.example.testandroid.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class WebViewActicity_ViewBinding<T extends WebViewActicity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActicity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbHorizon = Utils.findRequiredViewAsType(source, R.id.pb_horizon, "field 'pbHorizon'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBack = null;
    target.tvTitle = null;
    // After webview is nulled, onBackPressed falls through to the default behaviour, because it
    // checks webview for null first.
    target.webview = null;
    target.pbHorizon = null;

    this.target = null;
  }
}
