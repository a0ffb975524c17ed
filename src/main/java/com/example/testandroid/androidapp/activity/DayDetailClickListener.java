/*
 * On a click, starts WeatherDayDetailActivity from the handler's activity, with the day list
 * attached as a Serializable extra under the key "data".
 */
package com.example.testandroid.androidapp.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.List;

class DayDetailClickListener implements View.OnClickListener {
    final WeatherHandler handler;
    final List days;
    DayDetailClickListener(WeatherHandler handler, List days){
        this.handler = handler;
        this.days = days;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity, WeatherDayDetailActivity.class);
        // WeatherHandler passes an ArrayList here, so the cast succeeds, and the list's elements
        // must also be serializable when the intent is packed.
        intent.putExtra("data", ((Serializable) days));
        handler.activity.startActivity(intent);
    }
}
