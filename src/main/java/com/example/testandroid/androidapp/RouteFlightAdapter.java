/*
 * Shows up to five recent start/end city pairs in the route search history list.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RouteFlightAdapter extends BaseAdapter {

    final RouteSerchActivity activity;

    RouteFlightAdapter(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from startFlights, but getView reads the lists held by activity.flight.
        // The listeners here assign startFlights/endFlights into flight after every change, which
        // keeps the two in step. Example: with 8 stored pairs, 5 rows are shown; with 3, 3 are
        // shown.
        return activity.startFlights.size() < 5 ? activity.startFlights.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        // No item object is provided; the click listener reads the activity's lists by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are reused through convertView. The holder stored in the row's tag saves the
     * findViewById lookups on later bindings.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteFlightViewHolder holder;
        if (convertView == null) {
            holder = new RouteFlightViewHolder(activity);
            convertView = View.inflate(activity, R.layout.list_city_item, null);
            holder.cityStartView = (TextView) convertView.findViewById(R.id.tv_city_start);
            holder.cityEndView = (TextView) convertView.findViewById(R.id.tv_city_end);
            convertView.setTag(holder);
        } else {
            holder = (RouteFlightViewHolder) convertView.getTag();
        }
        // Both lists are read at the same position, so the row shows the start and end city of one
        // search.
        holder.cityStartView.setText(activity.flight.getFlightStart().get(position).getCity());
        holder.cityEndView.setText(activity.flight.getFlightEnd().get(position).getCity());
        return convertView;
    }
}
