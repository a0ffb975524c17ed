/*
 * Handles message 0, whose obj is H8TimePointData, by turning each time-keyed entry into an x
 * label, a scaled CH value, a Celsius CT value and a weather description. The labels, min/max
 * ranges and values go to a LineChartTimeCHH8, a delayed ChartRefreshTask scrolls it to the latest
 * point, and the view is shown centred in a PopupWindow stored on RoutePointInfo.
 * PopupDismissCallback reads that same field to close it. Any other message code is ignored.
 */
package com.example.testandroid.androidapp.route;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.H8TimePointData;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.WeatherCodeMapper;
import com.example.testandroid.androidapp.view.LineChartTimeCHH8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 显示CH/CT时间图表弹窗
 */
class TimeChartHandler extends Handler {


    final RoutePointInfo outer;

    TimeChartHandler(RoutePointInfo outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:


                // 气象卫星时间粒度数据
                TreeMap<String, Himawari8SPData> datas = ((H8TimePointData) msg.obj).data;
                datas.size();

                View pTimeCHH8 = View.inflate(outer.context, R.layout.pop_h8_time_ch, null);
                LineChartTimeCHH8 chartTimeCHH8 = (LineChartTimeCHH8) pTimeCHH8.findViewById(R.id.chartview);

                // X轴
                List<String> listXLabels = new ArrayList<String>();
                // Y轴
                Map<String, Integer> mapYCH = new HashMap<String, Integer>();
                Map<String, Integer> mapYCT = new HashMap<String, Integer>();
                // 天气类型
                Map<String, String> dataZTQ = new HashMap<String, String>();


                // Max starts at -999999 and min at 999999 so the first valid value replaces both;
                // if no CH (or CT) value is valid, these start values reach setRanges unchanged.
                int iMaxCH = -999999;
                int iMinCH = 999999;


                int iMaxCT = -999999;
                int iMinCT = 999999;

                Set<Entry<String, Himawari8SPData>> entrySet = datas.entrySet();
                Iterator<Entry<String, Himawari8SPData>> iterator = entrySet.iterator();

                while (iterator.hasNext()) {
                    Entry<String, Himawari8SPData> next = iterator.next();
                    String key = next.getKey();
                    Himawari8SPData value = next.getValue();

                    // Shorter keys cannot supply the label substring and would throw in substring,
                    // so they are skipped and get no label.
                    if (key.length() < 6) {// 数据异常跳过
                        continue;
                    }

                    // x轴信息
                    String strTime = key.substring(2, 4) + ":" + key.substring(4, 6);
                    listXLabels.add(strTime);
                    if (value != null) {
                        // -999999.0 marks a missing reading; it is stored as the int -999999 so
                        // the chart gets the same marker and the range is left untouched.
                        if (value.CH != -999999.0) {
                            // y轴信息

                            int CHdata = (int) Math.round(value.CH * 1000);

                            if (iMaxCH <= CHdata)
                                iMaxCH = CHdata;
                            if (iMinCH >= CHdata)
                                iMinCH = CHdata;

                            mapYCH.put(strTime, CHdata);
                        } else {
                            mapYCH.put(strTime, -999999);
                        }

                        if (value.CT != -999999.0) {

                            // CT is converted from kelvin to Celsius and rounded, e.g. 250.0 gives
                            // -23.15 and then -23.
                            int CTdata = (int) Math.round(value.CT - 273.15);

                            if (iMaxCT <= CTdata)
                                iMaxCT = CTdata;
                            if (iMinCT >= CTdata)
                                iMinCT = CTdata;

                            mapYCT.put(strTime, CTdata);
                        } else {
                            mapYCT.put(strTime, -999999);
                        }

                        dataZTQ.put(strTime, WeatherCodeMapper.weatherDescription(value.CP));
                    } else {
                        // A null entry keeps its label, with CH marked missing and a null weather
                        // description.
                        mapYCH.put(strTime, -999999);
                        dataZTQ.put(strTime, null);
                    }
                }

                chartTimeCHH8.setLabels(listXLabels, dataZTQ);

                chartTimeCHH8.setRanges(iMaxCH, iMinCH, iMaxCT, iMinCT);
                chartTimeCHH8.setValues(mapYCH, mapYCT);
                // The 200 ms delay queues the scroll behind this handler, so it runs after the
                // chart has its data and the popup below is shown.
                chartTimeCHH8.postDelayed(new ChartRefreshTask(this, chartTimeCHH8), 200);


                chartTimeCHH8.setClickListener(new PopupDismissCallback(this));

                // The popup is 320 by 280 dp converted to pixels for the current screen, and is
                // kept on RoutePointInfo so PopupDismissCallback can dismiss it.
                outer.popupWindow = new PopupWindow(pTimeCHH8, DisplayUtils.dpToPx(outer.context, 320.0F), DisplayUtils.dpToPx(outer.context, 280.0F));

                // A background drawable is set together with outside touchability so that a touch
                // outside the popup dismisses it.
                outer.popupWindow.setBackgroundDrawable(new ColorDrawable());
                outer.popupWindow.setOutsideTouchable(true);
                outer.popupWindow.showAtLocation(pTimeCHH8, Gravity.CENTER, 0, 0);


                break;
            default:
                break;
        }
    }
}
