/*
 * Forwards clicks on the search button to the owner's onSearch. Clicks are dropped while no
 * listener is set.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SinglePointSearch owner;

    SearchClickListener(SinglePointSearch eTag) {
        owner = eTag;
    }

    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onSearch();
    }
}
