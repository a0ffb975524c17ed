/*
 * Feeds city or airport rows to a list. Binding a row clears its icon and temperature, then posts
 * the station code to a surface-data service and hands the response to a callback built with this
 * adapter, the row's holder and its position. Each bind also tags the icon and temperature views
 * with the row position as a string.
 */
package com.example.testandroid.androidapp.city;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.CityStationInfo;
import com.example.testandroid.androidapp.parser.HttpRequests;

import java.util.HashMap;
import java.util.List;

/** 城市（或机场）列表，每行请求该站的实况天气和气温 */
class CityListAdapter extends BaseAdapter {
    Handler handler = new WeatherHandler(this);
    private final Context context;
    private final boolean isAirport;
    private List<CityStationInfo> cities;

    CityListAdapter(Context context, boolean isAirport) {
        this.context = context;
        this.isAirport = isAirport;
    }

    /**
     * The list is kept by reference, not copied; null is allowed and shows as an empty list.
     */
    void setCities(List<CityStationInfo> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With cities null this would throw, but getCount then reports no rows, so the list does
        // not ask.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.city_list_item, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_city_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_city_item_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_city_item_info);
            holder.temperatureView = (TextView) convertView.findViewById(R.id.tv_city_item_temperature);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityStationInfo city = cities.get(position);
        // Tags are rewritten on every bind, including reuse, so they name the row the view now
        // shows.
        holder.icon.setTag(position + "");
        holder.temperatureView.setTag(position + "");
        // Clearing old content first keeps a recycled row from showing the previous station's
        // weather until its own response arrives.
        holder.icon.setImageBitmap(null);
        holder.temperatureView.setText("");
        holder.titleView.setText(city.getCityName());
        holder.infoView.setText(city.getStationCode());
        // A request is sent on every bind, so scrolling a row back into view fetches its weather
        // again.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", city.getStationCode());
        if (isAirport) {
            HttpRequests.postForm("http://weather.service.example/airportdata_surf/datafromcode", params,
                    new AirportWeatherCallback(this, holder, position));
        } else {
            HttpRequests.postForm("http://weather.service.example/stationdata_surf/datafromcode", params,
                    new StationWeatherCallback(this, holder, position));
        }
        return convertView;
    }
}
