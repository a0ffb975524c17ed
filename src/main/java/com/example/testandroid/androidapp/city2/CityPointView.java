/*
 * Shows surface readings for one point: temperature, maximum temperature, total and low cloud,
 * pressure, humidity, wind speed, wind direction and rainfall. createView inflates the layout and
 * caches its widgets. bindPoint writes a PointData into those widgets, so createView must have run
 * before bindPoint is called.
 */
package com.example.testandroid.androidapp.city2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.CityPointData;
import com.example.testandroid.androidapp.fragment.BaseFragment;
import com.example.testandroid.androidapp.utils.NumberStrings;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

public class CityPointView extends BaseFragment{
    private TextView temperature; // 温度
    private TextView maxTemperature; // 最高温度
    private TextView cloudCover; // 云总量
    private TextView lowCloudCover; // 低云量
    private TextView pressure; // 地面压
    private TextView humidity; // 相对湿度
    private TextView windSpeed; // 风速
    private ImageView windDirection; // 风向
    private TextView rainfall; // 降水量

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_point_city, null);
        temperature = view.findViewById(R.id.tv_city_point_t);
        maxTemperature = view.findViewById(R.id.tv_city_point_mxt);
        cloudCover = view.findViewById(R.id.tv_city_point_cn);
        lowCloudCover = view.findViewById(R.id.tv_city_point_cnl);
        pressure = view.findViewById(R.id.tv_city_point_pr);
        humidity = view.findViewById(R.id.tv_city_point_rh);
        windSpeed = view.findViewById(R.id.tv_city_point_ws);
        rainfall = view.findViewById(R.id.tv_city_point_rn);
        windDirection = view.findViewById(R.id.iv_city_point_wd);
        return view;
    }

    public void bindPoint(CityPointData.Data.GFS.PointData pointData) {
        if (pointData != null) {
            // Each value is rounded and given a unit suffix: ℃, 成 (tenths of sky) for cloud cover,
            // 百帕 (hPa) for pressure, % for humidity, 米/秒 (m/s) for wind and 毫米 (mm) for rain.
            temperature.setText(NumberStrings.roundWithSuffix(pointData.TT, "℃", "--"));
            maxTemperature.setText(NumberStrings.roundWithSuffix(pointData.MXT, "℃", "--"));
            cloudCover.setText(NumberStrings.roundWithSuffix(pointData.CN, "成", "--"));
            lowCloudCover.setText(NumberStrings.roundWithSuffix(pointData.CNL, "成", "--"));
            pressure.setText(NumberStrings.roundWithSuffix(pointData.PR, "百帕", "--"));
            humidity.setText(NumberStrings.roundWithSuffix(pointData.RH, "%", "--"));
            // Wind speed comes from the UU and VV components as a magnitude string. The string
            // variant of rounding then formats it.
            String wind = WindVectorUtils.getVectorMagnitude(pointData.UU, pointData.VV);
            windSpeed.setText(NumberStrings.roundStringWithSuffix(wind, "米/秒", "--"));
            String windDir = WindVectorUtils.getWindDirectionString(pointData.UU,pointData.VV);
            // An empty direction string leaves the arrow unrotated. Otherwise the string is parsed
            // as degrees for setRotation, so "90" turns the arrow 90 degrees clockwise, while a
            // non-numeric string would throw NumberFormatException.
            windDirection.setRotation(windDir.isEmpty() ? 0 : Float.parseFloat(windDir));
            rainfall.setText(NumberStrings.roundStringWithSuffix(pointData.RN, "毫米", "--"));
        } else {
            // With null data, every text becomes "--" and the arrow returns to 0 degrees, but its
            // image is left in place.
            temperature.setText("--");
            maxTemperature.setText("--");
            cloudCover.setText("--");;
            lowCloudCover.setText( "--");;
            pressure.setText("--");;
            humidity.setText("--");;
            windSpeed.setText("--");;
            rainfall.setText("--");;
            windDirection.setRotation(0);
        }
    }
}
