/*
 * Forwards clicks on the clear icon to the owner's onRemove. Clicks are dropped while no listener
 * is set.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    final SinglePointSearch owner;

    RemoveClickListener(SinglePointSearch eTag) {
        owner = eTag;
    }

    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onRemove();
    }
}
