/*
 * Shows a list of image resource ids as rows, each an image inside a LinearLayout whose background
 * color marks whether its position is the selected one. getView reuses row views and keeps a
 * ViewHolder in each view's tag, so child views are looked up only when a row is first inflated.
 */
package com.example.testandroid.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

import java.util.List;

public class BaseHandleAdapter  extends ArrayAdapter<Integer> {

    private List<Integer> ids;
    private LayoutInflater inflater;
    private int normalColor;
    private int selectedColor;
    private int selectedIndex;

    protected BaseHandleAdapter(Context context, List<Integer> ids) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(context, 0, ids);
        this.ids = ids;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no row is free for reuse, so one is inflated and its holder is
        // attached as the tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_bh_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // 设置选中效果
        if(selectedIndex==position) {
            // Both branches set a color so that a reused row never keeps a highlight from its
            // earlier position.
            vh.llItem.setBackgroundColor(selectedColor);
        } else {
            vh.llItem.setBackgroundColor(normalColor);
        }
        vh.ivItem.setImageResource(ids.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item)
        ImageView ivItem;

        @BindView(R.id.ll_item)
        LinearLayout llItem;

        /**
         * ButterKnife fills the annotated fields by finding the child views of view by their ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
