/*
 * Adds a city input row to a MultiPointFragment when tapped, capped at five rows with a toast once
 * the cap is reached. The row gets a city hint and a CityPointListener, and it is appended to
 * pointContainer and pointViews together.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.widget.LinearLayout;

import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.SinglePointSearch;

class CityAddPointClickListener implements View.OnClickListener {
    final MultiPointFragment fragment;

    CityAddPointClickListener(MultiPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.pointCount>=5){
            ToastUtils.showToast(fragment.getActivity(),"最多添加5个点");
            return;
        }
        SinglePointSearch pointSearch=new SinglePointSearch(fragment.getActivity());
        // The id equals the row's index in pointViews, which onActivityResult uses as its request
        // code.
        pointSearch.setId(fragment.pointCount++);
        pointSearch.setEditViewHint("输入城市");
        pointSearch.setOnClickView(new CityPointListener(this,pointSearch));
        fragment.pointContainer.addView(pointSearch,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        fragment.pointViews.add(pointSearch);

    }
}
