/*
 * Item-click listener for the volcano list. The clicked position indexes owner.volcanoData.data,
 * so the list adapter must keep the same order as that list. It shows a loading toast with the
 * item's id, asks volcanoLoader to show that item, and then opens the marker's info window if a
 * marker exists and its window is not already shown.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.utils.ToastUtils;

/* 航路 */
class RouteItemClickListener implements AdapterView.OnItemClickListener{

    final FragmentRoute owner;

    RouteItemClickListener(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 加载列表中选定的火山数据
        ToastUtils.showToast(owner.getActivity(), "正在加载" + owner.volcanoData.data.get(i).id + "的数据");

        // 加载行点击事件
        owner.volcanoLoader.showVolcano(owner.volcanoData.data.get(i));
        if (owner.volcanoLoader.getMarker() != null) {
            if (!owner.volcanoLoader.getMarker().isInfoWindowShown()) {
                owner.volcanoLoader.getMarker().showInfoWindow();
            }
        }
    }
}
