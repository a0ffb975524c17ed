/*
 * Click handler that empties the search input field of the owning AddSearchPointEdit screen
 * whenever the bound view is tapped.
 */
package com.example.testandroid.androidapp.route;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    ClearTextClickListener(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputEdit.setText("");
    }

    private final AddSearchPointEdit activity;
}
