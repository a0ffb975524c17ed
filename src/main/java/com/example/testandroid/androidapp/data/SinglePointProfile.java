/*
 * Turns a time-series profile into display values: day and hour labels from its time strings, ARGB
 * colours for humidity and temperature, and a direction and icon for u/v wind components. The
 * wrapped ProfileForTimeData is the only state; its times list backs getDay, getTime and getSize,
 * while the colour and wind methods depend only on their arguments. Each colour method works out
 * fractional channels and hands them to getColor for scaling to 0..255.
 */
package com.example.testandroid.androidapp.data;

import android.graphics.Color;

import com.example.testandroid.androidapp.utils.WindVectorUtils;

import java.util.ArrayList;
import java.util.List;

public class SinglePointProfile {
    ProfileForTimeData profileForTimeData;
    private static final String TAG = "CrossSectionTime";

    public SinglePointProfile(ProfileForTimeData profileForTimeData) {
        this.profileForTimeData = profileForTimeData;
    }

    /**
     * Each fraction is multiplied by 255 and truncated, so 0.45 becomes 114; inputs are expected
     * in 0..1.
     */
    public int getColor(float a, float r, float g, float b) {
        int alpha = (int) (255 * a);
        int red = (int) (255 * r);
        int green = (int) (255 * g);
        int blue = (int) (255 * b);

        return Color.argb(alpha, red, green, blue);
    }

    public List<String> getDay() {
        List<String> day = new ArrayList<>();
        for (String s : profileForTimeData.times) {
            // Takes characters 4–5 and 6–7 joined by a slash; a time string shorter than 8
            // characters throws StringIndexOutOfBoundsException.
            String d = s.substring(4, 6) + "/" + s.substring(6, 8);
            day.add(d);
        }
        return day;
    }

    public int getRHColor(float value) {
        // The value is shifted by 20 and truncated, so for 70 RHTemp is 50, giving g 0.45, b 0.75,
        // a 0.45 and R 1.4, which is clamped to 1.
        int RHTemp = (int) (value - 20);
        float g = (float) (0.95f - (1.00 * RHTemp) / 100);
        float b = (float) (1.0f - (0.50 * RHTemp) / 100);
        float a = (float) (0.95f - (1.00 * RHTemp) / 100);
        float R = (float) (0.40f + (2.00 * RHTemp) / 100);
        if (R > 1) {
            R = 1;
        }
        if (g < 0.1) {
            g = 0.1f;
        } else if (g > 1) {
            g = 1;
        }
        if (b < 0.5) {
            b = 0.5f;
        } else if (b > 1) {
            b = 1;
        }
        if (a < 0.1) {
            a = 0.1f;
        } else if (a > 1) {
            a = 1;
        }
        return getColor(R, g, b, a);
    }

    public int getRHDoubleColor(double value) {
        // Same formula as getRHColor but takes a double, so the truncation to int happens after
        // the shift.
        int RHTemp = (int) (value - 20);
        float g = (float) (0.95f - (1.00 * RHTemp) / 100);
        float b = (float) (1.0f - (0.50 * RHTemp) / 100);
        float a = (float) (0.95f - (1.00 * RHTemp) / 100);
        float R = (float) (0.40f + (2.00 * RHTemp) / 100);
        if (R > 1) {
            R = 1;
        }
        if (g < 0.1) {
            g = 0.1f;
        } else if (g > 1) {
            g = 1;
        }
        if (b < 0.5) {
            b = 0.5f;
        } else if (b > 1) {
            b = 1;
        }
        if (a < 0.1) {
            a = 0.1f;
        } else if (a > 1) {
            a = 1;
        }
        return getColor(R, g, b, a);
    }

    public int getSize() {
        return profileForTimeData.times.size();
    }

    public int getTem(float tem) {
        float a;
        float r;
        float g;
        float b;
        float d = (float) tem;
        // offset so that -10 degrees is the boundary between warm and cold colours
        d = d - (-10);
        if (d > 0) {
            a = 0.45f;
            // For 14 degrees d is 24, so r 1.35 is clamped to 1.0, g -0.25 to 0.1 and b -0.15 to
            // 0.05.
            r = (float) (0.85f + (1.0f * d) / 48);
            if (r < 0.7) {
                r = 0.7f;
            } else if (r > 1.0) {
                r = 1.0f;
            }
            g = (float) (0.75f - (2 * d) / 48);
            if (g < 0.1) {
                g = 0.1f;
            } else if (g > 0.8) {
                g = 0.8f;
            }
            b = (float) (0.35f - (1.0f * d) / 48);
            if (b < 0.05) {
                b = 0.05f;
            } else if (b > 0.8) {
                b = 0.8f;
            }
        } else {
            r = (float) (0.65f - (1 * Math.abs(d)) / 60);
            if (r < 0) {
                r = 0;
            } else if (r > 1) {
                r = 1;
            }
            g = (float) (0.65f - (1 * Math.abs(d)) / 60);
            if (g < 0) {
                g = 0;
            } else if (g > 1) {
                g = 1;
            }
            b = (float) (0.75f + (Math.abs(d)) / 60);
            if (b < 0.3) {
                b = 0.3f;
            }
            // For -70 degrees d is -60, so r and g reach 0 and b is 1.75; this branch folds b back
            // to 1 - 0.75 * 0.8 = 0.4 with alpha 0.5.
            if (r == 0 && g == 0 && b > 1) {
                b = (float) (1 - (b - 1) * 0.8f);
                a=0.5f;
            }else {
                a=0.45f;
                b = Math.min(b, 1f);
            }
        }

        return getColor(a, r, g, b);
    }

    public List<String> getTime() {
        List<String> time = new ArrayList<>();
        for (String s : profileForTimeData.times) {
            // Characters 8–9 are the hour, followed by the Chinese hour character.
            String d = s.substring(8, 10) + "时";
            time.add(d);
        }
        return time;
    }

    public int getWD(double u, double v) {
        // Since atan2 returns -180..180 degrees, the result lies between 90 and 450; u 0 and v 1
        // gives 180, u 1 and v 0 gives 270.
        return (int) (270 - ((Math.atan2(v, u) * 180) / Math.PI));
    }

    public int getWindImageId(double u, double v) {
        double windSpeed = Math.sqrt(u * u + v * v);
        windSpeed = Math.round(windSpeed);

        int WSLevel = 0;

        if (windSpeed == 0 || windSpeed == 1) {
            WSLevel = 0;
        } else if (windSpeed == 2) {
            WSLevel = 1;
        } else if (windSpeed >= 3 && windSpeed <= 72) {
            // Integer truncation pairs speeds, so 3 and 4 map to level 2 and 72 to 36, the highest
            // index used.
            WSLevel = (int) ((windSpeed + 1) / 2);
        } else {
            // Rounded speeds above 72 have no icon and return -1.
            return -1;
        }

        return WindVectorUtils.windIcons[WSLevel];
    }
}
