/*
 * Binds the detail screen's back button, title and image pager into the activity, and wires the
 * left and right buttons to click listeners, keeping those two views so unbind can detach them.
 * Build one per target; unbind clears every field the constructor set and throws if it is called
 * twice.
 */
package com.example.testandroid.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class FaxmapDetailActivity_ViewBinding<T extends FaxmapDetailActivity> implements Unbinder {
  protected T target;

  private View viewLeft;

  private View viewRight;

  @UiThread
  public FaxmapDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'left'");
    viewLeft = view;
    view.setOnClickListener(new FaxmapDetailLeftListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'right'");
    viewRight = view;
    view.setOnClickListener(new FaxmapDetailRightListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of reaching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBack = null;
    target.tvTitle = null;
    target.vpImage = null;

    // Listeners are removed before the view references are dropped, because afterwards there is no
    // handle left to clear them.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    this.target = null;
  }
}
