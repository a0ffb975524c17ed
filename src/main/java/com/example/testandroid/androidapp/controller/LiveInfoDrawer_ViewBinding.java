/*
 * Binds eleven TextViews from a LiveInfoDrawer layout to the drawer's fields, gives each a click
 * listener, and undoes all of it on unbind. The constructor finds each view in source by resource
 * id, casts it to TextView, stores it on the target and in a private field, and attaches a
 * listener built from this binding and the target. unbind may run only once: it nulls the target's
 * view fields, detaches every listener through the saved references, and finally drops the target.
 */
package com.example.testandroid.androidapp.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

/**
 * Implements Butter Knife's Unbinder, so the owner releases these views by calling unbind on this
 * binding.
 */
public class LiveInfoDrawer_ViewBinding<T extends LiveInfoDrawer> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and its null value is what marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each private view field keeps its clicked view so unbind can still remove the listener after
   * the target's own field has been nulled.
   */
  private View viewTt;

  private View viewHh;

  private View viewRh;

  private View viewPr;

  private View viewWs;

  private View viewRn;

  private View viewRhGround;

  private View viewTtGround;

  private View viewVis;

  private View viewCn;

  private View viewCh;

  @UiThread
  public LiveInfoDrawer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and this description names the
    // field and handler in that error; castView fails likewise if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_tt, "field 'tvTT' and method 'itemClick'");
    target.tvTT = Utils.castView(view, R.id.tv_tt, "field 'tvTT'", TextView.class);
    viewTt = view;
    // Each view gets its own listener instance holding both this binding and the target, and the
    // listener class differs from view to view.
    view.setOnClickListener(new LiveInfoItemClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_hh, "field 'tvHH' and method 'itemClick'");
    target.tvHH = Utils.castView(view, R.id.tv_hh, "field 'tvHH'", TextView.class);
    viewHh = view;
    view.setOnClickListener(new LiveInfoItemClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.tv_rh, "field 'tvRH' and method 'itemClick'");
    target.tvRH = Utils.castView(view, R.id.tv_rh, "field 'tvRH'", TextView.class);
    viewRh = view;
    view.setOnClickListener(new LiveInfoItemClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.tv_pr, "field 'tvPR' and method 'itemClick'");
    target.tvPR = Utils.castView(view, R.id.tv_pr, "field 'tvPR'", TextView.class);
    viewPr = view;
    view.setOnClickListener(new LiveInfoItemClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.tv_ws, "field 'tvWS' and method 'itemClick'");
    target.tvWS = Utils.castView(view, R.id.tv_ws, "field 'tvWS'", TextView.class);
    viewWs = view;
    view.setOnClickListener(new LiveInfoItemClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.tv_rn, "field 'tvRN' and method 'itemClick'");
    target.tvRN = Utils.castView(view, R.id.tv_rn, "field 'tvRN'", TextView.class);
    viewRn = view;
    view.setOnClickListener(new LiveInfoItemClickListener8(this, target));
    view = Utils.findRequiredView(source, R.id.tv_rh_ground, "field 'tvRhGround' and method 'itemClick'");
    target.tvRhGround = Utils.castView(view, R.id.tv_rh_ground, "field 'tvRhGround'", TextView.class);
    viewRhGround = view;
    view.setOnClickListener(new LiveInfoItemClickListener9(this, target));
    view = Utils.findRequiredView(source, R.id.tv_tt_ground, "field 'tvTtGround' and method 'itemClick'");
    target.tvTtGround = Utils.castView(view, R.id.tv_tt_ground, "field 'tvTtGround'", TextView.class);
    viewTtGround = view;
    view.setOnClickListener(new LiveInfoItemClickListener10(this, target));
    view = Utils.findRequiredView(source, R.id.tv_vis, "field 'tvVis' and method 'itemClick'");
    target.tvVis = Utils.castView(view, R.id.tv_vis, "field 'tvVis'", TextView.class);
    viewVis = view;
    view.setOnClickListener(new LiveInfoItemClickListener11(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cn, "field 'tvCn' and method 'itemClick'");
    target.tvCn = Utils.castView(view, R.id.tv_cn, "field 'tvCn'", TextView.class);
    viewCn = view;
    view.setOnClickListener(new LiveInfoItemClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_ch, "field 'tvCh' and method 'itemClick'");
    target.tvCh = Utils.castView(view, R.id.tv_ch, "field 'tvCh'", TextView.class);
    viewCh = view;
    view.setOnClickListener(new LiveInfoItemClickListener3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTT = null;
    target.tvHH = null;
    target.tvRH = null;
    target.tvPR = null;
    target.tvWS = null;
    target.tvRN = null;
    target.tvRhGround = null;
    target.tvTtGround = null;
    target.tvVis = null;
    target.tvCn = null;
    target.tvCh = null;

    // Listeners are detached through the saved references, because the target's fields were
    // already nulled above.
    viewTt.setOnClickListener(null);
    viewTt = null;
    viewHh.setOnClickListener(null);
    viewHh = null;
    viewRh.setOnClickListener(null);
    viewRh = null;
    viewPr.setOnClickListener(null);
    viewPr = null;
    viewWs.setOnClickListener(null);
    viewWs = null;
    viewRn.setOnClickListener(null);
    viewRn = null;
    viewRhGround.setOnClickListener(null);
    viewRhGround = null;
    viewTtGround.setOnClickListener(null);
    viewTtGround = null;
    viewVis.setOnClickListener(null);
    viewVis = null;
    viewCn.setOnClickListener(null);
    viewCn = null;
    viewCh.setOnClickListener(null);
    viewCh = null;

    // Cleared last, so any later call to unbind reaches the guard above.
    this.target = null;
  }
}
