/*
 * Activity offering three route-search modes, chosen by a radio group, that each inflate their own
 * layout into one shared container after removing the previous one. onCreate loads the cached
 * flight history from ACache, keeping non-empty lists or starting empty ones, and then shows the
 * route-point mode with three tabbed fragments. The flight and landing modes put today's date in a
 * date field and show the history list only when history exists. City fields open a picker for a
 * result. onActivityResult stores the chosen name and code, or for a flight-number reply hands a
 * query URL and the city names back to the caller and finishes.
 */
package com.example.testandroid.androidapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.testandroid.androidapp.data.Flight;
import com.example.testandroid.androidapp.data.Flight.FlightInfo;
import com.example.testandroid.androidapp.routesearch.MultiPointFragment;
import com.example.testandroid.androidapp.routesearch.MultiPointLatlngFragment;
import com.example.testandroid.androidapp.routesearch.RoutePointFragment;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.view.ListViewForScrollView;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class RouteSerchActivity extends AppCompatActivity  {
	EditText dateEdit=null;
	Calendar calendar=null;
	boolean isFlightMode=true;
	/**
	 * Cached history object; after onCreate it is never null, falling back to a new Flight.
	 */
	Flight flight;//历史记录
	List<String> flightNums;
	List<FlightInfo> startFlights;
	List<FlightInfo> endFlights;
	/**
	 * Request codes for the city picker, matched in onActivityResult's switch, so they must stay
	 * distinct from the flight-number code 2.
	 */
	private final int startCityRequest=101;
	private final int endCityRequest =102;
	String[] tabTitles;
	List<Fragment> fragments;
	private RouteTabPagerAdapter pagerAdapter;
	ListViewForScrollView historyList;
	TextView clearHistoryView;
	EditText flightNumEdit=null;//航班号路径查询
	EditText startCityEdit=null;//起飞和降落城市查询
	EditText endCityEdit=null;
	/**
	 * Filled from picker results; they stay empty strings until a city is chosen in this activity.
	 */
	String startCityCode="";
	String endCityCode="";
	String startCityName="";
	String endCityName ="";
	RouteFlightNumAdapter flightAdapter;
	RouteFlightAdapter landingAdapter;
	Context context = this;
	private LinearLayout frameLayout;

	/**
	 * Rebuilds the tab host each time it is shown; fragments are added in the same order as
	 * tabTitles (route point, city, lat/lng).
	 */
	final void showRoutePointView() {
		LayoutInflater mLayoutInflater = getLayoutInflater();
		View mView = mLayoutInflater.inflate(R.layout.route_search_route_point, null);
		frameLayout.removeAllViews();
		frameLayout.addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TabLayout tabLayout = (TabLayout) mView.findViewById(R.id.tl_sliding_tabs);
		ViewPager viewPager = (ViewPager) mView.findViewById(R.id.vp_routeSearch);
		// The old list is emptied before a new one is assigned, so the previous fragment instances
		// are no longer held through it.
		if(fragments != null){
			fragments.clear();
		}
		fragments = new ArrayList<Fragment>(3);
		MultiPointLatlngFragment fragment1 = new MultiPointLatlngFragment();
		MultiPointFragment fragment2 = new MultiPointFragment();
		RoutePointFragment fragment3 = new RoutePointFragment();
		fragments.add(fragment3);
		fragments.add(fragment2);
		fragments.add(fragment1);
		if(tabTitles == null){
			tabTitles = new String[]{"航路点位置","城市位置","经纬度位置"};
		}
		pagerAdapter = new RouteTabPagerAdapter(this, getSupportFragmentManager());
		// With three pages, a limit of 2 keeps every page alive, so switching tabs does not
		// recreate the fragments.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// Each fragment gets its own result listener bound to this activity.
		fragment3.setCallback(new RouteResultListener(this));
		fragment2.setListener(new CityResultListener(this));
		fragment1.setCallback(new PointsResultListener(this));
	}

	//为城市编辑框绑定选择城市的点击事件
	private void bindCityField(EditText field, final int startCityRequest){
		// TYPE_NULL keeps the soft keyboard from opening, so tapping the field only launches the
		// picker with the given request code.
		field.setInputType(InputType.TYPE_NULL);
		field.setOnClickListener(new RouteSelectCityClickListener(this, startCityRequest));
	}
	///**地名航班号查询接受服务器返回数据，显示航班信息
	void queryAirlines(String dept, String arr) {
		final HashMap<String,String> handParams = new HashMap<String ,String>();
		handParams.put("dept", dept);
		handParams.put("arr", endCityCode);
		String url="http://weather1.forecast.example/airline/airlinelistfromdeptarr";
		HttpRequests.postForm(url, handParams, new RouteFlightListCallback(this));
	}
	/**航班查询页面设计，及附加历史记录显示，已及航班号搜索*/
	final void showFlightView() {
		LayoutInflater mLayoutInflater = getLayoutInflater();
		View mView = mLayoutInflater.inflate(R.layout.route_search_flight, null);
		frameLayout.removeAllViews();
		historyList=(ListViewForScrollView) mView.findViewById(R.id.lv_history);
		clearHistoryView = (TextView) mView.findViewById(R.id.tv_clear_history);
		//设置搜索的时间项
		dateEdit = ((EditText)mView.findViewById(R.id.routedate));
		dateEdit.setInputType( InputType.TYPE_NULL);
		// initDate needs dateEdit assigned first, because it writes into that field.
		this.initDate();
		frameLayout.addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		//给数据赋值
		flightNumEdit = ((EditText)findViewById(R.id.planeNumedit));
		if(flightNums != null &&flightNums.size()>0){
			flightNumEdit.setText(flightNums.get(0).toString().trim());	
		}else{
			// Default flight number shown when there is no history.
			flightNumEdit.setText("ZBAAZSSS001");
		}
		// history
		if(flightNums != null && flightNums.size()>0){
			historyList.setVisibility(View.VISIBLE);
			clearHistoryView.setVisibility(View.VISIBLE);
			flightAdapter = new RouteFlightNumAdapter( RouteSerchActivity.this);
			historyList.setAdapter(flightAdapter);
			historyList.setOnItemClickListener(new RouteHistoryItemClickListener(this));
		}else{
			historyList.setVisibility(View.GONE);
			clearHistoryView.setVisibility(View.GONE);
		}
		// The clear listener is bound even when the clear view is hidden.
		clearHistoryView.setOnClickListener(new RouteHistoryClearClickListener(this));
		//同时给点击搜索按钮绑定事件
		Button routsearchbutton = (Button)this.findViewById(R.id.routesearch_button);
		routsearchbutton.setOnClickListener(new RouteSearchSubmitClickListener(this));
	}
	/**起降城市查询页面，含城市切换图标**/
	final void showLandingPointView() {
		LayoutInflater mLayoutInflater = getLayoutInflater();
		View mView = mLayoutInflater.inflate(R.layout.route_search_landing_point, null);
		frameLayout.removeAllViews();
		frameLayout.addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		//给数据赋值，有历史记录显示，否则不显示
		historyList=(ListViewForScrollView) mView.findViewById(R.id.lv_history);
		clearHistoryView = (TextView) mView.findViewById(R.id.tv_clear_history);
		//设置搜索的时间项
		dateEdit = ((EditText)mView.findViewById(R.id.routedate));
		dateEdit.setInputType( InputType.TYPE_NULL);
		this.initDate();
		//搜索起降城市名称，要实现切换图标
		startCityEdit=(EditText)mView.findViewById(R.id.startcityedit);
		startCityEdit.setText("北京");
		endCityEdit=(EditText)mView.findViewById(R.id.endcityediit);
		endCityEdit.setText("上海");
		// Binding happens between the two pairs of setText calls; the second pair leaves the
		// default cities in place after binding.
		bindCityField( startCityEdit, startCityRequest);
		bindCityField( endCityEdit, endCityRequest);
		startCityEdit.setText("北京");
		endCityEdit.setText("上海");
		// Found through the activity, which relies on mView already being in the container.
		ImageView cityswap = (ImageView)findViewById(R.id.cityswap);
        cityswap.setOnClickListener(new RouteSwapClickListener( this));
        // The history list appears only when both the departure and arrival lists are non-empty.
        if (startFlights != null && endFlights != null && startFlights.size() > 0
				&& endFlights.size() > 0) {
			historyList.setVisibility(View.VISIBLE);
			clearHistoryView.setVisibility(View.VISIBLE);
			landingAdapter = new RouteFlightAdapter( this);
			historyList.setAdapter(landingAdapter);
			historyList.setOnItemClickListener(new RouteCityItemClickListener( this));
		} else {
			historyList.setVisibility(View.GONE);
			clearHistoryView.setVisibility(View.GONE);
		}
        clearHistoryView.setOnClickListener(new RouteClearDialogClickListener(this));
        Button routsearchbutton2 = (Button)this.findViewById(R.id.routesearch_button);
        routsearchbutton2.setOnClickListener(new RouteSearchClickListener(this));
	
	}
	/**日期选择框界面*****/
	private void initDate(){
		calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		dateEdit.setText(year+"年"+(month+1)+"月"+day+"日");
		//这是触发事件
		dateEdit.setOnClickListener(new RouteDatePickerClickListener( this));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Flight-number reply: the number is appended to the query URL as given, and the URL and
		// the stored city names go back to the caller before finishing.
		case 2:
			if (resultCode == RESULT_OK) {
				String webPath = "http://weather1.forecast.example/airline/airlinefromname?name="
						+ data.getStringExtra("flightNum");
				Intent realData=new Intent();
				realData.putExtra("webpath", webPath);
				realData.putExtra("startCityName", startCityName);
				realData.putExtra("endCityName", endCityName);
				RouteSerchActivity.this.setResult(RESULT_OK, realData);
				RouteSerchActivity.this.finish();
			}
			break;
		// A null name or the "noCity" marker (sent by SelectCityActivity on back press) restores
		// the default text and returns early, leaving the stored code unchanged.
		case startCityRequest:
			startCityName = data.getStringExtra("cityName");
			if( startCityName==null||"noCity".equals(startCityName)) {
				startCityEdit.setText("北京");
				return;
			}
			// "cao4" carries the city code that queryAirlines sends.
			startCityCode=data.getStringExtra("cao4");
			startCityEdit.setText(startCityName);
			break;
		case endCityRequest:
			endCityName = data.getStringExtra("cityName");
			if( endCityName==null|| "noCity".equals(endCityName) ){
				endCityEdit.setText("上海");
				return;
			}
			endCityCode=data.getStringExtra("cao4");
			endCityEdit.setText(endCityName);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_routeserch);
		ImageView backButton = (ImageView) findViewById(R.id.routeback);
		backButton.setOnClickListener(new RouteSearchCloseClickListener(this));
		frameLayout = (LinearLayout) findViewById(R.id.frameSwitch);
		flight=(Flight)ACache.get(this).getAsObject("flight");
		if(flight==null){
			flight=new Flight();
		}
		//航班号历史记录
		if(flight.getFlightNum()!=null&&flight.getFlightNum().size()>0){
			flightNums=flight.getFlightNum();
		}else{
			flightNums = new ArrayList<String>();
		}
		//起降查询历史记录：起飞城市、降落城市
		if(flight.getFlightStart()!=null&&flight.getFlightEnd()!=null&&flight.getFlightStart().size()>0&&flight.getFlightEnd().size()>0){
			startFlights = flight.getFlightStart();
			endFlights = flight.getFlightEnd();
		}else{
			startFlights = new ArrayList<FlightInfo>();
			endFlights = new ArrayList<FlightInfo>();
		}
		RadioGroup rg = (RadioGroup) this.findViewById(R.id.rg_routesearch);
		// The radio button is checked before the listener is attached, so this does not fire it;
		// the matching view is shown directly below.
		rg.check(R.id.rb_route_point);
		rg.setOnCheckedChangeListener(new RouteModeChangeListener(this));
		showRoutePointView();
	}

	


}
