/*
 * Places text labels on the map. Each tap stores its position and opens an input dialog, and
 * TextInputListener later turns the confirmed text into a bitmap marker at that position.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.dialog.InputDialog;
import com.example.testandroid.androidapp.dialog.InputDialogBuilder;

/**
 * 地图上绘制文字工具
 */
public class TextTool extends BaseTool {
    /**
     * Only the latest tap is kept, so a second tap before confirming overwrites it.
     */
    LatLng pendingPosition;
    /**
     * Kept so the listener can dismiss it; replaced on each showInputDialog.
     */
    InputDialog dialog;

    /**
     * 构造函数
     * @param map 地图实例
     * @param context 上下文
     */
    public TextTool(AMap map, Context context) {
        super(map, context);
    }

    /**
     * 显示输入文本对话框
     */
    private void showInputDialog() {
        InputDialogBuilder builder = new InputDialogBuilder(context).setMessage("请输入要显示的内容");
        builder.setButtons("确定", "取消", new TextInputListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 创建文本图像，文字固定为黑色
     * @param text 要显示的文本
     * @param color 颜色（未使用）
     * @return 文本图像
     */
    public Bitmap createTextBitmap(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The size is in pixels and fits the fixed 60-pixel height with the baseline at 45.
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        // Adds 10 pixels of padding to the measured width, e.g. text measuring 120 gives a
        // 130-wide bitmap.
        int width = (int) paint.measureText(text) + 10;
        int height = 60;
        // A new bitmap starts fully transparent, so only the glyphs show on the map.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.BLACK);
        // With CENTER alignment, x = width / 2 centers the text, and y = 45 is the baseline,
        // leaving 15 pixels below it for descenders.
        canvas.drawText(text, width / 2, 45, paint);
        return bitmap;
    }

    /**
     * 添加地理坐标点
     * @param point 地理坐标点
     */
    @Override
    public void onLatLngAdd(LatLng point) {
        pendingPosition = point;
        showInputDialog();
    }

    /**
     * 移除标记
     * @param marker 要移除的标记
     */
    @Override
    public void onMarkerRemove(Marker marker) {
        if (markers != null) {
            // Only the given marker is removed, first from the map and then from the list.
            marker.remove();
            markers.remove(marker);
        }
    }
}
