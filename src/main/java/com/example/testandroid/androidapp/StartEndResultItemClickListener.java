/*
 * Sends the chosen flight back to the caller: it shows the row's routenum in a toast, returns the
 * flight number at that position and the start and end city names with RESULT_OK, and closes the
 * screen.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

class StartEndResultItemClickListener implements AdapterView.OnItemClickListener
{
	final StartEndCitySerchResultActivity activity;
	
	StartEndResultItemClickListener(StartEndCitySerchResultActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Map<String, Object> map=(Map<String, Object>) activity.resultAdapter.getItem(position);
		Object object = map.get("routenum");
		Toast.makeText(activity.getApplicationContext(),String.valueOf(object), Toast.LENGTH_SHORT).show();

		Intent result = new  Intent();
		// flightNums is indexed by the same position as the adapter, so the two lists must stay in
		// the same order and have the same length.
		result.putExtra("flightNum", activity.flightNums.get(position));
		result.putExtra("startCityName", activity.startCityName);
		result.putExtra("endCityName", activity.endCityName);
		activity.setResult(activity.RESULT_OK, result); // 设置返回的数据
		activity.finish();
	}
	
}
