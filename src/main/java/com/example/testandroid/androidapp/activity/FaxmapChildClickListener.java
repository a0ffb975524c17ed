/*
 * Handles a tap on a child row of the fax map list by starting FaxmapDetailActivity. The intent
 * carries the full group title list, the whole title-to-children map, the tapped group and child
 * positions, and the activity's current mode under "index", so the detail screen receives the
 * entire tree rather than only the tapped entry.
 */
package com.example.testandroid.androidapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

class FaxmapChildClickListener implements ExpandableListView.OnChildClickListener{
    final FaxmapMessageHandler messageHandler;
    final TreeMap<String,List<String>> subTitles;
    final List<String> titles;
    FaxmapChildClickListener(FaxmapMessageHandler messageHandler, List<String> titles, TreeMap<String, List<String>> subTitles){
        this.messageHandler = messageHandler;
        this.subTitles = subTitles;
        this.titles = titles;
    }
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

        Intent intent = new Intent(messageHandler.activity, FaxmapDetailActivity.class);
        //传递标题数据
        intent.putExtra("title",(Serializable) titles);
        //传递子标题数据
        intent.putExtra("subTitle", subTitles);
        //传递点击的位置
        intent.putExtra("groupPosition", groupPosition);
        intent.putExtra("childPosition", childPosition);
        // mode is read at click time, so it reflects whatever the activity holds at the moment of
        // the tap.
        intent.putExtra("index", messageHandler.activity.mode);

        messageHandler.activity.startActivity(intent);
        // Returning false reports to the ExpandableListView that the click was not consumed.
        return false;
    }
}
