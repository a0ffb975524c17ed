/*
 * Adapts a FaxData's parallel key and value lists to list rows, one row per key. A key whose value
 * is empty is shown in gray with a "no data" suffix, and any other key is shown in black. Each row
 * view is inflated once and then reused through the FaxItemViewHolder stored in its tag.
 */
package com.example.testandroid.androidapp.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.FaxData;

import java.util.List;

class FaxListAdapter extends BaseAdapter {
    List<String> keys;
    List<String> values;
    final FaxmapActivity activity;


    public FaxListAdapter(FaxmapActivity activity, FaxData faxData) {
        this.activity = activity;
        // Keys and values are read at the same position, so valueList must be at least as long as
        // keyList.
        this.keys = faxData.keyList;
        this.values = faxData.valueList;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns a null item and an id of 0; getView builds each row directly from
        // keys and values instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaxItemViewHolder holder = null;
        if(convertView == null){
            holder = new FaxItemViewHolder();
            convertView = View.inflate(activity, R.layout.list_fax_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_fax);
            convertView.setTag(holder);
        } else {
            // A reused view already carries its holder, so no findViewById lookup is repeated.
            holder = (FaxItemViewHolder) convertView.getTag();
        }

        String temp = keys.get(position);

        // Putting the literal first means a null value does not throw: null counts as non-empty
        // and is shown in black.
        if("".equals(values.get(position))){
            holder.textView.setTextColor(Color.GRAY);
            holder.textView.setText(temp + "(无数据)");
        } else {
            holder.textView.setTextColor(Color.BLACK);
            holder.textView.setText(temp);
        }
        return convertView;
    }
}
