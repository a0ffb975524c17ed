/*
 * Closes the search screen on a click and hands result code 2 to the caller, the same code the
 * back key gives.
 */
package com.example.testandroid.androidapp.route;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
        final AddSearchPointEdit owner;
        CloseClickListener(AddSearchPointEdit point){
            owner = point;
        }

        @Override
        public void onClick(View v){
            owner.setResult(2);
            owner.finish();
        }
    }
