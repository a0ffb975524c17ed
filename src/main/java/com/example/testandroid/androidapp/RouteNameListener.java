/*
 * When the route view expands, shows the route as start-end city names in routeResultText and
 * shortens any name longer than four characters. Collapsing leaves the text unchanged.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.route.ToggleListener;

class RouteNameListener implements ToggleListener {
    final FragmentRoute route;
    RouteNameListener(FragmentRoute f) { this.route = f; }

    @Override
    public void onToggle(boolean isExpanded) {
        if (isExpanded) {
            String startStr = route.startCityName;
            String endStr = route.endCityName;
            // For example, a six-character name becomes its first four characters followed by
            // "...". A name of four characters or fewer is kept whole.
            if (startStr.length() > 4) startStr = startStr.substring(0, 4) + "...";
            if (endStr.length() > 4) endStr = endStr.substring(0, 4) + "...";
            route.routeResultText.setText(startStr + "-" + endStr);
        }
    }
}
