/*
 * Connects the five TextView fields of an AirportTakeOffAdapter.ViewHolder to the views with
 * matching ids in a row layout, and releases them on unbind. The constructor stores the target and
 * fills every field. unbind nulls them and drops the target, so it can run only once.
 */
package com.example.testandroid.androidapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class AirportTakeOffAdapter$ViewHolder_ViewBinding<T extends AirportTakeOffAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AirportTakeOffAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches below source. A missing id, or a view of another type, makes the call
    // throw with the quoted field name in its message.
    target.tvRunWay = Utils.findRequiredViewAsType(source, R.id.tv_run_way, "field 'tvRunWay'", TextView.class);
    target.tvAcraftType = Utils.findRequiredViewAsType(source, R.id.tv_acraft_type, "field 'tvAcraftType'", TextView.class);
    target.tvHirlRcls = Utils.findRequiredViewAsType(source, R.id.tv_hirl_rcls, "field 'tvHirlRcls'", TextView.class);
    target.tvHirl = Utils.findRequiredViewAsType(source, R.id.tv_hirl, "field 'tvHirl'", TextView.class);
    target.tvHirlRclsStop = Utils.findRequiredViewAsType(source, R.id.tv_hirl_rcls_stop, "field 'tvHirlRclsStop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRunWay = null;
    target.tvAcraftType = null;
    target.tvHirlRcls = null;
    target.tvHirl = null;
    target.tvHirlRclsStop = null;

    this.target = null;
  }
}
