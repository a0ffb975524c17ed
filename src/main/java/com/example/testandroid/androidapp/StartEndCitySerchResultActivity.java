/*
 * Result screen listing the flight numbers passed in the launching intent's "flightNum" extra.
 * Each number becomes a row map with fixed times and airport names that FlightNumAdapter displays.
 * The header shows the city pair, or a no-data text when the list is empty, followed by the count.
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartEndCitySerchResultActivity extends Activity {
	private ListView resultList=null;
	FlightNumAdapter resultAdapter=null;
	ArrayList<String> flightNums=null;
	String startCityName="";
	String endCityName="";

	/**
	 * Needs flightNums to be set first; only routenum varies, and every row gets the same times
	 * and airports. The keys, including "sarttime" and "statairport", are spelled exactly as built
	 * here.
	 */
	public List<Map<String, Object>> buildResultItems() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < flightNums.size(); i++) {
			Map<String, Object> Map = new HashMap<String, Object>(5);
			Map.put("routenum", flightNums.get(i));
			Map.put("sarttime", "06:50");
			Map.put("endtime", "09:05");
			Map.put("statairport", "首都机场");
			Map.put("endairport", "虹桥机场");
			result.add(Map);
		}
		return result;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.startendcityserchresult);
		Intent i = this.getIntent();
		flightNums = i.getStringArrayListExtra("flightNum");
		TextView serchcity = (TextView) this.findViewById(R.id.serchcity);
		// With an empty list the city names are never read and keep their empty-string values.
		if(flightNums.size() == 0){
			serchcity.setText("暂无数据");
		}else{
			startCityName = i.getStringExtra("startCityName");
			endCityName = i.getStringExtra("endCityName");
			serchcity.setText(startCityName + "-" + endCityName);
		}
		
		TextView resultInfoNum = (TextView) this.findViewById(R.id.resultInfoNum);
		// Shows the count, e.g. three numbers give 共3条.
		resultInfoNum.setText("共" + flightNums.size() + "条");
		ImageView backButton = (ImageView) this.findViewById(R.id.citysearchresultback);
		backButton.setOnClickListener(new StartEndResultBackListener(this));
		// 下面实现列表
		resultList = (ListView) this.findViewById(R.id.list);
		List<Map<String, Object>> list = buildResultItems();
		resultAdapter = new FlightNumAdapter(this, list);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new StartEndResultItemClickListener(this));
	}
}
