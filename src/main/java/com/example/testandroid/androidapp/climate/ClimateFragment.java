/*
 * Shows a weather station's climate statistics: daily curves, a rain histogram, and ten-day and
 * monthly text fields. onViewReady reads the station code from the hosting TrendActivity and posts
 * a form request. ClimateCallback parses the reply into climateData and messages handler.
 * ClimateHandler then calls bindData and shows the scroll view on success, or hides it and sets
 * loadFailed on failure. bindData fills three sections, each with its own null checks. All three
 * sit inside one try, so an exception in an earlier section skips the later ones.
 */
package com.example.testandroid.androidapp.climate;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.activity.TrendActivity;
import com.example.testandroid.androidapp.data.ClimateData;
import com.example.testandroid.androidapp.data.CurveViewData;
import com.example.testandroid.androidapp.fragment.BaseFragment;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.CurveView;
import com.example.testandroid.androidapp.view.HistogramView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClimateFragment extends BaseFragment {

    private CurveView tempCurve; // 气温曲线
    private HistogramView rainHistogram; // 降水柱状图
    private CurveView vaporCurve; // 平均水汽压曲线
    private CurveView windCurve;// 平均风速曲线
    private TextView dayTitle;// 日气候统计标题。XXXX-XXXX年  日气候统计
    /**
     * Package-private because ClimateHandler shows and hides it.
     */
    ScrollView scrollView;
    private TextView dayAvgTemp;// 平均气温
    private TextView dayAvgRain;// 平均降水

    private TextView mouthTitle;// XXXX-XXXX年  XX月气候统计
    private TextView mouthTemp;// 平均气温
    private TextView mouthHumidity;// 平均相对湿度
    private TextView mouthMaxTemp;// 平均最高气温
    private TextView mouthMinTemp;// 平均最低气温

    private TextView mouthExtremeMaxTemp;
    private TextView mouthExtremeMaxTempDate;
    private TextView mouthExtremeMinTemp;
    private TextView mouthExtremeMinTempDate;
    private TextView mouthAvgRain;
    private TextView mouthMaxRain;
    private TextView mouthMaxDailyRain;
    private TextView mouthMaxDailyRainDate;
    private TextView mouthPressure;
    private TextView mouthWindSpeed;
    private TextView mouthMaxWindSpeed;
    private TextView mouthMaxWindSpeedDate;

    private List<List<CurveViewData>> tempSeries;// 画图数据
    private List<List<CurveViewData>> vaporSeries;
    private List<List<CurveViewData>> windSeries;
    private List<CurveViewData> rainSeries;

    /**
     * These match the literal codes ClimateCallback sends and ClimateHandler switches on, so a
     * change here must be made in both of those places too.
     */
    private final int msgLoaded = 1008611;
    private final int msgFailed = 1008612;
    /**
     * Written by ClimateHandler and read by onVisible, which shows the no-data toast only while it
     * is true.
     */
    boolean loadFailed = false;

    /**
     * Builds year/month/day from a yyyy?dd style string, taking the year from chars 0-3 and the
     * day from chars 4-5, while the month always comes from the first day entry. For example,
     * "201512" with month "07" gives "2015/07/12". Null or empty input shows "--". Input shorter
     * than six chars throws, and bindData's catch then skips the fields after it.
     */
    private void setDateText(TextView view, String dateStr, String pre) {
        String date = "--";
        if (dateStr != null && !"".equals(dateStr)) {
            date = dateStr.substring(0, 4) + "/" + climateData.days.get(0).mouth + "/" + dateStr.substring(4, 6);
        }
        view.setText(pre + date);
    }

    /**
     * Produces prefix + value + suffix, with "--" in place of a null or empty value, so a missing
     * value still keeps its label and unit.
     */
    private void setValueText(TextView view, String value, String pre, String suf) {
        view.setText(pre + ((value == null || "".equals(value)) ? "--" : value) + suf);
    }

    /**
     * Clears each inner curve list, then the outer list. It is null-safe because the series stay
     * null when binding never reached the build methods.
     */
    private void clearSeries(List<List<CurveViewData>> series) {
        if (series != null) {
            for (List<CurveViewData> data : series) {
                if (data != null) {
                    data.clear();
                }
            }
            series.clear();
        }
    }

    private void clearList(List<CurveViewData> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Called by ClimateHandler on the success code, so it runs on the handler's thread. It needs
     * createView to have run first, since every view field is used without a null check.
     */
    final void bindData() {
        try {

            // The daily section needs at least one day entry. The title uses the first entry's
            // SYEAR and EYEAR and falls back to a generic title if either is null.
            if (climateData != null && climateData.days != null && climateData.days.size() > 0) {
                if (climateData.days.get(0).SYEAR != null && climateData.days.get(0).EYEAR != null) {
                    dayTitle.setText(climateData.days.get(0).SYEAR + "-" + climateData.days.get(0).EYEAR + "年  日气候统计");
                } else {
                    dayTitle.setText("气候统计");
                }

                // Each build method writes only its own series field and view, so their order does
                // not affect the result.
                buildVaporSeries();
                buildWindSeries();
                buildTempSeries();
                buildRainSeries();
            }

            if (climateData != null && climateData.period != null && climateData.days != null && climateData.days.size() > 0) {
                // Parses the first entry's day. A non-numeric day throws to the catch below and
                // also skips the monthly section.
                int day = Integer.parseInt(climateData.days.get(0).day);
                // Picks the ten-day period label. For example, day 15 is not over 20 but is over
                // 10, so it gets the middle label; day 5 gets the first label and day 25 the last.
                String timePre = day > 20 ? "下旬" : day > 10 ? "中旬" : "上旬";

                // A null or empty value is replaced with "--" and written back into
                // climateData.period, so later readers of the model also see "--".
                if (climateData.period.AVGT == null) {
                    climateData.period.AVGT = "--";
                } else {
                    if ("".equals(climateData.period.AVGT)) {
                        climateData.period.AVGT = "--";
                    }
                }
                dayAvgTemp.setText(timePre + "平均气温：" + climateData.period.AVGT + "℃");

                if (climateData.period.AVGRN == null) {
                    climateData.period.AVGRN = "--";
                } else {
                    if ("".equals(climateData.period.AVGRN)) {
                        climateData.period.AVGRN = "--";
                    }
                }
                dayAvgRain.setText(timePre + "平均降水：" + climateData.period.AVGRN + "毫米");
            }

            if (climateData != null && climateData.mouth != null && climateData.days != null && climateData.days.size() > 0) {
                String mouth = climateData.days.get(0).mouth;
                // Drops one leading zero, so "07" becomes "7", while "12" stays as it is.
                mouth = mouth.charAt(0) == '0' ? mouth.substring(1, 2) : mouth;
                mouthTitle.setText(climateData.mouth.SYEAR + "-" + climateData.mouth.EYEAR + "年  " + mouth + "月气候统计");
                setValueText(mouthTemp, climateData.mouth.AVGT, "平均气温：", "℃");
                setValueText(mouthHumidity, climateData.mouth.AVGRH, "平均相对湿度：", "%");
                setValueText(mouthMaxTemp, climateData.mouth.AVGMXT, "平均最高气温：", "℃");
                setValueText(mouthMinTemp, climateData.mouth.AVGMIT, "平均最低气温：", "℃");
                setValueText(mouthExtremeMaxTemp, climateData.mouth.MMXT, "极端最高气温：", "℃");
                setDateText(mouthExtremeMaxTempDate, climateData.mouth.MMXTYD, "出现日期：");
                setValueText(mouthExtremeMinTemp, climateData.mouth.MMIT, "极端最低气温：", "℃");
                setDateText(mouthExtremeMinTempDate, climateData.mouth.MMITYD, "出现日期：");
                setValueText(mouthAvgRain, climateData.mouth.AVGRND, "平均降水：", "毫米");
                setValueText(mouthMaxRain, climateData.mouth.MXRN, "最大降水：", "毫米");
                setValueText(mouthMaxDailyRain, climateData.mouth.MXDRN, "最大日降水量：", "毫米");
                setDateText(mouthMaxDailyRainDate, climateData.mouth.MXDRNYD, "出现日期：");
                setValueText(mouthPressure, climateData.mouth.AVGPR, "海平面气压：", "百帕");
                setValueText(mouthWindSpeed, climateData.mouth.AVGWS, "平均风速：", "米/秒");
                setValueText(mouthMaxWindSpeed, climateData.mouth.MXWS, "最大风速：", "米/秒");
                setDateText(mouthMaxWindSpeedDate, climateData.mouth.MXWSYD, "出现日期：");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one point per day from AVGVP, labelled month/day, for example "07/15". A null or
     * unparsable value throws inside parseFloat, and the point is then marked isNull with data
     * left unset, so the X axis keeps every day.
     */
    private void buildVaporSeries() {
        vaporSeries = new ArrayList<>();
        List<CurveViewData> data = new ArrayList<>(climateData.days.size());

        for (ClimateData.Day item : climateData.days) {
            CurveViewData model = new CurveViewData();
            try {
                model.data = Float.parseFloat(item.AVGVP);
            } catch (Exception e) {
                model.isNull = true;
            }
            model.Xdata = item.mouth + "/" + item.day;
            model.color = 0xFF98FE95;
            data.add(model);
        }

        // bindData calls this only with a non-empty day list, so the single curve is always added.
        if (data.size() != 0) {
            vaporSeries.add(data);
        }

        vaporCurve.setDatas(vaporSeries);
    }

    private void buildWindSeries() {
        windSeries = new ArrayList<>();
        List<CurveViewData> data = new ArrayList<>(climateData.days.size());

        for (ClimateData.Day item : climateData.days) {
            CurveViewData model = new CurveViewData();
            try {
                model.data = Float.parseFloat(item.AVGWS);
            } catch (Exception e) {
                model.isNull = true;
            }
            model.Xdata = item.mouth + "/" + item.day;
            model.color = 0xFFFFF772;
            data.add(model);
        }

        if (data.size() != 0) {
            windSeries.add(data);
        }

        windCurve.setDatas(windSeries);
    }

    /**
     * Builds three curves over the same days, in the order average, maximum, minimum. They share
     * month/day labels, so their points line up on one chart.
     */
    private void buildTempSeries() {
        tempSeries = new ArrayList<>();

        List<CurveViewData> data = new ArrayList<>(climateData.days.size());

        for (ClimateData.Day item : climateData.days) {
            CurveViewData model = new CurveViewData();
            try {
                model.data = Float.parseFloat(item.AVGT);
            } catch (Exception e) {
                model.isNull = true;
            }
            model.Xdata = item.mouth + "/" + item.day;
            model.color = 0xFF999999;
            data.add(model);
        }

        if (data.size() != 0) {
            tempSeries.add(data);
        }

        // A new list is made instead of clearing the old one, because the previous list is already
        // held inside tempSeries.
        data = new ArrayList<>(climateData.days.size());

        for (ClimateData.Day item : climateData.days) {
            CurveViewData model = new CurveViewData();
            try {
                model.data = Float.parseFloat(item.AVGMXT);
            } catch (Exception e) {
                model.isNull = true;
            }
            model.Xdata = item.mouth + "/" + item.day;
            model.color = 0xFFFF8190;
            data.add(model);
        }

        if (data.size() != 0) {
            tempSeries.add(data);
        }

        data = new ArrayList<>(climateData.days.size());

        for (ClimateData.Day item : climateData.days) {
            CurveViewData model = new CurveViewData();
            try {
                model.data = Float.parseFloat(item.AVGMIT);
            } catch (Exception e) {
                model.isNull = true;
            }
            model.Xdata = item.mouth + "/" + item.day;
            model.color = 0xFF98A6F2;
            data.add(model);
        }

        if (data.size() != 0) {
            tempSeries.add(data);
        }

        tempCurve.setDatas(tempSeries);
    }

    /**
     * Unlike the curves, the histogram takes one flat list with one bar per day, and a value that
     * fails to parse is marked isNull.
     */
    private void buildRainSeries() {
        rainSeries = new ArrayList<>();
        for (ClimateData.Day item : climateData.days) {
            CurveViewData model = new CurveViewData();
            try {
                model.data = Float.parseFloat(item.AVGRND);
            } catch (Exception e) {
                model.isNull = true;
            }
            model.Xdata = item.mouth + "/" + item.day;
            model.color = 0xFF4987FA;
            rainSeries.add(model);
        }

        rainHistogram.setDatas(rainSeries);
    }

    /**
     * Binds every view field. The scroll view starts hidden, so nothing shows while loading or
     * after a failure until ClimateHandler reveals it.
     */
    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_one_climate, null);

        scrollView = (ScrollView) view.findViewById(R.id.sv_climate_vis);

        tempCurve = (CurveView) view.findViewById(R.id.cv_climate_t);
        rainHistogram = (HistogramView) view.findViewById(R.id.cv_climate_rnd);
        vaporCurve = (CurveView) view.findViewById(R.id.cv_climate_vp);
        windCurve = (CurveView) view.findViewById(R.id.cv_climate_ws);
        dayTitle = (TextView) view.findViewById(R.id.tv_climate_day);
        dayAvgTemp = (TextView) view.findViewById(R.id.tv_climate_pert);
        dayAvgRain = (TextView) view.findViewById(R.id.tv_climate_perrn);
        mouthTitle = (TextView) view.findViewById(R.id.tv_climate_mouth);
        mouthTemp = (TextView) view.findViewById(R.id.tv_climate_moutht);
        mouthHumidity = (TextView) view.findViewById(R.id.tv_climate_mouthrh);
        mouthMaxTemp = (TextView) view.findViewById(R.id.tv_climate_mouthmaxt);
        mouthMinTemp = (TextView) view.findViewById(R.id.tv_climate_mouthmint);
        mouthExtremeMaxTemp = (TextView) view.findViewById(R.id.tv_climate_mouthmmxt);
        mouthExtremeMaxTempDate = (TextView) view.findViewById(R.id.tv_climate_mouthmmxtyd);
        mouthExtremeMinTemp = (TextView) view.findViewById(R.id.tv_climate_mouthmmit);
        mouthExtremeMinTempDate = (TextView) view.findViewById(R.id.tv_climate_mouthmmityd);
        mouthAvgRain = (TextView) view.findViewById(R.id.tv_climate_mouthrnd);
        mouthMaxRain = (TextView) view.findViewById(R.id.tv_climate_mouthmxrn);
        mouthMaxDailyRain = (TextView) view.findViewById(R.id.tv_climate_mouthdrn);
        mouthMaxDailyRainDate = (TextView) view.findViewById(R.id.tv_climate_mouthdrnyd);
        mouthPressure = (TextView) view.findViewById(R.id.tv_climate_mouthpr);
        mouthWindSpeed = (TextView) view.findViewById(R.id.tv_climate_mouthws);
        mouthMaxWindSpeed = (TextView) view.findViewById(R.id.tv_climate_mouthmxws);
        mouthMaxWindSpeedDate = (TextView) view.findViewById(R.id.tv_climate_mouthmxwsyd);
        scrollView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onViewReady() {
        // Casts the host activity, so this fragment only works inside TrendActivity; any other
        // host throws ClassCastException.
        stationCode = ((TrendActivity) getActivity()).getStationCode();
        requestData();
    }

    /**
     * Package-private so that ClimateCallback can store the parsed model that bindData later
     * reads.
     */
    ClimateData climateData;
    private String stationCode;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * fragment. Messages posted from the callback are then handled on that thread, where the views
     * are touched.
     */
    Handler handler = new ClimateHandler(this);

    @Override
    public void onVisible() {
        if (loadFailed) {
            ToastUtils.showToast(getActivity(), "无此气象站气候数据");
        }
    }

    /**
     * With a null station code no request is sent, so the scroll view stays hidden and loadFailed
     * stays false. Each call creates a new ClimateCallback that sends the code as the form field
     * "code".
     */
    public void requestData() {
        String wsUrl = "http://service.example/stationdata_stat/datafromcode?code=" + stationCode;
        if (stationCode != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", stationCode);
            HttpRequests.postForm("http://service.example/stationdata_stat/datafromcode", params, new ClimateCallback(this));
        }
    }

    /**
     * Clears the series built during binding. Any of them may still be null if bindData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearSeries(vaporSeries);
        clearSeries(tempSeries);
        clearSeries(windSeries);
        clearList(rainSeries);
    }
}
