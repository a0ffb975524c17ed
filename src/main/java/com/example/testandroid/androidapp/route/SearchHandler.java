/*
 * Handler that turns the activity's message codes into list updates on the thread of its looper.
 * Code 3 shows the full pointDataList, code 0 shows the search result carried in msg.obj, and code
 * 1 shows the failure toast.
 */
package com.example.testandroid.androidapp.route;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.List;

class SearchHandler extends Handler {
    SearchHandler(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // Code 3 leaves the list unchanged if no point list has been loaded yet.
                if (activity.pointDataList != null) {
                    activity.adapter.setPoints(activity.pointDataList);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 0:
                // 成功，更新数据
                SearchPointInfo pointInfo = (SearchPointInfo) msg.obj;
                List<SearchPointInfo.DataBean> dataBeans = pointInfo.getData();
                activity.adapter.setPoints(dataBeans);
                activity.resultList = dataBeans;
                activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                // 失败
                ToastUtils.showToast(activity, "查询失败");
                break;
            default:
        }
    }

    private final AddSearchPointEdit activity;
}
