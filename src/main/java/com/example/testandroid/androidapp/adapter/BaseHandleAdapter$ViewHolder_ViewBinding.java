/*
 * Connects the image view and linear layout of a BaseHandleAdapter.ViewHolder to the views with
 * matching ids, throwing if either is absent or of another type. unbind clears both fields and
 * then the target, so a second call throws IllegalStateException.
 */
package com.example.testandroid.androidapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class BaseHandleAdapter$ViewHolder_ViewBinding<T extends BaseHandleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseHandleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItem = null;
    target.llItem = null;

    this.target = null;
  }
}
