package com.example.testandroid.androidapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.example.testandroid.androidapp.R;

import java.util.List;

public class BaseHandleAdapter  extends ArrayAdapter<Integer> {

    private List<Integer> ids;
    private LayoutInflater inflater;
    private int normalColor;
    private int selectedColor;
    private int selectedIndex;

    protected BaseHandleAdapter() {
        super(null, 0);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHandleAdapter$ViewHolder vh;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_bh_item, parent, false);
            vh = new BaseHandleAdapter$ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (BaseHandleAdapter$ViewHolder) convertView.getTag();
        }
        // 设置选中效果
        if(selectedIndex==position) {
            vh.llItem.setBackgroundColor(selectedColor);
        } else {
            vh.llItem.setBackgroundColor(normalColor);
        }
        vh.ivItem.setImageResource(ids.get(position));
        return convertView;
    }

}
