/*
 * Text watcher that holds a SinglePointSearch. None of its three callbacks act on the text, so
 * attaching it has no effect on the search.
 */
package com.example.testandroid.androidapp.view;

import android.text.Editable;
import android.text.TextWatcher;

class PointTextWatcher implements TextWatcher {
    final SinglePointSearch search;

    PointTextWatcher(SinglePointSearch search) {
        this.search = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
