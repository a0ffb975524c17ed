/*
 * Shows air-quality details for the city carried in the launching intent. The screen has a
 * city-name title, one bar chart per pollutant plus an overall index chart, and a text-and-arc
 * summary of one entry. onCreate reads the AQIData extra and hands it to showChartData.
 * showChartData turns every list entry into parallel integer series and time labels. It hides each
 * chart whose series is entirely -9999, reverses the other series before charting them, and then
 * passes list index 0 to showCurrentEntity. Tapping any pollutant icon or its text opens
 * AQIDialogActivity with a title key.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.utils.AqiUtils;
import com.example.testandroid.androidapp.utils.IntParseUtils;
import com.example.testandroid.androidapp.view.AQIBarChartView;
import com.example.testandroid.androidapp.view.StepArcView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 空气质量展示页面
 */

public class AQIActivity extends Activity {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.aqi)
    AQIBarChartView aqi;
    @BindView(R.id.ll_aqi)
    LinearLayout llAqi;
    @BindView(R.id.aqi_co)
    AQIBarChartView aqiCo;
    @BindView(R.id.ll_aqi_co)
    LinearLayout llAqiCo;
    @BindView(R.id.aqi_no2)
    AQIBarChartView aqiNo2;
    @BindView(R.id.ll_aqi_no2)
    LinearLayout llAqiNo2;
    @BindView(R.id.aqi_so2)
    AQIBarChartView aqiSo2;
    @BindView(R.id.ll_aqi_so2)
    LinearLayout llAqiSo2;
    @BindView(R.id.aqi_o3)
    AQIBarChartView aqiO3;
    @BindView(R.id.ll_aqi_o3)
    LinearLayout llAqiO3;
    @BindView(R.id.aqi_pm25)
    AQIBarChartView aqiPm25;
    @BindView(R.id.ll_aqi_pm25)
    LinearLayout llAqiPm25;
    @BindView(R.id.aqi_pm10)
    AQIBarChartView aqiPm10;
    @BindView(R.id.ll_aqi_pm10)
    LinearLayout llAqiPm10;
    @BindView(R.id.sav)
    StepArcView sav;
    @BindView(R.id.tv_pdate)
    TextView tvPdate;
    @BindView(R.id.tv_pm25)
    TextView tvPm25;
    @BindView(R.id.tv_co)
    TextView tvCo;
    @BindView(R.id.tv_pm10)
    TextView tvPm10;
    @BindView(R.id.tv_so2)
    TextView tvSo2;
    @BindView(R.id.tv_no2)
    TextView tvNo2;
    @BindView(R.id.tv_o3)
    TextView tvO3;


    /**
     * Set once in onCreate from the intent extra; nothing in this class replaces it afterwards.
     */
    private AQIData aqiData;
    /**
     * Shared by the chart labels and the summary time, so every issueTime must match this pattern
     * once any fraction after '.' has been cut off.
     */
    private org.joda.time.format.DateTimeFormatter dateFormatter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi);
        ButterKnife.bind(this);


        dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // The intent must carry an AQIData under "data" with non-null data. cname is read on the
        // next lines, before showChartData's null checks run.
        aqiData = (AQIData) getIntent().getSerializableExtra("data");
        ibBack.setVisibility(View.VISIBLE);
        tvTitle.setText(aqiData.data.cname);


        // The back button gets an AqiFinishListener built with this activity.
        ibBack.setOnClickListener(new AqiFinishListener(this));
        showChartData(aqiData);

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /*显示单条数据的详情*/
    private void showCurrentEntity(AQIData.DataEntity.AqidatalistEntity e) {

        // Each field is shown only when it is non-null, so a missing value leaves that TextView
        // with whatever text the layout gave it.
        String t = e.issueTime;

        if (t != null) {
            // A time ending in something like ".0" is cut at the first '.' so it matches
            // dateFormatter. Unlike the label loop in showChartData, a parse failure here is not
            // caught.
            int pointIndex = t.indexOf(".");
            if (pointIndex != -1) {
                t = t.substring(0, pointIndex);
            }
            DateTime date = DateTime.parse(t, dateFormatter);
            // Joins month, day, hour and minute with Chinese unit suffixes; for example, hour 14
            // and minute 30 end the text as "14时30分".
            tvPdate.setText(date.toString("MM") + "月"
                + date.toString("dd") + "日"
                + date.toString("HH") + "时"
                + date.toString("mm") + "分");
        }

        if (e.pm10 != null) {
            tvPm10.setText("PM10:" + e.pm10 + "μg/㎥");
        }
        if (e.pm25 != null) {
            tvPm25.setText("PM2.5:" + e.pm25 + "μg/㎥");
        }

        if (e.co != null) tvCo.setText("CO:" + e.co + "mg/㎥");
        if (e.no2 != null) tvNo2.setText("NO2:" + e.no2 + "μg/㎥");
        if (e.so2 != null) tvSo2.setText("SO2:" + e.so2 + "μg/㎥");
        if(e.o3 != null) tvO3.setText("O3:" + e.o3 + "μg/㎥");

        int aqi = IntParseUtils.parseIntOrDefault(e.aqi);
        // -9999 is the missing-value marker checked by isAllMissing. When the index is missing,
        // the arc keeps its previous state.
        if (aqi == -9999) return;
        sav.setDescInfo(AqiUtils.getAqiLevelText(aqi));
        // The level color from AqiUtils is passed as both the first and the fourth color, with
        // fixed grey and white between them.
        sav.setColors(AqiUtils.getAqiColor(aqi), 0xFFA8A8A8,  0xFFFFFFFF, AqiUtils.getAqiColor(aqi));
        sav.setProgress(500, aqi);
    }


    private void showChartData(AQIData data) {

        // When the list is absent or empty, nothing is charted and showCurrentEntity is not
        // called, so every view keeps its layout defaults.
        if (data == null || data.data == null || data.data.aqidatalist == null || data.data.aqidatalist.size() <= 0) {
            return;
        }

        List<AQIData.DataEntity.AqidatalistEntity> list = data.data.aqidatalist;

        if (list == null) return;

        // These are seven parallel series with one slot per list entry in list order, so index i
        // of every series belongs to the same entry.
        List<Integer> aqiList = new ArrayList<>();
        List<Integer> coList = new ArrayList<>();
        List<Integer> no2List = new ArrayList<>();
        List<Integer> o3List = new ArrayList<>();
        List<Integer> pm25List = new ArrayList<>();
        List<Integer> pm10List = new ArrayList<>();
        List<Integer> so2List = new ArrayList<>();

        for (AQIData.DataEntity.AqidatalistEntity e : list) {

            coList.add(IntParseUtils.parseIntOrDefault(e.co));
            no2List.add(IntParseUtils.parseIntOrDefault(e.no2));
            so2List.add(IntParseUtils.parseIntOrDefault(e.so2));
            pm10List.add(IntParseUtils.parseIntOrDefault(e.pm10));
            pm25List.add(IntParseUtils.parseIntOrDefault(e.pm25));
            o3List.add(IntParseUtils.parseIntOrDefault(e.o3));


            aqiList.add(IntParseUtils.parseIntOrDefault(e.aqi));


        }

        // Each point gets two label rows, "MM/dd" and "HH时". An entry without issueTime adds no
        // label, so the label lists can be shorter than the value lists.
        List<String> bottomValues = new ArrayList<>();
        List<String> bottomValues2 = new ArrayList<>();
        try {
            for (AQIData.DataEntity.AqidatalistEntity e : list) {
                if (e.issueTime != null) {
                    String t = e.issueTime;

                    int pointIndex = t.indexOf(".");
                    if (pointIndex != -1) {
                        t = t.substring(0, pointIndex);
                    }
                    DateTime date = DateTime.parse(t, dateFormatter);
                    bottomValues.add(date.toString("MM") + "/" + date.toString("dd"));
                    bottomValues2.add(date.toString("HH") + "时");
                }


            }
            // The labels are reversed to line up with the series, which are reversed below. If
            // parsing throws, the labels built so far are passed on unreversed.
            Collections.reverse(bottomValues);
            Collections.reverse(bottomValues2);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each block either hides a chart's container, when every value is -9999, or reverses its
        // series so that list index 0 becomes the last bar. All seven charts share the same two
        // label lists, which is why those were reversed only once. A hidden chart's series is left
        // in list order.
        if (isAllMissing(aqiList)) {
            llAqi.setVisibility(View.GONE);
        } else {
        Collections.reverse(aqiList);
        aqi.setData("aqi", aqiList, bottomValues, bottomValues2);
        }
        if (isAllMissing(coList)) {
            llAqiCo.setVisibility(View.GONE);
        } else {
        Collections.reverse(coList);
        aqiCo.setData("CO", coList, bottomValues, bottomValues2);
        }
        if (isAllMissing(so2List)) {
            llAqiSo2.setVisibility(View.GONE);
        } else {
        Collections.reverse(so2List);
        aqiSo2.setData("SO2", so2List, bottomValues, bottomValues2);
        }
        if (isAllMissing(no2List)) {
            llAqiNo2.setVisibility(View.GONE);
        } else {
        Collections.reverse(no2List);
        aqiNo2.setData("NO2", no2List, bottomValues, bottomValues2);
        }
        if (isAllMissing(pm10List)) {
            llAqiPm10.setVisibility(View.GONE);
        } else {
        Collections.reverse(pm10List);
        aqiPm10.setData("PM10", pm10List, bottomValues, bottomValues2);
        }
        if (isAllMissing(pm25List)) {
            llAqiPm25.setVisibility(View.GONE);
        } else {
        Collections.reverse(pm25List);
        aqiPm25.setData("PM25", pm25List, bottomValues, bottomValues2);
        }
        if (isAllMissing(o3List)) {
            llAqiO3.setVisibility(View.GONE);
        } else {
            Collections.reverse(o3List);
            aqiO3.setData("O3", o3List, bottomValues, bottomValues2);
        }

        // Index 0 is the entry summarised at the top; after the reversals above it is the last bar
        // in each chart.
        AQIData.DataEntity.AqidatalistEntity currentE = list.get(0);
        if(currentE != null)
            showCurrentEntity(currentE);
    }


    /* -9999 表示缺失值；全部缺失时返回 true */
    private boolean isAllMissing(List<Integer> ylist){
        // Any value other than -9999 clears the flag, and the loop checks every element without
        // stopping early. An empty list returns true. Example: [-9999, 35, -9999] gives false.
        boolean allMissing = true;
        for (Integer iY : ylist) {
            allMissing = iY.intValue() != -9999 ? false : allMissing;
        }
        return allMissing;
    }


    /**
     * An icon and its matching text view map to the same title key. AQIDialogActivity matches
     * these exact strings to asset files, so a key changed here must change there too. Every id in
     * the annotation has a case, so these clicks never send an empty title.
     */
    @OnClick({R.id.iv_aqi, R.id.iv_pm25, R.id.iv_pm10, R.id.iv_co, R.id.iv_no2, R.id.iv_so2, R.id.iv_o3,
            R.id.tv_aqi_loc, R.id.tv_aqi_pm25_loc, R.id.tv_aqi_pm10_loc, R.id.tv_aqi_co_loc,
            R.id.tv_aqi_no2_loc, R.id.tv_aqi_so2_loc, R.id.tv_aqi_o3_loc})
    public void startAqiDialogActivity(View view) {
        Intent intent = new Intent(this, AQIDialogActivity.class);
        String title = "";
        switch (view.getId()) {
            case R.id.iv_aqi:
            case R.id.tv_aqi_loc:
                title = "aqi";
                break;
            case R.id.iv_pm25:
            case R.id.tv_aqi_pm25_loc:
                title = "PM25";
                break;
            case R.id.iv_pm10:
            case R.id.tv_aqi_pm10_loc:
                title = "PM10";
                break;
            case R.id.tv_aqi_co_loc:
            case R.id.iv_co:
                title = "CO";
                break;
            case R.id.tv_aqi_no2_loc:
            case R.id.iv_no2:
                title = "NO2";
                break;
            case R.id.tv_aqi_so2_loc:
            case R.id.iv_so2:
                title = "SO2";
                break;
            case R.id.tv_aqi_o3_loc:
            case R.id.iv_o3:
                title = "O3";
                break;
        }
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
