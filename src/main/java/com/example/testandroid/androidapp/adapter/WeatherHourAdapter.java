/*
 * Binds parallel per-hour forecast lists to RecyclerView rows. hours gives each row's offset from
 * baseTime, and every other list is read at the same index. A row shows a time label, a weather
 * icon and name with temperature, and a detail block of wind, humidity, visibility, cloud and
 * precipitation. Absent lists, lists shorter than hours and missing-value markers all show as
 * "--".
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.WeatherIconResolver;

import org.joda.time.DateTime;

import java.util.List;

/** 逐3小时预报列表，9999 为缺测；云量已换算为成 */
public class WeatherHourAdapter extends RecyclerView.Adapter<WeatherHourAdapter.HourViewHolder> {
    private final Context context;
    private final List<Integer> hours;
    private final List<String> ww, wdf;
    private final List<Double> wd, ws, cnl, rh, tt, vis, cn, rn;
    /**
     * Start time the hour offsets are added to; when null, every time label is "--" and hourOfDay
     * stays at 12, so daytime icons are used.
     */
    private final DateTime baseTime;

    public WeatherHourAdapter(Context context, List<Integer> hours, List<String> ww, List<String> wdf, List<Double> wd,
                              List<Double> ws, List<Double> cnl, List<Double> rh, List<Double> tt, List<Double> vis,
                              List<Double> cn, List<Double> rn, DateTime baseTime) {
        this.context = context;
        this.hours = hours;
        this.ww = ww;
        this.wdf = wdf;
        this.wd = wd;
        this.ws = ws;
        this.cnl = cnl;
        this.rh = rh;
        this.tt = tt;
        this.vis = vis;
        this.cn = cn;
        this.rn = rn;
        this.baseTime = baseTime;
    }

    static class HourViewHolder extends RecyclerView.ViewHolder {
        final TextView time, weather, detail;
        final ImageView icon;

        HourViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_hour_time);
            icon = (ImageView) view.findViewById(R.id.iv_hour_ww);
            weather = (TextView) view.findViewById(R.id.tv_hour_ww);
            detail = (TextView) view.findViewById(R.id.tv_hour_detail);
        }
    }

    @Override
    public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourViewHolder(LayoutInflater.from(context).inflate(R.layout.item_weather_hour, parent, false));
    }

    /**
     * Returns null instead of throwing when the list is absent or shorter than the index, so
     * optional series may be shorter than hours.
     */
    private static <T> T at(List<T> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    /** 缺测（9999，云量为 999.9）显示 -- */
    private static String text(Double v, String unit) {
        // Whole values print without a decimal, so 12.0 gives "12℃" and 3.5 gives "3.5米/秒". The
        // unit is appended only to real values, never to "--".
        return v == null || v == 9999d || v == 999.9d ? "--" : (v == Math.rint(v) ? String.valueOf(v.longValue()) : String.valueOf(v)) + unit;
    }

    @Override
    public void onBindViewHolder(HourViewHolder holder, int position) {
        int hour = hours.get(position);
        String time = "--";
        int hourOfDay = 12;
        if (baseTime != null) {
            DateTime t = baseTime.plusHours(hour);
            hourOfDay = t.getHourOfDay();
            // A day prefix is added when the date changes: the first row is compared with baseTime
            // itself, and later rows with the previous row's time. For example, base 18:00 with
            // offsets 3 and 6 gives "21时", then "N日00时" where N is the next day.
            boolean newDay = position == 0 ? t.getDayOfMonth() != baseTime.getDayOfMonth()
                    : t.getDayOfMonth() != baseTime.plusHours(hours.get(position - 1)).getDayOfMonth();
            time = (newDay ? t.getDayOfMonth() + "日" : "") + t.toString("HH") + "时";
        }
        holder.time.setText(time);
        String weather = at(ww, position);
        if (weather != null && !"9999".equals(weather)) {
            int icon = WeatherIconResolver.getWeatherIconByCondition(weather);
            // Before 08:00 or from 20:00 on, four conditions switch to their night icons; other
            // conditions keep the resolver's icon.
            if (hourOfDay < 8 || hourOfDay >= 20) {
                if ("晴".equals(weather)) icon = R.drawable.wqingye;
                if ("多云".equals(weather)) icon = R.drawable.wduoyunye;
                if ("阵雨".equals(weather)) icon = R.drawable.wzhenyuye;
                if ("阵雪".equals(weather)) icon = R.drawable.wzhenxueye;
            }
            holder.icon.setImageResource(icon);
        } else {
            // A null or "9999" condition clears the icon, so a recycled row does not keep the
            // previous row's image.
            weather = "--";
            holder.icon.setImageDrawable(null);
        }
        holder.weather.setText(weather + "  " + text(at(tt, position), "℃"));
        String direction = at(wdf, position);
        holder.detail.setText("风向 " + (direction == null || "9999".equals(direction) ? "--" : direction)
                + " " + text(at(wd, position), "°") + "  风速 " + text(at(ws, position), "米/秒")
                + "\n湿度 " + text(at(rh, position), "%") + "  能见度 " + text(at(vis, position), "")
                + "\n总云量 " + text(at(cn, position), "成") + "  低云量 " + text(at(cnl, position), "成")
                + "  降水 " + text(at(rn, position), "毫米"));
    }

    @Override
    public int getItemCount() {
        // A null hours list gives zero rows, so onBindViewHolder, which reads hours without a
        // check, is not called for it.
        return hours == null ? 0 : hours.size();
    }
}
