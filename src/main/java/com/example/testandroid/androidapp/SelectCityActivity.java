/*
 * Activity for picking a city or airport. onCreate loads every airport from AirportDb, sorts them,
 * builds a filtered list with letter header rows, and then binds the list, the index bar and the
 * search box. filterCities rebuilds both the filtered list and the letter index on every call. A
 * back press returns the "noCity" marker so that the caller can restore its default.
 */
package com.example.testandroid.androidapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.testandroid.androidapp.db.AirportDb;
import com.example.testandroid.androidapp.data.CityAirport;
import com.example.testandroid.androidapp.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends Activity {
	private QuickIndexBar indexBar;//右侧索引列表
	private EditText searchEdit;
	private ImageView finishButton;
    private RelativeLayout firstLayout;
    private List<String> letters;
    ListView cityList;
    private List<CityAirport> allCities;
    List<CityAirport> filteredCities;
    CityListAdapter cityAdapter;
    Context context = this;
    private AirportDb airportDb;
    CityAirport selectedCity;
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
	private void loadCities(){
    	airportDb=new AirportDb(context);
    	allCities= airportDb.getAllAirports();
    	Collections.sort(allCities, new CityAirportComparator(this));
    	this.filterCities(null);
		cityAdapter = new CityListAdapter(this);
    	
    }
  
	private void bindListeners() {
		finishButton.setOnClickListener(new SelectCityBackClickListener(this));
		cityList.setAdapter(cityAdapter);
		cityList.setSelected(true);
		cityList.setOnItemClickListener(new SelectCityItemClickListener(this));
		this.refreshIndex();
		@SuppressWarnings("deprecation")
		Drawable dr = context.getResources().getDrawable(R.drawable.wb_search_icon);
        // setCompoundDrawables needs explicit bounds; the icon is drawn at half its minimum size.
        dr.setBounds(0,0, dr.getMinimumWidth()/2, dr.getMinimumHeight()/2);
        searchEdit.setCompoundDrawables(dr, null, null, null);
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));
	}

	private int startIndex = 0;
	private int endIndex = 1;
    /**
     * Pushes the current letters to the index bar each time, but attaches the letter listener only
     * once.
     */
    final void refreshIndex() {
    	indexBar.setStringList(letters);
    	if(indexBar.getOnLetterUpdateListener() == null){
    		indexBar.setOnLetterUpdateListener(new CityLetterSelectListener(this));
    	}
	}
	
	/**
	 * A null query keeps every city. Otherwise a city matches when any of e_name, a_name, c_name,
	 * icao_c3 or icao_c4 contains the query case-insensitively, and continue stops it being added
	 * twice.
	 */
	public void filterCities(String query){
		if(filteredCities!=null){
			filteredCities.clear();
			filteredCities = null;
		}
		if(letters != null){
			letters.clear();
			letters = null;
		}
		letters = new ArrayList<String>();
		filteredCities = new ArrayList<CityAirport>();
		if(query == null){
			filteredCities.addAll(allCities);
		}else{
			//过滤输入
			for (CityAirport cityInfo : allCities) {
        		if(cityInfo.e_name.toLowerCase().contains(query.toLowerCase())){
        			filteredCities.add(cityInfo);
        			continue;
        		}
        		if(cityInfo.a_name.toLowerCase().contains(query.toLowerCase())){
        			filteredCities.add(cityInfo);
        			continue;
        		}
        		if(cityInfo.c_name.toLowerCase().contains(query.toLowerCase())){
        			filteredCities.add(cityInfo);
        			continue;
        		}
        		if(cityInfo.icao_c3.toLowerCase().contains(query.toLowerCase())){
        			filteredCities.add(cityInfo);
        			continue;
        		}
        		if(cityInfo.icao_c4.toLowerCase().contains(query.toLowerCase())){
        			filteredCities.add(cityInfo);
        			continue;
        		}
        	}
		}
		// When a city's e_name starts with a new letter, a header holding only first_letter is
		// inserted at i, pushing the city to i+1. The next pass reads that city again and skips it
		// as already seen, so headers are never read here. E.g. [Beijing, Baotou, Chengdu] becomes
		// [B, Beijing, Baotou, C, Chengdu]; the sorted input keeps each letter's cities under a
		// single header.
		if(filteredCities.size()>0){
			
			for(int i=0;i<filteredCities.size();i++){
				String letter=filteredCities.get(i).e_name;
				if(!letters.contains(""+letter.charAt(0))){
					letters.add(""+letter.charAt(0));
					CityAirport city = new CityAirport();
					city.first_letter = ""+letter.charAt(0);
					filteredCities.add(i, city);
				}
			}
			
		}
		
	}
	@Override
	public void onBackPressed() {
		Intent i=new Intent(this,RouteSerchActivity.class);
	    i.putExtra("cityName", "noCity");
	    // Result code 0 is RESULT_CANCELED; RouteSerchActivity does not check resultCode for city
	    // requests, so it still reads the marker.
	    this.setResult(0, i);
	    this.finish();
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		cityList = (ListView) findViewById(R.id.select_city_list);
		searchEdit = (EditText) findViewById(R.id.select_city_et);
		finishButton = (ImageView) findViewById(R.id.select_city_finish);
        firstLayout = (RelativeLayout) findViewById(R.id.select_city_first);
		indexBar=(QuickIndexBar) findViewById(R.id.index_city_select);
		loadCities();
		bindListeners();
	}
	
	
}
