/*
 * Handles a tap in the station list. It selects that station in each of the controller's image
 * drawers, marks the row as selected in the adapter, and shows the drawer container when one
 * exists.
 */
package com.example.testandroid.androidapp.controller;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.adapter.StationListAdapter;

class RadarItemClickListener implements AdapterView.OnItemClickListener {
    final TimelineOverlayController owner;
    final StationListAdapter adapter;

    RadarItemClickListener(TimelineOverlayController owner, StationListAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter and the container are updated inside this loop, so when imageDrawers is
        // empty a tap changes nothing at all.
        for (ImageDrawer imageDrawer : owner.imageDrawers) {
            imageDrawer.selectStation(position);
            // 点击时更新选中状态
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            if (owner.drawerContainer != null) {
                owner.drawerContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
