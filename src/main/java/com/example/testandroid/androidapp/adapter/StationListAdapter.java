/*
 * Lists station names as centred TextViews built in code. The row at selectedPosition is drawn
 * with its colours swapped, white background and gray text, and every other row is gray with white
 * text.
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.List;

/** 单站雷达站名列表，选中项高亮 */
public class StationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    /**
     * -1 means no row is selected. setSelectedPosition does not refresh the list, so the change
     * shows only after the adapter is notified.
     */
    private int selectedPosition = -1;

    public StationListAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are cast as TextViews created below. Styling is set only on creation,
        // while text and colours are set on every bind, because a recycled row still carries its
        // previous row's state.
        TextView item = (TextView) convertView;
        if (item == null) {
            item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 8 dp is converted to pixels so the padding scales with screen density.
            int padding = DisplayUtils.dpToPx(context, 8);
            item.setPadding(padding, padding, padding, padding);
        }
        item.setText(names.get(position));
        int gray = ContextCompat.getColor(context, R.color.item_gray);
        int white = ContextCompat.getColor(context, R.color.item_white);
        item.setBackgroundColor(position == selectedPosition ? white : gray);
        item.setTextColor(position == selectedPosition ? gray : white);
        return item;
    }
}
