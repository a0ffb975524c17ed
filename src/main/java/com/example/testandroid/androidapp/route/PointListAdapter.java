/*
 * Feeds the point list of AddSearchPointEdit from a list of search points that can be swapped at
 * any time. Each row shows the point's name and a line with its route ident and formatted
 * latitude/longitude. Rows are recycled through a PointViewHolder stored as the view's tag.
 */
package com.example.testandroid.androidapp.route;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;

import java.util.List;

class PointListAdapter extends BaseAdapter {
    PointListAdapter(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    public void setPoints(List<SearchPointInfo.DataBean> points) {
        this.points = points;
    }

    @Override
    public int getCount() {
        // A null list, as before any data arrives, shows an empty list instead of failing.
        return points != null ? points.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0; ItemClickListener reads the activity's lists by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder holder;
        // Inflation and view lookup happen only for a new row. A recycled row reuses the holder
        // saved in its tag, which assumes every convertView was built by this method.
        if (convertView == null) {
            holder = new PointViewHolder(activity);
            convertView = View.inflate(activity, R.layout.list_point_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_point_name);
            holder.latlngView = (TextView) convertView.findViewById(R.id.tv_point_latlng);
            convertView.setTag(holder);
        } else {
            holder = (PointViewHolder) convertView.getTag();
        }

        if (points != null) {
            SearchPointInfo.DataBean point = points.get(position);
            holder.nameView.setText(point.getName());
            // Builds the text as "(" + route ident + two spaces + formatted position + ")".
            holder.latlngView.setText("(" + point.getRouteident() + "  " + CoordinateFormatter.formatPosition(point.getLat(), point.getLng()) + ")");
        }

        return convertView;
    }

    private List<SearchPointInfo.DataBean> points;
    private final AddSearchPointEdit activity;
}
