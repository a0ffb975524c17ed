/*
 * Maps a numeric tool type to a new tool: 1 polyline, 2 polygon, 4 circle, 5 marker removal, 6
 * text, 7 arrow. Any other number returns null, so callers must check the result.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;

public class ToolFactory {

    public static BaseTool createTool(int toolType, AMap map, Context context) {
        switch (toolType) {
            case 1:
                return new PolylineTool(map, context);
            case 4:
                return new CircleTool(map, context);
            case 2:
                return new PolygonTool(map, context);
            case 6:
                return new TextTool(map, context);
            case 7:
                return new ArrowTool(map, context);
            case 5:
                return new MarkerRemoveTool(map, context);
            default:
                return null;
        }
    }
}
