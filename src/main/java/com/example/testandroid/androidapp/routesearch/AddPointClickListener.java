/*
 * Handles the add-point tap for the multi-point fragment. Below five points it creates a
 * SinglePointLatlngSearch row, adds it to the fragment's content layout and searchViews, and binds
 * it to a RemovablePointCallback. At five or more points it only shows a toast.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.SinglePointLatlngSearch;

class AddPointClickListener implements View.OnClickListener {
    final MultiPointLatlngFragment fragment;

    AddPointClickListener(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        if (fragment.pointCount >= 5) {
            ToastUtils.showToast(fragment.getActivity(), "最多添加5个点");
        } else {
            SinglePointLatlngSearch singlePointSearch = new SinglePointLatlngSearch(fragment.getActivity());
            // Post-increment gives the new row the current count as its id. With two rows present,
            // it gets id 2 and pointCount becomes 3.
            singlePointSearch.setId(fragment.pointCount++);
            singlePointSearch.setOnClickView(new RemovablePointCallback(this, singlePointSearch));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            fragment.contentLayout.addView(singlePointSearch, params);
            fragment.searchViews.add(singlePointSearch);
        }
    }
}
