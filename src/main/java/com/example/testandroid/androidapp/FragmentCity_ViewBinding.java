/*
 * Binds FragmentCity's views in the ButterKnife style. The constructor looks up each required view
 * in source by id and assigns it to a field on target, and Utils reports the quoted field
 * description if a view is missing or of the wrong type. The forecast layout also gets a click
 * listener that receives this binding and target. unbind nulls every bound field, removes that
 * listener and clears target, so it works only once.
 */
package com.example.testandroid.androidapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentCity_ViewBinding<T extends FragmentCity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View forecastView;

    @UiThread
    public FragmentCity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tvDayOne'", TextView.class);
        target.tvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tvDayTwo'", TextView.class);
        target.tvDayOneTt = Utils.findRequiredViewAsType(source, R.id.tv_day_one_tt, "field 'tvDayOneTt'", TextView.class);
        target.tvDayTwoTt = Utils.findRequiredViewAsType(source, R.id.tv_day_two_tt, "field 'tvDayTwoTt'", TextView.class);
        target.ivDayOneWw = Utils.findRequiredViewAsType(source, R.id.iv_day_one_ww, "field 'ivDayOneWw'", ImageView.class);
        target.ivDayTwoWw = Utils.findRequiredViewAsType(source, R.id.iv_day_two_ww, "field 'ivDayTwoWw'", ImageView.class);
        target.tvDayOneWw = Utils.findRequiredViewAsType(source, R.id.tv_day_one_ww, "field 'tvDayOneWw'", TextView.class);
        target.tvDayTwoWw = Utils.findRequiredViewAsType(source, R.id.tv_day_two_ww, "field 'tvDayTwoWw'", TextView.class);
        // The description string names both the field and the click method so that a missing view
        // gives a clear error.
        View view = Utils.findRequiredView(source, R.id.ll_forecast, "field 'llForecast' and method 'showWeatherDetail'");
        target.llForecast = Utils.castView(view, R.id.ll_forecast, "field 'llForecast'", LinearLayout.class);
        forecastView = view;
        view.setOnClickListener(new WeatherDetailClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null after the first unbind, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvDayOne = null;
        target.tvDayTwo = null;
        target.tvDayOneTt = null;
        target.tvDayTwoTt = null;
        target.ivDayOneWw = null;
        target.ivDayTwoWw = null;
        target.tvDayOneWw = null;
        target.tvDayTwoWw = null;
        target.llForecast = null;

        // Removing the listener stops the view from keeping this binding and the fragment
        // reachable after unbinding.
        forecastView.setOnClickListener(null);
        forecastView = null;

        this.target = null;
    }
}
