/*
 * Radio group listener that switches which forecast element the hourly chart shows. Each checked
 * button sets one show flag, the unit text used in the chart title, and showFlag. The title is
 * then rebuilt and refreshForecast redraws the charts.
 */
package com.example.testandroid.androidapp.activity;

import android.widget.RadioGroup;

import com.example.testandroid.androidapp.R;

class UnitRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityForecast forecast;

    UnitRadioChangeListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // resetShowFlags runs first, before the single flag set below.
        forecast.resetShowFlags();
        // showFlag is true only for wind speed and rain, the two choices ForecastChartHandler
        // draws in their own way; the CN and CNL buttons share one unit.
        switch (checkedId) {
            case R.id.TTButton:
                forecast.showTT = true;
                forecast.emptyText = "\u2103";
                forecast.showFlag = false;
                break;
            case R.id.RHButton:
                forecast.showRH = true;
                forecast.emptyText = "%";
                forecast.showFlag = false;
                break;
            case R.id.VISButton:
                forecast.showVIS = true;
                forecast.emptyText = "公里";
                forecast.showFlag = false;
                break;
            case R.id.WSButton:
                forecast.showWindMode = true;
                forecast.emptyText = "米/秒";
                forecast.showFlag = true;
                break;
            case R.id.RNButton:
                forecast.showRN = true;
                forecast.emptyText = "毫米";
                forecast.showFlag = true;
                break;
            case R.id.CNButton:
                forecast.showCN = true;
                forecast.emptyText = "成";
                forecast.showFlag = false;
                break;
            case R.id.CNLButton:
                forecast.showCNL = true;
                forecast.emptyText = "成";
                forecast.showFlag = false;
                break;
            // An unknown id sets no flag and keeps the previous unit text.
            default:
                break;
        }
        // This uses the same title format ForecastChartHandler builds, with the time parts it last
        // stored, so the unit shown changes before the next chart message arrives.
        forecast.hourTitle.setText("发布时间" + forecast.tempText + "年" + forecast.humidityText + "月" + forecast.pressureText + "日 " + forecast.windText + "时（数据单位：" + forecast.emptyText + "）");
        forecast.refreshForecast();
    }
};
