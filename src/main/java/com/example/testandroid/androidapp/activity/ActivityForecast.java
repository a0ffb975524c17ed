/*
 * Shows the forecast for a station passed in through the intent. onCreate finds the views, reads
 * the StationTransmit extra and calls loadStationData. That method asks for the hourly forecast
 * and a single element by coordinates, and for live data by station code, with one endpoint for
 * airports and another for surface stations. Each network result goes to a listener object built
 * with this activity. handleElementData turns one element's time-keyed map into sorted lists in
 * shared fields and signals dataHandler (what 0) or refreshHandler (what 1). The show flags choose
 * which elements refreshForecast processes, updateWeatherBackground maps weather text to an
 * animated scene, and on back the station is returned as the activity result.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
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
import com.example.testandroid.androidapp.view.RNBarChartView;
import com.example.testandroid.androidapp.weatherChatView.DayForecastChatView;
import com.example.testandroid.androidapp.weatherChatView.HourForecastChatView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

public class ActivityForecast extends Activity {

	RelativeLayout rootLayout;
	LinearLayout dayForecastLayout;
	TextView hourTitle;
	String stationAddress;

	/**
	 * Animated layers handed to sceneView. updateWeatherBackground and clearBackground refill it,
	 * and each onResume replaces it with a new empty list.
	 */
	ArrayList<SceneLayer> forecastList;
	/**
	 * Range of the last numeric element processed by handleElementData. That method resets them to
	 * -99999 and 99999 before scanning, so if every value equals 9999 they keep those starting
	 * values.
	 */
	double maxValue = 0;
	double minValue = 0;

	HourForecastChatView hourChart = null;
	CityHourForecastData hourForecastData = null;

	RNBarChartView rnBarChart = null;

	/**
	 * Parallel lists built by handleElementData for the current numeric element. Entry i of
	 * valueTimes pairs with entry i of valueNumbers, and both follow ascending key order.
	 */
	ArrayList<String> valueTimes = null;
	ArrayList<Double> valueNumbers = null;

	ArrayList<String> wwTimes = null;//天气现象时间数据
	ArrayList<String> wwValues = null;//天气现象数据

	ArrayList<String> wdTimes = null;//风向时间
	ArrayList<String> wdValues = null;//风向数据

	/**
	 * Set from the 'stationT' extra in onCreate and changed in place by onActivityResult.
	 * loadStationData dereferences it, so the extra must be present.
	 */
	StationTransmit stationData = null;


	private LinearLayout forecastLayout;
	/**
	 * Starting coordinates, overwritten from the city picker result in onActivityResult and copied
	 * into stationData.
	 */
	private float latitude = 39.93f;
	private float longitude = 116.28f;

	TextView curCityForecast = null;
	private ImageView refreshButton = null;
	private ImageView locationButton = null;
	DayForecastChatView dayChart = null;
	ArrayList<String> dayTimes = null;
	ArrayList<CityDayForecastData> dayForecastList = null;


	private RadioGroup weatherGroup;
	private RadioButton ttButton = null;
	private RadioButton wsButton = null;
	private RadioButton rhButton  = null;
	private RadioButton visButton = null;
	private RadioButton cnlButton = null;
	private RadioButton rnButton = null;
	private RadioButton cnButton = null;
	private SceneSurfaceView sceneView = null;

	/**
	 * Element selection flags read by loadSelectedElements. Only showTT starts true, so unless the
	 * flags change, temperature is the numeric element processed.
	 */
	boolean showTT = true;
	boolean showWindMode = false;
	boolean showRH = false;
	boolean showVIS = false;
	boolean showCN = false;
	boolean showCNL = false;
	boolean showRN = false;
	boolean showFlag = false;
	Calendar calendar = null;

	int hourMaxIndex = 9999;
	int hourMinIndex = 9999;
	int dayMaxIndex = 9999;
	int dayMinIndex = 9999;
	int rnIndex = 9999;

	boolean autoRefresh = true;
	String emptyText = "";
	String tempText = "----";
	String humidityText = "--";
	String pressureText = "--";
	String windText = "--";
	private static int refreshInterval = 15000;
	/**
	 * Results are routed by message what. Numeric element results go to dataHandler as what 0, and
	 * weather or wind direction results go to refreshHandler as what 1. Each handler is built with
	 * this activity.
	 */
	private Handler dataHandler = new ForecastChartHandler(this);
	Handler chartHandler = new CityNameHandler(this);
	String errorText = null;
	Handler refreshHandler = new ForecastUpdateHandler(this);

	/**
	 * A station is returned as the result under 'stationT' only when both coordinates differ from
	 * 9999.0. Otherwise no result is set.
	 */
	final void setStationResult() {
		if (stationData != null && stationData.lat != 9999.0 && stationData.lng != 9999.0) {
			Intent intent = new Intent();
			intent.putExtra("stationT", stationData);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	//按经纬度请求逐时预报数据
	private void requestHourlyByLatLng(double lat, double lng) {
		// Dropping the old data first means refreshForecast sees null, and only signals
		// dataHandler, until a new value is stored.
		if (hourForecastData != null) {
			hourForecastData = null;
		}
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", lat + "");
		paramsMap.put("lng", lng + "");
		// The elem parameter names ten element codes in one comma-separated request.
		paramsMap.put("elem", "TT,VIS,WS,CNL,RH,RN,WW,WD,CN,WDF");
		HttpRequests.postForm("http://weather.example/stationdata_cityfc/datafromlatlng", paramsMap, new ForecastDataResultListener(this));

	}

	//按经纬度请求指定要素的数据
	private void requestElementByLatLng(double lat, double lng, String elem) {

		// Uses the same endpoint as requestHourlyByLatLng but asks for one element code, and the
		// result goes to ElemDataResultListener.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", lat + "");
		paramsMap.put("lng", lng + "");
		paramsMap.put("elem", elem);

		HttpRequests.postForm("http://weather.example/stationdata_cityfc/datafromlatlng", paramsMap, new ElemDataResultListener(this));

	}

	//根据不同的天气现象设置天气背景的动态渲染图片
	final void updateWeatherBackground(String ww) {
		// The list is created lazily and then cleared, so only the single layer chosen below is
		// passed to sceneView.
		if (forecastList == null) {
			forecastList = new ArrayList<SceneLayer>();
		}
		forecastList.clear();
		// Branches are tried in order and the first keyword hit wins. Text naming both fog and
		// rain gets the fog scene, and 'funnel cloud' is caught by the overcast branch before the
		// plain cloud one. If no keyword matches, setScene is not called and the previous scene
		// stays.
		if (ww.contains("霾") || ww.contains("尘") || ww.contains("沙")) {
			SandBackground sb = new SandBackground(this);
			forecastList.add(sb);
			sceneView.setScene(R.drawable.bj_wumai, forecastList);
		}
		else if (ww.contains("雾")) {
			BitmapScrollBackground wb = new BitmapScrollBackground(this);
			forecastList.add(wb);
			sceneView.setScene(R.drawable.bj_wu, forecastList);
		}
		else if (ww.contains("雪") || ww.contains("冰")) {
			SnowBackground sn = new SnowBackground(this);
			forecastList.add(sn);
			sceneView.setScene(R.drawable.bj_xue, forecastList);
		}
		else if (ww.contains("雨") || ww.contains("水")) {
			RainBackground rb = new RainBackground(this);
			forecastList.add(rb);
			sceneView.setScene(R.drawable.bj_yu, forecastList);
		}
		else if (ww.contains("阴") || ww.contains("漏斗云")) {
			CloudLayer2 cb = new CloudLayer2(this);
			forecastList.add(cb);
			sceneView.setScene(R.drawable.bj_yin, forecastList);
		}
		else if (ww.contains("云")) {
			CloudLayer sb = new CloudLayer (this);
			forecastList.add(sb);
			sceneView.setScene(R.drawable.bj_duoyun, forecastList);
		}
		else if (ww.contains("晴")) {
			SunshineBackground sb = new SunshineBackground(this);
			forecastList.add(sb);
			sceneView.setScene(R.drawable.bj_qing, forecastList);
		}
	}

	/**
	 * Turns one element's map of time keys to string values into sorted parallel lists, then posts
	 * a message. WW and WD keep their values as strings, while every other code is parsed to
	 * double and tracked for min and max. A null map clears all six lists and still sends what 0
	 * to dataHandler.
	 */
	private void handleElementData(HashMap<Double, String> elemResult, String elem) {
		if (elemResult != null) {
			Set<Double> keys = elemResult.keySet();
			Double[] keysArray = new Double[keys.size()];
			keys.toArray(keysArray);
			// Keys are sorted numerically, so {3.0, 1.0, 2.0} gives times '1.0', '2.0', '3.0',
			// with values read back in that order.
			Arrays.sort(keysArray);

			if (elem.equals("WW")) {
				wwTimes = new ArrayList<String>(keys.size());
				wwValues = new ArrayList<String>(keys.size());
				for (int i = 0; i < keys.size(); i++) {
					Double key = keysArray[i];
					wwTimes.add(keysArray[i] + "");
					wwValues.add(elemResult.get(key));
				}
				Message msg = new Message();
				msg.what = 1;
				refreshHandler.sendMessage(msg);
			} else if (elem.equals("WD")) {
				wdTimes = new ArrayList<String>(keys.size());
				wdValues = new ArrayList<String>(keys.size());
				for (int i = 0; i < keys.size(); i++) {
					Double key = keysArray[i];
					wdTimes.add(keysArray[i] + "");
					wdValues.add(elemResult.get(key));
				}
				Message msg = new Message();
				msg.what = 1;
				refreshHandler.sendMessage(msg);
			} else {
				// Starting values beyond any expected reading, so the first counted value replaces
				// both.
				maxValue = -99999;
				minValue = 99999;
				valueTimes = new ArrayList<String>(keys.size());
				valueNumbers = new ArrayList<Double>(keys.size());
				for (int i = 0; i < keys.size(); i++) {
					Double key = keysArray[i];
					valueTimes.add(keysArray[i] + "");

					// Double.valueOf throws NumberFormatException on a non-numeric string, which
					// ends processing of this element.
					double value = Double.valueOf(elemResult.get(key));

					if (elem.equals("CNL")) {
						// CNL values are divided by ten and rounded half-up to two places, so 37
						// becomes 3.7 and 1234 becomes 123.4.
						BigDecimal b = new BigDecimal(value / 10);
						b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
						value = b.doubleValue();
					}
					valueNumbers.add(value);
					// A value of 9999 still goes into valueNumbers but is left out of the min and
					// max.
					if (maxValue < value && value != 9999) {
						maxValue = value;
					}
					if (minValue > value && value != 9999) {
						minValue = value;
					}
				}
				Message msg = new Message();
				msg.what = 0;
				dataHandler.sendMessage(msg);
			}
		} else {
			wwTimes = null;
			wwValues = null;

			wdTimes = null;
			wdValues = null;

			valueTimes = null;
			valueNumbers = null;
			dataHandler.sendEmptyMessage(0);
		}
	}

	//响应不同单选按钮事件
	private void bindRadioListener() {
		weatherGroup.setOnCheckedChangeListener(new UnitRadioChangeListener(this));
	}

	/**
	 * Clears the seven element flags, including showTT, so a caller can then set exactly one.
	 * showFlag is not touched.
	 */
	final void resetShowFlags() {
		showTT = false;
		showWindMode = false;
		showRH = false;
		showVIS = false;
		showCNL = false;
		showRN = false;
		showCN = false;
	}

	/**
	 * Shows the no-data background with no animated layers and leaves forecastList empty.
	 */
	final void clearBackground() {
		if (forecastList == null) forecastList = new ArrayList<SceneLayer>();
		forecastList.clear();
		sceneView.setScene(R.drawable.bg_na, null);
	}
	/***
	 * 加载当前站点的预报与实况数据
	 */
	private void loadStationData() {
		// Coordinate requests run only when both lat and lng differ from 9999.0. The station-code
		// request below runs in either case.
		if (stationData.lat != 9999.0 && stationData.lng != 9999.0) {
			requestHourlyByLatLng(stationData.lat, stationData.lng);
			requestElementByLatLng(stationData.lat, stationData.lng, "MXT");
		} else {
			curCityForecast.setText("无数据");
		}
		loadByStationType();
	}

	private void loadByStationType() {
		// Airport and surface stations use different endpoints and result listeners, both keyed by
		// stationCode.
		if (stationData.isAirport) {//机场预报
			loadAirportData();
		} else {//地面站的请求
			loadSurfaceData();
		}
	}

	/**
	 * Rebuilds chart data from the stored hourly result. It first processes the WD or WW text
	 * series, depending on showWindMode, then each selected numeric element, and each call posts
	 * its own message. Without stored data it only sends what 0 to dataHandler.
	 */
	final void refreshForecast() {
		if (hourForecastData != null) {
			if (showWindMode) {
				handleElementData(hourForecastData.getElemStringMapWD(), "WD");
			} else {
				handleElementData(hourForecastData.getElemStringMapWW(), "WW");
			}
			loadSelectedElements();
		} else {
			dataHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * The flags are checked independently. With several set, each handleElementData call
	 * overwrites valueTimes, valueNumbers and the range, so those fields end up holding the last
	 * element processed.
	 */
	private void loadSelectedElements() {
		if (showTT)
			handleElementData(hourForecastData.getElemStringMapTT(), "TT");

		if (showVIS)
			handleElementData(hourForecastData.getElemStringMapVIS(), "VIS");

		if (showWindMode)
			handleElementData(hourForecastData.getElemStringMapWS(), "WS");

		if (showRH)
			handleElementData(hourForecastData.getElemStringMapRH(), "RH");

		if (showCNL)
			handleElementData(hourForecastData.getElemStringMapCNL(), "CNL");

		if (showCN)
			handleElementData(hourForecastData.getElemStringMapCN(), "CNL");

		if (showRN)
			handleElementData(hourForecastData.getElemStringMapRN(), "RN");
	}

	private void loadAirportData() {
		// Nothing is requested when the station has no code.
		if (stationData.stationCode != null) {
			HashMap<String, String> listParams = new HashMap<String, String>();
			listParams.put("code", stationData.stationCode);
			HttpRequests.postForm("http://weather.example/airportdata_surf/datafromcode", listParams, new AirportWthResultListener(this));
		}
	}

	//发送地面站的请求
	private void loadSurfaceData() {
		String codeUrl = "http://weather.example/stationdata_surf/datafromcode?code=" + stationData.stationCode;
		if (stationData.stationCode != null) {
			HashMap<String, String> listParams = new HashMap<String, String>();
			listParams.put("code", stationData.stationCode);
			HttpRequests.postForm("http://weather.example/stationdata_surf/datafromcode", listParams, new StationValueResultListener(this));

		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the city switch; other codes are ignored.
		switch (requestCode) {
			case 1://城市切换的返回结果
				if (resultCode == RESULT_OK) {
					// The extra is a list of at least four strings: name, code, latitude and
					// longitude. The coordinates are parsed as double and narrowed to float, so
					// '39.93' becomes 39.93f.
					ArrayList<String> name = data.getStringArrayListExtra("cityStationInfo");
					String value = name.get(0);
					String codeValue = name.get(1);
					String latGet = name.get(2);
					String lngGet = name.get(3);
					latitude = Double.valueOf(latGet).floatValue();
					longitude = Double.valueOf(lngGet).floatValue();

					stationData.cityName = value;
					stationData.lat = latitude;
					stationData.lng = longitude;
					stationData.stationCode = codeValue;
					loadStationData();
				} else if (resultCode == 2) {
					loadStationData();
				}
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// The result has to be set before super.onBackPressed finishes the activity; set
		// afterwards, it would not reach the caller.
		setStationResult();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In landscape the day chart is fixed at 400 dp tall; in portrait it fills its parent.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(ActivityForecast.this, 400));
			dayChart.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			dayChart.setLayoutParams(params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_forecast);

		rootLayout = (RelativeLayout) findViewById(R.id.rl_forecast);
		dayForecastLayout = (LinearLayout) findViewById(R.id.ll_fore_day);
		hourTitle = (TextView) findViewById(R.id.hourtitle);

		// This must run before loadStationData, which reads stationData without a null check.
		stationData = (StationTransmit) getIntent().getSerializableExtra("stationT");
		//设置时间
		calendar = Calendar.getInstance();

		sceneView = (SceneSurfaceView) findViewById(R.id.ssv_forecast);//渲染图片的视图
		hourChart = (HourForecastChatView) findViewById(R.id.hourFCchat);//折线图视图
		dayChart = (DayForecastChatView) findViewById(R.id.dayFCchat);
		rnBarChart = (RNBarChartView) findViewById(R.id.rn_bar_chart);
		curCityForecast = (TextView) findViewById(R.id.curCityForecast);
		forecastLayout = (LinearLayout) findViewById(R.id.ll_forecast);
		locationButton = (ImageView) findViewById(R.id.fragement_forecast_location);
		refreshButton = (ImageView) findViewById(R.id.fragement_forecast_refresh);
		forecastLayout.setOnClickListener(new CityAddClickListener(this));
		weatherGroup = (RadioGroup) findViewById(R.id.weathergroup);//用于封装单选按钮的类
		ttButton = (RadioButton) findViewById(R.id.TTButton);
		wsButton  = (RadioButton) findViewById(R.id.WSButton);
		rhButton = (RadioButton) findViewById(R.id.RHButton);
		visButton = (RadioButton) findViewById(R.id.VISButton);
		cnlButton = (RadioButton) findViewById(R.id.CNLButton);
		cnButton = (RadioButton) findViewById(R.id.CNButton);
		rnButton = (RadioButton) findViewById(R.id.RNButton);

		// The listener is attached before the first load, and loadStationData runs last so every
		// view it touches has already been found.
		bindRadioListener();

		loadStationData();//预报数据

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts a fresh empty list, dropping the earlier layers from this field.
		forecastList = new ArrayList<SceneLayer>();
		// The location button is hidden, and the refresh button gets the left-arrow image and an
		// ExitClickListener.
		locationButton.setVisibility(View.INVISIBLE);
		locationButton.setOnClickListener(new EmptyClickListener(this));
		refreshButton.setImageResource(R.drawable.left);
		refreshButton.setOnClickListener(new ExitClickListener(this));
	}

}
