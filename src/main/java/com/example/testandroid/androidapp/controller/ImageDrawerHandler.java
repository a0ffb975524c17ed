/*
 * Turns numbered messages into UI updates and further loads for the image drawer, reading and
 * writing its shared fields such as radarMapData, lastIndex, position, frameCount, radarBitmaps
 * and loading. The bitmap callbacks post messages 3 and 25 after caching a frame. Several cases
 * then start the next load from here, so sequential preloading runs as a message loop: each
 * finished load triggers the next until lastIndex passes the last frame. Other cases hide loading
 * views, post EventBus status events, and report time ranges, cnames and completion through the
 * drawer's callback. Message 102 places one image tile of the current H8 bean on the map as a
 * ground overlay.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.testandroid.androidapp.data.EventH8SignStatus;
import com.example.testandroid.androidapp.data.EventHttpErrorById;
import com.example.testandroid.androidapp.data.H8ImageData;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.data.SingleRadarData;
import com.example.testandroid.androidapp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ImageDrawerHandler extends Handler
{
    final ImageDrawer drawer;

    ImageDrawerHandler(ImageDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // Sent when a request has no data. Modes 11, 12 and 13 each get their own toast and an
            // onFinished(false); any other mode gets no toast but still resets the label and posts
            // the error event.
            case 0:
                if (drawer.mode == 11)
                {
                    ToastUtils.showToast(drawer.context, "暂无雷达图信息");
                    if (drawer.callback != null)
                    {
                        drawer.callback.onFinished(false);
                    }
                }
                else if (drawer.mode == 12)
                {
                    ToastUtils.showToast(drawer.context, "暂无卫星云图信息");
                    if (drawer.callback != null)
                    {
                        drawer.callback.onFinished(false);
                    }
                }
                else if (drawer.mode == 13)
                {
                    ToastUtils.showToast(drawer.context, "暂无单站雷达信息");
                    if (drawer.callback != null)
                    {
                        drawer.callback.onFinished(false);
                    }
                }
                if (drawer.timeLabel != null && drawer.title != null)
                {
                    // With no time to show, the label falls back to the title alone, padded with
                    // leading spaces.
                    drawer.timeLabel.setText("                             " + drawer.title);
                }
                // Posted for every mode, so subscribers learn of the failure even when no toast
                // matched.
                EventBus.getDefault().post(new EventHttpErrorById(drawer.mode));
                break;
            // Sent once the frame list is known; frameCount and the progress maximum follow the
            // list size.
            case 1:
                if (drawer.radarMapData != null && drawer.radarMapData.data != null)
                {
                    drawer.frameCount = drawer.radarMapData.data.size();
                    drawer.roundProgress.setMax(drawer.frameCount);
                    if (drawer.autoPlay)
                    {
                        // Autoplay walks the frames in list order. With five frames and lastIndex
                        // 4, the increment gives 5, which fails the bound and ends playback with
                        // onFinished(true).
                        drawer.lastIndex++;
                        if (drawer.lastIndex < drawer.frameCount)
                        {
                            RadarMapData.Data bean = drawer.radarMapData.data.get(drawer.lastIndex);
                            drawer.loadBitmap(bean.time, bean.url);
                        }
                        else if (drawer.callback != null)
                        {
                            drawer.callback.onFinished(true);
                        }
                    }
                    else
                    {
                        // -1 marks that no sequential chain is running, so case 3 loads nothing
                        // further; only the last frame in the list is fetched.
                        drawer.lastIndex = -1;
                        drawer.loadBitmap(drawer.radarMapData.data.get(drawer.frameCount - 1).time, drawer.radarMapData.data.get(drawer.frameCount - 1).url);
                    }
                }
                break;
            case 2:
                // msg.obj must be a Bitmap or null here; any other type makes the cast throw.
                Bitmap bitmap = (Bitmap) msg.obj;
                drawer.drawOverlay(bitmap);
                break;
            // Sent by LatestFrameCallback after a frame is cached, with its key in msg.obj.
            case 3:
                if (drawer.autoPlay)
                {
                    if (drawer.radarBitmaps != null)
                    {
                        if (drawer.radarBitmaps.size() == drawer.radarMapData.data.size())
                        {
                            drawer.overlayLayout.setVisibility(View.GONE);
                            drawer.roundProgress.setVisibility(View.GONE);
                            // loading guards the completion call, so later case-3 messages do not
                            // report finishing again. The break also skips the chain step below.
                            if (drawer.callback != null && !drawer.loading)
                            {
                                drawer.callback.onFinished(true);
                                drawer.loading = true;
                                break;
                            }
                        }
                        else
                        {
                            if (drawer.roundProgress.getVisibility() == View.GONE)
                            {
                                drawer.roundProgress.setVisibility(View.VISIBLE);
                            }
                            // Progress is the number of cached bitmaps, measured against the
                            // maximum of frameCount set in case 1.
                            drawer.roundProgress.setProgress(drawer.radarBitmaps.size());
                        }
                    }
                }
                else
                {
                    String startTime = (String) msg.obj;
                    if (drawer.radarMapData != null && drawer.radarMapData.data != null && drawer.radarMapData.data.size() > 0)
                    {
                        if (drawer.callback != null)
                        {
                            // The last entry's time is passed as the start and the first entry's
                            // as the end, the same order cases 21 and 101 use.
                            drawer.callback.onTimeRangeChanged(drawer.radarMapData.data.get(drawer.radarMapData.data.size() - 1).time, drawer.radarMapData.data.get(0).time);
                        }
                        if (startTime.equals(drawer.radarMapData.data.get(drawer.radarMapData.data.size() - 1).time))
                        {
                            // When the loaded frame is the list's last one, position moves to it
                            // so later steps start there.
                            drawer.position = drawer.radarMapData.data.size() - 1;
                        }
                    }
                    // Message 4 reports onFinished(false) once this single frame is handled.
                    drawer.handler.sendEmptyMessage(4);
                }
                // Sequential chain: each cached frame loads the next one until lastIndex reaches
                // frameCount - 1. With frameCount 3 and lastIndex 1, index 2 is loaded next, and
                // the message after that loads nothing.
                if (drawer.lastIndex != -1)
                {
                    drawer.lastIndex++;
                    if (drawer.lastIndex <= drawer.frameCount - 1)
                    {
                        RadarMapData.Data bean = drawer.radarMapData.data.get(drawer.lastIndex);
                        drawer.loadBitmap(bean.time, bean.url);
                    }
                }
                break;
            // Reports an unfinished run; case 13 also sends this message with a delay.
            case 4:
                if (drawer.callback != null)
                {
                    drawer.callback.onFinished(false);
                }
                break;
            // Single-station data: builds four parallel lists with one entry per bean at the same
            // index, so an index into timeStamps also selects that bean's images, location and
            // radius.
            case 10:
                SingleRadarData singleRadarData = (SingleRadarData) msg.obj;
                List<SingleRadarData.DataBean> beans = singleRadarData.data;
                if (beans.size() > 0)
                {
                    drawer.timeStamps = new ArrayList<>(beans.size());
                    drawer.groupedImages = new ArrayList<>(beans.size());
                    drawer.coordinates = new ArrayList<>(beans.size());
                    drawer.radiiKm = new ArrayList<>(beans.size());
                    for (SingleRadarData.DataBean bean : beans)
                    {
                        drawer.timeStamps.add(bean.cname);
                        drawer.groupedImages.add(bean.imagesdata);
                        drawer.coordinates.add(bean.latlng);
                        // -9999 marks a missing radius. 460 is substituted so every bean still
                        // adds an entry and the four lists stay aligned.
                        if (bean.radius != -9999)
                        {
                            drawer.radiiKm.add(bean.radius);
                        }
                        else
                        {
                            drawer.radiiKm.add(460);
                        }
                    }
                }
                // With an empty bean list the lists are not rebuilt, so the callback receives
                // whatever timeStamps already held.
                if (drawer.callback != null)
                {
                    drawer.callback.onCnamesLoaded(drawer.timeStamps);
                }
                break;
            // Satellite progress: msg.obj is compared with the date of the last entry in
            // currentImages.
            case 13:
                String startTime = (String) msg.obj;

                if (startTime.equals(drawer.currentImages.get(drawer.currentImages.size() - 1).date))
                {
                    if (drawer.callback != null)
                    {
                        drawer.callback.onTimeRangeChanged(drawer.currentImages.get(drawer.currentImages.size() - 1).date, drawer.currentImages.get(0).date);
                    }
                    drawer.position = drawer.currentImages.size() - 1;
                }
                // Once every image is cached, onFinished(false) is reported.
                if (drawer.satelliteBitmaps != null && drawer.satelliteBitmaps.size() == drawer.currentImages.size())
                {
                    if (drawer.callback != null)
                    {
                        drawer.callback.onFinished(false);
                    }
                }
                // Sent on every case-13 message, so onFinished(false) fires again ten seconds
                // later.
                drawer.handler.sendEmptyMessageDelayed(4, 10000L);
                break;
            // H8 counterpart of case 1's autoplay step, using loadH8Bitmap. It relies on
            // frameCount having been set earlier. Past the last frame it steps the seek bar
            // instead of finishing, backward when seekActive is true, and only when a callback is
            // registered.
            case 14:
                if (drawer.radarMapData != null && drawer.radarMapData.data != null)
                {
                    drawer.lastIndex++;
                    if (drawer.lastIndex < drawer.frameCount)
                    {
                        RadarMapData.Data bean = drawer.radarMapData.data.get(drawer.lastIndex);
                        drawer.loadH8Bitmap(bean.time, bean.url);
                    }
                    else if (drawer.callback != null)
                    {
                        if (drawer.seekActive)
                        {
                            drawer.stepBackward(drawer.lastTime, drawer.seekBar);
                        }
                        else
                        {
                            drawer.stepForward(drawer.lastTime, drawer.seekBar);
                        }
                    }
                }
                break;
            // H8 counterpart of case 3's autoplay branch. When all frames are cached it hides the
            // loading views and steps once; otherwise it updates progress. It then chains the next
            // loadH8Bitmap.
            case 15:
                if (drawer.radarBitmaps != null)
                {
                    if (drawer.radarBitmaps.size() == drawer.radarMapData.data.size())
                    {
                        drawer.overlayLayout.setVisibility(View.GONE);
                        drawer.roundProgress.setVisibility(View.GONE);
                        if (drawer.callback != null && !drawer.loading)
                        {
                            // loading is set before stepping, so only the first message that finds
                            // every frame cached steps the bar.
                            drawer.loading = true;
                            if (drawer.seekActive)
                            {
                                drawer.stepBackward(drawer.lastTime, drawer.seekBar);
                            }
                            else
                            {
                                drawer.stepForward(drawer.lastTime, drawer.seekBar);
                            }
                            break;
                        }
                    }
                    else
                    {
                        if (drawer.roundProgress.getVisibility() == View.GONE)
                        {
                            drawer.roundProgress.setVisibility(View.VISIBLE);
                        }
                        drawer.roundProgress.setProgress(drawer.radarBitmaps.size());
                    }
                }
                if (drawer.lastIndex != -1)
                {
                    drawer.lastIndex++;
                    if (drawer.lastIndex <= drawer.frameCount - 1)
                    {
                        RadarMapData.Data bean = drawer.radarMapData.data.get(drawer.lastIndex);
                        drawer.loadH8Bitmap(bean.time, bean.url);
                    }
                }
                break;
            case 20:
                drawer.syncRadarFrame();
                break;
            // No H8 data: shows a toast with the title, posts status -1 and hides any loading
            // views still showing.
            case 22:
                ToastUtils.showToast(drawer.context, "暂无" + drawer.title + "信息");
                EventBus.getDefault().post(new EventH8SignStatus(-1));
                if (drawer.overlayLayout.getVisibility() == View.VISIBLE)
                {
                    drawer.overlayLayout.setVisibility(View.GONE);
                }
                if (drawer.progressBar.getVisibility() == View.VISIBLE)
                {
                    drawer.progressBar.setVisibility(View.GONE);
                }
                break;
            // Radar frames are ready. The channel key maps to a status code (clth 0, cltype 1,
            // cltt 2); any other key, or a null one, posts nothing.
            case 21:
                if (drawer.channelKey != null)
                {
                    if ("clth".equals(drawer.channelKey))
                    {
                        EventBus.getDefault().post(new EventH8SignStatus(0));
                    }
                    else if ("cltt".equals(drawer.channelKey))
                    {
                        EventBus.getDefault().post(new EventH8SignStatus(2));
                    }
                    else if ("cltype".equals(drawer.channelKey))
                    {
                        EventBus.getDefault().post(new EventH8SignStatus(1));
                    }
                }
                if (drawer.radarMapData != null && drawer.radarMapData.data != null && drawer.radarMapData.data.size() != 0)
                {
                    drawer.frameCount = drawer.radarMapData.data.size();
                    // position starts at the last entry; case 25 uses it to decide whether a
                    // loaded frame is drawn.
                    drawer.position = drawer.frameCount - 1;
                    //加载最后一帧及开头两帧
                    drawer.loadRadarFrame(drawer.position);
                    drawer.loadRadarFrame(0);
                    drawer.loadRadarFrame(1);
                    if (drawer.callback != null)
                    {
                        drawer.callback.onTimeRangeChanged(drawer.radarMapData.data.get(drawer.frameCount - 1).time, drawer.radarMapData.data.get(0).time);
                    }
                }
                break;
            // Sent by RadarFrameLoadCallback with the key in msg.obj and the frame index in arg1.
            // A frame is drawn only if its index still equals position, so loads that finish after
            // the user moves on are cached but not shown.
            case 25:
                String path2 = (String) msg.obj;
                int index = msg.arg1;
                if (drawer.position == index)
                {
                    drawer.currentRadarData = drawer.radarMapData.data.get(drawer.position);
                    if (drawer.radarBitmaps != null && drawer.radarBitmaps.size() > 0)
                    {
                        Bitmap bitmap2 = drawer.radarBitmaps.get(path2);
                        if (bitmap2 != null)
                        {
                            // Drawing the last frame ends the initial load, so message 26 hides
                            // the loading views.
                            if (drawer.position == drawer.frameCount - 1)
                            {
                                drawer.handler.sendEmptyMessage(26);
                            }
                            drawer.updateOverlay(bitmap2);
                            // The key is read at fixed positions: in a 12-character key,
                            // characters 6-7 give the day, 8-9 the hour and 10 onward the minute.
                            // The length check above 10 keeps substring(10) non-empty.
                            if (drawer.timeLabel != null && path2 != null && path2.length() > 10)
                            {
                                drawer.timeLabel.setText(path2.substring(6, 8) + "日"
                                        + path2.substring(8, 10) + "时"
                                        + path2.substring(10) + "分" + "   " + drawer.title);
                            }
                        }
                    }
                }
                break;
            case 26:
                if (drawer.overlayLayout.getVisibility() == View.VISIBLE)
                {
                    drawer.overlayLayout.setVisibility(View.GONE);
                }
                if (drawer.progressBar.getVisibility() == View.VISIBLE)
                {
                    drawer.progressBar.setVisibility(View.GONE);
                }
                break;
            // H8 list arrived: position and currentH8Bean point at the last entry. Its date is
            // reported as the range start and the first entry's date as the end.
            case 101:
                H8ImageData H8ImageData = (H8ImageData) msg.obj;
                drawer.h8Images = H8ImageData.data;
                drawer.position = drawer.h8Images.size() - 1;
                // loadedH8Beans starts empty for each new list; the current bean is added under
                // its date right after it is loaded.
                drawer.loadedH8Beans = new HashMap<>(drawer.h8Images.size());
                drawer.currentH8Bean = H8ImageData.data.get(drawer.h8Images.size() - 1);
                String startDate = drawer.h8Images.get(drawer.h8Images.size() - 1).date;
                String endDate = drawer.h8Images.get(0).date;
                if (drawer.callback != null)
                {
                    drawer.callback.onTimeRangeChanged(startDate, endDate);
                }
                //加载当前帧
                drawer.loadH8Frame(drawer.currentH8Bean);
                drawer.loadedH8Beans.put(drawer.currentH8Bean.date, drawer.currentH8Bean);

                //预加载第0、1帧
                drawer.preloadH8Frame(0);
                drawer.preloadH8Frame(1);
                break;
            // One tile of the current H8 bean: arg1 is its row, arg2 its column and msg.obj its
            // bitmap.
            case 102:
                {
                    int row = msg.arg1;
                    int col = msg.arg2;
                    Bitmap bitmap2 = (Bitmap) msg.obj;

                    // 计算地理范围
                    if (drawer.currentH8Bean != null) {
                        // The bean's box is split into row by col equal tiles, with rows counted
                        // south from elat and columns east from slng. With slat 10, elat 50 and 4
                        // rows, latSpan is 10 and row 1 spans 30 to 40.
                        double latSpan = (drawer.currentH8Bean.elat - drawer.currentH8Bean.slat) / drawer.currentH8Bean.row;
                        double lonSpan = (drawer.currentH8Bean.elng - drawer.currentH8Bean.slng) / drawer.currentH8Bean.col;
                        double south = drawer.currentH8Bean.elat - (row + 1) * latSpan;
                        // With slng 100, elng 140 and 4 columns, lonSpan is 10 and column 2 spans
                        // 120 to 130.
                        double west = drawer.currentH8Bean.slng + col * lonSpan;
                        double north = drawer.currentH8Bean.elat - row * latSpan;
                        double east = drawer.currentH8Bean.slng + (col + 1) * lonSpan;
                        LatLng sw = new LatLng(south, west);
                        LatLng ne = new LatLng(north, east);
                        LatLngBounds bounds = new LatLngBounds.Builder().include(ne).include(sw).build();

                        if (drawer.map != null && bitmap2 != null) {
                            // Row-major tile index: with 4 columns, row 1 column 2 gives 6.
                            // overlays must already have a slot at that index, since List.set does
                            // not grow the list.
                            int idx = row * drawer.currentH8Bean.col + col;
                            if (drawer.overlays != null) {
                                // An existing overlay is moved and re-imaged in place rather than
                                // adding another map layer for each frame.
                                if (drawer.overlays.get(idx) != null) {
                                    // 复用已存在的 GroundOverlay
                                    com.amap.api.maps.model.GroundOverlay go = drawer.overlays.get(idx);
                                    go.setPositionFromBounds(bounds);
                                    go.setImage(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap2));
                                } else {
                                    com.amap.api.maps.model.GroundOverlayOptions options = new com.amap.api.maps.model.GroundOverlayOptions()
                                            .positionFromBounds(bounds)
                                            .image(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap2));
                                    com.amap.api.maps.model.GroundOverlay go = drawer.map.addGroundOverlay(options);
                                    drawer.overlays.set(idx, go);
                                }
                            }
                        }

                        // Neighbor preloading runs for every tile message while autoplay is on,
                        // even when the map or the bitmap was missing.
                        if (drawer.autoPlay) {
                            drawer.preloadNeighbors();
                        }
                    }
                }
                break;
        }
    }
}
