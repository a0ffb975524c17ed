/*
 * Receives the text loaded for one route point and parses it into that point's hazard data. It
 * then sends what=1 to the point's handler, so the marker is redrawn on the handler's thread.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class PointDataCallback implements StringResultListener{
        final RoutePointMarker outer;
        PointDataCallback(RoutePointMarker outer){
            this.outer = outer;
        }

        @Override
        public void onFailure(Exception ex){
        }

        @Override
        public void onStringLoaded(String json){
            outer.pointData = JsonParser2.parseSinglePoint(json); // 解析航路点的气象数据
            // The field is overwritten even when parsing gives null; in that case no message is
            // sent. Load failures are ignored.
            if(outer.pointData != null){
                Message msg = new Message();
                msg.what = 1;
                outer.handler.sendMessage(msg);
            }
        }
    }
