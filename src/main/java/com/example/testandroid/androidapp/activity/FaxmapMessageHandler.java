/*
 * Turns the result messages posted to the activity's handler into UI. Message 0 hides the progress
 * bar and, depending on the activity's mode, fills either the fax list (mode 1, expecting FaxData)
 * or the expandable list (mode 2, expecting ECData), then attaches a click listener given the same
 * data. Message 1 hides the list and the progress bar and shows a failure toast for the current
 * mode. Returning false leaves the message unconsumed, so the Handler's own handleMessage still
 * runs afterwards.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.testandroid.androidapp.data.ECData;
import com.example.testandroid.androidapp.data.FaxData;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class FaxmapMessageHandler implements Handler.Callback {

    final FaxmapActivity activity;

    FaxmapMessageHandler(FaxmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.pbLoading.setVisibility(View.GONE);
                if (this.activity.mode == 1) {
                    this.activity.lvFax.setVisibility(View.VISIBLE);
                    // The cast depends on the mode matching the payload: in mode 1 msg.obj must be
                    // FaxData, or a ClassCastException is thrown.
                    FaxData data = (FaxData) msg.obj;
                    FaxListAdapter faxAdapter = new FaxListAdapter(this.activity, data);
                    this.activity.lvFax.setAdapter(faxAdapter);
                    this.activity.lvFax.setOnItemClickListener(new FaxItemClickListener(this, data));
                } else if (this.activity.mode == 2) {
                    this.activity.exlvEc.setVisibility(View.VISIBLE);
                    activity.exlvEc.setGroupIndicator(null); // 去掉自带的箭头
                    ECData data = (ECData) msg.obj;
                    // Because this is a TreeMap, groups are walked in sorted key order, so group
                    // positions in the list follow key order.
                    TreeMap<String, TreeMap<String, String>> map = data.data;

                    List<String> groupList = new ArrayList<>();
                    TreeMap<String, List<String>> childList = new TreeMap<>();

                    Set set = null;
                    Iterator iterator = null;

                    set = map.entrySet();
                    iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry) iterator.next();

                        String key = (String) mapEntry.getKey();
                        groupList.add(key);
                        TreeMap<String, String> valueMap = (TreeMap<String, String>) mapEntry.getValue();
                        List<String> childValueList = new ArrayList<>();
                        Set valueMapSet = valueMap.entrySet();
                        Iterator valueMapIterator = valueMapSet.iterator();
                        while (valueMapIterator.hasNext()) {
                            Map.Entry valueMapEntry = (Map.Entry) valueMapIterator.next();
                            String keyChild = (String) valueMapEntry.getKey();
                            String value = (String) valueMapEntry.getValue();

                            // Each child row is the inner key joined directly to its value with no
                            // separator, so key "A" and value "1" give "A1".
                            childValueList.add(keyChild + value);
                        }
                        // groupList and childList end up with the same keys, so a group's name at
                        // a list position finds its child rows.
                        childList.put(key, childValueList);
                    }

                    FaxmapExpandableAdapter ecAdapter = new FaxmapExpandableAdapter(this.activity, groupList,
                            childList);
                    activity.exlvEc.setAdapter(ecAdapter);
                    // The guard keeps expandGroup(0) from being called on an empty list when the
                    // map has no entries.
                    if (!groupList.isEmpty()) {
                        activity.exlvEc.expandGroup(0); // 第一项默认展开
                    }
                    this.activity.exlvEc.setOnChildClickListener(new FaxmapChildClickListener(this, groupList, childList));
                }
                break;

            case 1:
                // Only the fax list is hidden here, whatever the mode, and the expandable list's
                // visibility is not changed.
                this.activity.lvFax.setVisibility(View.GONE);
                this.activity.pbLoading.setVisibility(View.GONE);
                if (this.activity.mode == 1) {
                    ToastUtils.showToast(this.activity, "加载传真图失败");
                } else if (this.activity.mode == 2) {
                    ToastUtils.showToast(this.activity, "加载EC数据产品失败");
                }
                break;

            default:
                break;
        }
        // Message codes other than 0 and 1 are ignored.
        return false;
    }
}
