/*
 * Caches the widgets of one flightnumlist row, so FlightNumAdapter can refill a recycled view
 * without looking them up again. It also keeps a reference to its adapter.
 */
package com.example.testandroid.androidapp;

import android.widget.ImageView;
import android.widget.TextView;

public final class FlightNumViewHolder
{
	public TextView routeNumText;
	public TextView startTimeText;
	public TextView endTimeText;
	public TextView startAirportText;
	public TextView endAirportText;
	public TextView toText;
	public ImageView iconView;
	public TextView spaceText;

	final FlightNumAdapter adapter;

	public FlightNumViewHolder(FlightNumAdapter adapter) {
		this.adapter = adapter;
	}
}
