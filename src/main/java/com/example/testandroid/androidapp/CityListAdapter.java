/*
 * Backs the city picker list in SelectCityActivity, drawing each entry of filteredCities either as
 * a grey letter header or as a white, clickable city row. getView first calls getItemType, which
 * also stores the entry in activity.selectedCity; the text set afterwards is read from that field,
 * so the type lookup must run before any text is filled in. Row views are recycled through a
 * CityViewHolder kept in the view tag.
 */
package com.example.testandroid.androidapp;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CityListAdapter extends BaseAdapter
{
	final SelectCityActivity activity;
	
	CityListAdapter(SelectCityActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public int getViewTypeCount()
	{//只有两种view
		// Matches the two values getItemType returns, 0 and 1.
		return 2;
	}
	
	/**
	 * A non-null first_letter marks a group header: an entry with first_letter "B" gives 0, and an
	 * entry with null gives 1.
	 */
	public int getItemType(int position)
	{
		activity.selectedCity = activity.filteredCities.get(position);
		if (activity.selectedCity.first_letter != null)
		{//带有字母的，同组的第一个
			return 0;
		}
		else
		{//其它的
			return 1;
		}
	}
	
	@Override
	public int getCount()
	{
		return activity.filteredCities.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// No item object is exposed; the click listener reads filteredCities by position instead.
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CityViewHolder viewHolder = null;
		int type = getItemType(position);
		if (convertView == null)
		{
			viewHolder = new CityViewHolder(activity);
			convertView = View.inflate(activity.context, R.layout.item_select_city, null);
			viewHolder.airportText = (TextView) convertView.findViewById(R.id.item_select_airport);
			viewHolder.cityText = (TextView) convertView.findViewById(R.id.item_select_city);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_select_title);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_select_iv);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		switch (type)
		{
		case 0:
			//同组的第一个
			viewHolder.airportText.setVisibility(View.GONE);
			viewHolder.cityText.setVisibility(View.GONE);
			viewHolder.titleText.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.rgb(239, 238, 243));
			viewHolder.titleText.setText(activity.selectedCity.first_letter);
			// Header rows are disabled here, and the item click listener also skips any entry that
			// has a first_letter.
			convertView.setEnabled(false);
			break;
		case 1:
			//组内的之后的项目
			viewHolder.airportText.setVisibility(View.VISIBLE);
			viewHolder.cityText.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.titleText.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.rgb(255, 255, 255));
			convertView.setEnabled(true);
			viewHolder.airportText.setText(activity.selectedCity.c_name + "(" + activity.selectedCity.e_name + ")");
			viewHolder.cityText.setText(activity.selectedCity.a_name + "(" + activity.selectedCity.icao_c3 + "/" + activity.selectedCity.icao_c4 + ")");
			break;
		default:
			break;
		}
		return convertView;
	}
	
}
