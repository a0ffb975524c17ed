/*
 * Handles taps on a fax list row. When the row's entry in faxData.valueList is not empty, it opens
 * FaxmapDetailActivity from the handler's activity and passes the tapped position and the whole
 * FaxData as extras.
 */
package com.example.testandroid.androidapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.FaxData;

class FaxItemClickListener implements AdapterView.OnItemClickListener {

    private final FaxmapMessageHandler handler;
    private final FaxData faxData;

    FaxItemClickListener(FaxmapMessageHandler handler, FaxData faxData) {
        this.handler = handler;
        this.faxData = faxData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击的時候判斷下里面的列表是否爲空，不爲空才執行點擊事件，該列表存在爲空的情況
        if (!"".equals(faxData.valueList.get(position))) {
            Intent intent = new Intent(this.handler.activity, FaxmapDetailActivity.class);
            // 标识从第几项点击
            intent.putExtra("position", position);
            intent.putExtra("data", faxData);
            this.handler.activity.startActivity(intent);
        }
    }
}
