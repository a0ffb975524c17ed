/*
 * ButterKnife binder for FaxmapActivity. The constructor looks up six views by id in source and
 * assigns them to the activity's fields, and unbind sets them back to null. findRequiredViewAsType
 * throws when a view is missing or has another type, naming the field in its message.
 */
package com.example.testandroid.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class FaxmapActivity_ViewBinding<T extends FaxmapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaxmapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.lvFax = Utils.findRequiredViewAsType(source, R.id.lv_fax, "field 'lvFax'", ListView.class);
    target.rlFaxmap = Utils.findRequiredViewAsType(source, R.id.rl_faxmap, "field 'rlFaxmap'", RelativeLayout.class);
    target.exlvEc = Utils.findRequiredViewAsType(source, R.id.exlv_ec, "field 'exlvEc'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound state: after the first unbind it is null, so a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBack = null;
    target.tvTitle = null;
    target.pbLoading = null;
    target.lvFax = null;
    target.rlFaxmap = null;
    target.exlvEc = null;

    this.target = null;
  }
}
