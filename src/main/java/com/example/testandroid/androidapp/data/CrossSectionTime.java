/*
 * Serves a time-keyed weather profile to a time-height display. The constructor keeps the given
 * nested map without copying: outer keys are time strings, each holding inner maps from field
 * names such as WS, WD, RH and TT to value strings. The time keys are sorted on each call and cut
 * into day labels and hour labels, which line up index by index because both come from the same
 * sorted list. getPressInfo fetches the maps for one time, and getInfo turns one field map into
 * four integers for drawing.
 */
package com.example.testandroid.androidapp.data;

import android.graphics.Color;

import com.example.testandroid.androidapp.utils.WindVectorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CrossSectionTime {
    private static final String TAG = "CrossSectionTime";

    public CrossSectionTime(Map<String, Map<String, Map<String, String>>> timeProfile) {
        this.timeProfile = timeProfile;
    }

    Map<String, Map<String, Map<String, String>>> timeProfile;

    public int getSize() {
        return timeProfile.size();
    }

    public List<String> getTimeRrofileForTime() {
        // Keys are sorted as strings, so they come out in time order only while they share one
        // fixed-width digit layout.
        List<String> keyValues = new ArrayList<String>(timeProfile.size());
        for (String value : timeProfile.keySet()) {
            keyValues.add(value);
        }
        Collections.sort(keyValues);
        return keyValues;
    }

    public List<String> getDay() {
        List<String> timeProfileForTime = getTimeRrofileForTime();
        List<String> strings = new ArrayList<String>();
        for (String s : timeProfileForTime) {
            // Characters 4-5 and 6-7 are joined with a slash; a key shorter than 8 characters
            // throws StringIndexOutOfBoundsException.
            s = s.substring(4, 6) + "/" + s.substring(6, 8);
            strings.add(s);
        }

        return strings;
    }

    public List<String> getTime() {
        List<String> timeProfileForTime = getTimeRrofileForTime();
        List<String> strings = new ArrayList<String>();
        for (String s : timeProfileForTime) {
            // Characters 8-9 followed by the hour sign, so every key needs at least 10 characters.
            s = s.substring(8, 10) + "时";
            strings.add(s);
        }
        return strings;
    }

    public Map<String, Map<String, String>> getPressInfo(String TIME) {
        // A linear scan with equals that returns what a direct get would, or null when the time is
        // absent; a null TIME throws.
        for (String s : timeProfile.keySet()) {
            if (TIME.equals(s)) {
                return timeProfile.get(s);
            }
        }
        return null;
    }

    public int getColor(float a, float r, float g, float b) {
        return Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    // Wind icon, wind direction, humidity color and rounded temperature; -9999 marks a missing value
    public List<Integer> getInfo(Map<String, String> stringStringMap) {
        List<Integer> cutWindList = new ArrayList<>();
        String ws = stringStringMap.get("WS");
        // Speed is read as given, so a negative value also yields -9999; a non-numeric string
        // throws NumberFormatException.
        if (ws == null || ws.equals("") || Math.round(Float.parseFloat(ws))<0||Math.round(Float.parseFloat(ws))>72) {
            cutWindList.add(-9999);
        } else {
            int WS = Math.round(Float.parseFloat(ws));
            if (WS == 0 || WS == 1) {
                WS = 0;
            } else if (WS == 2) {
                WS = 1;
            } else if (WS >= 3 && WS <= 72) {
                // Same halving into windIcons indices: 2 gives 1, 5 gives 3, 72 gives 36.
                WS = (WS + 1) / 2;
            }
            cutWindList.add(WindVectorUtils.windIcons[WS]);
        }
        String wd = stringStringMap.get("WD");
        if (wd == null || wd.equals("")) {
            cutWindList.add(-9999);
        } else {
            // Direction and temperature are only rounded to whole numbers, not turned into colors.
            cutWindList.add(Math.round(Float.parseFloat(wd)));
        }
        //相对湿度
        String rh = stringStringMap.get("RH");
        if (rh == null || rh.equals("")) {
            cutWindList.add(-9999);
        } else {
            cutWindList.add(getRHColor(Float.parseFloat(rh)));
        }
        String tem = stringStringMap.get("TT");
        if (tem == null || tem.equals("")) {
            cutWindList.add(-9999);
        } else {
            cutWindList.add(Math.round(Float.parseFloat(tem)));
        }
        return cutWindList;
    }

    // Humidity color; the offset from 20 is truncated to a whole number
    private int getRHColor(float rh) {
        float r = 0.4f, g = 0.95f, b = 1f, a = 0.95f;
        // Every channel moves linearly with this offset: humidity 80 gives offset 60, so r 1.6
        // clamped to 1, g 0.35, b 0.7, a 0.35, while humidity 20 leaves the base values.
        rh = (int) (rh - 20);
        g = (float) (g - 1.0 * rh / 100);
        if (g < 0.1) {
            g = 0.1f;
        } else if (g > 1) {
            g = 1;
        }
        b = (float) (b - 0.5 * rh / 100);
        if (b < 0.5) {
            b = 0.5f;
        } else if (b > 1) {
            b = 1;
        }
        a = (float) (a - 1.0 * rh / 100);
        if (a < 0.1) {
            a = 0.1f;
        } else if (a > 1) {
            a = 1;
        }
        // r has only an upper clamp, so a humidity below 0 makes it negative.
        r = (float) (r + 2.0 * rh / 100);
        if (r > 1) {
            r = 1;
        }
        // The values fill getColor's alpha, red, green and blue slots in the order r, g, b, a.
        return getColor(r, g, b, a);
    }

    // Temperature color: warm shades above -10, blue shades at or below it
    private int getTem(float tt) {
        int c = 0;
        float d = 0;
        float e = 0;
        // The split sits at -10 degrees; 0 degrees gives shifted 10, red 1, green about 0.33, blue
        // about 0.14, alpha 114.
        tt = tt - -10;
        if (tt > 0) {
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
            c = Color.argb((int) (0.45f * 255), (int) (d * 255),
                    (int) (e * 255), (int) (b * 255));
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
