/*
 * ButterKnife binding that fills the seven annotated view fields of a DangerousAirportDrawer from
 * a source view, and clears them again on unbind.
 */
package com.example.testandroid.androidapp.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class DangerousAirportDrawer_ViewBinding<T extends DangerousAirportDrawer> implements Unbinder {
  protected T target;

  @UiThread
  public DangerousAirportDrawer_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type; the quoted
    // field description is used in that error message.
    target.tvAirportCode = Utils.findRequiredViewAsType(source, R.id.tv_airport_code, "field 'tvAirportCode'", TextView.class);
    target.tvAirportName = Utils.findRequiredViewAsType(source, R.id.tv_airport_name, "field 'tvAirportName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rlAirport = Utils.findRequiredViewAsType(source, R.id.rl_airport, "field 'rlAirport'", RelativeLayout.class);
    target.vpAirport = Utils.findRequiredViewAsType(source, R.id.vp_airport, "field 'vpAirport'", ViewPager.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. Each field is nulled and the target dropped, so this binding no
    // longer reaches the drawer or its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAirportCode = null;
    target.tvAirportName = null;
    target.ivArrow = null;
    target.rlAirport = null;
    target.vpAirport = null;
    target.ivLeft = null;
    target.ivRight = null;

    this.target = null;
  }
}
