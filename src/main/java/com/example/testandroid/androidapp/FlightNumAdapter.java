/*
 * Lists flight routes, each a map of string values, for a ListView. getView inflates flightnumlist
 * only when no recycled view is given and caches its widgets in a FlightNumViewHolder stored in
 * the view tag. It then copies six entries of the route map into the text views.
 */
package com.example.testandroid.androidapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class FlightNumAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Context context; 
	/**
	 * Each map is read by the keys routenum, sarttime, endtime, statairport, endairport and space,
	 * spelled exactly so; a missing key gives null, which TextView shows as empty text.
	 */
	private List<Map<String, Object>> routes;
	
	public FlightNumAdapter(Context context, List<Map<String, Object>> routes){
		this.context=context;
		this.routes = routes;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount()
	{
		return routes.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// Returns the whole route map rather than a single field.
		return routes.get(position); 
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FlightNumViewHolder holder;
		// Only a new view pays for inflation and widget lookups; a recycled view reuses its tagged
		// holder.
		if (convertView == null)
        {
			holder = new FlightNumViewHolder(this);
            convertView = inflater.inflate(R.layout.flightnumlist, null);
            holder.routeNumText = (TextView) convertView.findViewById(R.id.routeNum);
            holder.startTimeText = (TextView)convertView.findViewById(R.id.custom_list_item_starttime);
            holder.endTimeText = (TextView)convertView.findViewById(R.id.custom_list_item_endtime);
            holder.startAirportText = (TextView)convertView.findViewById(R.id.custom_list_item_startairport);
            holder.endAirportText = (TextView)convertView.findViewById(R.id.custom_list_item_endairport);
            holder.toText = (TextView)convertView.findViewById(R.id.custom_list_item_to);
            holder.iconView = (ImageView)convertView.findViewById(R.id.custom_list_item_imageView);
            holder.spaceText=(TextView) convertView.findViewById(R.id.space);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FlightNumViewHolder) convertView.getTag();
        }
		// Values are cast to String, so a non-string value in a map makes this line throw
		// ClassCastException.
		holder.routeNumText.setText((String) routes.get(position).get("routenum"));
		holder.startTimeText.setText((String) routes.get(position).get("sarttime"));
		holder.endTimeText.setText((String) routes.get(position).get("endtime"));
		holder.startAirportText.setText((String) routes.get(position).get("statairport"));
		holder.endAirportText.setText((String) routes.get(position).get("endairport"));
		holder.spaceText.setText((String) routes.get(position).get("space"));
		return convertView;
	}


}
