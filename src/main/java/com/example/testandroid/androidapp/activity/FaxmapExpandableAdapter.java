/*
 * Backs an ExpandableListView with a two-level tree: group titles come from groupKeys, and each
 * group's children are the list stored in childMap under that title. Group and child rows are
 * inflated once and then reused through a GroupViewHolder or ChildViewHolder kept in the view tag.
 * Child rows show only the text before the first slash. Every child lookup goes through
 * childMap.get(groupKeys.get(position)), so each title in groupKeys must have an entry in childMap
 * or a NullPointerException follows.
 */
package com.example.testandroid.androidapp.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;

import java.util.List;
import java.util.TreeMap;

class FaxmapExpandableAdapter extends BaseExpandableListAdapter{
    final FaxmapActivity activity;
    List<String> groupKeys;
    TreeMap<String,List<String>> childMap;


    public FaxmapExpandableAdapter(FaxmapActivity activity, List<String> keys, TreeMap<String, List<String>> map) {
        this.activity = activity;
        this.groupKeys = keys;
        this.childMap = map;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group title by position, then the child list by that title, then the child
        // by position.
        return childMap.get(groupKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are simply the positions within their group, and group ids are the group
        // positions.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if(convertView == null){
            // The inflated view is given no parent, so the layout root's own layout parameters are
            // not applied.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_child, null);
            holder = new ChildViewHolder(activity);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        String temp = (String)getChild(groupPosition,childPosition);

        try {
            // For example, "abc/def.png" is shown as "abc", while a string with no '/' is shown
            // whole.
            int index = temp.indexOf("/");//第一个'/'的位置
            if(index == -1){
                holder.textView.setText(temp);
            } else {
                String imageUrl = temp.substring(0, index);
                holder.textView.setText(imageUrl);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.d("FaxmapAdapter","-->" + groupPosition);
        // Logs each count request with the group position, then returns the size of that group's
        // child list.
        return childMap.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if(convertView == null){
            holder = new GroupViewHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_group, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_group);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }
        String temp = (String) getGroup(groupPosition);
        holder.titleView.setText(temp);


        // The arrow is set in both branches because a reused row may carry the other state: down
        // when expanded, right when collapsed.
        if(isExpanded){
            holder.arrowView.setImageResource(R.drawable.arrow_hint_down);
        } else {
            holder.arrowView.setImageResource(R.drawable.arrow_hint_right);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps child rows enabled, so child clicks reach the list's child click
        // listener.
        return true;
    }
}
