/*
 * Legend screen for weather map layers. onCreate binds the legend views, then setupLegends fills
 * the fixed legends (cumulonimbus, turbulence, icing, radar, satellite) from local colour tables
 * and calls loadColorData for the rest. For each of seven server-defined layers, loadColorData
 * first checks ACache under the full query URL. A hit is parsed and sent to the handler tagged
 * with a per-layer what code; a miss posts a form request whose own callback class handles the
 * reply.
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.data.ColorData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.ColorMapper;
import com.example.testandroid.androidapp.view.SignFixValueView;
import com.example.testandroid.androidapp.view.SignView;
import org.afinal.simplecache.ACache;

import java.util.HashMap;

public class SignActivity extends Activity {

	private ImageView backButton;
	private TextView titleView;
	SignView prView;
	SignView hh200View;
	SignView hh500View;
	SignView hh850View;
	SignView ttView;
	SignView rhView;
	SignView windView;
	SignView cbView;
	SignFixValueView turbView;
	SignFixValueView iceView;
	SignView radarView;
	SignView satelliteView;
	/**
	 * Twelve radar colours, shown across the 10 to 70 range.
	 */
	int[] radarColors = new int[]{0xFF0B9AE8, 0xFF00ECEC, 0xFF00D800, 0xFF019000, 
			0xFFFFFF00, 0xFFE7C000, 0xFFFF9000, 0xFFFF0000,
			0xFFD60000, 0xFFC00000, 0xFFFF00F0, 0xFF9600B4}; 
	/**
	 * Eleven grey steps, shown across the 140 to 250 range.
	 */
	int[] satelliteColors = new int[]{0xFF767676, 0xFF828282, 0xFF8E8E8E, 0xFF9B9B9B, 0xFFA9A9A9, 0xFFB8B8B8, 0xFFC7C7C7, 
			0xFFD7D7D7, 0xFFE9E9E9, 0xFFEAEAEA, 0xFFF4F4F4};
	int[] turbColors;
	int[] iceColors;
	/**
	 * Five values bracket the four turbulence and icing colours; each colour is taken from
	 * ColorMapper at the upper value of its pair, e.g. turbColors[1] at 2, between 0.7 and 2.
	 */
	float[] thresholds;

	/**
	 * Built during construction on the main thread, so messages sent from cached data are handled
	 * there after onCreate returns.
	 */
	Handler handler = new Handler(new SignColorHandler(this));

	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.ib_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		prView = (SignView) findViewById(R.id.sv_PR);
		hh200View = (SignView) findViewById(R.id.sv_HH_200);
		hh500View = (SignView) findViewById(R.id.sv_HH_500);
		hh850View = (SignView) findViewById(R.id.sv_HH_850);
		ttView = (SignView) findViewById(R.id.sv_TT);
		rhView = (SignView) findViewById(R.id.sv_RH);
		windView = (SignView) findViewById(R.id.sv_wind);
		cbView = (SignView) findViewById(R.id.sv_CB);
		turbView = (SignFixValueView) findViewById(R.id.sv_TURB);
		iceView = (SignFixValueView) findViewById(R.id.sv_ICE);
		radarView = (SignView) findViewById(R.id.sv_radar);
		satelliteView = (SignView) findViewById(R.id.sv_satellite_cloud);
	}

	private void setupLegends() {
		turbColors = new int[4];
		turbColors[0] = ColorMapper.colorForLevel("TURB", null, 0.7f);
		turbColors[1] = ColorMapper.colorForLevel("TURB", null, 2);
		turbColors[2] = ColorMapper.colorForLevel("TURB", null, 3.5f);
		turbColors[3] = ColorMapper.colorForLevel("TURB", null, 5);
		thresholds = new float[]{
				0, 0.7f, 2, 3.5f, 5
		};
		iceColors = new int[4];
		iceColors[0] = ColorMapper.colorForLevel("ICE", null, 0.7f);
		iceColors[1] = ColorMapper.colorForLevel("ICE", null, 2);
		iceColors[2] = ColorMapper.colorForLevel("ICE", null, 3.5f);
		iceColors[3] = ColorMapper.colorForLevel("ICE", null, 5);

		// 固定图例
		cbView.setData(ColorMapper.colorRamp("CB", null, 0, 1, 10), "积雨云", 0, 1, true, 0);
		turbView.setData(turbColors, thresholds, "颠簸");
		iceView.setData(iceColors, thresholds, "积冰强度");
		radarView.setData(radarColors, "雷达组合反射率(Dbz)", 10, 70, false, 1);
		satelliteView.setData(satelliteColors, "卫星云图色温(k)", 140, 250, false, 0);
		loadColorData();

		titleView.setText("图例");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new SignBackClickListener(this));
	}

	private void loadColorData() {
		String url;
		// One map is reused for every request, cleared before each new elem/level pair.
		HashMap<String, String> mParams = new HashMap<String, String>(2);
		// 气压数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=PR&level=9999";
		String PR = ACache.get(this).getAsString(url);
		if (PR != null) {
			ColorData colorData = WeatherParser.parseColorData(PR);
			Message msg = Message.obtain();
			// The what codes are PR 0, TT 1, RH 2, HH 200 3, HH 500 4, HH 850 5 and WS 6; wind is
			// loaded second but uses the last code.
			msg.what = 0;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "PR");
			mParams.put("level", "9999");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignPressureFetchCallback(this));
		}

		// 风速数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=WS&level=0700";
		String WS = ACache.get(this).getAsString(url);
		if (WS != null) {
			ColorData colorData = WeatherParser.parseColorData(WS);
			Message msg = Message.obtain();
			msg.what = 6;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "WS");
			mParams.put("level", "0700");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignWindSpeedFetchCallback(this));
		}

		// 温度数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=TT&level=0850";
		String TT = ACache.get(this).getAsString(url);
		if (TT != null) {
			ColorData colorData = WeatherParser.parseColorData(TT);
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "TT");
			mParams.put("level", "0850");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignTemperatureFetchCallback(this));
		}

		// 湿度数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=RH&level=9999";
		String RH = ACache.get(this).getAsString(url);
		if (RH != null) {
			ColorData colorData = WeatherParser.parseColorData(RH);
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "RH");
			mParams.put("level", "9999");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignHumidityFetchCallback(this));
		}

		// 200高度数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=HH&level=0200";
		String HH200 = ACache.get(this).getAsString(url);
		if (HH200 != null) {
			ColorData colorData = WeatherParser.parseColorData(HH200);
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "HH");
			mParams.put("level", "0200");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignHeight200FetchCallback(this));
		}

		// 500高度数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=HH&level=0500";
		String HH500 = ACache.get(this).getAsString(url);
		if (HH500 != null) {
			ColorData colorData = WeatherParser.parseColorData(HH500);
			Message msg = Message.obtain();
			msg.what = 4;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "HH");
			mParams.put("level", "0500");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignHeight500FetchCallback(this));
		}

		// 850高度数据
		url = "http://weather1.forecast.example/isolineattr/color?elem=HH&level=0850";
		String HH850 = ACache.get(this).getAsString(url);
		if (HH850 != null) {
			ColorData colorData = WeatherParser.parseColorData(HH850);
			Message msg = Message.obtain();
			msg.what = 5;
			msg.obj = colorData;
			handler.sendMessage(msg);
		} else {
			mParams.clear();
			mParams.put("elem", "HH");
			mParams.put("level", "0850");
			HttpRequests.postForm("http://weather1.forecast.example/isolineattr/color", mParams, new SignHeight850FetchCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		this.bindViews();
		this.setupLegends();
	}

}
