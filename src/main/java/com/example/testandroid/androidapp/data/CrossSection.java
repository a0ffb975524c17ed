/*
 * Turns a list of route hazards into integer drawing values for a vertical cross-section. The
 * constructor keeps the given list without copying, and getSize and get index straight into it.
 * getWind reads one hazard's level-to-wind map and, for ten fixed pressure levels, converts the
 * u/v components, temperature and humidity strings into integers; getTem maps a temperature to an
 * ARGB color built by getColor.
 */
package com.example.testandroid.androidapp.data;

import android.graphics.Color;

import com.example.testandroid.androidapp.route.LevelWindData;
import com.example.testandroid.androidapp.route.RouteHazard;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrossSection {
    private static final String TAG = "CrossSection";
    List<RouteHazard> dangerousWeatherInfoList;

    public CrossSection(List<RouteHazard> dangerousWeatherInfoList) {
        this.dangerousWeatherInfoList = dangerousWeatherInfoList;
    }

    public int getSize() {
        return dangerousWeatherInfoList.size();
    }

    public RouteHazard get(int position) {
        return dangerousWeatherInfoList.get(position);
    }

    // For each selected pressure level: wind icon (-9999 if out of range), wind angle,
    // temperature color and relative humidity (-1 if absent)
    public HashMap<Integer, List<Integer>> getWind(RouteHazard routeHazard) {
        HashMap<Integer, List<Integer>> mapListHashMap = new HashMap<>();
        // Levels not in the list below are skipped, so the result holds at most ten keys; an empty
        // hazard map gives an empty result.
        for (Map.Entry<Integer, LevelWindData> integerLevelWindDataEntry : routeHazard.getPointHazards().entrySet()) {
            List<Integer> cutWindList = new ArrayList<>();
            final Map.Entry<Integer, LevelWindData> entry = integerLevelWindDataEntry;

            if (entry.getKey() == 850 ||
                    entry.getKey() == 700 ||
                    entry.getKey() == 500 ||
                    entry.getKey() == 400 ||
                    entry.getKey() == 350 ||
                    entry.getKey() == 300 ||
                    entry.getKey() == 250 ||
                    entry.getKey() == 200 ||
                    entry.getKey() == 150 ||
                    entry.getKey() == 100) {
                LevelWindData levelWindData = entry.getValue();
                // Float.parseFloat throws on a null or non-numeric string, so a selected level
                // missing u, v or temperature aborts the whole call.
                float ws_u = Float.parseFloat(levelWindData.getU());
                float ws_v = Float.parseFloat(levelWindData.getV());
                //计算温度
                float tt = Float.parseFloat(levelWindData.getTemperature());
                int rh = -1;
                if (levelWindData.getHumidity() != null && levelWindData.getHumidity().length() > 0) {
                    //计算相对湿度
                    rh = (int) Float.parseFloat(levelWindData.getHumidity());


                }
                // Math.atan2 gives -180..180 degrees, so the angle falls in 90..450; u=5, v=0
                // gives 270 and u=0, v=-5 gives 360.
                int cutAngle = (int) (270 - Math.atan2(ws_v, ws_u) * 180 / Math.PI);

                int ws = (int) Math.round(Math.sqrt(ws_u * ws_u + ws_v * ws_v));

                // The magnitude cannot be negative, so only speeds above 72 take the -9999 branch.
                if (ws < 0 || ws > 72) {
                    cutWindList.add(-9999);
                } else {
                    // Speeds are halved into windIcons indices 0..36: 0 or 1 gives 0, 2 gives 1, 3
                    // and 4 give 2, 5 gives 3, 72 gives 36.
                    if (ws == 0 || ws == 1) {
                        ws = 0;
                    } else if (ws == 2) {
                        ws = 1;
                    } else if (ws >= 3 && ws <= 72) {
                        ws = (ws + 1) / 2;
                    }
                    cutWindList.add(WindVectorUtils.windIcons[ws]);
                }
                cutWindList.add(cutAngle);
                cutWindList.add(getTem(tt));
                cutWindList.add(rh);
                mapListHashMap.put(entry.getKey(), cutWindList);
            }
        }
        return mapListHashMap;
    }

    /**
     * Components are fractions from 0 to 1, scaled to 0..255 with truncation, so 0.45 becomes 114.
     */
    public int getColor(float a, float r, float g, float b) {
        return Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    // Temperature color: warm shades above -10, blue shades at or below it
    private int getTem(float tt) {
        int c = 0;
        float d = 0;
        float e = 0;
        // Shifting by 10 puts the split between the two palettes at -10 degrees.
        tt = tt - -10;
        if (tt > 0) {
            // Red starts above 0.85 and reaches 1 once the shifted value passes 7.2, while green
            // and blue fall; 14 degrees gives shifted 24, red 1, green 0.1, blue 0.05, alpha 114.
            d = 0.85f + 1.0f * tt / 48;
            if (d < 0.7) {
                d = 0.7f;
            } else if (d > 1) {
                d = 1;
            }
            e = 0.75f - 2.0f * tt / 48;
            if (e < 0.1) {
                e = 0.1f;
            } else if (e > 0.8) {
                e = 0.8f;
            }
            float b = 0.35f - 1.0f * tt / 48;
            if (b < 0.05) {
                b = 0.05f;
            } else if (b > 0.8) {
                b = 0.8f;
            }
            c = getColor(0.45f, d, e, b);
        } else {
            //蓝色
            d = 0.65f - 1.0f * Math.abs(tt) / 60;
            if (d < 0) {
                d = 0;
            } else if (d > 1) {
                d = 1;
            }

            float g = 0.65f - 1.0f * Math.abs(tt) / 60;
            if (g < 0) {
                g = 0;
            } else if (g > 1) {
                g = 1;
            }

            e = 0.75f + 1.0f * Math.abs(tt) / 60;
            if (e < 0.3) {
                e = 0.3f;
            }
            float f = 0.45f;
            // Past that point blue dims instead of clamping and alpha rises to 0.5: -70 degrees
            // gives blue 1.75, reduced to 0.4.
            if (d == 0 && g == 0 && e > 1) {
                f = 0.5f;
                e = 1 - ((e - 1) * 0.8f);
            } else if (e > 1) {
                e = 1;
            }
            c = getColor(f, d, g, e);
        }
        return c;
    }
}
