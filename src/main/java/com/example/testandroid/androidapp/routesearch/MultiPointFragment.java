/*
 * Builds the multi-point city search screen: a stack of up to five SinglePointSearch rows, a query
 * button, and a history list read from the ACache entry "citypoint". Row views and their chosen
 * points sit in two parallel lists indexed by row id, pointViews and pointBeans. onActivityResult
 * writes into both of them. The history is loaded in createView and reloaded on every onVisible,
 * so the list shows the cache's current contents.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.fragment.BaseFragment;
import com.example.testandroid.androidapp.view.ListViewForScrollView;
import com.example.testandroid.androidapp.view.SinglePointSearch;

import java.util.ArrayList;
import java.util.List;

public class MultiPointFragment extends BaseFragment {
    /**
     * Number of rows added so far. It is also the id given to the next row, and the add listener
     * stops at five.
     */
    int pointCount;
    List<LinearLayout> pointViews;
    LinearLayout pointContainer;
    /**
     * Chosen point per row, indexed by row id. createView pre-fills it with five nulls, so
     * set(index) works for any row before a point is picked.
     */
    List<SearchPointInfo.DataBean> pointBeans;
    /**
     * Saved history entries, each a list of points. They are taken from the cached
     * LandingPointData and stay null when nothing is cached.
     */
    List<List<SearchPointInfo.DataBean>> allRoutes;
    LandingPointData cityData;
    ListViewForScrollView historyList;
    TextView clearHistoryView;



    OnCitySelectedListener listener;

    @Override
    public View createView() {
        pointViews=new ArrayList<>();
        pointBeans=new ArrayList<>();
        for(int i=0;i<5;i++){
            pointBeans.add(null);
        }
        View view=  View.inflate(getActivity(), R.layout.fragment_route_search,null);
        pointContainer= (LinearLayout) view.findViewById(R.id.ll_add_route_content);
        Button searchBtn= (Button) view.findViewById(R.id.routesearch_button);
        searchBtn.setText("多点剖面查询");
        historyList= (ListViewForScrollView) view.findViewById(R.id.lv_history);
        clearHistoryView= (TextView) view.findViewById(R.id.tv_clear_history);
        searchBtn.setOnClickListener(new QueryClickListener(this));
        //搜索栏部件
        SinglePointSearch singlePointSearch=new SinglePointSearch(getActivity());
        // The first row takes id 0, which matches its index in pointViews, and its remove icon is
        // hidden.
        singlePointSearch.setId(0);
        singlePointSearch.setIVRemoveVisibility(false);
        singlePointSearch.setEditViewHint("输入城市");
        singlePointSearch.setOnClickView(new RegionPointListener(this,singlePointSearch));
        pointContainer.addView(singlePointSearch,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pointViews.add(singlePointSearch);
        // Counts this row as the first one, so the next added row gets id 1.
        pointCount++;

        LinearLayout addRoute= (LinearLayout) view.findViewById(R.id.ll_add);
        addRoute.setOnClickListener(new CityAddPointClickListener(this));

        //datas

        cityData=(LandingPointData)org.afinal.simplecache.ACache.get(getActivity()).getAsObject("citypoint");
        if(cityData!=null){
            allRoutes=cityData.allDatas;
            if(allRoutes!=null){
                CityPointAdapter adapter=new CityPointAdapter(this);
                historyList.setAdapter(adapter);
            }
        }
        historyList.setOnItemClickListener(new CityItemClickListener(this));
        return view;
    }

    public void setListener(OnCitySelectedListener listener){
        this.listener=listener;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        clearHistoryView.setOnClickListener(new ClearCityClickListener(this));
    }

    @Override
    public void onVisible() {
        super.onVisible();

        cityData=(LandingPointData)org.afinal.simplecache.ACache.get(getActivity()).getAsObject("citypoint");
        if(cityData!=null){
            allRoutes=cityData.allDatas;
            if(allRoutes!=null){
                CityPointAdapter adapter=new CityPointAdapter(this);
                // The adapter is attached only if createView has already set historyList.
                if(historyList!=null){
                    historyList.setVisibility(View.VISIBLE);
                    historyList.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry a serializable "data" extra are handled; all others are ignored.
        if(data!=null&&data.getSerializableExtra("data")!=null){
            SearchPointInfo.DataBean point=(SearchPointInfo.DataBean)data.getSerializableExtra("data");

            // requestCode serves as the row index: it picks the row in pointViews and the slot in
            // pointBeans, so it must lie between 0 and pointCount-1.
            SinglePointSearch view =(SinglePointSearch)pointViews.get(requestCode);
            view.setEditData(point.getName());

            pointBeans.set(requestCode,point);


        }
    }


}
