/*
 * Switches the fragment between weather elements when a radio button is checked. It clears every
 * display flag, then sets the flag for the chosen element along with its unit label and decimal
 * setting. Finally it rewrites the title with the issue time and unit and redraws the display.
 */
package com.example.testandroid.androidapp;

import android.widget.RadioGroup;

class WeatherTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ForecastFragment owner;

    WeatherTypeChangeListener(ForecastFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing first means only one element flag is on afterwards. An unmatched id leaves
        // every flag off and keeps the previous unitLabel.
        owner.resetFlags();
        switch (checkedId) {
            case R.id.TTButton: {
                owner.showTemperature = true;
                owner.unitLabel = "℃";
                owner.isDecimalUnit = false;
            }
            break;
            case R.id.WSButton: {
                // WSButton and RNButton are the only cases that set isDecimalUnit to true.
                owner.showWind = true;
                owner.unitLabel = "米/秒";
                owner.isDecimalUnit = true;
            }
            break;
            case R.id.RHButton: {
                owner.showHumidity = true;
                owner.unitLabel = "%";
                owner.isDecimalUnit = false;
            }
            break;
            case R.id.VISButton: {
                owner.showVisibility = true;
                owner.unitLabel = "公里";
                owner.isDecimalUnit = false;
            }
            break;
            case R.id.CNLButton: {
                owner.showCloudLow = true;
                owner.unitLabel = "成";
                owner.isDecimalUnit = false;
            }
            break;
            case R.id.CNButton: {
                owner.showCloudNum = true;
                owner.unitLabel = "成";
                owner.isDecimalUnit = false;
            }
            break;
            case R.id.RNButton: {
                owner.showRain = true;
                owner.unitLabel = "毫米";
                owner.isDecimalUnit = true;
            }
            break;
        }
        // Choosing WSButton, for instance, ends the title with （数据单位：米/秒）.
        owner.hourTitle.setText("发布时间" + owner.yearText + "年" + owner.monthText + "月" + owner.dayText + "日 " + owner.hourText + "时（数据单位：" + owner.unitLabel + "）");
        owner.updateDisplay();
    }
}
