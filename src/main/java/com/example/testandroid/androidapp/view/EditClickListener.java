/*
 * Forwards clicks on the search field's text box to the owner's PointSearchListener. Clicks are
 * dropped while no listener is set.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final SinglePointSearch owner;

    EditClickListener(SinglePointSearch searchView) {
        owner = searchView;
    }

    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onEditClick();
    }
}
