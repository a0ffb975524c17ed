/*
 * Runs a point's two-step weather load on the handler's thread. what=0 starts a download of the
 * URL carried in obj. what=1, which PointDataCallback sends after parsing, applies the stored data
 * together with the listener. Other codes are ignored.
 */
package com.example.testandroid.androidapp.route;

import android.os.Handler;
import android.os.Message;

class RouteMessageHandler extends Handler{
    final RoutePointMarker outer;
    RouteMessageHandler(RoutePointMarker outer){
        this.outer = outer;
    }
    @Override
    public void handleMessage(final Message msg){
        switch(msg.what){
            case 0: // 收到气象的URL，开始异步请求气象数据
                if(outer.routeListener != null){ // 只有设置了监听才开始请求气象数据
                    String url = (String)msg.obj;
                    outer.requestPointData(url);
                }
                break;
            case 1: // 收到气象数据，显示相应的气象信息
                if(outer.pointData != null){
                    outer.setPointDataWithListener(outer.routeListener, outer.pointData);
                }
                break;
            default:
                break;
        }
    }
}
