/*
 * Handles each edit of the city search box by filtering the activity's city list, then notifying
 * the adapter, then rebuilding the letter index, in that order.
 */
package com.example.testandroid.androidapp;

import android.text.Editable;
import android.text.TextWatcher;

/** 城市搜索框：按输入过滤城市列表和字母索引 */
class CitySearchTextWatcher implements TextWatcher {
    final SelectCityActivity activity;

    CitySearchTextWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Blank or all-space input is passed as null rather than an empty string; the adapter is
        // notified only after filtering, so it reads the filtered list.
        activity.filterCities(text.isEmpty() ? null : text);
        activity.cityAdapter.notifyDataSetChanged();
        activity.refreshIndex();
    }
}
