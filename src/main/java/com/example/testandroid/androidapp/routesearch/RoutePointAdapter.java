/*
 * Fills the route history list from the fragment's allRoutes and caps it at five rows. A one-point
 * entry shows only that point's name. Any other entry shows a start-to-end row built from its
 * first and last non-null points. Row views are recycled through RoutePointViewHolder, which is
 * stored as the view's tag.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

class RoutePointAdapter extends BaseAdapter {
    final RoutePointFragment fragment;

    RoutePointAdapter(RoutePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // e.g. 8 saved routes give 5 rows and 3 give 3; allRoutes must be non-null before the list
        // asks for a count.
        return fragment.allRoutes.size()<5?fragment.allRoutes.size():5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoutePointViewHolder viewHolder;
        // A fresh row is inflated and its views looked up once; a recycled row gets its holder
        // back from the tag.
        if(convertView==null){
            viewHolder=new RoutePointViewHolder(fragment);
            convertView=View.inflate(fragment.getActivity(), R.layout.list_search_point_item,null);
            viewHolder.nameView= (TextView) convertView.findViewById(R.id.tv_item_1);
            viewHolder.routeRow=(RelativeLayout)convertView.findViewById(R.id.rl_item_2);
            viewHolder.startCityView=(TextView)convertView.findViewById(R.id.tv_city_start);
            viewHolder.endCityView=(TextView)convertView.findViewById(R.id.tv_city_end);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (RoutePointViewHolder) convertView.getTag();
        }
        List<SearchPointInfo.DataBean> item=fragment.allRoutes.get(position);
        // Exactly one element means a single searched point; any other size, including empty, uses
        // the start-to-end row.
        if(item.size()!=1){
            viewHolder.routeRow.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.GONE);
            int size=item.size();
            SearchPointInfo.DataBean startPoint=null;
            // Start is the first non-null point among all but the last element; e.g. [null,A,B]
            // gives A, and [null,null,B] leaves start null, which shows "--".
            for(int i=0;i<size-1;i++){
                startPoint=item.get(i);
                if(startPoint!=null){
                    break;
                }
            }
            SearchPointInfo.DataBean endPoint=null;
            // End is the last non-null point scanning back to index 1, so index 0 is never the
            // end; e.g. [A,null,C,null] gives start A and end C, and an empty list shows "--" for
            // both.
            for(int i=size-1;i>=1;i--){
                endPoint=item.get(i);
                if(endPoint!=null){
                    break;
                }
            }
            if(startPoint!=null){
                viewHolder.startCityView.setText(startPoint.getName());
            }else {
                viewHolder.startCityView.setText("--");
            }
            if(endPoint!=null){
                viewHolder.endCityView.setText(endPoint.getName());
            }else {
                viewHolder.endCityView.setText("--");
            }
        }else {
            viewHolder.routeRow.setVisibility(View.GONE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            // The single point must be non-null here, since its name is read directly.
            SearchPointInfo.DataBean point=item.get(0);
            viewHolder.nameView.setText(point.getName());
        }
        return convertView;
    }
}
