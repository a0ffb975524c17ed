/*
 * Builds the rows of a typhoon list from typhoon.data. Each row's check box mirrors the entry's
 * isShow flag. Its label joins the part of the id after the first dash, the name and the ccc
 * field. A 新 suffix is added when the stored last-seen value for that id is empty or older than
 * its latest value in parameters.
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

import java.util.Map;

/** 台风列表：勾选显示路径；有未看过的新数据时标“新” */
public class TyphoonAdapter extends BaseAdapter {
    private final Context context;
    private final Typhoon typhoon;
    /**
     * Latest values keyed by typhoon id. It may be null, and then only an empty stored value marks
     * a row as new.
     */
    private final Map<String, String> parameters;

    public TyphoonAdapter(Context context, Typhoon typhoon, Map<String, String> parameters) {
        this.context = context;
        this.typhoon = typhoon;
        this.parameters = parameters;
    }

    @Override
    public int getCount() {
        return typhoon.data.size();
    }

    @Override
    public Object getItem(int position) {
        return typhoon.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when the list passes one, so every field below is set on each call
        // and not only when the row is inflated.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_route_typhoon, parent, false);
        Typhoon.Data data = typhoon.data.get(position);
        ((CheckBox) view.findViewById(R.id.cb_typhoon)).setChecked(data.isShow);
        String seen = PreferenceUtils.getString(context, data.id, "");
        String latest = parameters == null ? null : parameters.get(data.id);
        // The comparison is on strings: a latest "1400" against a seen "0800" gives a positive
        // compareTo and a new row, while equal values do not. In the label below, indexOf gives -1
        // when the id has no dash, so substring(0) keeps the whole id.
        boolean isNew = "".equals(seen) || (latest != null && latest.compareTo(seen) > 0);
        ((TextView) view.findViewById(R.id.tv_typhoon)).setText(data.id.substring(data.id.indexOf("-") + 1)
                + data.cname + " " + data.ccc + (isNew ? " 新" : ""));
        return view;
    }
}
