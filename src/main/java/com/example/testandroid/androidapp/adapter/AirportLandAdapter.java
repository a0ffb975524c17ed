/*
 * Feeds the rows of the landing list. getView inflates the row layout only when no recycled row is
 * offered, keeps a ViewHolder in the row's tag so recycled rows reuse their bound text views, and
 * copies four fields of the detail at that position into them.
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
import com.example.testandroid.androidapp.data.AirportLand;

import java.util.List;

/**
 * 降落
 */
public class AirportLandAdapter extends BaseAdapter {
    private Context context;
    private List<AirportLand.AirportLandDetail> details;

    public AirportLandAdapter(Context context, List<AirportLand.AirportLandDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id stays tied to an item only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_airport_land_item, null);
            holder = new ViewHolder(this, convertView);
            // Storing the holder in the tag is what lets the else branch find it when this view
            // comes back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (details != null) {
            AirportLand.AirportLandDetail detail = details.get(position);
            // On a null detail the text views are not touched, so a reused row shows whatever it
            // held before.
            if (detail != null) {
                holder.tvRunWay.setText(detail.RW);
                holder.tvComeNearType.setText(detail.CNT);
                holder.tvComeNearNormal.setText(detail.CNN);
                holder.tvCKind.setText(detail.CK);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_run_way)
        TextView tvRunWay;          //跑道
        @BindView(R.id.tv_come_near_type)
        TextView tvComeNearType;    //近进方式
        @BindView(R.id.tv_come_near_normal)
        TextView tvComeNearNormal;  //近进标准
        @BindView(R.id.tv_c_kind)
        TextView tvCKind;           //机种
        final AirportLandAdapter adapter;

        ViewHolder(AirportLandAdapter adapter, View view) {
            this.adapter = adapter;
            // Fills the four annotated fields from the row view; a missing id or a view that is
            // not a TextView raises an error during this call.
            ButterKnife.bind(this, view);
        }
    }
}
