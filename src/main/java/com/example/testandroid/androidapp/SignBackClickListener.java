/*
 * Closes SignActivity when the attached view is clicked, returning to the previous screen.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class SignBackClickListener implements View.OnClickListener {
    final SignActivity activity;
    SignBackClickListener(SignActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
