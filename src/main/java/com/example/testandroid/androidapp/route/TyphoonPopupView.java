/*
 * Builds the content view of a typhoon point popup from a ProfilePoint: createView inflates the
 * layout, looks up ten TextViews and then fills them through bindData. Missing values, meaning
 * null or the string "0", are shown as "--", and the first label switches between observation time
 * and forecast time depending on info.observed.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;

public class TyphoonPopupView {

    TextView timeType;
    TextView typhoonName;
    TextView popTime;
    TextView popCenter;
    TextView centerWindSpeed;
    TextView centerPressure;
    TextView pastWindSpeed;
    TextView pastWindDir;
    TextView radius30;
    TextView radius50;

    private Context context;
    private ProfilePoint info;


    public TyphoonPopupView(Context context, ProfilePoint info) {
        super();
        this.context = context;
        this.info = info;
    }

    /**
     * Only null and the exact string "0" count as no data, so "0" shows "--" while "0.0" is shown
     * as it is.
     */
    private void setTextOrDash(TextView textView, String value) {
        textView.setText((value == null || value.equals("0")) ? "--" : value);
    }


    public View createView() {
        View contentView = View.inflate(context, R.layout.pop_typhoon_data, null);
        timeType = (TextView) contentView.findViewById(R.id.tv_time_type);
        typhoonName = (TextView) contentView.findViewById(R.id.tv_typhoon_name);
        popTime = (TextView) contentView.findViewById(R.id.tv_typhoon_poptime);
        popCenter = (TextView) contentView.findViewById(R.id.tv_typhoon_popcenter);
        centerWindSpeed = (TextView) contentView.findViewById(R.id.tv_typhoon_centerws);
        centerPressure = (TextView) contentView.findViewById(R.id.tv_typhoon_centerslp);
        pastWindSpeed = (TextView) contentView.findViewById(R.id.tv_typhoon_pastws);
        pastWindDir = (TextView) contentView.findViewById(R.id.tv_typhoon_pastwd);
        radius30 = (TextView) contentView.findViewById(R.id.tv_typhoon_r30);
        radius50 = (TextView) contentView.findViewById(R.id.tv_typhoon_r50);
        bindData();
        return contentView;
    }


    /**
     * Requires createView to have run first, since the TextView fields are null until then;
     * calling it again rewrites all ten views from the current info.
     */
    public void bindData() {
        if (info.observed) {
            timeType.setText("观测时间:");
        } else {
            timeType.setText("预报时间:");
        }
        setTextOrDash(typhoonName, info.title);
        setTextOrDash(popTime, info.time);
        // The formatted position goes through the same dash check, so a null result shows "--".
        setTextOrDash(popCenter, CoordinateFormatter.formatPosition(info.lat, info.lng));
        setTextOrDash(centerWindSpeed, info.windSpeed);
        setTextOrDash(centerPressure, info.pressure);
        setTextOrDash(pastWindSpeed, info.moveSpeed);
        setTextOrDash(pastWindDir, info.moveDirection);
        setTextOrDash(radius30, info.radius30);
        setTextOrDash(radius50, info.radius50);
    }

}
