/*
 * Builds and at once shows a centred popup describing one forecast hour. The label, parsed to a
 * Double, is both the hour offset added to the forecast start time for the title and the key into
 * each element map of the forecast data. value() turns each entry into text or "--". Any touch the
 * popup receives dismisses it through the touch interceptor.
 */
package com.example.testandroid.androidapp.weatherChatView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.CityHourForecastData;

import java.util.Calendar;
import java.util.HashMap;

/** 逐时预报图上点击某一时次弹出的详情 */
public class HourDetailPopup implements View.OnTouchListener {
    private final PopupWindow popupWindow;

    public HourDetailPopup(Context context, View anchor, CityHourForecastData data, String label) {
        View popupView = View.inflate(context, R.layout.pop_hour_detail, null);
        // The label must be numeric or this throws NumberFormatException. Keys match by numeric
        // value, so "3" and "3.0" both find key 3.0.
        Double key = Double.valueOf(label);
        String time = data.getForecastTime();
        // The first ten characters are read as year, month, day and hour. A shorter or null time
        // leaves the layout's own title text.
        if (time != null && time.length() >= 10) {
            Calendar c = Calendar.getInstance();
            c.set(Integer.valueOf(time.substring(0, 4)), Integer.valueOf(time.substring(4, 6)) - 1,
                    Integer.valueOf(time.substring(6, 8)), Integer.valueOf(time.substring(8, 10)), 0);
            // Calendar carries any overflow into the date: start hour 20 with key 6 gives 2
            // o'clock on the next day.
            c.add(Calendar.HOUR_OF_DAY, key.intValue());
            ((TextView) popupView.findViewById(R.id.tv_hour_title)).setText(
                    (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日" + c.get(Calendar.HOUR_OF_DAY) + "时预报");
        }
        String text = "天气：" + value(data.getElemStringMapWW(), key, "", 1)
                + "\n气温：" + value(data.getElemStringMapTT(), key, "℃", 1)
                + "\n风向：" + value(data.getElemStringMapWDF(), key, "", 1)
                + "\n风速：" + value(data.getElemStringMapWS(), key, "米/秒", 1)
                + "\n相对湿度：" + value(data.getElemStringMapRH(), key, "%", 1)
                + "\n能见度：" + value(data.getElemStringMapVIS(), key, "", 1)
                + "\n总云量：" + value(data.getElemStringMapCN(), key, "成", 10)
                + "\n低云量：" + value(data.getElemStringMapCNL(), key, "成", 10)
                + "\n降水：" + value(data.getElemStringMapRN(), key, "毫米", 1);
        ((TextView) popupView.findViewById(R.id.tv_hour_detail)).setText(text);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_animation_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(this);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** 9999 为缺测；divisor 为 10 时按成取整 */
    private static String value(HashMap<Double, String> map, Double key, String unit, int divisor) {
        String v = map == null ? null : map.get(key);
        if (v == null || v.length() == 0 || v.startsWith("9999")) {
            return "--";
        }
        // With divisor 10 the entry must be numeric, otherwise parseDouble throws. "75" becomes
        // 7.5, rounded to "8成". With divisor 1 the raw string is shown with its unit.
        return divisor == 1 ? v + unit : Math.round(Double.parseDouble(v) / divisor) + unit;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch, inside or outside the popup, closes it.
        popupWindow.dismiss();
        // Returning false lets the popup window still handle the touch after dismissing.
        return false;
    }
}
