/*
 * Connects the runway holder to its two list views, one for landing and one for take-off, found by
 * id in the page view. unbind throws if it is called twice; otherwise it clears the holder
 * reference and both fields.
 */
package com.example.testandroid.androidapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class AirportPagerAdapter$AirportRunWayHolder_ViewBinding<T extends AirportPagerAdapter.AirportRunWayHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AirportPagerAdapter$AirportRunWayHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source or the view found is not a ListView.
    target.lvAirportLand = Utils.findRequiredViewAsType(source, R.id.lv_airport_land, "field 'lvAirportLand'", ListView.class);
    target.lvAirportTakeOff = Utils.findRequiredViewAsType(source, R.id.lv_airport_take_off, "field 'lvAirportTakeOff'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAirportLand = null;
    target.lvAirportTakeOff = null;
  }
}
