/*
 * Receives one tile bitmap for position tileX, tileY and records it in the drawer's shared tile
 * list. It then caches the bitmap by URL and posts it to the drawer's handler for stitching. Null
 * bitmaps and failed loads are dropped without a message.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import org.afinal.simplecache.ACache;

import java.util.ArrayList;

class TileBitmapCallback implements BitmapResultListener {
    final ImageDrawer drawer;
    final int tileX;
    final int tileY;
    final String url;

    TileBitmapCallback(ImageDrawer imageDrawer, int x, int y,String url) {
        this.drawer=imageDrawer;
        this.tileX=x;
        this.tileY=y;
        this.url=url;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if(bitmap!=null){
            Message message=Message.obtain();
            // arg1 and arg2 carry the tile coordinates so the handler can place the bitmap.
            message.arg1=tileX;
            message.arg2=tileY;
            message.obj=bitmap;
            message.what=102;//画图拼接
            // The list is created lazily by the first tile to arrive.
            if(null==drawer.tileBitmaps){
                drawer.tileBitmaps=new ArrayList<Bitmap>();
            }
            drawer.tileBitmaps.add(bitmap);
            // Kept in the cache for 10800 seconds.
            ACache.get(drawer.context).put(url, bitmap,10800);//写入缓存
            drawer.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
