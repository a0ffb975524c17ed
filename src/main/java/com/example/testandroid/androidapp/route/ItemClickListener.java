/*
 * Returns the tapped search point to the screen that launched AddSearchPointEdit. It puts the
 * point into the launching intent as the "data" extra, sets result -1 (RESULT_OK) and finishes the
 * activity.
 */
package com.example.testandroid.androidapp.route;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.SearchPointInfo;

class ItemClickListener implements AdapterView.OnItemClickListener {
    ItemClickListener(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The searching flag, set by SearchTextWatcher, decides which list the position indexes:
        // resultList holds keyword matches, and pointDataList holds the full list stored by
        // PointListCallback.
        if (activity.searching) {
            if (activity.resultList != null) {
                SearchPointInfo.DataBean item = activity.resultList.get(position);
                // A null list or a null entry makes the tap do nothing, and the screen stays open.
                if (item != null) {
                    Intent intent = activity.getIntent();
                    intent.putExtra("data", item);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            }
        } else {
            if (activity.pointDataList != null) {
                SearchPointInfo.DataBean item = activity.pointDataList.get(position);
                if (item != null) {
                    Intent intent = activity.getIntent();
                    intent.putExtra("data", item);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            }
        }
    }

    private final AddSearchPointEdit activity;
}
