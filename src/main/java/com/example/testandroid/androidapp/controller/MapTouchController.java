/*
 * Routes map touch input to a drawing tool that ToolFactory builds from the current mode.
 * showForLocation creates the tool, styles polyline and arrow tools, and passes the tool the
 * tapped point. The touch methods then forward events to that tool until dismissAll clears it and
 * closes the popups.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.overlay.ArrowTool;
import com.example.testandroid.androidapp.overlay.BaseTool;
import com.example.testandroid.androidapp.overlay.PolylineTool;
import com.example.testandroid.androidapp.overlay.ToolFactory;

public class MapTouchController {
    private BaseTool gestureHandler;
    private Context context;
    private AMap map;
    private PopupWindow popup;
    private PopupWindow tipPopup;
    /**
     * mode picks the tool kind. When a tool is styled, leftMargin is read as line width, topMargin
     * as color and visible as the polyline texture flag.
     */
    private int mode;
    private int leftMargin;
    private int topMargin;
    private boolean visible;

    public void dismissAll() {
        if (popup != null) {
            popup.dismiss();
        }

        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }

        if (gestureHandler != null) {
            // With the tool cleared, both touch handlers below do nothing until showForLocation
            // builds a new tool.
            gestureHandler = null;
        }
    }

    public void handleTouchDown(MotionEvent event) {
        if (gestureHandler != null) {
            gestureHandler.onTouchMove(event);
        }
    }

    public void showForLocation(LatLng point) {
        // Each call replaces any earlier tool. If the factory returns null for the mode, the point
        // is ignored.
        gestureHandler = ToolFactory.createTool(mode, map, context);

        if (gestureHandler != null) {
            if (gestureHandler instanceof PolylineTool) {
                ((PolylineTool) gestureHandler).setColor(topMargin);
                ((PolylineTool) gestureHandler).setLineWidth(leftMargin);
                ((PolylineTool) gestureHandler).setUseTexture(visible);
            } else if (gestureHandler instanceof ArrowTool) {
                ((ArrowTool) gestureHandler).setLineWidth(leftMargin);
                ((ArrowTool) gestureHandler).setColor(topMargin);
            }

            gestureHandler.onLatLngUp(point);
        }
    }

    public void handleTouchUp(MotionEvent event) {
        if (gestureHandler != null) {
            gestureHandler.onTouchDown(event);
        }
    }
}
