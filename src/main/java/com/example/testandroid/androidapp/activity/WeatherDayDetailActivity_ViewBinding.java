/*
 * Sets WeatherDayDetailActivity's three view fields from the source hierarchy by id and clears
 * them again on unbind. Each lookup throws when the id is missing or the view has another class.
 * After unbind, target is null and a second unbind throws IllegalStateException.
 */
package com.example.testandroid.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class WeatherDayDetailActivity_ViewBinding<T extends WeatherDayDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherDayDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvWeatherDayDetail = Utils.findRequiredViewAsType(source, R.id.rv_weather_day_detail, "field 'rvWeatherDayDetail'", RecyclerView.class);
    // ib_back is bound as an ImageView, so the layout must give that id an ImageView or a subclass
    // of it.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvWeatherDayDetail = null;
    target.ibBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
