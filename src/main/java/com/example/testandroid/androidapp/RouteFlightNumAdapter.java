/*
 * Shows up to five recently searched flight numbers from the route search history.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RouteFlightNumAdapter extends BaseAdapter {

    final RouteSerchActivity activity;

    RouteFlightNumAdapter(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is capped at 5 and comes from flightNums. getView reads flight.getFlightNum(),
        // which the submit listener sets to flightNums after each addition.
        return activity.flightNums.size() < 5 ? activity.flightNums.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        // No item object is provided; the click listener reads flightNums by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView and its tagged holder, so each row inflates list_flight_item only once.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteFlightNumViewHolder holder;
        if (convertView == null) {
            holder = new RouteFlightNumViewHolder(activity);
            convertView = View.inflate(activity, R.layout.list_flight_item, null);
            holder.flightNumView = (TextView) convertView.findViewById(R.id.tv_flight);
            convertView.setTag(holder);
        } else {
            holder = (RouteFlightNumViewHolder) convertView.getTag();
        }
        holder.flightNumView.setText(activity.flight.getFlightNum().get(position));
        return convertView;
    }
}
