/*
 * Lets the user drill down through regions in a single list. A DistrictPicker loads each level and
 * calls onDistrictsLoaded, and the list shows those names. A tap records the item and asks the
 * picker for its children. When a level has no children, or confirm is pressed with an item
 * chosen, the chosen bean is returned as the "data" extra with RESULT_OK.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.utils.DistrictListener;
import com.example.testandroid.androidapp.utils.DistrictPicker;

import java.util.List;

/**
 * 区域选择：省 -> 市 -> 区县 逐级选择，返回选中区域（名称、经纬度）
 */
public class RegionSelectActivity extends Activity implements DistrictListener, AdapterView.OnItemClickListener {
    DistrictPicker picker;
    ArrayAdapter<String> adapter;
    List<SearchPointInfo.DataBean> regions;
    SearchPointInfo.DataBean selected;
    /**
     * Level passed to the picker on the next tap, set from the level reported with the last loaded
     * list.
     */
    int depth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.lv_region);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    returnRegion();
                }
            }
        });
        picker = new DistrictPicker(this);
        picker.setListener(this);
    }

    @Override
    public void onDistrictsLoaded(int level, List<SearchPointInfo.DataBean> datas) {
        if (datas == null) {//没有下一级，返回当前选中区域
            if (selected != null) {
                returnRegion();
            }
            return;
        }
        // The level -9999 maps to depth 0; any other level L maps to L + 1, so level 1 gives depth
        // 2.
        depth = level == -9999 ? 0 : level + 1;
        regions = datas;
        adapter.clear();
        for (SearchPointInfo.DataBean bean : datas) {
            adapter.add(bean.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is stored before its children are requested, so if the picker then
        // reports no next level, this item is the one returned.
        selected = regions.get(position);
        picker.selectItem(depth, position);
    }

    void returnRegion() {
        setResult(RESULT_OK, new Intent().putExtra("data", selected));
        finish();
    }
}
