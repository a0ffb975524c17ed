/*
 * Adapter for an AdapterView list that shows one row per take-off detail record, writing five of
 * its text fields into the row. getCount treats a null list as empty. getView inflates a row only
 * when no recycled view is offered, and keeps the ButterKnife-bound ViewHolder in the view's tag.
 * It fills the texts only when the list and the entry are non-null.
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
        // A null list reports zero rows, so the list has no positions to request.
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
        // The id is just the position, so it changes when entries are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled row already carries its holder in the tag, which skips inflation and view
        // lookups.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.list_airport_take_off_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }
        if(details!=null){
            AirportTakeOff.AirportTakeOffDetail detail=details.get(position);
            // A null entry leaves the row's texts as they were, so a reused row keeps what it last
            // showed.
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

    static class ViewHolder {
        @BindView(R.id.tv_run_way)
        TextView tvRunWay;

        @BindView(R.id.tv_acraft_type)
        TextView tvAcraftType;

        @BindView(R.id.tv_hirl_rcls)
        TextView tvHirlRcls;

        @BindView(R.id.tv_hirl)
        TextView tvHirl;

        @BindView(R.id.tv_hirl_rcls_stop)
        TextView tvHirlRclsStop;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
