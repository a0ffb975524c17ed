/*
 * Looks up three TextViews in the source view, stores them in the target's fields and gives each
 * one a debouncing click listener that passes the tapped view, cast to TextView, to
 * target.itemClick. unbind sets the fields to null, removes the three listeners and clears target,
 * so a second unbind throws IllegalStateException.
 */
package com.example.testandroid.androidapp.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class ImageDrawer_ViewBinding<T extends ImageDrawer> implements Unbinder {
    protected T target;

    /**
     * The three view references are held apart from the target's fields so their listeners can
     * still be removed in unbind after those fields are set to null.
     */
    private View viewTvCltt;

    private View viewTvCltype;

    private View viewTvClth;

    @UiThread
    public ImageDrawer_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // All three views share itemClick, so the handler tells them apart by the TextView it
        // receives.
        view = Utils.findRequiredView(source, R.id.tv_cltt, "field 'tvCltt' and method 'itemClick'");
        target.tvCltt = Utils.castView(view, R.id.tv_cltt, "field 'tvCltt'", TextView.class);
        viewTvCltt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is a TextView before the call and names
                // doClick and itemClick in its error if it is not.
                target.itemClick(Utils.<TextView>castParam(p0, "doClick", 0, "itemClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cltype, "field 'tvCltype' and method 'itemClick'");
        target.tvCltype = Utils.castView(view, R.id.tv_cltype, "field 'tvCltype'", TextView.class);
        viewTvCltype = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(Utils.<TextView>castParam(p0, "doClick", 0, "itemClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clth, "field 'tvClth' and method 'itemClick'");
        target.tvClth = Utils.castView(view, R.id.tv_clth, "field 'tvClth'", TextView.class);
        viewTvClth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(Utils.<TextView>castParam(p0, "doClick", 0, "itemClick", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCltt = null;
        target.tvCltype = null;
        target.tvClth = null;

        // Listeners are removed after the fields are cleared, so later taps on these views no
        // longer reach the target.
        viewTvCltt.setOnClickListener(null);
        viewTvCltt = null;
        viewTvCltype.setOnClickListener(null);
        viewTvCltype = null;
        viewTvClth.setOnClickListener(null);
        viewTvClth = null;

        this.target = null;
    }
}
