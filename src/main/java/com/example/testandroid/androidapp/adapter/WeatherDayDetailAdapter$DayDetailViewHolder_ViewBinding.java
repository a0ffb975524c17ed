/*
 * Connects the eighteen view fields of a WeatherDayDetailAdapter.DayDetailViewHolder to the views
 * with matching ids in a day-forecast card, and releases them again. The constructor fills each
 * field in turn from the source view. The first id that is missing, or whose view has another
 * type, throws, so the card layout must contain all of them. unbind nulls each field and then the
 * target reference.
 */
package com.example.testandroid.androidapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class WeatherDayDetailAdapter$DayDetailViewHolder_ViewBinding<T extends WeatherDayDetailAdapter.DayDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherDayDetailAdapter$DayDetailViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later clear the same object.
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.titleForecast = Utils.findRequiredViewAsType(source, R.id.titleForecast, "field 'titleForecast'", TextView.class);
    // The two icon fields are looked up as ImageView and the rest as TextView; the class passed
    // here must match the view declared for that id.
    target.imageWeatherNext = Utils.findRequiredViewAsType(source, R.id.imageWeatherNext, "field 'imageWeatherNext'", ImageView.class);
    target.weatherText = Utils.findRequiredViewAsType(source, R.id.weatherText, "field 'weatherText'", TextView.class);
    target.imageWeather = Utils.findRequiredViewAsType(source, R.id.imageWeather, "field 'imageWeather'", ImageView.class);
    target.MXTValue = Utils.findRequiredViewAsType(source, R.id.MXTValue, "field 'MXTValue'", TextView.class);
    target.MITValue = Utils.findRequiredViewAsType(source, R.id.MITValue, "field 'MITValue'", TextView.class);
    target.WD12Value = Utils.findRequiredViewAsType(source, R.id.WD12Value, "field 'WD12Value'", TextView.class);
    target.WS12Value = Utils.findRequiredViewAsType(source, R.id.WS12Value, "field 'WS12Value'", TextView.class);
    target.MXRHValue = Utils.findRequiredViewAsType(source, R.id.MXRHValue, "field 'MXRHValue'", TextView.class);
    target.MIRHValue = Utils.findRequiredViewAsType(source, R.id.MIRHValue, "field 'MIRHValue'", TextView.class);
    target.RN12Value = Utils.findRequiredViewAsType(source, R.id.RN12Value, "field 'RN12Value'", TextView.class);
    target.RN24Value = Utils.findRequiredViewAsType(source, R.id.RN24Value, "field 'RN24Value'", TextView.class);
    target.CNL12Value = Utils.findRequiredViewAsType(source, R.id.CNL12Value, "field 'CNL12Value'", TextView.class);
    target.CN12Value = Utils.findRequiredViewAsType(source, R.id.CN12Value, "field 'CN12Value'", TextView.class);
    target.sunrise = Utils.findRequiredViewAsType(source, R.id.sunrise, "field 'sunrise'", TextView.class);
    target.sunset = Utils.findRequiredViewAsType(source, R.id.sunset, "field 'sunset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check turns a second call into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the holder stops referencing the card's views once the binding is
    // released.
    target.tvWeek = null;
    target.tvDay = null;
    target.titleForecast = null;
    target.imageWeatherNext = null;
    target.weatherText = null;
    target.imageWeather = null;
    target.MXTValue = null;
    target.MITValue = null;
    target.WD12Value = null;
    target.WS12Value = null;
    target.MXRHValue = null;
    target.MIRHValue = null;
    target.RN12Value = null;
    target.RN24Value = null;
    target.CNL12Value = null;
    target.CN12Value = null;
    target.sunrise = null;
    target.sunset = null;

    this.target = null;
  }
}
