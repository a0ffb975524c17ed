/*
 * RecyclerView adapter that renders one card per day of forecast data. onCreateViewHolder inflates
 * a card and wraps it in a ButterKnife-bound DayDetailViewHolder. onBindViewHolder hands the
 * holder to bindForecast, which writes the weekday, date, description, day and night icons,
 * temperatures, humidities, cloud cover, wind, rainfall, sunrise and sunset. Numeric fields equal
 * to 9999.0, and some text fields when empty or null, show '--' after their label instead of a
 * value. The list is read at bind time, so changes to it appear only after the adapter is
 * notified.
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.DayForecastData;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.NumberFormatter;

import java.util.List;

public class WeatherDayDetailAdapter extends RecyclerView.Adapter<WeatherDayDetailAdapter.DayDetailViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Package-private and not final; a null list makes getItemCount return zero and bindForecast
     * do nothing.
     */
    List<DayForecastData> forecasts;

    public WeatherDayDetailAdapter(Context context, List<DayForecastData> forecasts) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.forecasts = forecasts;
    }

    public DayDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the card take its layout params from the
        // RecyclerView, which attaches the view itself.
        View view = inflater.inflate(R.layout.card_weather_day_item, parent, false);
        return new DayDetailViewHolder(this, view);
    }

    public void bindForecast(DayDetailViewHolder holder, int position) {
        // Every write below replaces the holder's previous content, including the null images and
        // '--' texts, because holders are reused for other positions. A null entry skips all of
        // them and leaves the old content.
        if (forecasts != null) {
            DayForecastData dayForecastData = forecasts.get(position);
            if (dayForecastData != null) {
                holder.tvWeek.setText(DateUtils.getWeekdayLabel(2, dayForecastData.week));  //设置周期
                holder.tvDay.setText(dayForecastData.day);

                holder.titleForecast.setText(dayForecastData.desc);  //未来天气的描述文字

                // An empty day condition clears the icon with a null bitmap, so a reused card does
                // not keep the previous day's image.
                if (!"".equals(dayForecastData.WW12)) {

                    holder.imageWeather.setImageResource(WeatherIconResolver.getWeatherIconByCondition(dayForecastData.WW12));
                } else {
                    holder.imageWeather.setImageBitmap(null);
                }
                //设置夜间天气
                if (!"".equals(dayForecastData.WW24)) {
                    // Three night conditions get dedicated night drawables; any other non-empty
                    // value goes through the same resolver used for the day icon.
                    if ("晴".equals(dayForecastData.WW24)) {
                        holder.imageWeatherNext.setImageResource(R.drawable.wqingye);
                    } else if ("多云".equals(dayForecastData.WW24)) {
                        holder.imageWeatherNext.setImageResource(R.drawable.wduoyunye);
                    } else if ("阵雨".equals(dayForecastData.WW24)) {
                        holder.imageWeatherNext.setImageResource(R.drawable.wzhenyuye);
                    } else {
                        holder.imageWeatherNext.setImageResource(WeatherIconResolver.getWeatherIconByCondition(dayForecastData.WW24));
                    }
                } else {
                    holder.imageWeatherNext.setImageBitmap(null);
                }

                // Joins the day and night conditions with 转: for example, 晴 and 多云 give 晴转多云. An
                // empty side leaves the connector beside the other value alone.
                holder.weatherText.setText(dayForecastData.WW12 +"转"+dayForecastData.WW24);

                // Math.round rounds half up to a whole degree: for example, 23.5 becomes 24 and
                // shows as 最高气温:24℃. Only 9999.0 is replaced by '--'.
                if(dayForecastData.MXTValue!=9999.0){
                    holder.MXTValue.setText("最高气温:"+Math.round(dayForecastData.MXTValue)+"℃");  //设置最高气温
                }else {
                    holder.MXTValue.setText("最高气温:--");
                }
                if(dayForecastData.MITValue!=9999.0){
                    holder.MITValue.setText("最低气温:"+Math.round(dayForecastData.MITValue)+"℃");  //设置最低气温
                }else {
                    holder.MITValue.setText("最低气温:--");
                }
                if(dayForecastData.MXRHValue!=9999.0){
                    holder.MXRHValue.setText("最大湿度:"+Math.round(dayForecastData.MXRHValue)+"%");   //设置最大湿度
                }else {
                    holder.MXRHValue.setText("最大湿度:--");
                }
                if(dayForecastData.MIRHValue!=9999.0){
                    holder.MIRHValue.setText("最小湿度:"+Math.round(dayForecastData.MIRHValue)+"%");   //设置最小湿度
                }else {
                    holder.MIRHValue.setText("最小湿度:--");
                }

                if(dayForecastData.CN12Value!=9999.0){
                    // Cloud cover is divided by ten before rounding, so 75 becomes 7.5, rounds to
                    // 8 and shows as 总云量:8成.
                    holder.CN12Value.setText("总云量:"+Math.round(dayForecastData.CN12Value/10.0)+"成"); //设置总云量
                }else {
                    holder.CN12Value.setText("总云量:--");
                }
                if(dayForecastData.CNL12Value!=9999.0){
                    holder.CNL12Value.setText("低云量:"+Math.round(dayForecastData.CNL12Value/10.0)+"成");//设置低云量
                }else {
                    holder.CNL12Value.setText("低云量:--");
                }


                if(!"".equals(dayForecastData.WD24)){
                    // The view named WD12Value is filled from the WD24 field; only the empty
                    // string falls back to '--'.
                    holder.WD12Value.setText("风向:"+dayForecastData.WD24);
                }else {
                    holder.WD12Value.setText("风向:--");
                }

                // Wind speed is shown as text with the unit appended: for example, a WS24 of "3"
                // gives 风速:3米/秒.
                if(dayForecastData.WS24!=null&&(!"".equals(dayForecastData.WS24))){
                    holder.WS12Value.setText("风速:"+dayForecastData.WS24+"米/秒");   //设置风速
                }else {
                    holder.WS12Value.setText("风速:--");
                }

                if(dayForecastData.RN24Value!=9999.0){
                    // Exactly zero rainfall is written as 0毫米 directly. Any other value except
                    // 9999.0 goes through NumberFormatter.formatOneDecimal before the unit is
                    // appended.
                    if (dayForecastData.RN24Value == 0.0){
                        holder.RN24Value.setText("24H降水量:"+"0毫米");
                    }else {
                        holder.RN24Value.setText("24H降水量:"+ NumberFormatter.formatOneDecimal(dayForecastData.RN24Value)+"毫米");
                    }
                }else {
                    holder.RN24Value.setText("24H降水量:--");
                }
                if(dayForecastData.RN12Value!=9999.0){
                    if (dayForecastData.RN12Value == 0.0){
                        holder.RN12Value.setText("12H降水量:"+"0毫米");
                    }else {
                        holder.RN12Value.setText("12H降水量:"+NumberFormatter.formatOneDecimal(dayForecastData.RN12Value)+"毫米");
                    }
                }else {
                    holder.RN12Value.setText("12H降水量:--");
                }
                // Sunrise and sunset are checked only for null, so an empty string prints the
                // label alone.
                if (dayForecastData.sunset!=null){
                    holder.sunset.setText("日落："+dayForecastData.sunset);
                }else {
                    holder.sunset.setText("日落：--");
                }
                if (dayForecastData.sunrise!=null){
                    holder.sunrise.setText("日出："+dayForecastData.sunrise);
                }else {
                    holder.sunrise.setText("日出：--");
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, matching the null guard in bindForecast.
        return forecasts != null ? forecasts.size() : 0;
    }

    @Override
    public void onBindViewHolder(DayDetailViewHolder holder, int position) {
        bindForecast(holder, position);
    }

    @Override
    public DayDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same card layout.
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Caches the card's eighteen views, which ButterKnife fills through the generated binding
     * class, plus the adapter that created it.
     */
    static class DayDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_week)
        TextView tvWeek;

        @BindView(R.id.tv_day)
        TextView tvDay;

        @BindView(R.id.titleForecast)
        TextView titleForecast;

        @BindView(R.id.imageWeatherNext)
        ImageView imageWeatherNext;

        @BindView(R.id.weatherText)
        TextView weatherText;

        @BindView(R.id.imageWeather)
        ImageView imageWeather;

        @BindView(R.id.MXTValue)
        TextView MXTValue;

        @BindView(R.id.MITValue)
        TextView MITValue;

        @BindView(R.id.WD12Value)
        TextView WD12Value;

        @BindView(R.id.WS12Value)
        TextView WS12Value;

        @BindView(R.id.MXRHValue)
        TextView MXRHValue;

        @BindView(R.id.MIRHValue)
        TextView MIRHValue;

        @BindView(R.id.RN12Value)
        TextView RN12Value;

        @BindView(R.id.RN24Value)
        TextView RN24Value;

        @BindView(R.id.CNL12Value)
        TextView CNL12Value;

        @BindView(R.id.CN12Value)
        TextView CN12Value;

        @BindView(R.id.sunrise)
        TextView sunrise;

        @BindView(R.id.sunset)
        TextView sunset;

        final WeatherDayDetailAdapter adapter;

        public DayDetailViewHolder(WeatherDayDetailAdapter adapter, View itemView)
        {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
