/*
 * Connects HandleDrawer's bound fields to views found in the source view and routes taps on the
 * alter toggle to alterLayer through a debouncing listener. unbind clears those fields and the
 * listener; a second unbind throws IllegalStateException because target is already null.
 */
package com.example.testandroid.androidapp.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.testandroid.androidapp.R;

public class HandleDrawer_ViewBinding<T extends HandleDrawer> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's field has been set to null.
     */
    private View viewIvHandleAlter;

    @UiThread
    public HandleDrawer_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_handle_alter, "field 'ivHandleAlter' and method 'alterLayer'");
        target.ivHandleAlter = Utils.castView(view, R.id.iv_handle_alter, "field 'ivHandleAlter'", ImageView.class);
        viewIvHandleAlter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alterLayer();
            }
        });
        target.vpHandle = Utils.findRequiredViewAsType(source, R.id.vp_handle, "field 'vpHandle'", ViewPager.class);
        target.vPointOne = Utils.findRequiredView(source, R.id.v_point_one, "field 'vPointOne'");
        target.vPointTwo = Utils.findRequiredView(source, R.id.v_point_two, "field 'vPointTwo'");
        target.vPointThree = Utils.findRequiredView(source, R.id.v_point_three, "field 'vPointThree'");
        target.vPointFour = Utils.findRequiredView(source, R.id.v_point_four, "field 'vPointFour'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHandleAlter = null;
        target.vpHandle = null;
        target.vPointOne = null;
        target.vPointTwo = null;
        target.vPointThree = null;
        target.vPointFour = null;

        viewIvHandleAlter.setOnClickListener(null);
        viewIvHandleAlter = null;

        this.target = null;
    }
}
