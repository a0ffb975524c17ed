/*
 * Supplies rows for the multi-point fragment's history list from fragment.allRoutes, showing at
 * most the first five routes. A one-point route shows its formatted coordinate in the title view.
 * A longer route hides the title and shows formatted start and end coordinates. Rows are recycled
 * through a HistoryViewHolder stored as each view's tag.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;

import java.util.List;

class RouteHistoryAdapter extends BaseAdapter {
    final MultiPointLatlngFragment fragment;

    RouteHistoryAdapter(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // allRoutes must be non-null here. Seven routes give 5 rows, and three routes give 3 rows.
        int count = 5;
        if (fragment.allRoutes.size() < 5) {
            count = fragment.allRoutes.size();
        }
        return count;
    }

    @Override
    public Object getItem(int pos) {
        // Rows are built directly from allRoutes by position, so getItem and getItemId return
        // fixed values.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos,View view, ViewGroup parent) {
    HistoryViewHolder viewHolder;

        // With no view to recycle, the row layout is inflated and its child views are cached in a
        // new holder.
        if(view == null) {
            viewHolder = new HistoryViewHolder(fragment);
            view = View.inflate(fragment.getActivity(), R.layout.list_search_point_item,null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_item_1);
            viewHolder.rangeLayout = (RelativeLayout) view.findViewById(R.id.rl_item_2);
            viewHolder.startCityView = (TextView) view.findViewById(R.id.tv_city_start);
            viewHolder.endCityView = (TextView) view.findViewById(R.id.tv_city_end);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) view.getTag();
        }

        List<SearchPointInfo.DataBean> route = fragment.allRoutes.get(pos);
        // Both branches set both visibilities because a recycled row may still carry the other
        // branch's state.
        if (route.size() == 1) {
            viewHolder.rangeLayout.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            SearchPointInfo.DataBean point = route.get(0);
            viewHolder.titleView.setText(CoordinateFormatter.formatPosition(point.getLat(), point.getLng()));
        } else {
            viewHolder.rangeLayout.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.GONE);
            int size = route.size();
            SearchPointInfo.DataBean start = null;
            // The forward scan skips the last element and takes the first non-null point as start.
            // The backward scan stops at index 1 and takes the last non-null point as end. For
            // [null, A, null, B], start is A and end is B. If every scanned slot is null, the
            // variable is left null and "--" is shown.
            for (int i = 0; i < size - 1; i++) {
                start = route.get(i);
                if (start != null) {
                    break;
                }
            }
            SearchPointInfo.DataBean end = null;
            for (int i = size - 1; i >= 1; i--) {
                end = route.get(i);
                if (end != null) {
                    break;
                }
            }

            if (start != null) {
                viewHolder.startCityView.setText(CoordinateFormatter.formatPosition(start.getLat(), start.getLng()));
            } else {
                viewHolder.startCityView.setText("--");
            }
            if (end != null) {
                viewHolder.endCityView.setText(CoordinateFormatter.formatPosition(end.getLat(), end.getLng()));
            } else {
                viewHolder.endCityView.setText("--");
            }
        }

        return view;
    }
}
