/*
 * Applies weather results that arrive as messages with what 1 to a list row's views on the
 * handler's thread. Each message carries the row's ViewHolder, the position the result was
 * requested for, and a bundle with the description, code and temperature. The icon comes from
 * WeatherIconResolver, and the temperature text gets a degree sign. Messages with any other code
 * are ignored.
 */
package com.example.testandroid.androidapp.city;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class WeatherHandler extends Handler {
    final CityListAdapter owner;

    WeatherHandler(CityListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ViewHolder holder = (ViewHolder) msg.obj;
                Bundle b = msg.getData();
                int position = msg.arg1;
                // Codes 0 to 3 select the icon by description and other codes select it by number.
                // The resolver returns -1 when it has no icon, which clears the image.
                String weatherDes = b.getString("weather_des");
                int weatherCode = b.getInt("weather_code");
                String temperature = b.getString("weather_temp");

                // The views may have been recycled for another row in the meantime
                if (!holder.icon.getTag().equals(position + "")) {
                    holder.icon.setImageBitmap(null);
                } else if (weatherCode >= 0 && weatherCode <= 3) {
                    int resId = WeatherIconResolver.getWeatherIconByName(weatherDes);
                    if (resId == -1) {
                        holder.icon.setImageBitmap(null);
                    } else {
                        holder.icon.setImageResource(resId);
                    }
                } else {
                    int resId = WeatherIconResolver.getCityWeatherIcon(weatherCode);
                    if (resId != -1) {
                        holder.icon.setImageResource(resId);
                    } else {
                        holder.icon.setImageBitmap(null);
                    }
                }

                // Tags hold the position as a string, for example "5", so a view now tagged for
                // another row is cleared instead of showing this result.
                if (!holder.temperatureView.getTag().equals(position + "")) {
                    holder.temperatureView.setText("");
                } else if (temperature != null && !temperature.equals("")) {
                    holder.temperatureView.setText(temperature + "℃");
                } else {
                    holder.temperatureView.setText("");
                }
                break;
        }
    }
}
