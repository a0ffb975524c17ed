/*
 * Shows a weather forecast screen for one station. It sends HTTP form requests for forecasts and
 * surface observations, and each request gets a callback built around this fragment.
 * applyElementData turns each returned element map into sorted, parallel key and value lists, and
 * handler messages then pick these up for the charts. The station object from the host activity
 * supplies coordinates and codes; a city picked on another screen, a location update or the
 * fragment becoming visible changes it or triggers refreshForecast. Seven boolean flags choose
 * which numeric series is built, and the weather text picks an animated background scene.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.CityHourForecastData;
import com.example.testandroid.androidapp.data.StationTransmit;
import com.example.testandroid.androidapp.forecastbg.SceneLayer;
import com.example.testandroid.androidapp.forecastbg.SceneSurfaceView;
import com.example.testandroid.androidapp.forecastbg.cloud.CloudLayer;
import com.example.testandroid.androidapp.forecastbg.fog.BitmapScrollBackground;
import com.example.testandroid.androidapp.forecastbg.overcast.CloudLayer2;
import com.example.testandroid.androidapp.forecastbg.rain.RainBackground;
import com.example.testandroid.androidapp.forecastbg.sand.SandBackground;
import com.example.testandroid.androidapp.forecastbg.snow.SnowBackground;
import com.example.testandroid.androidapp.forecastbg.sunny.SunshineBackground;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.LocationHelper;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.example.testandroid.androidapp.view.RNBarChartView;
import com.example.testandroid.androidapp.weatherChatView.DayForecastChatView;
import com.example.testandroid.androidapp.weatherChatView.HourForecastChatView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 */
public class ForecastFragment extends BaseFragment {
    private View rootView = null;  //父布局View,用于获取子控件
    /**
     * Both are reset to -99999 and 99999 at the start of each numeric series and then narrowed by
     * every value except 9999, so for values 5, 9999 and -2 they end as 5 and -2.
     */
    double maxValue = 0, minValue = 0;//记录数组中的最大值和最小值,用于Y轴刻度生成
    HourForecastChatView hourChart = null;  //小时预报曲线图表
    CityHourForecastData hourData = null;  //预报时效的数据源
    private LinearLayout forecastLayout;//点击添加城市的布局
    private LocationHelper locationHelper;  //系统定位工具
    RNBarChartView rainChart = null; //降水量柱状图表
    /**
     * Holds the sorted time keys of the latest numeric series as strings, index-aligned with
     * elemValues; the two are replaced as a pair, or both set to null when the map is null.
     */
    ArrayList<String> elemKeys = null;

    ArrayList<Double> elemValues = null;
    private RadioGroup weatherGroup;
    private RadioButton cnRadio;//总云量要素按钮
    /**
     * Weather-symbol keys and values are filled from the same sorted key array, so wwKeys.get(i)
     * pairs with wwValues.get(i); wdKeys and wdValues follow the same rule for wind direction.
     */
    ArrayList<String> wwKeys = null;
    ArrayList<String> wwValues = null;
    ArrayList<String> wdKeys = null;
    ArrayList<String> wdValues = null;
    /**
     * Taken from the host activity in onCreateView and changed in place by the location,
     * city-selection and refresh paths; the request methods read its coordinates and station code,
     * so it must be set before any of them runs.
     */
    StationTransmit station = null; //检测站信息
    /**
     * These defaults hold until a city comes back from the edit screen, when they take the
     * float-narrowed coordinates that are also written to the station.
     */
    float latitude = 39.93f;  //默认纬度
    float longitude = 116.28f;  //默认经度
    TextView curCityText = null; //显示当前的预报网格所在的区域名称
    ImageView refreshButton = null; //实况刷新按钮
    ImageView locationButton = null; //定位按钮
    DayForecastChatView dayChart = null; //未来一周预报图表
    ArrayList<String> dayLabels = null; //未来一周的时间标签值
    ArrayList<CityDayForecastData> dayData = null;
    String pendingUnit;
    /**
     * 要素单选按钮
     */
    private RadioButton ttRadio = null;
    private RadioButton wsRadio = null;
    private RadioButton rhRadio = null;
    private RadioButton visRadio = null;
    private RadioButton cnlRadio = null;
    private RadioButton rnRadio = null;
    private SceneSurfaceView sceneView = null;

    /**
     * 要素类型标签
     */
    boolean showTemperature = true;
    boolean showWind = false;
    boolean showHumidity = false;
    boolean showVisibility = false;
    boolean showCloudNum = false;
    boolean showCloudLow = false;
    boolean showRain = false;
    RelativeLayout forecastContainer; //预报界面容器
    boolean isDecimalUnit = false;  //单位是否为小数值

    Calendar calendar = null;  //日历对象

    /**
     * 获取日历的年份值
     */
    int yearSentinel = 9999, monthSentinel = 9999, daySentinel = 9999, hourSentinel = 9999, minuteSentinel = 9999;


    /**
     * 15 * 1000 gives 15000 milliseconds, i.e. 15 seconds.
     */
    static int REFRESH_INTERVAL_MS = 15*1000;  //刷新时间间隔，在此处可以修改
    boolean locatePending = true;//是否需要定位
    String unitLabel = ""; //数据单位
    String yearText = "----", monthText = "--", dayText = "--", hourText = "--";  //时间信息

    /**
     * Reused list of animated layers passed to sceneView; it is cleared before each new scene is
     * chosen.
     */
    ArrayList<SceneLayer> scenes; //场景动画
    LinearLayout dayForecastLayout;//未来一周预报布局
    long lastLocateTime; //上一次的定位时间,时针转动
    long lastRefreshTime; //上一次的实况刷新时间,时针转动
    TextView hourTitle; //发布时间+单位标签
    float currentLongitude; //当前经度
    float currentLatitude;  //当前纬度

    //获取天气实况文字回复的操作
    private Handler chartHandler = new ForecastTimeHandler(this);
    Handler extraHandler = new CityNameHandler(this);
    String lastMessage = null;
    /**
     * textHandler gets what 1 after a weather-symbol or wind-direction series is stored, while
     * chartHandler gets what 0 after a numeric series or a null map; each handler is built with
     * this fragment.
     */
    Handler textHandler = new ChartRefreshHandler(this);

    /**
     * 根据经纬度读取城市预报(小时、天、周)
     * @param lng 经度
     * @param lat 纬度
     */
    private void loadForecastByLatLng( double lng, double lat) {
        // With the old hour data dropped, updateDisplay takes its null path until hourData is set
        // again.
        if (hourData != null) {
            hourData = null;
        }

        HashMap<String, String> parms = new HashMap<>();
        // Coordinates are sent as decimal strings; the method takes longitude first, and callers
        // pass (lng, lat) in that order.
        parms.put("lat", lat + "");
        parms.put("lng", lng + "");
        // One request asks for ten element codes at once, separated by commas, and
        // CityForecastCallback handles the reply.
        parms.put("elem", "TT,VIS,WS,CNL,RH,RN,WW,WD,CN,WDF");
        //获取城市预报(小时、天)
        final String req_url = "http://data.service.example/stationdata_cityfc/datafromlatlng";  //预报

        HttpRequests.postForm(req_url, parms, new CityForecastCallback(this));
    }

    /**
     * 获取其他天气要素数据
     * @param lng 经度
     * @param lat 纬度
     * @param elementName 要素名称如：TT
     */
    private void loadElement( double lng, double lat, final String elementName) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("lat", lat + "");
        parms.put("lng", lng + "");
        parms.put("elem", elementName);
        //获取气温
        final String req_url = "http://data.service.example/stationdata_cityfc/datafromlatlng";  //预报

        // Only one element code is asked for here; refreshForecast calls this with "MXT" after the
        // multi-element request, and ElementDataCallback handles the reply.
        HttpRequests.postForm(req_url, parms, new ElementDataCallback(this));
    }

    /**
     * 依据当前实况的大晴、阴、多云等文字实况结果更改背景图像
     *
     * @param weather 获取的文字形式的天气实况
     */
    final void setSceneByWeather(String weather) {
        //此地址中修改天气实况背景
        if(scenes==null) {
            // Created lazily so the method also works if it is called before onActivityCreated
            // sets the list.
            scenes=new ArrayList<>();
        }
        scenes.clear();
        // Branches are checked from top to bottom and the first match wins: text holding both "霾"
        // and "雨" gets the sand scene, and text holding "阴" and "云" gets CloudLayer2 rather than
        // CloudLayer. If no keyword matches, the list stays empty and setScene is not called.
        if (weather.contains("霾") || weather.contains("尘") || weather.contains("沙")){
            SandBackground scene = new SandBackground(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_wumai, scenes);
        }else if(weather.contains("雾")) {
            BitmapScrollBackground scene = new BitmapScrollBackground(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_wu, scenes);
        } else if (weather.contains("雪")||weather.contains("冰")) {
            SnowBackground scene = new SnowBackground(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_xue, scenes);
        } else if (weather.contains("雨")||weather.contains("水")) {
            RainBackground scene = new RainBackground(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_yu, scenes);
        }
        else if (weather.contains("阴")||weather.contains("漏斗云")) {
            CloudLayer2 scene = new CloudLayer2(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_yin, scenes);
        } else if (weather.contains("云")) {
            CloudLayer scene = new CloudLayer(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_duoyun, scenes);
        } else if (weather.contains("晴")) {
            SunshineBackground scene = new SunshineBackground(getActivity());
            scenes.add(scene);
            sceneView.setScene(R.drawable.bj_qing, scenes);
        }
    }


    /**
     * 解析并保存预报（时效）数据
     *
     * @param valueMap 各要素数据键值集合
     */
    private void applyElementData(HashMap<Double, String> valueMap, String elemName) {
        int idx = 0;
        if (valueMap != null) {
            // The keys come from a HashMap, which has no order, so they are copied to an array and
            // sorted in ascending order; for keys 3.0, 1.0, 2.0 every branch adds "1.0", "2.0",
            // "3.0", with their values in the same order.
            Set<Double> keys = valueMap.keySet();
            int count = keys.size();
            Double[] array = new Double[count];
            keys.toArray(array);
            Arrays.sort(array); //对Map提取出来的键值数组进行排序
            // elemName picks the branch, not the map contents: "WW" and "WD" keep the values as
            // strings and notify textHandler with what 1, while any other name parses each value
            // as a double and notifies chartHandler with what 0.
            if (elemName.equals("WW")) {
                wwKeys = new ArrayList<String>(keys.size());
                wwValues = new ArrayList<String>(keys.size());
                //天气图标字符串
                for (idx = 0; idx < keys.size(); idx++) {
                    double key = array[idx];
                    wwKeys.add(String.valueOf(array[idx]));
                    wwValues.add(valueMap.get(key));
                }
                Message msg = new Message();
                msg.what = 1;
                textHandler.sendMessage(msg);
            } else if (elemName.equals("WD")) {
                wdKeys = new ArrayList<String>(keys.size());
                wdValues = new ArrayList<String>(keys.size());
                //风向图标字符串
                for (idx = 0; idx < keys.size(); idx++) {
                    double key = array[idx];
                    wdKeys.add(String.valueOf(array[idx]));
                    wdValues.add(valueMap.get(key));
                }
                Message msg = new Message();
                msg.what = 1;
                textHandler.sendMessage(msg);
            } else {
                // The start values lie outside the range that is tracked, so the first value not
                // equal to 9999 replaces both; if every value is 9999, max stays -99999 and min
                // stays 99999.
                maxValue = -99999;
                minValue = 99999;
                //气温、云量和云底高度(单位已通过解析返回单位进行区分)
                elemKeys = new ArrayList<String>(keys.size());
                elemValues = new ArrayList<Double>(keys.size());

                for (idx = 0; idx < keys.size(); idx++) {
                    double key = array[idx];
                    elemKeys.add(String.valueOf(array[idx]));
                    // Double.valueOf throws NumberFormatException for a value that is not numeric,
                    // which stops the series before any message is sent.
                    double val = Double.valueOf(valueMap.get(key));
                    //云底高度数据转换
                    if (elemName.equals("CNL")) {
                        // Divides by ten and rounds half up to two places, so 1234 becomes 123.4
                        // and 7 becomes 0.7; new BigDecimal(double) keeps the exact binary value,
                        // so setScale is what trims the extra digits.
                        BigDecimal bd = new BigDecimal(val / 10.0);
                        //保留两位小数精度
                        val = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    elemValues.add(val);
                    // Values equal to 9999 still go into elemValues but are kept out of the axis
                    // range.
                    if (maxValue < val && val != 9999)
                        maxValue = val;
                    if (minValue > val && val != 9999)
                        minValue = val;
                }
                Message msg = new Message();
                msg.what = 0;
                chartHandler.sendMessage(msg);
            }
        }else{
            // A null map clears every series, including the symbol and wind-direction ones, and
            // still sends what 0 so the chart side is notified even with no data.
            wwKeys = null;
            wwValues = null;
            wdKeys = null;
            wdValues = null;
            elemKeys = null;
            elemValues = null;
            chartHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 绑定单选按钮事件
     */
    private void bindRadioListener() {
        // Must run after weatherGroup is found in onCreateView, or this call throws
        // NullPointerException.
        weatherGroup.setOnCheckedChangeListener(new WeatherTypeChangeListener(this));
    }

    /**
     * 重置选中状态
     */
    final void resetFlags() {
        // Clears all seven element flags; while all are false, loadSelectedElements builds no
        // numeric series.
        showTemperature = false;
        showWind = false;
        showHumidity = false;
        showVisibility = false;
        showRain = false;
        showCloudLow = false;
        showCloudNum = false;
    }

    /**
     * 清除场景动画
     */
    final void clearScene() {
        if(scenes==null) {
            scenes=new ArrayList<>();
        }
        //清除场景
        scenes.clear();
        // bg_na with no layers is the background used when no weather scene is shown.
        sceneView.setScene(R.drawable.bg_na, null);
    }

    /**
     * 刷新数据
     */
    final void refreshForecast() {
        // A new Calendar records the time of this refresh.
        calendar = Calendar.getInstance();
        // A value of 9999.0 in either coordinate skips both forecast requests and only sets the
        // label text, but the surface-observation request below still runs.
        if (station.lat != 9999.0 && station.lng != 9999.0) {
            double lat = station.lat;
            double lng = station.lng;
            loadForecastByLatLng(lng, lat);//经度、纬度参数
            loadElement(lng, lat, "MXT");
        } else {
            curCityText.setText("无数据");
        }
        //更新实况
        loadByStationType();

    }

    /**
     * 依据查询类型区分要素更新请求
     */
    private void loadByStationType() {
        //更新实况
        if (station.isAirport) {
            // isAirport picks the endpoint and the callback; both paths send a request only when
            // stationCode is not null.
            loadAirportSurface();
        } else {
            loadStationSurface();
        }
    }

    /**
     * 加载机场信息(请求经纬度获取机场信息)
     */
    private void loadAirportInfo() {
        final String req_url = "http://data.service.example/airport/infofromlatlng?lat=" + station.lat + "&lng=" + station.lng;


        HashMap<String, String> parms = new HashMap<>();
        parms.put("lat", "" + station.lat);
        parms.put("lng", "" + station.lng);

        // Coordinates go as form fields and StationLookupCallback handles the reply; for airports,
        // onLocationChanged calls this instead of refreshForecast.
        HttpRequests.postForm("http://data.service.example/airport/infofromlatlng", parms, new StationLookupCallback(this));
    }

    /**
     * 近一小时和近三小时输出的文字表述实况更新
     */
    final void updateDisplay() {
        //获取并显示预报(小时fe)
        if (hourData != null) {
            // Only one of the two symbol series is built per call: wind direction when wind is
            // selected, weather symbols otherwise, so the other pair of lists keeps its previous
            // content.
            if (showWind) {
                applyElementData(hourData.getElemStringMapWD(), "WD");
            } else {
                applyElementData(hourData.getElemStringMapWW(), "WW");
            }
            // Each selected flag calls applyElementData in turn and each call replaces elemKeys
            // and elemValues, so if several flags are set, the last one processed decides which
            // lists the handler later reads.
            loadSelectedElements();
        } else {
            // Without hour data, the chart handler still gets what 0, while the list fields keep
            // their current values.
            chartHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 更新预报信息
     */
    private void loadSelectedElements() {
        if (showTemperature) {
            applyElementData(hourData.getElemStringMapTT(), "TT");
        }
        if (showVisibility) {
            applyElementData(hourData.getElemStringMapVIS(), "VIS");
        }
        if (showWind) {
            applyElementData(hourData.getElemStringMapWS(), "WS");
        }
        if (showHumidity) {
            applyElementData(hourData.getElemStringMapRH(), "RH");
        }
        if (showCloudLow) {
            applyElementData(hourData.getElemStringMapCNL(), "CNL");
        }
        if (showCloudNum) {
            // CN is passed under the name "CNL", so its values go through the same divide-by-ten
            // rounding as the cloud-base series.
            applyElementData(hourData.getElemStringMapCN(), "CNL");
        }
        if (showRain) {
            applyElementData(hourData.getElemStringMapRN(), "RN");
        }
    }



    /**
     * 请求定位权限
     */

    final void requestLocationPermission() {
        // Runtime permission checks apply from API 23; below that the permission is granted at
        // install, so location starts right away.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // The rationale flag is false on the first request and also after the user chose
                // not to be asked again, so the dialog shows in both cases and the system request
                // still follows.
                boolean permissionTip = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                if (!permissionTip) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("此功能需要定位权限，请在设置界面开启相关权限");
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                }
                // Request code 0; the answer comes back in onRequestPermissionsResult, which
                // starts location only when the permission is granted.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            } else {
                locationHelper.startLocation();
            }
        } else {
            locationHelper.startLocation();
        }
    }

    /**
     * 【查询】机场地面实况
     */
    private void loadAirportSurface() {
        // No request is sent while stationCode is null, so the observation display is not updated
        // for a station without a code.
        if (station.stationCode != null) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("code", station.stationCode);

            HttpRequests.postForm("http://data.service.example/airportdata_surf/datafromcode", parms, new AirportDataCallback(this));
        }
    }

    /**
     * 【查询】站点地面实况
     */
    private void loadStationSurface() {
        final String req_url = "http://data.service.example/stationdata_surf/datafromcode?code=" + station.stationCode;

        if (station.stationCode != null) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("code", station.stationCode);

            HttpRequests.postForm("http://data.service.example/stationdata_surf/datafromcode", parms, new StationDataCallback(this));
        }
    }

    @Override
    public void onLocationChanged(double lat, double lng, boolean locate) {
        super.onLocationChanged(lat, lng, locate);
        // The station coordinates change before either request, so the request methods read the
        // new position.
        station.lat = lat;
        station.lng = lng;
        if (station.isAirport) {
            loadAirportInfo();
        } else {
            refreshForecast();
        }
        // Only updates with locate set are saved, as strings under "lat" and "lng".
        if (locate) {
            PreferenceUtils.putString2(getActivity(), "lat", lat + "");
            PreferenceUtils.putString2(getActivity(), "lng", lng + "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces any list that setSceneByWeather or clearScene created earlier.
        scenes = new ArrayList<SceneLayer>();
        //定位工具类
        locationHelper = new LocationHelper(getActivity(), this);
        //定位按钮
        locationButton.setOnClickListener(new LocateClickListener(this));
        //实况刷新按钮
        refreshButton.setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点击添加城市弹出的城市编辑界面结束的回调
        switch (requestCode) {
            // Request code 1 is the city edit screen; other codes fall through with no action.
            case 1:
                //接收到数据从城市编辑界面向Fragment界面传递参数并添加城市信息
                if (resultCode == Activity.RESULT_OK) {
                    // The extra is read by position as name, station code, latitude, longitude; a
                    // missing extra or a list shorter than four throws, and non-numeric
                    // coordinates throw NumberFormatException.
                    ArrayList<String> des = data.getStringArrayListExtra("cityStationInfo");
                    String cityName = des.get(0);//城市名
                    String code = des.get(1);  //城市Code
                    double lat = Double.valueOf(des.get(2));//纬度
                    double lng = Double.valueOf(des.get(3));//经度
                    // The double coordinates are narrowed to float, so the station gets float
                    // precision; 39.9312345, for example, becomes about 39.93123.
                    this.latitude = (float) lat;
                    this.longitude = (float) lng;
                    station.cityName = cityName;
                    station.lat = this.latitude;
                    station.lng = this.longitude;
                    station.stationCode = code;
                    refreshForecast();//刷新预报信息
                } else if (resultCode == 2) {
                    refreshForecast();
                }
                break;
        }
    }

    //屏幕横竖屏切换时图表控制策略
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the day chart a fixed height of 400 dp, converted to pixels; any other
        // orientation lets it fill its parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getActivity(), 400.0F));
            dayChart.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            dayChart.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_forecast, container, false);
        forecastContainer = (RelativeLayout) rootView.findViewById(R.id.rl_forecast);
        dayForecastLayout = (LinearLayout) rootView.findViewById(R.id.ll_fore_day);
        hourTitle = (TextView)rootView.findViewById(R.id.hourtitle);
        //获取
        station = ((FragmentControlActivity) getActivity()).getStationTransmit();
        calendar = Calendar.getInstance(); //新建日历对象
        sceneView = (SceneSurfaceView) rootView.findViewById(R.id.ssv_forecast);
        hourChart = (HourForecastChatView) rootView.findViewById(R.id.hourFCchat);
        dayChart = (DayForecastChatView) rootView.findViewById(R.id.dayFCchat);
        rainChart = (RNBarChartView) rootView.findViewById(R.id.rn_bar_chart);
        curCityText = (TextView) rootView.findViewById(R.id.curCityForecast);
        forecastLayout = (LinearLayout) rootView.findViewById(R.id.ll_forecast);
        locationButton = (ImageView) rootView.findViewById(R.id.fragement_forecast_location);
        refreshButton = (ImageView) rootView.findViewById(R.id.fragement_forecast_refresh);
        //添加城市
        forecastLayout.setOnClickListener(new CityAddClickListener(this));
        weatherGroup = (RadioGroup) rootView.findViewById(R.id.weathergroup);
        /**
         * 要素单选按钮
         */
        ttRadio = (RadioButton) rootView.findViewById(R.id.TTButton);
        wsRadio = (RadioButton) rootView.findViewById(R.id.WSButton);
        rhRadio = (RadioButton) rootView.findViewById(R.id.RHButton);
        visRadio = (RadioButton) rootView.findViewById(R.id.VISButton);
        cnlRadio = (RadioButton) rootView.findViewById(R.id.CNLButton);
        cnRadio = (RadioButton) rootView.findViewById(R.id.CNButton);
        rnRadio = (RadioButton) rootView.findViewById(R.id.RNButton);
        //添加各个要素按钮监听事件
        bindRadioListener();
        return rootView;
    }

    /**
     * 当前Fragment隐藏状态改变回调
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //当fragment从可见变为不可见的时候
        if (hidden) {
            // Hiding only removes the scene view from the layout; requests already sent are not
            // cancelled.
            if (sceneView.getVisibility() == View.VISIBLE)
                sceneView.setVisibility(View.GONE);

        } else {
            //当fragment从不可见变为可见的时候
            sceneView.setVisibility(View.VISIBLE);
            // Each time the fragment becomes visible again it calls refreshForecast, which sends
            // the forecast and observation requests again.
            refreshForecast();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, matching the single permission requested; an empty
        // array, as on a cancelled request, leaves location off.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.startLocation();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
