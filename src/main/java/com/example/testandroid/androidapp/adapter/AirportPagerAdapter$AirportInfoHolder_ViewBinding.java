/*
 * Connects the airport info holder to the eighteen text views of the info page: the observation
 * fields, their forecast counterparts, and the message and change lines for each. The constructor
 * finds each view by id in the source view and assigns it to the matching holder field. unbind
 * clears the stored holder reference first and then sets every one of those fields to null, so the
 * holder drops its references to the page's views.
 */
package com.example.testandroid.androidapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class AirportPagerAdapter$AirportInfoHolder_ViewBinding<T extends AirportPagerAdapter.AirportInfoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AirportPagerAdapter$AirportInfoHolder_ViewBinding(T target, View source) {
    // target is stored before the lookups so that unbind can reach the same holder later.
    this.target = target;

    // Each lookup passes a field description that appears in the error raised when the id is
    // absent from source or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOdate = Utils.findRequiredViewAsType(source, R.id.tv_odate, "field 'tvOdate'", TextView.class);
    target.tvVis = Utils.findRequiredViewAsType(source, R.id.tv_vis, "field 'tvVis'", TextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_cn, "field 'tvCn'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.tvFcstTitle = Utils.findRequiredViewAsType(source, R.id.tv_fcst_title, "field 'tvFcstTitle'", TextView.class);
    target.tvFcstOdate = Utils.findRequiredViewAsType(source, R.id.tv_fcst_odate, "field 'tvFcstOdate'", TextView.class);
    target.tvFcstVis = Utils.findRequiredViewAsType(source, R.id.tv_fcst_vis, "field 'tvFcstVis'", TextView.class);
    target.tvFcstCn = Utils.findRequiredViewAsType(source, R.id.tv_fcst_cn, "field 'tvFcstCn'", TextView.class);
    target.tvFcstWeather = Utils.findRequiredViewAsType(source, R.id.tv_fcst_weather, "field 'tvFcstWeather'", TextView.class);
    target.tvFcstWd = Utils.findRequiredViewAsType(source, R.id.tv_fcst_wd, "field 'tvFcstWd'", TextView.class);
    target.tvFcstTt = Utils.findRequiredViewAsType(source, R.id.tv_fcst_tt, "field 'tvFcstTt'", TextView.class);
    // The message and change views are looked up after the forecast views; since each lookup is
    // independent, the order has no effect on the result.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvFcstMessage = Utils.findRequiredViewAsType(source, R.id.tv_fcst_message, "field 'tvFcstMessage'", TextView.class);
    target.tvShort = Utils.findRequiredViewAsType(source, R.id.tv_short, "field 'tvShort'", TextView.class);
    target.tvFcstShort = Utils.findRequiredViewAsType(source, R.id.tv_fcst_short, "field 'tvFcstShort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOdate = null;
    target.tvVis = null;
    target.tvCn = null;
    target.tvWeather = null;
    target.tvWd = null;
    target.tvTt = null;
    target.tvFcstTitle = null;
    target.tvFcstOdate = null;
    target.tvFcstVis = null;
    target.tvFcstCn = null;
    target.tvFcstWeather = null;
    target.tvFcstWd = null;
    target.tvFcstTt = null;
    target.tvMessage = null;
    target.tvFcstMessage = null;
    target.tvShort = null;
    target.tvFcstShort = null;
  }
}
