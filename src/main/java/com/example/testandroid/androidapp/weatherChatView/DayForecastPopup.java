/*
 * Builds and shows a centered, focusable popup that summarizes one forecast period from two
 * CityDayForecastData records. The constructor stores the anchor, day offset and ordering flag,
 * then calls showForecast at once, so creating an instance is what displays it. showForecast
 * inflates the layout and fills in the title, the paired weather icons and text, and the numeric
 * fields taken from at. It then opens the PopupWindow, which DismissTouchListener closes on the
 * first touch it intercepts.
 */
package com.example.testandroid.androidapp.weatherChatView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.CityDayForecastData;

import java.util.Calendar;

public class DayForecastPopup {
    private Context context = null;
    private View anchor = null;
    /**
     * Package-private so DismissTouchListener can reach and dismiss it; it stays null until
     * showForecast runs.
     */
    PopupWindow popupWindow = null;
    private boolean nightFirst = false;
    private int dayOffset = 0;
    /**
     * showForecast reuses this for the title date arithmetic, and each call moves it forward.
     */
    private Calendar calendar = null;

    public DayForecastPopup(Context context, View target, CityDayForecastData at, CityDayForecastData nt, int dayOffset, boolean isNightFirst) {
        this.context = context;
        this.anchor = target;
        calendar = Calendar.getInstance();
        nightFirst = isNightFirst;
        this.dayOffset = dayOffset;
        showForecast(at, nt);
    }

    /**
     * 预报数据
     *
     * @param at
     * @param nt
     */
    public void showForecast(CityDayForecastData at, CityDayForecastData nt) {
        LayoutInflater mLayoutInflater;
        View popupView;
        mLayoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.forecastdayweatherview, null);

        // The time string must start with yyyyMMdd digits; a shorter or non-numeric string throws
        // here.
        if (at.getTime() != null && !at.getTime().equals("")) {
            String time = at.getTime();
            int year = Integer.valueOf(time.substring(0, 4));
            int month = Integer.valueOf(time.substring(4, 6));
            int day = Integer.valueOf(time.substring(6, 8));

            TextView valView = (TextView) popupView.findViewById(R.id.titleForecast);

            // Calendar months are zero-based, hence month - 1.
            calendar.set(year, month - 1, day);
            // Adding to DAY_OF_YEAR carries into the month and year: for day 31 of a 31-day month
            // and a dayOffset of 0, firstDay is 31 and nextDay rolls over to 1.
            calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
            int firstDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            int nextDay = calendar.get(Calendar.DAY_OF_MONTH);

            // nightFirst selects the overnight wording, which spans two days; otherwise only
            // firstDay appears in the title.
            if (nightFirst)
                valView.setText(firstDay + "日夜里到" + nextDay + "日白天预报");
            else
                valView.setText(firstDay + "日白天到夜里预报");
        }

        //白天天气icon处理
        int dTimeImg = -1;
        String dTimeWW = "";
        //白天天气与下面晚上的图表不同
        if (nt.getWW12() != null && !nt.getWW12().equals("")) {
            dTimeWW = nt.getWW12();
            // Only the part before the first "-" is kept, so "小雨-中雨" becomes "小雨".
            if (dTimeWW.contains("-"))
                dTimeWW = dTimeWW.substring(0, dTimeWW.indexOf("-"));
            dTimeImg = WeatherIconResolver.getWeatherIconByCondition(dTimeWW);
            // When the period starts at night, the first icon switches to the night drawable for
            // three conditions; any other condition keeps the resolver's icon.
            if (nightFirst) {
                if (dTimeWW.equals("晴"))
                    dTimeImg = R.drawable.wqingye;
                if (dTimeWW.equals("多云"))
                    dTimeImg = R.drawable.wduoyunye;
                if (dTimeWW.equals("阵雨"))
                    dTimeImg = R.drawable.wzhenyuye;
            }
        }

        //晚上天气icon处理
        String nTimeWW = "";
        int nTimeImg = -1;
        //晚上天气和白天天气从总体上看是一样的，只是对应的图表不一样
        if (at.getWW12() != null && !at.getWW12().equals("")) {
            nTimeWW = at.getWW12();
            if (nTimeWW.contains("-"))
                nTimeWW = nTimeWW.substring(0, nTimeWW.indexOf("-"));
            nTimeImg = WeatherIconResolver.getWeatherIconByCondition(nTimeWW);
            // This mirrors the rule above: the night drawable goes on the second icon when the
            // period starts in the daytime.
            if (!nightFirst) {
                if (nTimeWW.equals("晴"))
                    nTimeImg = R.drawable.wqingye;
                if (nTimeWW.equals("多云"))
                    nTimeImg = R.drawable.wduoyunye;
                if (nTimeWW.equals("阵雨"))
                    nTimeImg = R.drawable.wzhenyuye;
            }
        }

        ImageView imageView1 = (ImageView) popupView.findViewById(R.id.imageWeather);
        TextView weatherText = (TextView) popupView.findViewById(R.id.weatherText);
        ImageView imageView2 = (ImageView) popupView.findViewById(R.id.imageWeatherNext);

        // A missing condition leaves its side empty, giving for example "晴转".
        weatherText.setText(dTimeWW + "转" + nTimeWW);

        // -1 means no condition was read, and the image is cleared rather than keeping the
        // layout's default.
        if (dTimeImg != -1)
            imageView1.setImageResource(dTimeImg);
        else
            imageView1.setImageBitmap(null);

        if (nTimeImg != -1)
            imageView2.setImageResource(nTimeImg);
        else
            imageView2.setImageBitmap(null);

        // A value equal to 9999.0 is skipped, so that view keeps whatever text the layout gives
        // it.
        if (at.getMXTValue() != 9999.0)
            ((TextView) popupView.findViewById(R.id.MXTValue)).setText(Math.round(at.getMXTValue()) + "℃");

        if (at.getMITValue() != 9999.0)
            ((TextView) popupView.findViewById(R.id.MITValue)).setText(Math.round(at.getMITValue()) + "℃");

        if (!at.getWD12().equals(""))
            ((TextView) popupView.findViewById(R.id.WD12Value)).setText(at.getWD12());

        if (!at.getWS12().equals(""))
            ((TextView) popupView.findViewById(R.id.WS12Value)).setText(at.getWS12() + "米/秒");

        // Cloud values are divided by 10 and rounded, so 75 gives Math.round(7.5) = 8 成.
        if (at.getCN12Value() != 9999.0)
            ((TextView) popupView.findViewById(R.id.CN12Value)).setText(Math.round(at.getCN12Value() / 10.0) + "成");

        if (at.getCNL12Value() != 9999.0)
            ((TextView) popupView.findViewById(R.id.CNL12Value)).setText(Math.round(at.getCNL12Value() / 10.0) + "成");

        // Rainfall is printed unrounded as a double, for example 0.0毫米.
        if (at.getRN12Value() != 9999.0)
            ((TextView) popupView.findViewById(R.id.RN12Value)).setText(at.getRN12Value() + "毫米");

        if (at.getRN24Value() != 9999.0)
            ((TextView) popupView.findViewById(R.id.RN24Value)).setText(at.getRN24Value() + "毫米");

        if (at.getMXRHValue() != 9999.0)
            ((TextView) popupView.findViewById(R.id.MXRHValue)).setText(Math.round(at.getMXRHValue()) + "%");

        if (at.getMIRHValue() != 9999.0)
            ((TextView) popupView.findViewById(R.id.MIRHValue)).setText(Math.round(at.getMIRHValue()) + "%");

        // The final true makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_animation_style);

        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        popupWindow.setBackgroundDrawable(dw);

        // 触摸时关闭弹窗
        popupWindow.setTouchInterceptor(new DismissTouchListener(this));

        // The popup is centered with zero offsets, so the anchor only supplies the window to
        // attach to.
        popupWindow.showAtLocation(this.anchor, Gravity.CENTER, 0, 0);
    }
}
