/*
 * Fills SignActivity's color legend views from ColorData carried in handler messages. msg.what
 * selects the legend: 0 is sea-level pressure, 1 temperature, 2 humidity, 3 to 5 the 200, 500 and
 * 850 hPa heights, and 6 wind speed. When the data has value and color lists, the legend uses
 * ColorMapper.colorsFromData, with the first and last values as its range. Otherwise the pressure
 * legend is hidden and every other legend falls back to a fixed ramp from
 * ColorMapper.colorRampByInt.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.testandroid.androidapp.data.ColorData;
import com.example.testandroid.androidapp.utils.ColorMapper;

class SignColorHandler implements Handler.Callback {
    final SignActivity activity;

    SignColorHandler(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast happens before the switch, so every case shares one ColorData that may be null;
        // a what outside 0 to 6 does nothing.
        ColorData colorData = (ColorData) msg.obj;
        switch (msg.what) {
            case 0:
                // All four levels are checked because the range reads vals and the mapping reads
                // colors; vals must also hold at least one entry, since get(0) on an empty list
                // throws IndexOutOfBoundsException.
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    // The range runs from the first entry of vals to the last; for vals 990, 1000,
                    // 1010 the legend spans 990 to 1010.
                    activity.prView.setData(colors, "海平面气压(百帕)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // Pressure has no fixed fallback ramp, so without data its legend is hidden
                    // instead of drawn.
                    activity.prView.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    activity.ttView.setData(colors, "等温线(°C)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // The temperature fallback builds a ramp from -40 to 40 and passes the same
                    // bounds to setData, with 0 as the last argument instead of the 2 used with
                    // server data.
                    int[] colors = ColorMapper.colorRampByInt("TT", null, -40, 40, 10);
                    activity.ttView.setData(colors, "等温线(°C)", -40f, 40f, true, 0);
                }
                break;
            case 2:
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    activity.rhView.setData(colors, "等湿度线(%)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // The humidity fallback spans 0 to 100 percent.
                    int[] colors = ColorMapper.colorRampByInt("RH", null, 0, 100, 10);
                    activity.rhView.setData(colors, "等湿度线(%)", 0f, 100f, true, 0);
                }
                break;
            case 3:
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    activity.hh200View.setData(colors, "200百帕等高线(米)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // The height fallbacks pass their pressure level as a string, here "0200",
                    // together with their own bounds, here 10000 to 13160 metres.
                    int[] colors = ColorMapper.colorRampByInt("HH", "0200", 10000, 13160, 39);
                    activity.hh200View.setData(colors, "200百帕等高线(米)", 10000f, 13160f, true, 0);
                }
                break;
            case 4:
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    activity.hh500View.setData(colors, "500百帕等高线(米)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // The 500 hPa fallback covers 4800 to 6000 metres.
                    int[] colors = ColorMapper.colorRampByInt("HH", "0500", 4800, 6000, 30);
                    activity.hh500View.setData(colors, "500百帕等高线(米)", 4800f, 6000f, true, 0);
                }
                break;
            case 5:
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    activity.hh850View.setData(colors, "850百帕等高线(米)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // The 850 hPa fallback covers 1000 to 1980 metres.
                    int[] colors = ColorMapper.colorRampByInt("HH", "0850", 1000, 1980, 490);
                    activity.hh850View.setData(colors, "850百帕等高线(米)", 1000f, 1980f, true, 0);
                }
                break;
            case 6:
                if (colorData != null && colorData.getData() != null &&
                        colorData.getData().getVals() != null && colorData.getData().getColors() != null) {
                    int[] colors = ColorMapper.colorsFromData(colorData);
                    activity.windView.setData(colors, "等风速线(米每秒)", colorData.getData().getVals()
                            .get(0), colorData.getData().getVals().get(colorData.getData().getVals().size() - 1), true, 2);
                } else {
                    // The wind fallback spans 0 to 72 metres per second.
                    int[] colors = ColorMapper.colorRampByInt("WS", null, 0, 72, 18);
                    activity.windView.setData(colors, "等风速线(米每秒)", 0f, 72f, true, 0);
                }
                break;
        }


        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
