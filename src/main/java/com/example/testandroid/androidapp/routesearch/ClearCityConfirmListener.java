/*
 * Runs when the city clear-history dialog is confirmed. It empties the saved route history, writes
 * the emptied data back to the cache under "citypoint", and hides the history list and its clear
 * control.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.DialogInterface;
import android.view.View;

class ClearCityConfirmListener implements DialogInterface.OnClickListener {
    final ClearCityClickListener clearCityClickListener;

    ClearCityConfirmListener(ClearCityClickListener clearCityClickListener) {
        this.clearCityClickListener = clearCityClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no cached data or no history there is nothing to clear, so the views are left
        // visible as they are.
        if(clearCityClickListener.fragment.cityData!=null&&clearCityClickListener.fragment.cityData.allDatas!=null){
            // Clearing before dropping the reference also empties fragment.allRoutes, which the
            // search paths set to this same list object.
            clearCityClickListener.fragment.cityData.allDatas.clear();
            clearCityClickListener.fragment.cityData.allDatas=null;
            org.afinal.simplecache.ACache.get(clearCityClickListener.fragment.getActivity()).put("citypoint",clearCityClickListener.fragment.cityData);
            clearCityClickListener.fragment.historyList.setVisibility(View.GONE);
            clearCityClickListener.fragment.clearHistoryView.setVisibility(View.GONE);
        }
    }
}
