package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.AirportTakeOff;

import java.util.List;

public class AirportTakeOffAdapter extends BaseAdapter {
    private Context context;
    private List<AirportTakeOff.AirportTakeOffDetail> details;

    public AirportTakeOffAdapter(Context context,List<AirportTakeOff.AirportTakeOffDetail> details){
        this.context=context;
        this.details=details;
    }

    @Override
    public int getCount() {
        int count=0;
        if(details==null){
           count=0;
        } else {
            count=details.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AirportTakeOffAdapter$ViewHolder holder=null;
        if(convertView==null){
            convertView=View.inflate(context, R.layout.list_airport_take_off_item,null);
            holder=new AirportTakeOffAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder= (AirportTakeOffAdapter$ViewHolder) convertView.getTag();
        }
        if(details!=null){
            AirportTakeOff.AirportTakeOffDetail detail=details.get(position);
            if(detail!=null){
                holder.tvRunWay.setText(detail.RW);
                holder.tvAcraftType.setText(detail.AT);
                holder.tvHirl.setText(detail.H);
                holder.tvHirlRcls.setText(detail.HR);
                holder.tvHirlRclsStop.setText(detail.HRS);
            }
        }
        return convertView;
    }
}
