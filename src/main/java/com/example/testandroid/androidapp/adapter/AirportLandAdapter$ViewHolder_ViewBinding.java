/*
 * Connects a landing-list row holder to its four text views. The constructor looks up each
 * required view by id in the row and stores it on the holder, and unbind later drops those
 * references, so each binding is meant to be unbound once.
 */
package com.example.testandroid.androidapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class AirportLandAdapter$ViewHolder_ViewBinding<T extends AirportLandAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AirportLandAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRunWay = Utils.findRequiredViewAsType(source, R.id.tv_run_way, "field 'tvRunWay'", TextView.class);
    target.tvComeNearType = Utils.findRequiredViewAsType(source, R.id.tv_come_near_type, "field 'tvComeNearType'", TextView.class);
    target.tvComeNearNormal = Utils.findRequiredViewAsType(source, R.id.tv_come_near_normal, "field 'tvComeNearNormal'", TextView.class);
    target.tvCKind = Utils.findRequiredViewAsType(source, R.id.tv_c_kind, "field 'tvCKind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends up here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunWay = null;
    target.tvComeNearType = null;
    target.tvComeNearNormal = null;
    target.tvCKind = null;
  }
}
