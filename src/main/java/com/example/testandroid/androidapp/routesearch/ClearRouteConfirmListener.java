/*
 * Runs when the route clear-history dialog is confirmed. It empties the saved route history,
 * writes the emptied data back to the cache under "routepoint", and hides the history list and its
 * clear control.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.DialogInterface;
import android.view.View;

class ClearRouteConfirmListener implements DialogInterface.OnClickListener {
    final ClearRouteClickListener clearRouteClickListener;

    ClearRouteConfirmListener(ClearRouteClickListener clearRouteClickListener) {
        this.clearRouteClickListener = clearRouteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no cached data or no history there is nothing to clear, so the views are left
        // visible as they are.
        if(clearRouteClickListener.fragment.pointData!=null&&clearRouteClickListener.fragment.pointData.allDatas!=null){
            // Clearing before dropping the reference also empties fragment.allRoutes, which the
            // search paths set to this same list object.
            clearRouteClickListener.fragment.pointData.allDatas.clear();
            clearRouteClickListener.fragment.pointData.allDatas=null;
            org.afinal.simplecache.ACache.get(clearRouteClickListener.fragment.getActivity()).put("routepoint",clearRouteClickListener.fragment.pointData);
            clearRouteClickListener.fragment.historyList.setVisibility(View.GONE);
            clearRouteClickListener.fragment.clearHistoryView.setVisibility(View.GONE);
        }
    }
}
