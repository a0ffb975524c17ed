/*
 * Drives the city weather screen: it resolves a surface station or an airport for the coordinates
 * held in the shared stationTransmit object, posts form requests through HttpRequests for live,
 * AQI, forecast and upper-air data, and shows the results over a MapView2 globe. Requests do not
 * block; the callback objects built with this fragment receive the replies, while package-visible
 * methods such as updateWeatherViews and updateCityPointData render whatever data fields are set.
 * Four overlay modes (city point, radar, satellite cloud, PM2.5) share one time seek bar and play
 * button, so switching one on first switches the others off and stops playback. A loading flag set
 * by showLoading blocks every toggle until uiHandler clears it.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.testandroid.androidapp.activity.TrendActivity;
import com.example.testandroid.androidapp.activity.WeatherActivity;
import com.example.testandroid.androidapp.city.CityAddEdit;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.city.WeatherPopupWindow;
import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.data.Ariport;
import com.example.testandroid.androidapp.data.CityPointData;
import com.example.testandroid.androidapp.data.HighStation;
import com.example.testandroid.androidapp.data.Station;
import com.example.testandroid.androidapp.data.StationTransmit;
import com.example.testandroid.androidapp.data.WeatherIndexData;
import com.example.testandroid.androidapp.city2.CityHighHighFragment;
import com.example.testandroid.androidapp.city2.CityHighLowFragment;
import com.example.testandroid.androidapp.city2.CityPointView;
import com.example.testandroid.androidapp.globe.MapView2;
import com.example.testandroid.androidapp.globe.SphereLayer;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.isolineOrAreaView.CloudOverlayView;
import com.example.testandroid.androidapp.isolineOrAreaView.RadarOverlayManager;
import com.example.testandroid.androidapp.isolineOrAreaView.RadarOverlayView;
import com.example.testandroid.androidapp.utils.AnimationHelper;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.LocationHelper;
import com.example.testandroid.androidapp.utils.NetworkUtils;
import com.example.testandroid.androidapp.utils.NumberStrings;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.utils.WindUtils;
import com.example.testandroid.androidapp.utils.WindVectorUtils;
import com.example.testandroid.androidapp.view.CustomHeightViewPager;
import com.example.testandroid.androidapp.view.ImageViewWithTranslucent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Must be hosted by a FragmentControlActivity, because onCreateView casts the activity to read the
 * shared StationTransmit. Most view fields are found by id in bindViews; ll_forecast and the two
 * forecast-day groups are injected by ButterKnife at the end of onCreateView.
 */
public class FragmentCity extends BaseFragment {
	// 这些是天气相关的数据类
	StationTransmit stationTransmit;
	/**
	 * Latest surface observation; updateWeatherViews reads it only while stationTransmit.isAirport
	 * is false.
	 */
	Station station;
	/**
	 * Latest airport observation; its fields are shown only when status_code is "0".
	 */
	Ariport airport;
	/**
	 * Passed to the detail popup; requestSurfaceData sets it to null before every new surface
	 * request.
	 */
	HighStation highStation;
	/**
	 * Filled by initViewPager in a fixed order (point view, high-high, high-low);
	 * updateCityPointData casts by index, so that order must not change.
	 */
	List<Fragment> pageFragments;
	/**
	 * Nested index map handed unchanged to WeatherPopupWindow.
	 */
	Map<String, Map<String, Map<String, String>>> stationIndexMap;
	WeatherIndexData weatherIndex;
	/**
	 * GFS point forecast drawn by updateCityPointData; its time field holds the start time and the
	 * forecast hours joined by "_".
	 */
	CityPointData cityPointData;
	AQIData aqiData;

	long lastUpdateMillis;
	/**
	 * Created in onCreateView with this fragment as listener; startLocation is called only once
	 * location permission is known to be held.
	 */
	private LocationHelper locationHelper;
	
	ProgressBar loadingBar;
	LinearLayout aqiLayout;
	ImageView aqiIcon;
	TextView aqiValue;
	TextView aqiDesc;
	ImageView windIcon;
	TextView windText;
	TextView windSpeedText;

	private View rootView = null; // Fragment的根视图

	// 控件类

	@BindView(R.id.ll_forecast)
	LinearLayout llForecast;
	
	@BindView(R.id.iv_day_one_ww)
	ImageView ivDayOneWw;
	@BindView(R.id.tv_day_one_ww)
	TextView tvDayOneWw;
	@BindView(R.id.tv_day_one)
	TextView tvDayOne;
	@BindView(R.id.tv_day_one_tt)
	TextView tvDayOneTt;
	
	@BindView(R.id.iv_day_two_ww)
	ImageView ivDayTwoWw;
	@BindView(R.id.tv_day_two_ww)
	TextView tvDayTwoWw;
	@BindView(R.id.tv_day_two)
	TextView tvDayTwo;
	@BindView(R.id.tv_day_two_tt)
	TextView tvDayTwoTt;
	
	
	private Button searchStationButton;
	private Button searchAirportButton;

	private ImageView refreshButton = null;

	private ImageView locationButton = null;
	private RelativeLayout flLayout; // 地图容器
	TextView cityNameText = null; // 地点
	TextView issueDateText = null; // 上次实况更新时间
	TextView weatherDataText = null; // 数据
	
	private ImageViewWithTranslucent cityOneView;
	private ImageViewWithTranslucent pm25ButtonView;
	private ImageViewWithTranslucent weatherAnalysisView;
	
	private ImageViewWithTranslucent radarButtonView;
	private ImageViewWithTranslucent cloudButtonView;
	ImageView weatherIcon = null; // 天气图标
	/**
	 * Overwritten with the shown station's or airport's coordinates in updateWeatherViews.
	 */
	private float latitude = 39.93f;
	private float longitude = 116.28f; // 经纬度
	private RelativeLayout weatherLabel = null;

	/**
	 * Set true by the refresh and location buttons, a city picked in CityAddEdit, and showing the
	 * fragment again.
	 */
	private boolean needRefreshData = true; // 控制刷新不刷新数据的boolean变量
	private boolean needRefreshLocation = true;
	private MapView2 mapView = null; // 地图显示控件
	private LinearLayout cityLayout;

	// 城市点模块
	private ImageViewWithTranslucent globeLocationButton = null;
	private RelativeLayout cityPointLayout;
	
	private TextView globeText;
	private TextView cityPointTime;
	TextView cityPointLatLng;

	private CustomHeightViewPager cityPointPager;
	ImageView pointLeftArrow;
	ImageView pointRightArrow;
	/**
	 * Its parity decides what the city point button does: even shows the point and requests data,
	 * odd hides it; each click adds one.
	 */
	private int clickCount = 0;
	private ImageView globeLocationIcon = null;
	/**
	 * True while the city point panel, marker and seek bar are shown; every other overlay toggle
	 * turns it off first.
	 */
	boolean cityPointRunning = false;
	/**
	 * Coordinates of the last city point request, copied from latText and lngText after a request
	 * is sent.
	 */
	String lastLat = "";
	String lastLng = "";
	/**
	 * City point coordinates as text; onRefreshAction refuses to run while either is empty and
	 * parses them only when both are numeric.
	 */
	String latText = "";
	String lngText = "";

	/**
	 * Given to mapView in onCreateView so the map can post location messages back to this
	 * fragment.
	 */
	private Handler sendHandler = new LocationMessageHandler(this);
	
	/**
	 * True until the first valid point time is parsed, when baseTime is captured; onRefreshAction
	 * sets it true again before each new point request.
	 */
	boolean firstLoad = true;
	String baseTime;
	boolean radarOn;
	boolean satelliteOn;
	boolean pm25On;
	/**
	 * Set by showLoading; while true, all overlay toggles and the city point action ignore clicks.
	 */
	boolean loading;

	SeekBar timeSeekBar;
	private RelativeLayout seekBarLayout;
	private TextView seekBarTime;

	private ImageView playButton;
	/**
	 * True while frames advance; toggleAnimation flips it after posting or removing message 8.
	 */
	boolean playing;
	int playFrame;

	private int currentYear;
	private int currentMonth;
	private int currentDay;

	com.example.testandroid.androidapp.isolineOrAreaView.RadarOverlayView radarLayer;
	com.example.testandroid.androidapp.isolineOrAreaView.CloudOverlayView satelliteLayer;
	RadarOverlayManager pm25Layer;

	/**
	 * Receives message 8 from toggleAnimation (posted after 1000 ms), message 9 from showLoading
	 * (after 500 ms), and message 1 from requestHighData for a nearby airport.
	 */
	Handler uiHandler = new CityMessageHandler(this);

	/** 地球半径 */
	private static float EARTH_RADIUS = 6378.137f;

	/**
	 * One listener shared by every button, the city title and the weather label.
	 */
	View.OnClickListener clickListener = new CityClickListener(this); // 点击事件监听

	/** 将已显示的图层重新加到地图上 */
	private void drawOverlays() {
		// Re-adds the tile layers of overlays still switched on; onActivityResult calls it after
		// the city picker or the trend page returns. A layer is skipped when its manager was never
		// created or returns no layer.
		if (radarOn && radarLayer != null) {
			SphereLayer layer = radarLayer.getTileOverlay();
			if (layer != null) {
				mapView.addLayer(layer);
			}
		}
		if (satelliteOn && satelliteLayer != null) {
			SphereLayer layer = satelliteLayer.getTileOverlay();
			if (layer != null) {
				mapView.addLayer(layer);
			}
		}
		if (pm25On && pm25Layer != null) {
			SphereLayer layer = pm25Layer.getLayer();
			if (layer != null) {
				mapView.addLayer(layer);
			}
		}
	}

	/**
	 * Clears the icon, wind views and texts first, so a field missing from the new data never
	 * keeps a value from the previous station.
	 */
	void updateWeatherViews() {
		weatherIcon.setImageBitmap(null);
		windText.setVisibility(View.GONE);
		windSpeedText.setVisibility(View.GONE);
		windIcon.setVisibility(View.GONE);
		issueDateText.setText("无数据");
		weatherDataText.setText("--℃");

		String cityName = "";
		String temp = "";// 气温字段
		String time = "";// 观测时间或者发布时间字段
		String windDir = "";
		String displayName = "";// 站名加站号
		// -1 marks a wind value that is absent; the display steps below test for it.
		float windDirF = -1;
		float windSpeedF = -1;

		// isAirport picks which observation object is read; both branches fill the same locals.
		if (!stationTransmit.isAirport) {
			if (station != null) {
				if (station.getCityName() == null)
					cityName = "无站名";
				else
					cityName = station.getCityName();
				// Station code in brackets after the name; a non-empty displayName wins over
				// cityName when the title is set.
				displayName = cityName + "(" + station.getStationCode() + ")";
				// A lone "℃" marks a missing temperature. Otherwise the text is rounded, e.g.
				// "23.6" gives 24 and then "24℃"; non-numeric text makes parseFloat throw.
				if (station.getValueTT() == null
						|| "".equals(station.getValueTT()))
					temp = "℃";
				else
					temp = Math.round(Float.parseFloat(station.getValueTT()))
							+ "℃";
				if (station.getTime() == null || "".equals(station.getTime()))
					time = "--";
				else
					time = station.getTime();
				if (station.getValueWDF() == null
						|| "".equals(station.getValueWDF()))
					windDir = "";
				else
					windDir = station.getValueWDF();
				// A weather code of 9999 leaves the icon cleared. Codes 0 to 3 resolve the icon
				// from the WTHC description text and clear it when the resolver gives -1; other
				// codes resolve by number and keep the cleared image on -1.
				if (station.getValueWTH() != 9999) {
					int wth = station.getValueWTH();
					if (wth >= 0 && wth <= 3) {
						if (station.getValueWTHC() != null) {
							int wthRes = WeatherIconResolver
									.getWeatherIconByName(station
											.getValueWTHC());
							if (wthRes == -1)
								weatherIcon.setImageBitmap(null);
							else {
								weatherIcon.setImageResource(wthRes);
							}
						}
					} else {
						int wthRes = WeatherIconResolver
								.getCityWeatherIcon(wth);
						if (wthRes != -1) {
							weatherIcon.setImageResource(wthRes);
						}
					}
				}
				// These become the fragment's latitude and longitude, but the map move at the end
				// uses stationTransmit's coordinates instead.
				latitude = (float) station.getLat();
				longitude = (float) station.getLon();
				// Wind direction is parsed as a float; any non-numeric text makes parseFloat
				// throw.
				if (station.getValueWD() == null
						|| "".equals(station.getValueWD()))
					windDirF = -1;
				else
					windDirF = Float.parseFloat(station.getValueWD());
				if (station.getValueWS() == null
						|| "".equals(station.getValueWS()))
					windSpeedF = -1;
				else
					windSpeedF = Float.parseFloat(station.getValueWS());
			} else {
				time = "--";
				temp = "℃";
				windDir = "";
				cityName = "无站名";
				weatherIcon.setImageBitmap(null);
				windDirF = -1;
				windSpeedF = -1;
			}
		} else {
			if (airport != null) {
				// Only status "0" fills name, temperature, time, icon and coordinates; the wind
				// values below are read whatever the status is.
				if (airport.status_code.equals("0")) {
					if (airport.getCityName() == null)
						cityName = "无站名";
					else
						cityName = airport.getCityName();
					displayName = cityName + "(" + airport.getCode4() + ")";
					if (airport.getValueTT() == null
							|| "".equals(airport.getValueTT()))
						temp = "℃";
					else
						temp = Math.round(Float.parseFloat(airport.getValueTT()))
								+ "℃";
					if (airport.getTime() == null || "".equals(airport.getTime()))
						time = "--";
					else
						time = airport.getTime();
					if (airport.getValueWDF() == null || "".equals(airport.getValueWDF()))
						windDir = "";
					else
						windDir = airport.getValueWDF();
					if (airport.getWTH1() != 9999) {
						int wth = airport.getWTH1();
						if (wth >= 0 && wth <= 3) {
							if (airport.getWTH1C() != null) {
								int wthRes = WeatherIconResolver
										.getWeatherIconByName(airport.getWTH1C());
								if (wthRes == -1)
									weatherIcon.setImageBitmap(null);
								else {
									weatherIcon.setImageResource(wthRes);
								}
							}
						} else {
							int wthRes = WeatherIconResolver
									.getCityWeatherIcon(wth);
							if (wthRes != -1) {
								weatherIcon.setImageResource(wthRes);
							}
						}
					}
					latitude = (float) airport.getLat();
					longitude = (float) airport.getLon();
				}
				
				if (airport.getValueWD() == null || "".equals(airport.getValueWD()))
					windDirF = -1;
				else
					windDirF = Float.parseFloat(airport.getValueWD());
				
				if (airport.getValueWS() == null || "".equals(airport.getValueWS()))
					windSpeedF = -1;
				else
					windSpeedF = Float.parseFloat(airport.getValueWS());
			} else {
				time = "--";
				temp = "℃";
				windDir = "";
				cityName = "无站名";
				weatherIcon.setImageBitmap(null);
				windDirF = -1;
				windSpeedF = -1;
			}
		}
		// With no station or airport data displayName stays empty and only the plain name, such as
		// "无站名", is shown.
		if ("".equals(displayName))
			cityNameText.setText(cityName);
		else
			cityNameText.setText(displayName);
		if (temp.equals("℃"))
			weatherDataText.setText("--℃");
		else
			weatherDataText.setText(temp);
		if (time == null || time.equals(""))
			issueDateText.setText("无数据");
		else {
			// Returning here when time is "--" also skips the wind views, the map move and
			// syncTransmitStation below.
			if (time.equals("--")) {
				issueDateText.setText("无数据");
				return;
			} else {
				// Expects at least 12 characters in yyyyMMddHHmmss order, the pattern parseTime
				// uses; shorter text makes substring throw.
				String year = time.substring(0, 4);
				String month = time.substring(4, 6);
				String day = time.substring(6, 8);
				String hour = time.substring(8, 10);
				String minute = time.substring(10, 12);
				String second = time.substring(12);
				// timeAgo always builds a new string from its labels, so the else branch sets
				// "...观测" with the relative label.
				String minDiff = timeAgo(time);
				if (minDiff == time)
					issueDateText.setText(year + "年" + month
							+ "月" + day + "日" + "发布");
				else
					issueDateText.setText(minDiff + "观测");
			}
		}
		if (windDirF != -1) {
			if (windIcon.getVisibility() == View.GONE) {
				windIcon.setVisibility(View.VISIBLE);
			}
			// Spins the wind arrow once, 0 to 359 degrees around its centre over one second; the
			// listener gets windDirF.
			RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
					RotateAnimation.RELATIVE_TO_SELF, .5f,
					RotateAnimation.RELATIVE_TO_SELF, .5f);
			rotateAnimation.setDuration(1000);
			rotateAnimation.setAnimationListener(new ScaleAnimationListener(this, windDirF));
			windIcon.setAnimation(rotateAnimation);
		} else {
			if (windIcon.getVisibility() == View.VISIBLE) {
				windIcon.setVisibility(View.GONE);
			}
		}
		// Textual direction wins; without it the direction in degrees is turned into words by
		// WindUtils, and with neither the text view is hidden.
		if (!"".equals(windDir)) {
			if (windText.getVisibility() == View.GONE) {
				windText.setVisibility(View.VISIBLE);
			}
			windText.setText(windDir);
		} else if (windDirF != -1) {
			windText.setText(WindUtils.getWindDescription(windDirF));
		} else if (windText.getVisibility() == View.VISIBLE) {
			windText.setVisibility(View.GONE);
		}
		// Speed is shown as a wind force level from WindVectorUtils followed by "级".
		if (windSpeedF != -1) {
			if (windSpeedText.getVisibility() == View.GONE) {
				windSpeedText.setVisibility(View.VISIBLE);
			}
			windSpeedText.setText(WindVectorUtils.getWindLevel(windSpeedF) + "级");
		} else if (windSpeedText.getVisibility() == View.VISIBLE) {
			windSpeedText.setVisibility(View.GONE);
		}
		
		mapView.moveTo(cityName, (float) stationTransmit.lat, (float) stationTransmit.lng, 0);
		syncTransmitStation();
	}

	/**
	 * Copies the shown station's code and name back into stationTransmit, so openTrend and other
	 * screens use the same station. In the airport branch a null airport leaves the old values.
	 */
	private void syncTransmitStation() {
		if (!stationTransmit.isAirport) {
			stationTransmit.stationCode = station.getStationCode();
			stationTransmit.cityName = station.getCityName();
		} else {
			if (airport != null) {
				stationTransmit.stationCode = airport.getCode4();
				stationTransmit.cityName = airport.getCityName();
			}
		}
	}

	/** 检查位置权限 */
	private void checkLocationPermission() {
		// From API 23 location is a runtime permission; below that it is granted at install, so
		// location starts at once.
		if(Build.VERSION.SDK_INT >= 23){
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)  
	                != PackageManager.PERMISSION_GRANTED) {  
	            // When the system would not show a rationale, a dialog points the user to
	            // settings; the permission is requested in either case.
	            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
	            	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	            	builder.setMessage("此功能需要定位权限，请在设置界面开启相关权限");
	            	builder.setPositiveButton("确定", null);
	            	builder.create().show();
	            } 
	            // Request code 0; onRequestPermissionsResult starts location when the first result
	            // is granted.
	            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},0);  
	        } else {
	        	locationHelper.startLocation();
	        }
		} else {
			locationHelper.startLocation();
		}
	}
	
	/**
	 * 按经纬度请求城市预报站点的要素数据
	 * 
	 * @param lat
	 * @param lng
	 * @param featureCodes
	 *            要素代码
	 */
	private void requestStationElement(double lat, double lng,
			String featureCodes) {
		// Posts lat, lng and element codes; ForecastCallback gets the reply. onLocationChanged and
		// onResume call it with "MXT".
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", lat + "");
		paramsMap.put("lng", lng + "");
		paramsMap.put("elem", featureCodes);
		HttpRequests.postForm("http://weather.service.example/stationdata_cityfc/datafromlatlng",
				paramsMap, new ForecastCallback(this));
	}

	/**
	 * 单点请求预报数据，可以指定某一预报的时刻
	 * 
	 * @param lat 纬度
	 * @param lng 经度
	 * @param year 预报的年
	 * @param month 预报的月
	 * @param day 预报的日
	 * @param hour 预报的时
	 */
	void requestGfsPointData(double lat, double lng, String year, String month,
			String day, String hour) {
		// Time fields are added only when all four are non-null; onRefreshAction passes nulls, so
		// then only the coordinates are sent. The month is sent under the key "mouth".
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", lat + "");
		paramsMap.put("lng", lng + "");
		if (year != null && month != null && day != null && hour != null) {
			paramsMap.put("year", year);
			paramsMap.put("mouth", month);
			paramsMap.put("day", day);
			paramsMap.put("hour", hour);
		}
		HttpRequests.postForm(
				"http://weather.service.example/gfs/pointdata", paramsMap,
				new CityPointDataCallback(this));
	}

	/** 初始化滑动条的范围和进度 */
	private void setSeekBarRange(int progress, int max) {
		// setProgress clamps to the current max before setMax runs; toggleCityPoint passes only 0
		// and 72.
		timeSeekBar.setProgress(progress);
		timeSeekBar.setMax(max);
	}

	/** 确保位置权限 */
	void ensureLocationPermission(Context context) {
		// The context argument is not used; the permission check runs against the host activity.
		checkLocationPermission();
	}

	/** 初始化控件 */
	private void bindViews() {
		// Must run right after inflation and before the rest of onCreateView, because listeners,
		// the map container and the pager all use these fields.
		searchStationButton = (Button) rootView
				.findViewById(R.id.search_station);
		searchAirportButton = (Button) rootView
				.findViewById(R.id.search_airport);

		locationButton = (ImageView) rootView
				.findViewById(R.id.fragement_city_location);// 定位图标
		refreshButton = (ImageView) rootView
				.findViewById(R.id.fragement_city_refresh);// 刷新图标

		flLayout = (RelativeLayout) rootView.findViewById(R.id.fl_lay);
		cityNameText = (TextView) rootView.findViewById(R.id.city); // 城市名称
		cityLayout = (LinearLayout) rootView.findViewById(R.id.ll_city);
		
		aqiLayout = (LinearLayout) rootView.findViewById(R.id.ll_aqi_content);
		aqiIcon = (ImageView) rootView.findViewById(R.id.iv_aqi_icon);
		aqiValue = (TextView) rootView.findViewById(R.id.tv_aqi_value);
		aqiDesc = (TextView) rootView.findViewById(R.id.tv_aqi_desc);
		// Tapping the AQI panel is handled by its own listener, not the shared clickListener.
		aqiLayout.setOnClickListener(new AqiClickListener(this));

		globeLocationButton = (ImageViewWithTranslucent) rootView
				.findViewById(R.id.globe_location);// 城市点点击图标
		globeLocationIcon = (ImageView) rootView
				.findViewById(R.id.globe_location_icon);
		globeText = (TextView) rootView.findViewById(R.id.tv_globe_text);
		cityPointLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_city_point);
		cityPointTime = (TextView) rootView
				.findViewById(R.id.tv_city_point_time);
		cityPointLatLng = (TextView) rootView
				.findViewById(R.id.tv_city_point_latlng);
		cityPointPager = (CustomHeightViewPager) rootView
				.findViewById(R.id.vp_city_point);
		pointLeftArrow = (ImageView) rootView
				.findViewById(R.id.iv_city_point_left);
		pointRightArrow = (ImageView) rootView
				.findViewById(R.id.iv_city_point_right);

		radarButtonView = (ImageViewWithTranslucent) rootView.findViewById(R.id.iv_city_radar);
		cloudButtonView = (ImageViewWithTranslucent) rootView.findViewById(R.id.iv_city_cloud);
		
		cityOneView = (ImageViewWithTranslucent) rootView.findViewById(R.id.iv_city_one);
		pm25ButtonView = (ImageViewWithTranslucent) rootView.findViewById(R.id.iv_pm25_Trend);
		weatherAnalysisView = (ImageViewWithTranslucent) rootView.findViewById(R.id.iv_weatheranalysis);
		loadingBar = (ProgressBar) rootView
				.findViewById(R.id.pb_city_loading);

		seekBarLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_city_seekbar);
		timeSeekBar = (SeekBar) rootView.findViewById(R.id.sb_city_point);
		seekBarTime = (TextView) rootView.findViewById(R.id.tv_sb_time);
		playButton = (ImageView) rootView.findViewById(R.id.iv_city_play);

		weatherDataText = (TextView) rootView
				.findViewById(R.id.weatherdata);
		issueDateText = (TextView) rootView.findViewById(R.id.issuedate);
		weatherLabel = (RelativeLayout) rootView
				.findViewById(R.id.weatherlabel);
		weatherIcon = (ImageView) rootView
				.findViewById(R.id.weatherIcon);
		windIcon = (ImageView) rootView.findViewById(R.id.iv_WD);
		windText = (TextView) rootView.findViewById(R.id.tv_wd);
		windSpeedText = (TextView) rootView.findViewById(R.id.tv_ws);
	}

	/**
	 * 更新城市点
	 * 
	 * @param showProgress
	 *            是否显示数据，否则清空显示
	 */
	void updateCityPointData(boolean showProgress) {
		// Casts rely on the order set in initViewPager; with fewer than three pages get throws.
		CityPointView pointView = (CityPointView) pageFragments.get(0);
		CityHighHighFragment cityHighHighFragment = (CityHighHighFragment) pageFragments
				.get(1);
		CityHighLowFragment cityHighLowFragment = (CityHighLowFragment) pageFragments
				.get(2);
		if (showProgress) {
			if (cityPointData != null && cityPointData.data != null
					&& cityPointData.data.GFS != null) {
				com.example.testandroid.androidapp.data.CityPointData.Data.GFS.PointData value9999 = cityPointData.data.GFS.value9999;
				if (cityPointData.time != null) {
					// time 由起报时间和预报时效以"_"连接
					String dateTime = cityPointData.time.substring(0, cityPointData.time.indexOf("_"));// 时间
					String forecastHourString = cityPointData.time.substring(
							cityPointData.time.indexOf("_") + 1, cityPointData.time.length());
					dateTime = DateUtils.addHoursToTime(dateTime,
							Integer.parseInt(forecastHourString));
					if (dateTime == null)
						return;
					// Only the first valid time after firstLoad is set becomes baseTime; later
					// times leave it unchanged.
					if (firstLoad) {
						baseTime = dateTime;
						firstLoad = false;
					}
					// Characters 6 to 8 and 8 to 10 of the shifted time are read as day and hour,
					// so day 05, hour 08 and hours "024" show "05日08时  (+024)".
					dateTime = dateTime.substring(6, 8) + "日"
							+ dateTime.substring(8, 10) + "时" + "  (+" + forecastHourString + ")";
					cityPointTime.setText(dateTime);
					// The seek bar label mirrors the time only while the city point mode owns the
					// seek bar.
					if (cityPointRunning)
						seekBarTime.setText(dateTime);
				}
				// roundWithSuffix returns the rounded temperature with "℃", or "--" when there is
				// no value.
				globeText.setText(NumberStrings.roundWithSuffix(value9999.TT, "℃", "--"));
				pointView.bindPoint(value9999);
				if (cityPointData != null && cityPointData.data != null
						&& cityPointData.data.GFS != null)
					cityHighHighFragment.bindData(cityPointData.data.GFS);
				if (cityPointData != null && cityPointData.data != null
						&& cityPointData.data.GFS != null)
					cityHighLowFragment.bindData(cityPointData.data.GFS);
			}
		} else {
			// false clears all three pages and the texts by binding null.
			cityPointTime.setText("--");
			globeText.setText("--");
			pointView.bindPoint(null);
			cityHighHighFragment.bindData(null);
			cityHighLowFragment.bindData(null);
		}
	}

	/** 绑定点击事件 */
	private void bindClickListeners() {
		// The location, refresh and weather label views get the same listener later, in
		// onActivityCreated.
		searchStationButton.setOnClickListener(clickListener);
		searchAirportButton.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		cityOneView.setOnClickListener(clickListener);
		weatherAnalysisView.setOnClickListener(clickListener);
		globeLocationButton.setOnClickListener(clickListener);
		radarButtonView.setOnClickListener(clickListener);
		pm25ButtonView.setOnClickListener(clickListener);
		cloudButtonView.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
	}

	/** 请求高空站指数数据 */
	void requestHighStationIndex(String stationCode) {
		// A null code sends nothing; CityWeatherCallback gets the reply.
		if (stationCode != null) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", stationCode);
			HttpRequests.postForm(
					"http://weather.service.example/stationdata_high/indexfromcode", paramsMap,
					new CityWeatherCallback(this));
		}
	}

	/**
	 * 解析时间字符串
	 * 
	 * @param time 时间字符串,格式为yyyyMMddHHmmss
	 */
	private Date parseTime(String time) {
		// Parses in GMT+8; empty or malformed text gives null after the stack trace is printed.
		Date date = null;
		if (!TextUtils.isEmpty(time)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			try {
				date = format.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/** 切换PM2.5 */
	void togglePm25Layer() {
		// Ignored while loading. Switching on first turns off the city point, satellite and radar
		// and stops playback; each of those calls takes its own off branch, so nothing is switched
		// back on. The manager is created once and kept, and init runs on every switch-on.
		if (!loading) {
			if (pm25On) {
				pm25ButtonView.setImageResource(R.drawable.pm25);
				timeSeekBar.setProgress(0);
				seekBarTime.setText("--日--时 +---");
				seekBarLayout.setVisibility(View.GONE);
				// Only removes the layer here, where radar and satellite call release.
				pm25Layer.removeLayer();
			} else {
				if (cityPointRunning)
					toggleCityPoint();
				if (satelliteOn)
					toggleSatellite();
				if (radarOn)
					toggleRadar();
				if (playing)
					toggleAnimation();
				pm25ButtonView.setImageResource(R.drawable.pm25_selected);
				if (pm25Layer == null) {
					pm25Layer = RadarOverlayManager
							.getInstance(getActivity());
				}
				seekBarLayout.setVisibility(View.VISIBLE);
				pm25Layer.init(mapView, timeSeekBar, seekBarTime);
				showLoading();
			}
			// The flag flips after the view work, so calls made inside the branch still see the
			// old state.
			pm25On = !pm25On;
		}
	}

	/** 切换动画 */
	void toggleAnimation() {
		if (!playing) {
			// Playback needs one active mode, since every mode drives the same seek bar.
			if (!cityPointRunning && !radarOn && !satelliteOn && !pm25On)
				return;
			playFrame = timeSeekBar.getProgress();
			// When the bar already sits at its max, playFrame is set to -1 instead of the max.
			if (playFrame == timeSeekBar.getMax())
				playFrame = -1;
			uiHandler.sendEmptyMessageDelayed(8, 1000);
			playButton.setBackgroundResource(R.drawable.icon_pause);
		} else {
			// Pending frame messages are removed so no frame arrives after the play icon is
			// restored.
			playFrame = 0;
			uiHandler.removeMessages(8);
			playButton.setBackgroundResource(R.drawable.icon_play);
			if (pm25On) {
				if (pm25Layer != null) {
					timeSeekBar.setProgress(0);
				}
			}
		}
		playing = !playing;
	}

	/** 点击刷新按钮的方法 */
	void onRefreshClick() {
		// Both refresh flags are set before refreshData sends the lookup for the current
		// coordinates.
		AnimationHelper.rotateImage(refreshButton, 0f, 360f);
		needRefreshData = true;
		needRefreshLocation = true;
		refreshData();
	}

	/** 选中地面台站 */
	void selectSurfaceStation() {
		// Marks the left button selected and the right one plain, sets the flag, then refreshData
		// looks up a surface station for the current coordinates.
		searchStationButton
				.setBackgroundResource(R.drawable.left_while_borde_rounded_focused);
		searchStationButton.setTextColor(Color.parseColor("#23242a"));
		searchAirportButton
				.setBackgroundResource(R.drawable.right_while_borde_rounded);
		searchAirportButton.setTextColor(Color.parseColor("#ffffff"));
		stationTransmit.isAirport = false;
		refreshData();
	}

	/** 选中机场 */
	void selectAirport() {
		searchStationButton
				.setBackgroundResource(R.drawable.left_while_borde_rounded);
		searchStationButton.setTextColor(Color.parseColor("#ffffff"));
		searchAirportButton
				.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
		searchAirportButton.setTextColor(Color.parseColor("#23242a"));
		stationTransmit.isAirport = true;
		refreshData();
	}

	/** 点击定位按钮的方法 */
	void onLocationClick() {
		AnimationHelper.rotateImage(locationButton, 0f, 360f);
		needRefreshData = true;
		needRefreshLocation = true;
		checkLocationPermission();
	}

	/** 打开添加城市活动页 */
	void openCityAddEdit() {
		Intent intent = new Intent(getActivity(), CityAddEdit.class);
		// "1" asks the picker for surface stations, "0" for airports; the pick returns as request
		// code 1.
		String flag = !stationTransmit.isAirport ? "1" : "0";
		intent.putExtra("searchType", flag);
		startActivityForResult(intent, 1);
	}

	/** 点击天气标签弹出详细天气窗口的方法 */
	void showCityDetail() {
		// Hides the city point and radar before the popup opens over the map.
		hideOverlays();
		if (!stationTransmit.isAirport) {
			new WeatherPopupWindow(getContext(), weatherLabel, station, highStation,
					stationTransmit, stationIndexMap, weatherIndex);
		} else {
			new WeatherPopupWindow(getContext(), weatherLabel, airport, highStation,
					stationTransmit, stationIndexMap, weatherIndex, true);
		}
	}

	/** 点击城市点按钮的方法 */
	void onRefreshAction() {
		// Needs a network connection, no loading in progress and both coordinate texts; then all
		// other overlays and playback are switched off.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			// 如果当前没有网络或网络不可用
			ToastUtils.showToast(getActivity(), "没有网络连接");
		} else if (!loading) {
			// 获取当前定位的经纬度
			if (latText == null || lngText == null || latText.equals("")
					|| lngText.equals("")) {
				ToastUtils.showToast(getActivity(), "没有设定地点数据，功能无法使用");
				return;
			}
			if (radarOn)
				toggleRadar();
			if (satelliteOn)
				toggleSatellite();
			if (pm25On)
				togglePm25Layer();
			if (playing)
				toggleAnimation();
			// E.g. clickCount 0 is even: the point is shown and data requested, count becomes 1;
			// the next click sees odd 1, hides the point, count becomes 2.
			if (clickCount % 2 != 0) {
				if (globeLocationIcon.getVisibility() == View.VISIBLE) {
					toggleCityPoint();
				}
				clickCount++;
			} else {
				clickCount++;
				if (globeLocationIcon.getVisibility() == View.GONE) {
					toggleCityPoint();
					int[] location = new int[2];
					globeLocationIcon.getLocationOnScreen(location);
					location[0] = location[0];
					location[1] = location[1];
					// Puts the map in point mode before the request is sent.
					mapView.setIsPoint(true);
					if (!latText.equals("")
							&& NumberStrings.isNumeric(latText)
							&& NumberStrings.isNumeric(lngText)) {
						cityPointLatLng.setText(CoordinateFormatter.formatPosition(
								Double.parseDouble(latText),
								Double.parseDouble(lngText)));
						requestGfsPointData(Double.parseDouble(latText),
								Double.parseDouble(lngText), null, null, null,
								null);
						// Resets firstLoad and the seek bar so the new reply sets a fresh baseTime
						// from frame 0.
						firstLoad = true;
						timeSeekBar.setProgress(0);
						lastLat = latText;
						lastLng = lngText;
					}
				}
			}
		}
	}

	/** 切换城市点 */
	private void toggleCityPoint() {
		// Touches only the city point views; unlike the other toggles it does not switch other
		// overlays off, so its callers do that. Switching on sets progress 0 and max 72.
		if (cityPointRunning) {
			cityPointRunning = false;
			globeLocationButton.setImageResource(R.drawable.globelocation);
			globeLocationIcon.setVisibility(View.GONE);
			globeText.setVisibility(View.GONE);
			cityPointLayout.setVisibility(View.GONE);
			seekBarLayout.setVisibility(View.GONE);
		} else {
			cityPointRunning = true;
			globeLocationButton
					.setImageResource(R.drawable.city_point_run);
			globeLocationIcon.setVisibility(View.VISIBLE);
			globeText.setVisibility(View.VISIBLE);
			cityPointLayout.setVisibility(View.VISIBLE);
			seekBarLayout.setVisibility(View.VISIBLE);
			setSeekBarRange(0, 72);
		}
	}

	/** 初始化视图页 */
	private void initViewPager() {
		// Order here is the index contract used by updateCityPointData.
		pageFragments = new ArrayList<Fragment>();
		pageFragments.add(new CityPointView());
		pageFragments.add(new CityHighHighFragment());
		pageFragments.add(new CityHighLowFragment());
		// Keeps all three pages alive so their bindData targets exist when data arrives.
		cityPointPager.setOffscreenPageLimit(pageFragments.size());
		cityPointPager.setAdapter(new CityPagerAdapter(this, getChildFragmentManager()));
		cityPointPager.setOnPageChangeListener(new CityPageChangeListener(this));
	}

	/** 切换雷达 */
	void toggleRadar() {
		// Same pattern as togglePm25Layer: ignored while loading, other modes and playback off
		// first, the manager created once and init on each switch-on.
		if (!loading) {
			if (radarOn) {
				radarButtonView.setImageResource(R.drawable.city_radar);
				timeSeekBar.setProgress(0);
				seekBarTime.setText("--日--时 +---");
				seekBarLayout.setVisibility(View.GONE);
				// release drops the radar layer; radarLayer stays set for the next switch-on.
				radarLayer.release();
			} else {
				if (cityPointRunning)
					toggleCityPoint();
				if (satelliteOn)
					toggleSatellite();
				if (pm25On)
					togglePm25Layer();
				if (playing)
					toggleAnimation();
				radarButtonView.setImageResource(R.drawable.city_radar_fill);
				if (radarLayer == null) {
					radarLayer = RadarOverlayView
							.getInstance(getActivity());
				}
				seekBarLayout.setVisibility(View.VISIBLE);
				radarLayer.init(mapView, timeSeekBar, seekBarTime);
				showLoading();
			}
			radarOn = !radarOn;
		}
	}

	/** 切换卫星云图 */
	void toggleSatellite() {
		// Same pattern as toggleRadar, with the cloud manager's init taking null as its first
		// argument.
		if (!loading) {
			if (satelliteOn) {
				cloudButtonView.setImageResource(R.drawable.city_satellite_cloud);
				timeSeekBar.setProgress(0);
				seekBarTime.setText("--日--时 +---");
				seekBarLayout.setVisibility(View.GONE);
				satelliteLayer.release();
			} else {
				if (cityPointRunning)
					toggleCityPoint();
				if (radarOn)
					toggleRadar();
				if (pm25On)
					togglePm25Layer();
				if (playing)
					toggleAnimation();
				cloudButtonView.setImageResource(R.drawable.city_satellite_cloud_fill);
				if (satelliteLayer == null) {
					satelliteLayer = CloudOverlayView
							.getInstance(getActivity());
				}
				seekBarLayout.setVisibility(View.VISIBLE);
				satelliteLayer.init(null, mapView, timeSeekBar, seekBarTime);
				showLoading();
			}
			satelliteOn = !satelliteOn;
		}
	}

	/** 显示加载动画 */
	private void showLoading() {
		// Blocks every toggle until the handler deals with message 9, posted after 500 ms.
		loading = true;
		loadingBar.setVisibility(View.VISIBLE);
		uiHandler.sendEmptyMessageDelayed(9, 500);
	}

	/** 打开历史数据（趋势）页 */
	void openTrend() {
		// Sends the code, name and airport flag that syncTransmitStation keeps current; returns as
		// request code 2.
		Intent intent = new Intent(this.getActivity(), TrendActivity.class);
		intent.putExtra("stationCode", stationTransmit.stationCode);
		intent.putExtra("cityName", stationTransmit.cityName);
		intent.putExtra("isAirport", stationTransmit.isAirport);
		startActivityForResult(intent, 2);
	}

	/** 隐藏覆盖物 */
	private void hideOverlays() {
		// Hides only the city point and radar; satellite and PM2.5 stay on.
		if (cityPointRunning)
			toggleCityPoint();
		if (radarOn)
			toggleRadar();
	}

	/** 绑定滑动条的拖动事件 */
	private void bindSeekBar() {
		timeSeekBar.setOnSeekBarChangeListener(new CitySeekBarListener(this));
	}

	/**
	 * Resolves the surface station nearest the current coordinates; StationCodeCallback gets the
	 * reply.
	 */
	private void requestSurfaceInfo() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", stationTransmit.lat + "");
		paramsMap.put("lng", stationTransmit.lng + "");
		HttpRequests.postForm("http://weather.service.example/station/infofromlatlng", paramsMap,
				new StationCodeCallback(this));
	}

	/** 重新加载站点 */
	void reloadStation() {
		// Works from the stored station code rather than coordinates; with a null code nothing is
		// requested. Surface stations also fetch AQI, airports hide the AQI panel.
		if (stationTransmit.stationCode != null) {
			if (!stationTransmit.isAirport) {
				requestSurfaceData();
				requestAqi();
			} else {
				requestAirportData();
				hideAqi();
			}
		}
	}

	void hideAqi() {
		if (aqiLayout.getVisibility() == View.VISIBLE)
			aqiLayout.setVisibility(View.GONE);
	}

	/** 请求AQI数据 */
	private void requestAqi() {
		// AQI exists only for surface stations with a code; otherwise the panel is hidden.
		if (stationTransmit.isAirport || stationTransmit.stationCode == null) {
			hideAqi();
			return;
		}
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("code", stationTransmit.stationCode);
		HttpRequests.postForm("http://weather.service.example/stationdata_surf/aqidatafromcode",
				paramsMap, new AqiResultCallback(this));
	}

	/** 请求机场信息数据 */
	private void requestAirportInfo() {
		// Airport counterpart of requestSurfaceInfo; StationInfoCallback gets the reply.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", stationTransmit.lat + "");
		paramsMap.put("lng", stationTransmit.lng + "");
		HttpRequests.postForm(
				"http://weather.service.example/airport/infofromlatlng", paramsMap,
				new StationInfoCallback(this));
	}

	/** 请求机场数据 */
	private void requestAirportData() {
		if (stationTransmit.stationCode != null) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", stationTransmit.stationCode);
			HttpRequests.postForm(
					"http://weather.service.example/airportdata_surf/datafromcode", paramsMap,
					new CityAirportDataCallback(this));
		}
	}

	/** 请求地面站数据 */
	private void requestSurfaceData() {
		// Drops the previous upper-air data before the new station's data is requested.
		if (highStation != null)
			highStation = null;
		if (stationTransmit.stationCode != null) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", stationTransmit.stationCode);
			HttpRequests.postForm("http://weather.service.example/stationdata_surf/datafromcode", paramsMap,
					new CityLiveCallback(this));
		}
	}

	/**
	 * 根据站点类型请求信息
	 */
	public void refreshData() {
		// With lat at 9999 no lookup is made; otherwise isAirport picks the surface or airport
		// lookup.
		if (stationTransmit.lat != 9999) {
			if (!stationTransmit.isAirport) {
				requestSurfaceInfo();
			} else {
				requestAirportInfo();
			}
		}
	}

	@Override
	public void onLocationChanged(double lat, double lng, boolean isSuccessful) {
		// Coordinates are stored before refreshData because the lookup reads them from
		// stationTransmit. They are saved to preferences as text under "lat" and "lng".
		super.onLocationChanged(lat, lng, isSuccessful);
		stationTransmit.lat = lat;
		stationTransmit.lng = lng;
		refreshData();
		PreferenceUtils.putString2(getActivity(), "lat", lat + "");
		PreferenceUtils.putString2(getActivity(), "lng", lng + "");
		if (stationTransmit != null && stationTransmit.lat != 9999
				&& stationTransmit.lng != 9999) {
			requestStationElement(stationTransmit.lat, stationTransmit.lng,
					"MXT");
		}
		// A network error toast is shown instead of the location failure toast when both apply.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtils.showToast(getActivity(), "当前网络不可用");
		} else if (!isSuccessful) {
			ToastUtils.showToast(getActivity(), "定位失败，请重新定位");
		}
	}

	/** 请求高空站时间剖面数据 */
	public void requestTimeProfile(String cityCode) {
		// A null code sends nothing; CityDataCallback gets the reply.
		if (cityCode != null) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", cityCode);
			HttpRequests.postForm(
					"http://weather.service.example/stationdata_high/timeprofilefromcode", paramsMap,
					new CityDataCallback(this));
		}
	}

	public void requestHighData(String cityCode, boolean isNear) {
		// For an airport the near lookup sends no request and posts message 1 to uiHandler
		// instead.
		if (stationTransmit.isAirport && isNear) {
			uiHandler.sendEmptyMessage(1);
		} else {
			if (cityCode != null) {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("code", cityCode);
				HttpRequests.postForm(
						"http://weather.service.example/stationdata_high/datafromcode", paramsMap,
						new CityHighDataCallback(this, isNear));
			}
		}
	}

	/** 请求最近的高空站信息 */
	void requestNearestHighStation() {
		// Looks up the nearest upper-air station from the current coordinates; NearHighCallback
		// gets the reply.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("lat", stationTransmit.lat + "");
		paramsMap.put("lng", stationTransmit.lng + "");
		HttpRequests.postForm(
				"http://weather.service.example/station/nearesthighinfofromlatlng", paramsMap,
				new NearHighCallback(this));
	}

	public void setCityViewVisible(boolean isCity) {
		// Hides or shows only the map; the panels and buttons stay as they are.
		if (isCity) {
			mapView.setVisibility(View.VISIBLE);
		} else {
			mapView.setVisibility(View.GONE);
		}
	}

	/** 计算给定时间和当前时间的差，返回相应的描述文字 */
	public String timeAgo(String firstTime) {
		// intervalMinute holds seconds (milliseconds / 1000). E.g. 1500 s gives 1500 / 60 = 25 and
		// "25分钟前"; 7200 s gives "刚刚"; zero or negative gives "1分钟前"; 32400 s or more gives "早先".
		Calendar calendar = null;
		long intervalMilli = 0;
		long intervalMinute = 0;
		calendar = Calendar.getInstance();
		long currentTimeMillis = calendar.getTimeInMillis();
		calendar.setTime(parseTime(firstTime));// 获取当地时间
		long timeMillis = calendar.getTimeInMillis();
		intervalMilli = currentTimeMillis - timeMillis;
		intervalMinute = intervalMilli / 1000;
		StringBuffer timeStringBuffer = new StringBuffer();
		if (intervalMinute <= 0) {
			timeStringBuffer.append("1分钟前");
		} else if (intervalMinute > 0 && intervalMinute < 3600) {
			timeStringBuffer.append(intervalMinute / 60 + "分钟前");
		} else if (intervalMinute >= 3600 && intervalMinute < 10800) {
			timeStringBuffer.append("刚刚");
		} else if (intervalMinute >= 10800 && intervalMinute < 21600) {
			timeStringBuffer.append("稍前");
		} else if (intervalMinute >= 21600 && intervalMinute < 32400) {
			timeStringBuffer.append("之前");
		}else {
			timeStringBuffer.append("早先");
		}
		return timeStringBuffer.toString();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These three views exist only after bindViews in onCreateView, which runs before this
		// callback.
		locationButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		weatherLabel.setOnClickListener(clickListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 from openCityAddEdit, 2 from openTrend, 5 from showWeatherDetail.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				needRefreshData = true;
				needRefreshLocation = true;
				// The picker returns name, code, latitude and longitude in that order; a bad
				// number makes Double.valueOf throw.
				ArrayList<String> info = data
						.getStringArrayListExtra("cityStationInfo");
				stationTransmit.cityName = info.get(0);
				stationTransmit.stationCode = info.get(1);
				stationTransmit.lat = Double.valueOf(info.get(2));
				stationTransmit.lng = Double.valueOf(info.get(3));
				// Clears the previous near-station fields, using 9999 for the near coordinates.
				stationTransmit.nearCityName = null;
				stationTransmit.nearLat = 9999;
				stationTransmit.nearLng = 9999;
				stationTransmit.nearStationCode = null;
				reloadStation();
			}
			// Runs for any result, including a cancelled pick, to put active overlay layers back
			// on the map.
			drawOverlays();
			break;
		case 2:
			drawOverlays();
			break;
		case 5:
			if(data != null){
				// Replaces the shared object with the one returned by WeatherActivity, then
				// reloads by its code.
				stationTransmit = (StationTransmit) data.getSerializableExtra("stationT");
				reloadStation();
			}
			break;
		}
	}
	
	@OnClick(R.id.ll_forecast)
	public void showWeatherDetail(){
		// Opens the detail page only with valid coordinates and a city name; the reply comes back
		// as request code 5.
		if(stationTransmit != null && stationTransmit.lat != 9999 && stationTransmit.lng != 9999
				&& !TextUtils.isEmpty(stationTransmit.cityName)){
			Intent intent = new Intent(getActivity(), WeatherActivity.class);
			intent.putExtra("stationT", stationTransmit);
			startActivityForResult(intent, 5);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape puts the seek bar at the bottom between the weather label and the forecast,
		// and the 300 dp city point panel at the right below switchplace.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.LEFT_OF,
					R.id.ll_forecast);
			params.addRule(RelativeLayout.RIGHT_OF,
					R.id.weatherlabel);
			seekBarLayout.setLayoutParams(params);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(getActivity(), 300),
					LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params2.addRule(RelativeLayout.BELOW, R.id.switchplace);
			cityPointLayout.setLayoutParams(params2);
		} else {// 竖屏
			// Portrait aligns the seek bar beside the button row and centres the city point panel.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_BOTTOM,
					R.id.rl_city_button);
			params.addRule(RelativeLayout.RIGHT_OF,
					R.id.rl_city_button);
			seekBarLayout.setLayoutParams(params);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(getActivity(), 300),
					LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params2.addRule(RelativeLayout.BELOW, R.id.switchplace);
			cityPointLayout.setLayoutParams(params2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Steps run in order: the shared state and views are needed by the map setup, the pager
		// and the listeners.
		rootView = inflater.inflate(R.layout.fragment_city, container, false);
		stationTransmit = ((FragmentControlActivity)getActivity()).getStationTransmit();
		bindViews();
		locationHelper = new LocationHelper(getActivity(), this);
		// The map is built in code, given sendHandler, and fills the container.
		mapView = new MapView2(getContext());
		mapView.setSendHandler(sendHandler);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		flLayout.addView(mapView, layoutParams);
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence + 1.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		initViewPager();
		
		bindClickListeners();
		bindSeekBar();
		
		// Last step, so the @BindView fields stay null until the view is returned.
		ButterKnife.bind(this, rootView);
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 界面销毁后注销各按钮
		if (globeLocationButton != null)
			globeLocationButton.unregister();
		if (radarButtonView != null)
			radarButtonView.unregister();
		if (cloudButtonView != null)
			cloudButtonView.unregister();
		if (cityOneView != null)
			cityOneView.unregister();
		if (weatherAnalysisView != null)
			weatherAnalysisView.unregister();
		if (pm25ButtonView != null)
			pm25ButtonView.unregister();
	}

	/** 隐藏时停止播放，重新显示时刷新图层 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// When shown again each active overlay is reconfigured with false and the current seek bar
		// views; when hidden, playback stops.
		if (!hidden) {
			needRefreshData = true;
			needRefreshLocation = true;
			if (radarOn) {
				radarLayer.setGroundMode(false, timeSeekBar, seekBarTime);
			}
			if (satelliteOn) {
				satelliteLayer.setGroundMode(false, timeSeekBar, seekBarTime);
			}
			if (pm25On) {
				pm25Layer.configure(false, timeSeekBar, seekBarTime);
			}
		} else {
			if (playing)
				toggleAnimation();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The map view gets the fragment's pause and resume calls.
		mapView.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is checked; a denial starts nothing and shows nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			locationHelper.startLocation();
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// Re-requests the "MXT" forecast element each time the fragment resumes with a valid
		// location.
		if (stationTransmit != null && stationTransmit.lat != 9999
				&& stationTransmit.lng != 9999) {
			requestStationElement(stationTransmit.lat, stationTransmit.lng,
					"MXT");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	

}
