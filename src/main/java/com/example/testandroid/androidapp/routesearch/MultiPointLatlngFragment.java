/*
 * Builds the multi-point latitude/longitude search screen: one search row, an add-point button, a
 * search button and a history list filled from the "latlngpoint" cache entry. The listeners it
 * creates get the fragment itself and read and write its package-level fields directly, so
 * searchViews, selectedPoints, pointData, allRoutes and callback are shared state. createView must
 * run first, because onViewReady and onVisible use views it finds. onVisible reloads the history
 * from the cache each time it runs, which shows routes saved since the view was built.
 */
package com.example.testandroid.androidapp.routesearch;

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
import com.example.testandroid.androidapp.view.SinglePointLatlngSearch;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;

public class MultiPointLatlngFragment extends BaseFragment {
    /**
     * Search rows in the order they were added. Row i is read into slot i of selectedPoints when a
     * search runs.
     */
    List<SinglePointLatlngSearch> searchViews;
    /**
     * Number of rows added so far. It is 1 after createView.
     */
    int pointCount;
    LandingPointData pointData;

    List<SearchPointInfo.DataBean> selectedPoints;
    PointsSelectedListener callback;

    LinearLayout contentLayout;

    ListViewForScrollView historyList;
    TextView clearHistoryView;

    /**
     * Saved routes, each a list of points. After a load or a search this is the same list object
     * as pointData.allDatas.
     */
    List<List<SearchPointInfo.DataBean>> allRoutes;

    public void setCallback(PointsSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public View createView() {
        searchViews = new ArrayList<>();
        selectedPoints = new ArrayList<>();
        // Slots are pre-filled with five nulls so that the listeners can call set(i, ...) by row
        // index. A row at index 5 or above would make set throw IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            selectedPoints.add(null); // 初始化指定空间大小
        }
        View view = View.inflate(getActivity(), R.layout.fragment_route_search,null);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_add_route_content);
        Button searchButton = (Button) view.findViewById(R.id.routesearch_button);
        searchButton.setText("多点剖面查询");

        historyList = (ListViewForScrollView) view.findViewById(R.id.lv_history);
        clearHistoryView = (TextView) view.findViewById(R.id.tv_clear_history);
        // 搜索view
        SinglePointLatlngSearch pointView = new SinglePointLatlngSearch(getActivity());
        // The first row takes id 0, matching its index in searchViews and selectedPoints.
        pointView.setId(0);
        pointView.setIVRomoveVisibility(false);
        pointView.setOnClickView(new MultiPointSearchCallback(this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(pointView, params);
        searchViews.add(pointView);
        pointCount++;

        LinearLayout addPointButton = (LinearLayout) view.findViewById(R.id.ll_add);
        addPointButton.setOnClickListener(new AddPointClickListener(this));

        // The search button gets the first row directly. Any other rows are read from searchViews
        // when it is clicked.
        searchButton.setOnClickListener(new SearchButtonClickListener(this, pointView));

        // 初始化历史记录列表
        pointData = (LandingPointData) ACache.get(getActivity()).getAsObject("latlngpoint");
        // The adapter is set only when the cache holds routes. Otherwise the list stays empty
        // until onVisible finds some.
        if (pointData != null) {
            allRoutes = pointData.allDatas;
            if (allRoutes != null) {
                RouteHistoryAdapter historyAdapter = new RouteHistoryAdapter(this);
                historyList.setAdapter(historyAdapter);
            }
        }

        // 历史纪录列表项点击事件
        historyList.setOnItemClickListener(new LatlngHistoryItemClickListener(this));

        return view;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // 清空历史记录按钮事件
        clearHistoryView.setOnClickListener(new ClearHistoryClickListener(this));
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // 更新历史纪录
        pointData = (LandingPointData) ACache.get(getActivity()).getAsObject("latlngpoint");
        if (pointData != null) {
            allRoutes = pointData.allDatas;
            if (allRoutes != null) {
                RouteHistoryAdapter historyAdapter = new RouteHistoryAdapter(this);
                // historyList is null when onVisible runs before createView has assigned it. In
                // that case the adapter is built but not attached.
                if (historyList != null) {
                    historyList.setVisibility(View.VISIBLE);
                    historyList.setAdapter(historyAdapter);
                }
            }
        }
    }

}
