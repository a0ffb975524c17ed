/*
 * Fragment for multi-point route queries. It builds the first point search row, lets more rows be
 * added, and lists past routes cached under "routepoint". A search result arrives in
 * onActivityResult with the row id as request code. That code indexes both searchViews and
 * selectedPoints, so the result fills the matching row and slot. History is loaded in createView
 * and reloaded in onVisible, so the cache is reread each time the fragment is shown.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.fragment.BaseFragment;
import com.example.testandroid.androidapp.view.ListViewForScrollView;
import com.example.testandroid.androidapp.view.SinglePointSearch;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;

public class RoutePointFragment extends BaseFragment {
    List<LinearLayout> searchViews;
    /**
     * Count of search rows added; createView sets it to 1 for the first row.
     */
    int pointCount;
    LandingPointData pointData;

    OnRouteSelectedListener callback;

    LinearLayout contentLayout;
    /**
     * Five slots, one per possible row id, holding each row's chosen point; unset slots are null.
     */
    List<SearchPointInfo.DataBean> selectedPoints;

    ListViewForScrollView historyList;
    TextView clearHistoryView;

    /**
     * Saved routes, each a list of points, taken from the cached LandingPointData.
     */
    List<List<SearchPointInfo.DataBean>> allRoutes;

    public void setCallback(OnRouteSelectedListener mCallback) {
        this.callback = mCallback;
    }

    @Override
    public View createView() {
        searchViews = new ArrayList<>();
        selectedPoints = new ArrayList<>();
        // Pre-filling five nulls lets selectedPoints.set work for row ids 0 to 4. Calling set on
        // an empty list would throw IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            selectedPoints.add(null); //初始化指定空间大小
        }
        View view = View.inflate(getActivity(), R.layout.fragment_route_search, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_add_route_content);
        Button searchButton = (Button) view.findViewById(R.id.routesearch_button);
        searchButton.setText("多点剖面查询");


        historyList = (ListViewForScrollView) view.findViewById(R.id.lv_history);
        clearHistoryView = (TextView) view.findViewById(R.id.tv_clear_history);
        //保存查询剖面回调
        searchButton.setOnClickListener(new SaveRouteClickListener(this));

        // 搜索view
        SinglePointSearch singlePointSearch = new SinglePointSearch(getActivity());
        // The first row gets id 0, its index in searchViews, and its remove icon is hidden.
        singlePointSearch.setId(0);
        singlePointSearch.setIVRemoveVisibility(false);
        singlePointSearch.setOnClickView(new RoutePointListener(this, singlePointSearch));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(singlePointSearch, params);
        searchViews.add(singlePointSearch);
        pointCount++;

        LinearLayout addPointButton = (LinearLayout) view.findViewById(R.id.ll_add);
        addPointButton.setOnClickListener(new AddRoutePointClickListener(this));


        // 初始化历史记录列表
        pointData = (LandingPointData) ACache.get(getActivity()).getAsObject("routepoint");
        // Without cached data or a route list, no adapter is set and the history list shows
        // nothing.
        if (pointData != null) {
            allRoutes = pointData.allDatas;
            if (allRoutes != null) {
                RoutePointAdapter historyAdapter = new RoutePointAdapter(this);
                historyList.setAdapter(historyAdapter);
            }
        }

        // 历史纪录列表项点击事件
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));

        return view;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // 清空历史记录按钮事件
        clearHistoryView.setOnClickListener(new ClearRouteClickListener(this));
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // 更新历史纪录
        pointData = (LandingPointData) ACache.get(getActivity()).getAsObject("routepoint");
        if (pointData != null) {
            allRoutes = pointData.allDatas;
            if (allRoutes != null) {
                RoutePointAdapter historyAdapter = new RoutePointAdapter(this);
                if (historyList != null) {
                    historyList.setVisibility(View.VISIBLE);
                    historyList.setAdapter(historyAdapter);
                }
            }
        }
    }


    // 搜索回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying a non-null "data" extra is applied, whatever the resultCode is.
        if (data != null && data.getSerializableExtra("data") != null) {
            SearchPointInfo.DataBean dataBean = (SearchPointInfo.DataBean) data.getSerializableExtra("data");
            // requestCode must be a valid index into searchViews and below five for
            // selectedPoints. The row at that index must be a SinglePointSearch for the cast to
            // succeed.
            SinglePointSearch searchView = (SinglePointSearch) searchViews.get(requestCode);
            searchView.setEditData(dataBean.getName());
            selectedPoints.set(requestCode, dataBean);
        }
    }

}
