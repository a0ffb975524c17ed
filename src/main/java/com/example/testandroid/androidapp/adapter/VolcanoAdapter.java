/*
 * Adapts the list held in a VolcaData object to rows, each showing an entry's id and area
 * separated by a space. The list is read through the held object on every call, so changes to it
 * show once the adapter is notified.
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.VolcaData;

/** 火山灰列表 */
public class VolcanoAdapter extends BaseAdapter {
    private final Context context;
    private final VolcaData volcaData;

    public VolcanoAdapter(Context context, VolcaData volcaData) {
        this.context = context;
        this.volcaData = volcaData;
    }

    @Override
    public int getCount() {
        return volcaData.data.size();
    }

    @Override
    public Object getItem(int position) {
        return volcaData.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise it inflates with the parent for
        // layout params but unattached, since the list attaches it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_route_volcano, parent, false);
        VolcaData.Data data = volcaData.data.get(position);
        ((TextView) view.findViewById(R.id.tv_volcano)).setText(data.id + " " + data.area);
        return view;
    }
}
