/*
 * Switches between the activity's four tab fragments. Each click re-enables all tab buttons, hides
 * all four fragments in a new transaction and resets the city and route fragment flags. It then
 * shows the fragment for the clicked button, commits, and disables that button so it reads as
 * selected.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    final FragmentControlActivity activity;

    MainTabClickListener(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Re-enabling every button first undoes the disabled state left by the previous selection.
        this.activity.enableButtons();
        this.activity.transaction = this.activity.fragmentManager.beginTransaction();
        // Indexes used below: 0 city, 1 forecast, 2 route, 3 settings.
        this.activity.transaction.hide(this.activity.fragments[0]).hide(this.activity.fragments[1]).hide(this.activity.fragments[2]).hide(this.activity.fragments[3]);
        this.activity.setCityFragmentEnabled(false);
        this.activity.setRouteFragmentEnabled(false);
        this.activity.onCityVisibilityChanged(false);
        switch (view.getId()) {
            // An unknown id returns without committing, so the queued hides never take effect.
            default:
                return;
            case R.id.ib_main_set:
                this.activity.transaction.show(this.activity.fragments[3]).commit();
                this.activity.setButton.setEnabled(false);
                return;
            case R.id.ib_main_forecast:
                this.activity.transaction.show(this.activity.fragments[1]).commit();
                this.activity.forecastButton.setEnabled(false);
                return;
            case R.id.ib_main_route:
                this.activity.transaction.show(this.activity.fragments[2]).commit();
                this.activity.onCityVisibilityChanged(false);
                this.activity.setCityFragmentEnabled(false);
                this.activity.setRouteFragmentEnabled(true);
                this.activity.routeButton.setEnabled(false);
                return;
            // The city case falls out of the switch to the code after it.
            case R.id.ib_main_city:
        }
        // city tab
        this.activity.transaction.show(this.activity.fragments[0]).commit();
        this.activity.onCityVisibilityChanged(false);
        this.activity.setRouteFragmentEnabled(false);
        this.activity.setCityFragmentEnabled(true);
        this.activity.cityButton.setEnabled(false);
    }
}
