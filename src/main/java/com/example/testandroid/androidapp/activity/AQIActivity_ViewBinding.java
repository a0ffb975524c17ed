/*
 * Connects AQIActivity's view fields and click handler to the views of its inflated layout, and
 * later undoes that connection. The constructor looks up each required view by id and assigns it
 * to the target field with the same name. It then finds the fourteen clickable views and gives
 * each one a separate listener object, keeping a reference to every one of those views. unbind
 * clears the target's fields, detaches those listeners and drops the target, so it can succeed
 * only once per binding.
 */
package com.example.testandroid.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.view.AQIBarChartView;
import com.example.testandroid.androidapp.view.StepArcView;

public class AQIActivity_ViewBinding<T extends AQIActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is what marks the binding as cleared.
   */
  protected T target;

  /**
   * These click views are kept only so that unbind can remove their listeners later; the fields
   * the activity declares are reached through target instead.
   */
  private View viewIvAqi;

  private View viewIvPm25;

  private View viewIvPm10;

  private View viewIvCo;

  private View viewIvNo2;

  private View viewIvSo2;

  private View viewIvO3;

  private View viewTvAqiLoc;

  private View viewTvAqiPm25Loc;

  private View viewTvAqiPm10Loc;

  private View viewTvAqiCoLoc;

  private View viewTvAqiNo2Loc;

  private View viewTvAqiSo2Loc;

  private View viewTvAqiO3Loc;

  /**
   * This constructor must run on the UI thread, and source is the view tree searched for every id.
   * The quoted string in each lookup names the field or method that ButterKnife reports when the
   * id is missing or the view has the wrong type.
   */
  @UiThread
  public AQIActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These assignments mirror AQIActivity's @BindView fields one for one. Adding or removing a
    // field there needs the same change here and in unbind.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.aqi = Utils.findRequiredViewAsType(source, R.id.aqi, "field 'aqi'", AQIBarChartView.class);
    target.llAqi = Utils.findRequiredViewAsType(source, R.id.ll_aqi, "field 'llAqi'", LinearLayout.class);
    target.aqiCo = Utils.findRequiredViewAsType(source, R.id.aqi_co, "field 'aqiCo'", AQIBarChartView.class);
    target.llAqiCo = Utils.findRequiredViewAsType(source, R.id.ll_aqi_co, "field 'llAqiCo'", LinearLayout.class);
    target.aqiNo2 = Utils.findRequiredViewAsType(source, R.id.aqi_no2, "field 'aqiNo2'", AQIBarChartView.class);
    target.llAqiNo2 = Utils.findRequiredViewAsType(source, R.id.ll_aqi_no2, "field 'llAqiNo2'", LinearLayout.class);
    target.aqiSo2 = Utils.findRequiredViewAsType(source, R.id.aqi_so2, "field 'aqiSo2'", AQIBarChartView.class);
    target.llAqiSo2 = Utils.findRequiredViewAsType(source, R.id.ll_aqi_so2, "field 'llAqiSo2'", LinearLayout.class);
    target.aqiO3 = Utils.findRequiredViewAsType(source, R.id.aqi_o3, "field 'aqiO3'", AQIBarChartView.class);
    target.llAqiO3 = Utils.findRequiredViewAsType(source, R.id.ll_aqi_o3, "field 'llAqiO3'", LinearLayout.class);
    target.aqiPm25 = Utils.findRequiredViewAsType(source, R.id.aqi_pm25, "field 'aqiPm25'", AQIBarChartView.class);
    target.llAqiPm25 = Utils.findRequiredViewAsType(source, R.id.ll_aqi_pm25, "field 'llAqiPm25'", LinearLayout.class);
    target.aqiPm10 = Utils.findRequiredViewAsType(source, R.id.aqi_pm10, "field 'aqiPm10'", AQIBarChartView.class);
    target.llAqiPm10 = Utils.findRequiredViewAsType(source, R.id.ll_aqi_pm10, "field 'llAqiPm10'", LinearLayout.class);
    target.tvPdate = Utils.findRequiredViewAsType(source, R.id.tv_pdate, "field 'tvPdate'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", TextView.class);
    target.tvCo = Utils.findRequiredViewAsType(source, R.id.tv_co, "field 'tvCo'", TextView.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tvPm10'", TextView.class);
    target.tvSo2 = Utils.findRequiredViewAsType(source, R.id.tv_so2, "field 'tvSo2'", TextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tvNo2'", TextView.class);
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tv_o3, "field 'tvO3'", TextView.class);
    target.sav = Utils.findRequiredViewAsType(source, R.id.sav, "field 'sav'", StepArcView.class);
    // Each of the fourteen ids in startAqiDialogActivity's @OnClick gets its own listener
    // instance, built from this binding and the target. The view is stored in its field before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_aqi, "method 'startAqiDialogActivity'");
    viewIvAqi = view;
    view.setOnClickListener(new AqiDialogClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.iv_pm25, "method 'startAqiDialogActivity'");
    viewIvPm25 = view;
    view.setOnClickListener(new AqiDialogClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.iv_pm10, "method 'startAqiDialogActivity'");
    viewIvPm10 = view;
    view.setOnClickListener(new AqiDialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_co, "method 'startAqiDialogActivity'");
    viewIvCo = view;
    view.setOnClickListener(new AqiDialogClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.iv_no2, "method 'startAqiDialogActivity'");
    viewIvNo2 = view;
    view.setOnClickListener(new AqiDialogClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.iv_so2, "method 'startAqiDialogActivity'");
    viewIvSo2 = view;
    view.setOnClickListener(new AqiDialogClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.iv_o3, "method 'startAqiDialogActivity'");
    viewIvO3 = view;
    view.setOnClickListener(new AqiDialogClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_loc, "method 'startAqiDialogActivity'");
    viewTvAqiLoc = view;
    view.setOnClickListener(new AqiDialogItemListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_pm25_loc, "method 'startAqiDialogActivity'");
    viewTvAqiPm25Loc = view;
    view.setOnClickListener(new AqiDialogLinkListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_pm10_loc, "method 'startAqiDialogActivity'");
    viewTvAqiPm10Loc = view;
    view.setOnClickListener(new AqiDialogClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_co_loc, "method 'startAqiDialogActivity'");
    viewTvAqiCoLoc = view;
    view.setOnClickListener(new AqiDialogTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_no2_loc, "method 'startAqiDialogActivity'");
    viewTvAqiNo2Loc = view;
    view.setOnClickListener(new AqiDialogButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_so2_loc, "method 'startAqiDialogActivity'");
    viewTvAqiSo2Loc = view;
    view.setOnClickListener(new AqiDialogViewListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_aqi_o3_loc, "method 'startAqiDialogActivity'");
    viewTvAqiO3Loc = view;
    view.setOnClickListener(new AqiDialogPressListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields means the activity no longer holds references to the layout's views
    // after unbinding.
    target.ibBack = null;
    target.tvTitle = null;
    target.aqi = null;
    target.llAqi = null;
    target.aqiCo = null;
    target.llAqiCo = null;
    target.aqiNo2 = null;
    target.llAqiNo2 = null;
    target.aqiSo2 = null;
    target.llAqiSo2 = null;
    target.aqiO3 = null;
    target.llAqiO3 = null;
    target.aqiPm25 = null;
    target.llAqiPm25 = null;
    target.aqiPm10 = null;
    target.llAqiPm10 = null;
    target.tvPdate = null;
    target.tvPm25 = null;
    target.tvCo = null;
    target.tvPm10 = null;
    target.tvSo2 = null;
    target.tvNo2 = null;
    target.tvO3 = null;
    target.sav = null;

    // Each listener is removed before its stored view is dropped, because after the null
    // assignment that view could no longer be reached from here.
    viewIvAqi.setOnClickListener(null);
    viewIvAqi = null;
    viewIvPm25.setOnClickListener(null);
    viewIvPm25 = null;
    viewIvPm10.setOnClickListener(null);
    viewIvPm10 = null;
    viewIvCo.setOnClickListener(null);
    viewIvCo = null;
    viewIvNo2.setOnClickListener(null);
    viewIvNo2 = null;
    viewIvSo2.setOnClickListener(null);
    viewIvSo2 = null;
    viewIvO3.setOnClickListener(null);
    viewIvO3 = null;
    viewTvAqiLoc.setOnClickListener(null);
    viewTvAqiLoc = null;
    viewTvAqiPm25Loc.setOnClickListener(null);
    viewTvAqiPm25Loc = null;
    viewTvAqiPm10Loc.setOnClickListener(null);
    viewTvAqiPm10Loc = null;
    viewTvAqiCoLoc.setOnClickListener(null);
    viewTvAqiCoLoc = null;
    viewTvAqiNo2Loc.setOnClickListener(null);
    viewTvAqiNo2Loc = null;
    viewTvAqiSo2Loc.setOnClickListener(null);
    viewTvAqiSo2Loc = null;
    viewTvAqiO3Loc.setOnClickListener(null);
    viewTvAqiO3Loc = null;

    // The target is cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
