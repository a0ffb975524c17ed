/*
 * Map drawing tool base that keeps two matching marker lists on an AMap. Each click adds a visible
 * point marker to markers and a hidden removal marker at the same spot to handleMarkers, so the
 * same index in both lists refers to one drawn point. Touch events are turned into screen Points
 * in the shared touchPoint and passed to onPointDown or onPointMove. LatLng clicks go to
 * onLatLngAdd and removals to onMarkerRemove, and these hooks do nothing here. toolType 5 and 6
 * keep every point visible and show every removal handle, while other types show only the last
 * handle and hide points on reset.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.R;

import java.util.ArrayList;

public class BaseTool {
    protected int textureId = -1; // 图片ID
    protected boolean useTexture = false; // 是否使用图片
    protected int lineWidth = 40; // 线的宽度
    protected int color = 0xFF000000; // 画笔颜色
    protected int mode = -1; // 绘制模式
    protected int toolType = 1; // 工具类型
    protected BitmapDescriptor handleIcon; // 图标
    protected Context context; // 上下文
    protected ArrayList<Marker> handleMarkers; // 手柄列表
    protected ArrayList<Marker> markers; // 标记列表
    protected AMap map; // 高德地图实例
    /**
     * Reused and overwritten by every touch event, so a subclass that keeps this object will see
     * later coordinates.
     */
    protected Point touchPoint = new Point(); // 触摸点坐标

    /**
     * 构造函数
     * @param map 高德地图实例
     * @param context 上下文
     */
    public BaseTool(AMap map, Context context) {
        this.map = map;
        this.context = context;

        // 初始化手柄列表
        this.markers = new ArrayList<>();
        // Both lists start empty and non-null, but removeMatchingHandles can later set
        // handleMarkers to null, so the other methods check it before use.
        this.handleMarkers = new ArrayList<>();

        // 设置手柄图标
        handleIcon = BitmapDescriptorFactory.fromResource(R.drawable.handle_ancher);
    }

    /**
     * 添加手柄
     * @param icon 手柄图标
     * @param position 手柄位置
     */
    private void addHandleMarkers(BitmapDescriptor icon, LatLng position) {
        // 在地图上添加点
        Marker point = map.addMarker(new MarkerOptions().icon(icon).zIndex(9.0F).position(position).anchor(0.5F, 0.5F));

        // 添加删除标记
        Marker remove = map.addMarker(new MarkerOptions().position(position).zIndex(10.0F).anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromResource(R.drawable.handle_remove)).visible(false));

        // 将点和删除标记添加到列表中
        if (markers != null) {
            markers.add(point);
        }
        if (handleMarkers != null) {
            // The point goes into markers and its removal twin into handleMarkers in the same
            // call, which keeps the two lists aligned by index; the twin's zIndex of 10 draws it
            // above the point's 9 when shown.
            handleMarkers.add(remove);
        }
    }

    /**
     * 移除手柄
     * 移除与标记匹配的手柄
     * @param marker 标记
     */
    private void removeMatchingHandles(Marker marker) {
        // For types 5 and 6, only a handle whose position exactly equals the marker's is removed,
        // together with the point at the same index; with handles at A, B and C and the marker at
        // B, index 1 is dropped from both lists.
        if (toolType == 5 || toolType == 6) {
            if (handleMarkers != null) {
                for (int i = 0; i < handleMarkers.size(); i++) {
                    Marker handleMarker = handleMarkers.get(i);
                    LatLng m1 = marker.getPosition();
                    LatLng m2 = handleMarker.getPosition();
                    if (handleMarker != null && m1.longitude == m2.longitude && m1.latitude == m2.latitude) {
                        handleMarker.remove();
                        handleMarkers.remove(handleMarker);

                        if (markers != null && markers.size() > 0) {
                            if (i < markers.size()) {
                                Marker temp = markers.get(i);
                                if (temp != null) {
                                    temp.remove();
                                    markers.remove(temp);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Any other type discards every handle and leaves handleMarkers null, so later clicks
            // record no removal handles and countHandles returns 0.
            if (handleMarkers != null) {
                for (Marker handleMarker : handleMarkers) {
                    handleMarker.remove();
                }
                handleMarkers.clear();
                handleMarkers = null;
            }
        }
    }

    /**
     * 重置工具
     */
    public void reset() {
        // Resetting only hides markers; nothing is taken off the map or out of the lists.
        hideMarkers();
    }

    /**
     * 设置手柄图标
     * @param resId 图标资源ID
     */
    public void setHandleIcon(int resId) {
        // Only markers added after this call use the new icon.
        handleIcon = BitmapDescriptorFactory.fromResource(resId);
    }

    /**
     * 添加位图标记
     * @param bitmap 位图
     * @param position 标记位置
     */
    protected void addBitmapMarker(Bitmap bitmap, LatLng position) {
        // 仅在模式14下添加位图标记
        if (mode == 14) {
            // 将位图作为标记图标
            handleIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
            // 在地图上添加标记
            Marker point = map.addMarker(new MarkerOptions().icon(handleIcon).zIndex(9.0F).position(position).anchor(0.5F, 0.5F));
            // This mirrors addHandleMarkers, so in mode 14 points keep the same index pairing with
            // their hidden removal twins; the bitmap also stays in handleIcon for later markers.
            if (markers != null) {
                // 将标记添加到列表中
                markers.add(point);
            }
            // 添加带有删除图标的标记
            Marker remove = map.addMarker(new MarkerOptions().position(position).zIndex(10.0F).anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromResource(R.drawable.handle_remove)).visible(false));
            if (handleMarkers != null) {
                // 将标记添加到列表中
                handleMarkers.add(remove);
            }
        }
    }

    /**
     * 当点被移动后，移动工具
     * @param point 移动后的点
     */
    public void onPointMove(Point point) {
        // 不用做任何操作
    }

    /**
     * 当触摸事件发生时，移动工具
     * @param event 触摸事件
     */
    public void onTouchMove(MotionEvent event) {
        // 获取x,y,并转为Point对象
        this.touchPoint.x = (int) event.getX();
        this.touchPoint.y = (int) event.getY();
        // Coordinates are cut to whole pixels before the subclass sees them.
        onPointMove(touchPoint);
    }

    /**
     * 当添加一个LatLng点时
     * @param point LatLng点
     */
    public void onLatLngAdd(LatLng point) {
        // 不用做任何操作
    }

    /**
     * 当移除一个标记时
     * @param marker 标记
     */
    public void onMarkerRemove(Marker marker) {
        // 不用做任何操作
    }

    /**
     * 设置是否使用纹理
     * @param useTexture 是否使用纹理
     */
    public void setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
    }

    /**
     * 隐藏标记
     */
    public void hideMarkers() {
        if (handleMarkers != null) {
            if (handleMarkers.size() > 0) {
                for (Marker marker : handleMarkers) {
                    marker.setVisible(false);
                }
            }
        }
        // Point markers stay visible for types 5 and 6.
        if (toolType != 5 &&
            toolType != 6) {
            if (markers != null) {
                if (markers.size() > 0) {
                    for (Marker marker : markers) {
                        marker.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * 设置纹理ID
     * @param textureId 纹理ID
     */
    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * 当点按下时
     * @param point 点
     */
    public void onPointDown(Point point) {
        // 不用做任何操作
    }

    /**
     * 当触摸事件按下时
     * @param event 触摸事件
     */
    public void onTouchDown(MotionEvent event) {
        // 获取x,y,并转为Point对象
        this.touchPoint.x = (int) event.getX();
        this.touchPoint.y = (int) event.getY();
        onPointDown(touchPoint);
    }

    /**
     * 当LatLng点被点击时
     * @param latLng LatLng点
     */
    public void onLatLngClick(LatLng latLng) {
        // With no map, no marker is added and onLatLngAdd is not called.
        if (map != null) {
            // 模式14下的标记由addBitmapMarker添加
            if (mode != 14) {
                addHandleMarkers(handleIcon, latLng);
            }
            // Outside mode 14 the hook runs after the markers exist, so countMarkers already
            // includes the new point.
            onLatLngAdd(latLng);
        }
    }

    /**
     * 当LatLng点被抬起时
     * @param latLng LatLng点
     */
    public void onLatLngUp(LatLng latLng) {
        // Lifting the finger hides the handles, and also the points for types other than 5 and 6.
        reset();
    }

    /**
     * 移除标记
     * @param marker 标记
     * @return 是否移除成功
     */
    public boolean removeDrawnMarker(Marker marker) {
        if (markers != null && markers.size() > 0) {
            for (Marker m : markers) {
                // Matching uses Marker.equals against drawn points only; the base class just calls
                // onMarkerRemove and removes nothing itself.
                if (m.equals(marker)) {
                    onMarkerRemove(marker);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示手柄
     */
    public void showHandles() {
        // Types 5 and 6 reveal every removal handle; other types reveal only the newest, so after
        // three clicks only the third handle becomes visible.
        if (toolType == 5
                || toolType == 6) {
            if (handleMarkers != null) {
                for (Marker marker : handleMarkers) {
                    if (marker != null) {
                        marker.setVisible(true);
                    }
                } // for end
            }
        } else {
            if (handleMarkers != null) {
                int count = handleMarkers.size();
                if (count != 0) {
                    Marker lastHandle = handleMarkers.get(count - 1);
                    if (lastHandle != null) {
                        lastHandle.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * 设置线宽
     * @param lineWidth 线宽
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 移除手柄标记
     * @param handleMarker 手柄标记
     * @return 是否移除成功
     */
    public boolean removeHandleMarker(Marker handleMarker) {
        if (handleMarkers != null && handleMarkers.size() > 0) {
            for (Marker iter : handleMarkers) {
                // A handle matches by exact latitude and longitude, not by identity, so any marker
                // placed at a handle's position counts as a hit.
                LatLng m1 = handleMarker.getPosition();
                LatLng m2 = iter.getPosition();
                if (m1.longitude == m2.longitude && m1.latitude == m2.latitude) {
                    // Handles are removed before the subclass hook runs.
                    removeMatchingHandles(handleMarker);
                    onMarkerRemove(handleMarker);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取标记数量
     * @return 标记数量
     */
    public int countMarkers() {
        int result = 0;
        if (markers != null) {
            result = markers.size();
        }
        return result;
    }

    /**
     * 设置画笔颜色
     * @param color 画笔颜色
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 获取手柄数量
     * @return 手柄数量
     */
    public int countHandles() {
        int result = 0;
        if (handleMarkers != null) {
            result = handleMarkers.size();
        }
        return result;
    }

    /**
     * 设置绘制模式
     * @param mode 绘制模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置工具类型
     * @param type 工具类型
     */
    public void setToolType(int type) {
        // The type is read each time markers are hidden, shown or removed, so changing it also
        // changes how existing markers are treated.
        toolType = type;
    }
}
