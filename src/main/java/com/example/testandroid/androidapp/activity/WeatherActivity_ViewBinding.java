/*
 * Binds WeatherActivity's view fields to views found by id in a given source hierarchy, and undoes
 * this on unbind. The constructor stores each view in the matching field of the target and fails
 * through Utils when a required view is missing or has the wrong class. Two views, the chart-line
 * image and the forecast layout, also get click listeners. These views are kept in private fields
 * so that unbind can detach the listeners. unbind works once: it nulls every bound field and
 * listener reference and then clears target, so a second call throws IllegalStateException.
 */
package com.example.testandroid.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

/**
 * The type parameter T lets a subclass of WeatherActivity be bound through the same fields.
 */
public class WeatherActivity_ViewBinding<T extends WeatherActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The chart-line view is held here only so that unbind can remove the click listener the
   * constructor set on it.
   */
  private View viewChartLine;

  /**
   * The forecast layout has no field on the target, only a click listener, so this reference is
   * the only way unbind can reach it.
   */
  private View viewForecast;

  /**
   * Each lookup searches source by resource id. A missing id or a view of another class throws
   * IllegalStateException, and the quoted text in the call names the field in the error message.
   */
  @UiThread
  public WeatherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that need the raw View as well as, or instead of, a typed field.
    View view;
    target.rvWeatherHour = Utils.findRequiredViewAsType(source, R.id.rv_weather_hour, "field 'rvWeatherHour'", RecyclerView.class);
    // Seven week and day text pairs follow, one pair per column numbered One to Seven, each bound
    // to its own id.
    target.tvWeekOne = Utils.findRequiredViewAsType(source, R.id.tv_week_one, "field 'tvWeekOne'", TextView.class);
    target.tvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tvDayOne'", TextView.class);
    target.tvWeekTwo = Utils.findRequiredViewAsType(source, R.id.tv_week_two, "field 'tvWeekTwo'", TextView.class);
    target.tvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tvDayTwo'", TextView.class);
    target.tvWeekThree = Utils.findRequiredViewAsType(source, R.id.tv_week_three, "field 'tvWeekThree'", TextView.class);
    target.tvDayThree = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'tvDayThree'", TextView.class);
    target.tvWeekFour = Utils.findRequiredViewAsType(source, R.id.tv_week_four, "field 'tvWeekFour'", TextView.class);
    target.tvDayFour = Utils.findRequiredViewAsType(source, R.id.tv_day_four, "field 'tvDayFour'", TextView.class);
    target.tvWeekFive = Utils.findRequiredViewAsType(source, R.id.tv_week_five, "field 'tvWeekFive'", TextView.class);
    target.tvDayFive = Utils.findRequiredViewAsType(source, R.id.tv_day_five, "field 'tvDayFive'", TextView.class);
    target.tvWeekSix = Utils.findRequiredViewAsType(source, R.id.tv_week_six, "field 'tvWeekSix'", TextView.class);
    target.tvDaySix = Utils.findRequiredViewAsType(source, R.id.tv_day_six, "field 'tvDaySix'", TextView.class);
    target.tvWeekSeven = Utils.findRequiredViewAsType(source, R.id.tv_week_seven, "field 'tvWeekSeven'", TextView.class);
    target.tvDaySeven = Utils.findRequiredViewAsType(source, R.id.tv_day_seven, "field 'tvDaySeven'", TextView.class);
    // For each of the seven columns, one image and two text views (Maxtt and Mintt) are bound in
    // column order.
    target.ivWwOne = Utils.findRequiredViewAsType(source, R.id.iv_ww_one, "field 'ivWwOne'", ImageView.class);
    target.tvMaxttOne = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_one, "field 'tvMaxttOne'", TextView.class);
    target.tvMinttOne = Utils.findRequiredViewAsType(source, R.id.tv_mintt_one, "field 'tvMinttOne'", TextView.class);
    target.ivWwTwo = Utils.findRequiredViewAsType(source, R.id.iv_ww_two, "field 'ivWwTwo'", ImageView.class);
    target.tvMaxttTwo = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_two, "field 'tvMaxttTwo'", TextView.class);
    target.tvMinttTwo = Utils.findRequiredViewAsType(source, R.id.tv_mintt_two, "field 'tvMinttTwo'", TextView.class);
    target.ivWwThree = Utils.findRequiredViewAsType(source, R.id.iv_ww_three, "field 'ivWwThree'", ImageView.class);
    target.tvMaxttThree = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_three, "field 'tvMaxttThree'", TextView.class);
    target.tvMinttThree = Utils.findRequiredViewAsType(source, R.id.tv_mintt_three, "field 'tvMinttThree'", TextView.class);
    target.ivWwFour = Utils.findRequiredViewAsType(source, R.id.iv_ww_four, "field 'ivWwFour'", ImageView.class);
    target.tvMaxttFour = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_four, "field 'tvMaxttFour'", TextView.class);
    target.tvMinttFour = Utils.findRequiredViewAsType(source, R.id.tv_mintt_four, "field 'tvMinttFour'", TextView.class);
    target.ivWwFive = Utils.findRequiredViewAsType(source, R.id.iv_ww_five, "field 'ivWwFive'", ImageView.class);
    target.tvMaxttFive = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_five, "field 'tvMaxttFive'", TextView.class);
    target.tvMinttFive = Utils.findRequiredViewAsType(source, R.id.tv_mintt_five, "field 'tvMinttFive'", TextView.class);
    target.ivWwSix = Utils.findRequiredViewAsType(source, R.id.iv_ww_six, "field 'ivWwSix'", ImageView.class);
    target.tvMaxttSix = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_six, "field 'tvMaxttSix'", TextView.class);
    target.tvMinttSix = Utils.findRequiredViewAsType(source, R.id.tv_mintt_six, "field 'tvMinttSix'", TextView.class);
    target.ivWwSeven = Utils.findRequiredViewAsType(source, R.id.iv_ww_seven, "field 'ivWwSeven'", ImageView.class);
    target.tvMaxttSeven = Utils.findRequiredViewAsType(source, R.id.tv_maxtt_seven, "field 'tvMaxttSeven'", TextView.class);
    target.tvMinttSeven = Utils.findRequiredViewAsType(source, R.id.tv_mintt_seven, "field 'tvMinttSeven'", TextView.class);
    // Header and section views follow. Each is matched to its own id and cast to the class
    // declared here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    // hsvHourData is bound as a LinearLayout, so the view with id hsv_hour_data must be a
    // LinearLayout or a subclass of it, or binding fails.
    target.hsvHourData = Utils.findRequiredViewAsType(source, R.id.hsv_hour_data, "field 'hsvHourData'", LinearLayout.class);
    target.tvNoHourData = Utils.findRequiredViewAsType(source, R.id.tv_no_hour_data, "field 'tvNoHourData'", TextView.class);
    target.llDayData = Utils.findRequiredViewAsType(source, R.id.ll_day_data, "field 'llDayData'", LinearLayout.class);
    target.tvNoDayData = Utils.findRequiredViewAsType(source, R.id.tv_no_day_data, "field 'tvNoDayData'", TextView.class);
    target.tvPerHour = Utils.findRequiredViewAsType(source, R.id.tv_per_hour, "field 'tvPerHour'", TextView.class);
    target.tvHourUpdate = Utils.findRequiredViewAsType(source, R.id.tv_hour_update, "field 'tvHourUpdate'", TextView.class);
    target.tvPerDay = Utils.findRequiredViewAsType(source, R.id.tv_per_day, "field 'tvPerDay'", TextView.class);
    target.tvDayUpdate = Utils.findRequiredViewAsType(source, R.id.tv_day_update, "field 'tvDayUpdate'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    // A second set of seven images, the Down variants, one per column in the same One to Seven
    // order.
    target.ivWwOneDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_one_down, "field 'ivWwOneDown'", ImageView.class);
    target.ivWwTwoDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_two_down, "field 'ivWwTwoDown'", ImageView.class);
    target.ivWwThreeDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_three_down, "field 'ivWwThreeDown'", ImageView.class);
    target.ivWwFourDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_four_down, "field 'ivWwFourDown'", ImageView.class);
    target.ivWwFiveDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_five_down, "field 'ivWwFiveDown'", ImageView.class);
    target.ivWwSixDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_six_down, "field 'ivWwSixDown'", ImageView.class);
    target.ivWwSevenDown = Utils.findRequiredViewAsType(source, R.id.iv_ww_seven_down, "field 'ivWwSevenDown'", ImageView.class);
    target.llDayDetail = Utils.findRequiredViewAsType(source, R.id.ll_day_detail, "field 'llDayDetail'", LinearLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed for the listener. The description names both the field and the
    // method, so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.iv_chart_line, "field 'ivChartLine' and method 'openChartLineWeather'");
    target.ivChartLine = Utils.castView(view, R.id.iv_chart_line, "field 'ivChartLine'", ImageView.class);
    // Kept so that unbind can clear this listener later.
    viewChartLine = view;
    // The listener is built with both this binding and the target, so it keeps both reachable
    // until unbind removes it.
    view.setOnClickListener(new ChartClickListener(this, target));
    // ll_forecast gets no field on the target, only a listener, so it is looked up with
    // findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.ll_forecast, "method 'selectCity'");
    viewForecast = view;
    // This listener is also built with the binding and the target. unbind removes it through
    // viewForecast.
    view.setOnClickListener(new SelectCityClickListener(this, target));
  }

  /**
   * Nulls every field the constructor set, in the same order, and then detaches both listeners, so
   * each binding can be used only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than touching views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the views, so the activity does not
    // keep them alive after unbind.
    target.rvWeatherHour = null;
    target.tvWeekOne = null;
    target.tvDayOne = null;
    target.tvWeekTwo = null;
    target.tvDayTwo = null;
    target.tvWeekThree = null;
    target.tvDayThree = null;
    target.tvWeekFour = null;
    target.tvDayFour = null;
    target.tvWeekFive = null;
    target.tvDayFive = null;
    target.tvWeekSix = null;
    target.tvDaySix = null;
    target.tvWeekSeven = null;
    target.tvDaySeven = null;
    target.ivWwOne = null;
    target.tvMaxttOne = null;
    target.tvMinttOne = null;
    target.ivWwTwo = null;
    target.tvMaxttTwo = null;
    target.tvMinttTwo = null;
    target.ivWwThree = null;
    target.tvMaxttThree = null;
    target.tvMinttThree = null;
    target.ivWwFour = null;
    target.tvMaxttFour = null;
    target.tvMinttFour = null;
    target.ivWwFive = null;
    target.tvMaxttFive = null;
    target.tvMinttFive = null;
    target.ivWwSix = null;
    target.tvMaxttSix = null;
    target.tvMinttSix = null;
    target.ivWwSeven = null;
    target.tvMaxttSeven = null;
    target.tvMinttSeven = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llDay = null;
    target.hsvHourData = null;
    target.tvNoHourData = null;
    target.llDayData = null;
    target.tvNoDayData = null;
    target.tvPerHour = null;
    target.tvHourUpdate = null;
    target.tvPerDay = null;
    target.tvDayUpdate = null;
    target.ivArrowRight = null;
    target.ivWwOneDown = null;
    target.ivWwTwoDown = null;
    target.ivWwThreeDown = null;
    target.ivWwFourDown = null;
    target.ivWwFiveDown = null;
    target.ivWwSixDown = null;
    target.ivWwSevenDown = null;
    target.llDayDetail = null;
    // ivChartLine is cleared here with the other fields. Its listener is removed separately below
    // through viewChartLine.
    target.ivChartLine = null;

    // Setting the listener to null removes the view's reference to the listener objects, which in
    // turn hold this binding and the target.
    viewChartLine.setOnClickListener(null);
    viewChartLine = null;
    viewForecast.setOnClickListener(null);
    viewForecast = null;

    // Cleared last so that the null check at the top guards any later call.
    this.target = null;
  }
}
