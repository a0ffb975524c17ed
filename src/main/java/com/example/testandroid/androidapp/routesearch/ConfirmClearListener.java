/*
 * Positive-button handler for the clear-history dialog. It dismisses the dialog, empties the
 * fragment's saved routes and writes the emptied LandingPointData back under the "latlngpoint"
 * cache key used by the search callbacks. It then hides the history list and the clear button.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.DialogInterface;
import android.view.View;

import org.afinal.simplecache.ACache;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final ClearHistoryClickListener clearListener;

    ConfirmClearListener(ClearHistoryClickListener listener) {
        this.clearListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int n){
        dialogInterface.dismiss();
        // 清空配置文件中数据
        if(this.clearListener.fragment.pointData != null && this.clearListener.fragment.pointData.allDatas != null) {
            this.clearListener.fragment.pointData.allDatas.clear();
            this.clearListener.fragment.pointData.allDatas = null;
            ACache.get(this.clearListener.fragment.getActivity()).put("latlngpoint", this.clearListener.fragment.pointData);
            this.clearListener.fragment.historyList.setVisibility(View.GONE);
            this.clearListener.fragment.clearHistoryView.setVisibility(View.GONE);
        }
    }
}
