/*
 * Shows a detailed weather page for one station: a title, an hourly list and a seven-day strip of
 * date, weekday, day and night icons and high/low temperatures. onCreate reads a StationTransmit
 * from the launching Intent, and loadStation sends two form POSTs keyed by its coordinates, whose
 * replies go to callback objects holding this activity. The toSorted helpers turn key-sorted hour
 * maps into lists trimmed of already-past 3-hour slots, and they share hourCount and hours so that
 * every list stays aligned. Picking another city or returning from the chart screen may replace
 * the station, call resetData and reload.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.CityAddEdit;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.CityHourForecastData;
import com.example.testandroid.androidapp.data.DayForecastData;
import com.example.testandroid.androidapp.data.StationTransmit;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * 天气预报详细信息
 */
public class WeatherActivity extends Activity {
    /**
     * baseTime is read by bindDayViews to decide how the first day column is labelled.
     */
    DateTime cachedTime, baseTime;
    ArrayList<CityDayForecastData> dayForecasts;
    ArrayList<Integer> hourOffsets;
    List<Integer> hours;
    List<String> weatherCodes, weatherTexts;
    List<Double> windSpeeds, humidities, precipitations, visibilities,
            pressures, cloudCovers, dewPoints, cloudiness;
    /**
     * hourCount is -1 until the first toSorted call computes the trim count, and resetData puts it
     * back to -1. dayStartHour is compared with the current day of month, not with an hour.
     */
    int hourCount = -1, baseHour, dayStartHour;
    String cityId;
    private final int maxHours = 10;
    CityHourForecastData hourForecast = null;
    StationTransmit station = null;
    /**
     * Name of the city whose data was last requested, so a returned selection of the same city
     * does not trigger a reload.
     */
    String currentCityName = "";

    @BindView(R.id.rv_weather_hour)
    RecyclerView rvWeatherHour;
    /**
     * The seven one…seven groups of views (max, min, day, week, upper and lower icon) make up the
     * day strip, and bindDayViews fills the group whose number equals hour / 24.
     */
    @BindView(R.id.tv_maxtt_one)
    TextView tvMaxttOne;
    @BindView(R.id.tv_maxtt_two)
    TextView tvMaxttTwo;
    @BindView(R.id.tv_maxtt_three)
    TextView tvMaxttThree;
    @BindView(R.id.tv_maxtt_four)
    TextView tvMaxttFour;
    @BindView(R.id.tv_maxtt_five)
    TextView tvMaxttFive;
    @BindView(R.id.tv_maxtt_six)
    TextView tvMaxttSix;
    @BindView(R.id.tv_maxtt_seven)
    TextView tvMaxttSeven;
    @BindView(R.id.tv_mintt_one)
    TextView tvMinttOne;
    @BindView(R.id.tv_mintt_two)
    TextView tvMinttTwo;
    @BindView(R.id.tv_mintt_three)
    TextView tvMinttThree;
    @BindView(R.id.tv_mintt_four)
    TextView tvMinttFour;
    @BindView(R.id.tv_mintt_five)
    TextView tvMinttFive;
    @BindView(R.id.tv_mintt_six)
    TextView tvMinttSix;
    @BindView(R.id.tv_mintt_seven)
    TextView tvMinttSeven;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.tv_day_one)
    TextView tvDayOne;
    @BindView(R.id.tv_day_two)
    TextView tvDayTwo;
    @BindView(R.id.tv_day_three)
    TextView tvDayThree;
    @BindView(R.id.tv_day_four)
    TextView tvDayFour;
    @BindView(R.id.tv_day_five)
    TextView tvDayFive;
    @BindView(R.id.tv_day_six)
    TextView tvDaySix;
    @BindView(R.id.tv_day_seven)
    TextView tvDaySeven;
    @BindView(R.id.tv_week_one)
    TextView tvWeekOne;
    @BindView(R.id.tv_week_two)
    TextView tvWeekTwo;
    @BindView(R.id.tv_week_three)
    TextView tvWeekThree;
    @BindView(R.id.tv_week_four)
    TextView tvWeekFour;
    @BindView(R.id.tv_week_five)
    TextView tvWeekFive;
    @BindView(R.id.tv_week_six)
    TextView tvWeekSix;
    @BindView(R.id.tv_week_seven)
    TextView tvWeekSeven;
    @BindView(R.id.iv_ww_one)
    ImageView ivWwOne;
    @BindView(R.id.iv_ww_two)
    ImageView ivWwTwo;
    @BindView(R.id.iv_ww_three)
    ImageView ivWwThree;
    @BindView(R.id.iv_ww_four)
    ImageView ivWwFour;
    @BindView(R.id.iv_ww_five)
    ImageView ivWwFive;
    @BindView(R.id.iv_ww_six)
    ImageView ivWwSix;
    @BindView(R.id.iv_ww_seven)
    ImageView ivWwSeven;
    @BindView(R.id.iv_ww_one_down)
    ImageView ivWwOneDown;
    @BindView(R.id.iv_ww_two_down)
    ImageView ivWwTwoDown;
    @BindView(R.id.iv_ww_three_down)
    ImageView ivWwThreeDown;
    @BindView(R.id.iv_ww_four_down)
    ImageView ivWwFourDown;
    @BindView(R.id.iv_ww_five_down)
    ImageView ivWwFiveDown;
    @BindView(R.id.iv_ww_six_down)
    ImageView ivWwSixDown;
    @BindView(R.id.iv_ww_seven_down)
    ImageView ivWwSevenDown;
    @BindView(R.id.tv_no_hour_data)
    TextView tvNoHourData;
    @BindView(R.id.tv_per_hour)
    TextView tvPerHour;
    @BindView(R.id.iv_chart_line)
    ImageView ivChartLine;
    @BindView(R.id.tv_hour_update)
    TextView tvHourUpdate;
    @BindView(R.id.hsv_hour_data)
    LinearLayout hsvHourData;
    @BindView(R.id.ll_day_data)
    LinearLayout llDayData;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.tv_no_day_data)
    TextView tvNoDayData;
    @BindView(R.id.tv_per_day)
    TextView tvPerDay;
    @BindView(R.id.tv_day_update)
    TextView tvDayUpdate;
    @BindView(R.id.ll_day_detail)
    LinearLayout llDayDetail;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * hourly forecast weather情况List of string
     *
     * @param map HashMap<Double, String>
     * @return List of string
     */
    List<String> toSortedStrings(HashMap<Double, String> map) {
        // Stays null for a null or empty map, so callers must handle a null list.
        List<String> strings = null;
        if (map != null && map.size() > 0) {
            Set<Double> keys = map.keySet();
            Double[] arr = new Double[keys.size()];
            keys.toArray(arr);
            // The keys are hour offsets, so sorting them puts the values in time order no matter
            // how the HashMap iterates.
            Arrays.sort(arr);
            strings = new ArrayList<String>(keys.size());

            // Only the first call after a reset rebuilds hours and fixes hourCount, so each later
            // map is trimmed by the same count and stays index-aligned with hours.
            if (hourCount == -1) {
                hours = new ArrayList<>(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    double key = arr[i];
                    // The double key is truncated to an int offset, so 27.0 becomes 27.
                    hours.add((int) arr[i].doubleValue());
                    String value = map.get(key);
                    strings.add(value);
                }

                // drop the slots that are already past
                DateTime nt = DateTime.now();
                int day = nt.getDayOfMonth(), hour = nt.getHourOfDay();
                // Number of 3-hour steps between baseHour and now, adding 24 to the hour when the
                // day of month is past dayStartHour. With baseHour 8 and hour 14 on the same day,
                // (14 - 8) / 3 = 2. With hour 2 on the next day, (26 - 8) / 3 = 6.
                hourCount = ((day > dayStartHour ? hour + 24 : hour) - baseHour)
                        / 3; // # of 3 hours
                Iterator<Integer> iterHours = hours.iterator();
                Iterator<String> iterStrings = strings.iterator();
                // Removes the first hourCount - 1 entries from hours and strings together: 1 for a
                // count of 2, 5 for a count of 6. A count of 1 or less, including a negative one,
                // removes nothing, and the hasNext checks stop on short lists.
                for (int i = 0; i < hourCount - 1; i++) {
                    if (iterHours.hasNext()) {
                        iterHours.next();
                        iterHours.remove();
                    }

                    if (iterStrings.hasNext()) {
                        iterStrings.next();
                        iterStrings.remove();
                    }
                }
            } else {
                // hourCount is already set, so only values are collected and hours is left as is.
                for (int i = 0; i < keys.size(); i++) {
                    double key = arr[i];
                    String value = map.get(key);
                    strings.add(value);
                }

                // drop the slots that are already past
                Iterator<String> iterStrings = strings.iterator();
                // Trims with the stored count so this list lines up with hours and with lists
                // built earlier.
                for (int i = 0; i < hourCount - 1; i++) {
                    if (iterStrings.hasNext()) {
                        iterStrings.next();
                        iterStrings.remove();
                    }
                }
            }
        }

        return strings;
    }

    /**
     * hourly forecast weather data List of number
     *
     * @param map HashMap<Double, String>
     * @return List of number
     */
    List<Double> toSortedNumbers(HashMap<Double, String> map, String type) {
        // Same flow as toSortedStrings, but each value is parsed to a double; type chooses the
        // scaling.
        List<Double> numbers = null;
        if (map != null && map.size() > 0) {
            Set<Double> keys = map.keySet();
            Double[] arr = new Double[keys.size()];
            keys.toArray(arr);
            Arrays.sort(arr); // 排序
            numbers = new ArrayList<Double>(keys.size());

            if (hourCount == -1) {
                hours = new ArrayList<>(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    double key = arr[i];
                    hours.add((int) arr[i].doubleValue());
                    String value = map.get(key);
                    double number;
                    // A null or empty value becomes the 9999 sentinel, which display code turns
                    // into "--". A non-numeric string makes Double.valueOf throw
                    // NumberFormatException.
                    if (value != null && !"".equals(value)) {
                        number = Double.valueOf(value);
                        // CNL and CN values are divided by 10, so "75" becomes 7.5. Other types
                        // are kept as parsed.
                        if (type.equals("CNL") || type.equals("CN")) {
                            number = number / 10;
                        }
                    } else {
                        number = 9999d;
                    }
                    numbers.add(number);
                }
                // drop the slots that are already past
                DateTime nt = DateTime.now();
                int day = nt.getDayOfMonth(), hour = nt.getHourOfDay();
                // Same step count as in toSortedStrings, saved for all later lists until
                // resetData.
                hourCount = ((day > dayStartHour ? hour + 24 : hour) - baseHour) / 3; // # of 3 hours
                Iterator<Integer> iterHours = hours.iterator();
                Iterator<Double> iterNumbers = numbers.iterator();
                // Drops the past slots from hours and numbers in step so the indexes still match.
                for (int i = 0; i < hourCount - 1; i++) {
                    if (iterHours.hasNext()) {
                        iterHours.next();
                        iterHours.remove();
                    }

                    if (iterNumbers.hasNext()) {
                        iterNumbers.next();
                        iterNumbers.remove();
                    }
                }
            } else {
                numbers = new ArrayList<>(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    double key = arr[i];
                    String value = map.get(key);
                    double number;
                    if (value != null && !"".equals(value)) {
                        number = Double.valueOf(value);
                        if (type.equals("CNL") || type.equals("CN"))
                            number = number / 10;
                    } else {
                        number = 9999d;
                    }
                    numbers.add(number);
                }

                // drop the slots that are already past
                Iterator<Double> iterNumbers = numbers.iterator();
                // Only the numbers are trimmed here, since hours was trimmed when hourCount was
                // first computed.
                for (int i = 0; i < hourCount - 1; i++) {
                    if (iterNumbers.hasNext()) {
                        iterNumbers.next();
                        iterNumbers.remove();
                    }
                }
            }
        }

        return numbers;
    }

    Handler handler = new WeatherHandler(this);

    /**
     * Sets a RESULT_OK result carrying the station only when it has usable coordinates, where 9999
     * marks a missing one. It does not finish the activity itself.
     */
    final void finishWithStation() {
        if (station != null && station.lat != 9999d && station.lng != 9999d) {
            Intent intent = new Intent();
            intent.putExtra("stationT", station);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the startActivityForResult calls: 10 from openChartLineWeather,
        // 1 from selectCity.
        switch (requestCode) {
            case 10:// returned from the forecast chart
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The returned station replaces the current one, and the data is cleared
                        // and refetched only when its city name differs from currentCityName.
                        station = (StationTransmit) data.getSerializableExtra("stationT");
                        String cityName = station.cityName;
                        if (!currentCityName.equals(cityName)) {
                            resetData();
                            loadStation();
                        }
                    }
                }
                break;
            case 1://点击地址跳转
                if (resultCode == Activity.RESULT_OK) {
                    // The list is read by position as city name, station code, latitude and
                    // longitude. Coordinates that do not parse make Double.valueOf throw.
                    ArrayList<String> cityStationInfo = data.getStringArrayListExtra("cityStationInfo");
                    String cityName = cityStationInfo.get(0);
                    String stationCode = cityStationInfo.get(1);
                    double clat = Double.valueOf(cityStationInfo.get(2));
                    double clng = Double.valueOf(cityStationInfo.get(3));
                    // The existing station object is updated in place, so finishWithStation later
                    // returns the new city.
                    station.cityName = cityName;
                    station.lat = clat;
                    station.lng = clng;
                    station.stationCode = stationCode;
                    if (!currentCityName.equals(cityName)) {
                        resetData();
                        loadStation();
                    }
                } else if (resultCode == 2) {
                    loadStation();
                }
                break;
        }
    }

    @OnClick(R.id.iv_arrow_right)
    public void selectCity() {
        Intent intent = new Intent(WeatherActivity.this, CityAddEdit.class);
        // Airport stations ask the picker for search type "0", all others for "1".
        String searchType = station.isAirport ? "0" : "1";
        intent.putExtra("searchType", searchType);
        // Request code 1 sends the picker's result to the case 1 branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed so the result is set before the activity finishes and
        // can reach the caller.
        finishWithStation();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Must come after setContentView and before any @BindView field is used below.
        ButterKnife.bind(this);
        // station passed in by the caller
        station = (StationTransmit) getIntent().getSerializableExtra("stationT");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new WeatherCloseListener(this));
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWeatherHour.setLayoutManager(llm);
        loadStation();
    }

    /**
     * The lists are cleared in place, so anything holding a reference sees them empty. Putting
     * hourCount back to -1 makes the next toSorted call rebuild hours and recompute the trim count
     * from the current time.
     */
    private void resetData() {
        hourCount = -1;
        clearList(hours);
        clearList(weatherCodes);
        clearList(weatherTexts);
        clearList(windSpeeds);
        clearList(humidities);
        clearList(precipitations);
        clearList(visibilities);
        clearList(pressures);
        clearList(cloudCovers);
        clearList(dewPoints);
    }

    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    private void loadStation() {
        // Coordinates of 9999 mean the station has no position, so nothing is fetched and the
        // title shows "无数据".
        if (station != null && station.lat != 9999d && station.lng != 9999d) {
            // Both requests are sent at once and their callbacks may run in either order. The
            // title is set right away without waiting for replies.
            fetchCityForecast(station.lat, station.lng);
            fetchStationData(station.lat, station.lng, "MXT");

            if (station.cityName != null) {
                tvTitle.setText(station.cityName);
                // Saved here so onActivityResult can tell when a newly chosen city really differs.
                currentCityName = station.cityName;
            }

        } else {
            tvTitle.setText("无数据");
        }
    }

    @OnClick(R.id.iv_chart_line)
    public void openChartLineWeather() {
        Intent intent = new Intent(WeatherActivity.this, ActivityForecast.class);
        intent.putExtra("stationT", station);
        startActivityForResult(intent, 10);
    }

    /**
     * Fetch city day and hour forecasts
     *
     * @param lat
     * @param lng
     */
    private void fetchCityForecast(double lat, double lng) {
        // Drops any earlier hourly forecast before the new request.
        if (hourForecast != null)
            hourForecast = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        // Comma-separated list of forecast elements sent in one request. The reply is handled by
        // ForecastCallback.
        params.put("elem", "TT,VIS,WS,CNL,RH,RN,WW,WD,CN,WDF");
        HttpRequests.postForm("http://weather1.example" + "/stationdata_cityfc/datafromlatlng",
                params, new ForecastCallback(this));
    }

    /**
     * Fetch station data of the given element
     *
     * @param lat
     * @param lon
     * @param elem
     */
    private void fetchStationData(double lat, double lon, String elem) {
        // Posts to the same endpoint as fetchCityForecast but asks for a single element, which
        // loadStation sets to MXT. The reply goes to ElemDataCallback.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", "" + lat);
        params.put("lng", "" + lon);
        params.put("elem", elem);
        HttpRequests.postForm("http://weather1.example" + "/stationdata_cityfc/datafromlatlng",
                params, new ElemDataCallback(this));
    }

    /**
     * hours and dayData are parallel lists read by the same index. Each hour offset picks a column
     * by integer division by 24: 48 / 24 = 2 fills the second column. Offsets under 24, or of 192
     * and above, are skipped.
     */
    void bindDayViews(List<Integer> hours, List<DayForecastData> dayData) {
        // The empty statement makes a null or empty hours list do nothing.
        if (hours == null || hours.size() == 0) ;
        else {
            int size = hours.size();
            for (int i = 0; i < size; i++) {
                int hour = hours.get(i);

                if (hour / 24 == 1) {
                    DayForecastData data = dayData.get(i);
                    DateTime pt = DateTime.now();
                    // Compares only calendar dates, the forecast base date against today, so time
                    // of day does not change the day count.
                    org.joda.time.LocalDate pd = new org.joda.time.LocalDate(baseTime.getYear(), baseTime.getMonthOfYear(), baseTime.getDayOfMonth());
                    org.joda.time.LocalDate dt = new org.joda.time.LocalDate(pt.getYear(), pt.getMonthOfYear(), pt.getDayOfMonth());
                    // How the first column is labelled depends on whether the forecast base hour
                    // is 8. With base hour 8, a gap of 0 days shows "今天" and 1 shows "昨天".
                    // Otherwise 1 shows "今天" and 0 shows "明天". Any other gap falls back to a
                    // weekday label from data.week.
                    if (baseTime.getHourOfDay() == 8) {
                        int daysBeforeNowBefore8 = org.joda.time.Days.daysBetween(pd, dt).getDays();
                        if (daysBeforeNowBefore8 == 0) {
                            tvWeekOne.setText("今天");
                        } else if (daysBeforeNowBefore8 == 1) {
                            tvWeekOne.setText("昨天");
                        } else {
                            tvWeekOne.setText(DateUtils.getWeekdayLabel(1, data.week));
                        }
                    } else {
                        int daysBeforeNow8Later = org.joda.time.Days.daysBetween(pd, dt).getDays();
                        if (daysBeforeNow8Later == 1) {
                            tvWeekOne.setText("今天");
                        } else if (daysBeforeNow8Later == 0) {
                            tvWeekOne.setText("明天");
                        } else {
                            tvWeekOne.setText(DateUtils.getWeekdayLabel(1, data.week));
                        }
                    }

                    bindDayForecast(data, tvDayOne, ivWwOne, tvMaxttOne, tvMinttOne, ivWwOneDown);
                } else if (hour / 24 == 2) {
                    DayForecastData data = dayData.get(i);
                    // Columns two to seven always use the weekday label from DateUtils.
                    tvWeekTwo.setText(DateUtils.getWeekdayLabel(1, data.week));

                    bindDayForecast(data, tvDayTwo, ivWwTwo, tvMaxttTwo, tvMinttTwo, ivWwTwoDown);
                } else if (hour / 24 == 3) {
                    DayForecastData data = dayData.get(i);
                    tvWeekThree.setText(DateUtils.getWeekdayLabel(1, data.week));

                    bindDayForecast(data, tvDayThree, ivWwThree, tvMaxttThree, tvMinttThree, ivWwThreeDown);
                } else if (hour / 24 == 4) {
                    DayForecastData data = dayData.get(i);
                    tvWeekFour.setText(DateUtils.getWeekdayLabel(1, data.week));

                    bindDayForecast(data, tvDayFour, ivWwFour, tvMaxttFour, tvMinttFour, ivWwFourDown);
                } else if (hour / 24 == 5) {
                    DayForecastData data = dayData.get(i);
                    tvWeekFive.setText(DateUtils.getWeekdayLabel(1, data.week));

                    bindDayForecast(data, tvDayFive, ivWwFive, tvMaxttFive, tvMinttFive, ivWwFiveDown);
                } else if (hour / 24 == 6) {
                    DayForecastData data = dayData.get(i);
                    tvWeekSix.setText(DateUtils.getWeekdayLabel(1, data.week));

                    bindDayForecast(data, tvDaySix, ivWwSix, tvMaxttSix, tvMinttSix, ivWwSixDown);
                } else if (hour / 24 == 7) {
                    DayForecastData data = dayData.get(i);
                    tvWeekSeven.setText(DateUtils.getWeekdayLabel(1, data.week));

                    bindDayForecast(data, tvDaySeven, ivWwSeven, tvMaxttSeven, tvMinttSeven, ivWwSevenDown);
                }
            }
        }
    }

    /**
     * Writes one day's date, upper and lower icons and temperatures into the given views. An empty
     * condition clears its icon instead of leaving an old one.
     */
    private void bindDayForecast(DayForecastData data, TextView tvDay, ImageView ivWw, TextView tvMaxtt,
                                 TextView tvMintt, ImageView ivWwDown) {
        tvDay.setText(data.day);
        // WW12 sets the upper icon and WW24 sets the lower one.
        String wwCode = data.WW12;
        if (!"".equals(wwCode)) {
            ivWw.setImageResource(WeatherIconResolver.getWeatherIconByCondition(wwCode));
        } else {
            ivWw.setImageBitmap(null);
        }
        wwCode = data.WW24;
        if (!"".equals(wwCode)) {
            // "晴", "多云" and "阵雨" get their own drawables for the lower icon. Any other condition
            // goes through WeatherIconResolver like the upper icon.
            if ("晴".equals(wwCode)) {
                ivWwDown.setImageResource(R.drawable.wqingye);
            } else if ("多云".equals(wwCode)) {
                ivWwDown.setImageResource(R.drawable.wduoyunye);
            } else if ("阵雨".equals(wwCode)) {
                ivWwDown.setImageResource(R.drawable.wzhenyuye);
            } else {
                ivWwDown.setImageResource(WeatherIconResolver.getWeatherIconByCondition(wwCode));
            }
        } else {
            ivWwDown.setImageBitmap(null);
        }

        float maxTT = (float) data.MXTValue;
        // 9999 marks a missing temperature and is shown as "--". Other values are rounded to the
        // nearest degree, so 23.6 shows as "24℃".
        if (maxTT != 9999f) {
            tvMaxtt.setText(Math.round(maxTT) + "℃");
        } else {
            tvMaxtt.setText("--");
        }

        float minTT = (float) data.MITValue;
        if (minTT != 9999f) {
            tvMintt.setText(Math.round(minTT) + "℃");
        } else {
            tvMintt.setText("--");
        }
    }

}
