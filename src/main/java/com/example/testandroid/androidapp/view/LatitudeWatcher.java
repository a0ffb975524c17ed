/*
 * Text watcher that copies the field's trimmed text into the search's latitude after each change;
 * the other two callbacks do nothing.
 */
package com.example.testandroid.androidapp.view;

import android.text.Editable;
import android.text.TextWatcher;

class LatitudeWatcher implements TextWatcher {
    final SinglePointLatlngSearch search;

    LatitudeWatcher(SinglePointLatlngSearch search) {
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
        search.latitude = s.toString().trim();
    }
}
