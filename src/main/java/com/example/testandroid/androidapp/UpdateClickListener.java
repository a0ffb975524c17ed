/*
 * View click handler that asks the settings fragment, reached through VersionCheckHandler, to show
 * its update dialog.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final VersionCheckHandler handler;

    UpdateClickListener(VersionCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.settings.showUpdateDialog();
    }
}
