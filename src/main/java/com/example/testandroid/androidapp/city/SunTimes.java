/*
 * Computes the sun's rise and set times for a date, longitude and latitude, and keeps them as
 * "HH:MM" text. The constructor turns the date into a day count. computeSunEvent then derives the
 * sun's orbital position, its equatorial coordinates and local solar noon, and from the latitude
 * the half-length of the day around noon. Intermediate and final values pass between the static
 * helpers through the shared static fields, not through parameters or return values, so each
 * construction overwrites the previous values. Only the formatted strings are kept per instance.
 */
package com.example.testandroid.androidapp.city;

/**
 * Computes sunrise and sunset times for a date and location.
 */
public class SunTimes {
    /**
     * UT hours written by setSunrise and setSunset during the latest computation.
     */
    static Double sunrise = 0.0d;
    static Double sunset = 0.0d;
    /**
     * Right ascension and declination in degrees, sun distance, and ecliptic longitude in degrees,
     * each written only through its setter.
     */
    static Double RA = 0.0d;
    static Double Dec = 0.0d;
    static Double R = 0.0d;
    static Double L = 0.0d;
    private static int[] DAYS_PER_MONTH = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static int[] DAYS_PER_MONTH_LEAP = new int[]{31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Conversion factors: 1/360, degrees per radian and radians per degree.
     */
    private static Double INV360 = Double.valueOf(0.002777777777777778d);
    private static Double RADEG = Double.valueOf(57.29577951308232d);
    private static Double DEGRAD = Double.valueOf(0.017453292519943295d);
    private String sunriseText = null;
    private String sunsetText = null;

    public SunTimes(int year, int month, int day, double longitude, double latitude) {
        int daysSince = dayOfYear(year, month, day);
        computeSunEvent(daysSince, Double.valueOf(longitude), Double.valueOf(latitude), Double.valueOf(-0.5833333333333334d), 1, sunrise, sunset);
        this.sunriseText = formatTime(sunrise);
        this.sunsetText = formatTime(sunset);
    }

    // Day number counted from the start of 2000 (2000-01-01 is day 1)
    public static int dayOfYear(int year, int month, int day) {
        int daysSinceDec31st2003 = 0;
        // Adds whole years from 2000 up to year - 1, then the earlier months of the given year
        // from the matching table, then the day. For example, 2000-03-01 gives 31 + 29 + 1 = 61; a
        // year before 2000 adds no years.
        for (int i = 2000; i < year; i++) {
            if (isLeapYear(i)) {
                daysSinceDec31st2003 += 366;
            } else {
                daysSinceDec31st2003 += 365;
            }
        }
        if (isLeapYear(year)) {
            for (int i2 = 0; i2 < month - 1; i2++) {
                daysSinceDec31st2003 += DAYS_PER_MONTH_LEAP[i2];
            }
        } else {
            for (int i3 = 0; i3 < month - 1; i3++) {
                daysSinceDec31st2003 += DAYS_PER_MONTH[i3];
            }
        }
        return daysSinceDec31st2003 + day;
    }

    private static int computeSunEvent(long dayNumber, Double longitude, Double latitude, Double zenith, int sunrise1sunset0, Double sunrise, Double sunset) {
        Double sunTimeEvt;
        int status = 0;
        // Day number at local noon: half a day is added, and 1/360 of a day is taken off per
        // degree of longitude.
        Double daysSinceDec31st2003 = (((double) dayNumber) + 0.5d) - (longitude.doubleValue() / 360.0d);
        Double sidereal = normalizeDegrees((siderealTime(daysSinceDec31st2003) + 180.0d) + longitude.doubleValue());
        computeEquatorialCoords(daysSinceDec31st2003, RA, Dec, R);
        // Solar noon in UT hours is 12 minus the hour angle between sidereal time and right
        // ascension, folded into [-180, 180) and divided by 15 degrees per hour.
        Double solarNoon = 12.0d - (normalizeSymmetric(sidereal - RA.doubleValue()).doubleValue() / 15.0d);
        if (sunrise1sunset0 != 0) {
            // The constructor passes 1, so the angle is lowered by 0.2666 divided by the distance
            // R that was just computed.
            zenith = Double.valueOf(zenith.doubleValue() - (0.2666d / R.doubleValue()));
        }
        // Cosine of the hour angle at which the sun reaches the given angle for this latitude and
        // declination.
        Double sinVHzD = (sinDegrees(zenith) - (sinDegrees(latitude) * sinDegrees(Dec))) / (cosDegrees(latitude) * cosDegrees(Dec));
        // At 1 or more the sun never reaches the angle, so the half-arc is 0, sunrise and sunset
        // both equal noon, and status is -1. At -1 or less the half-arc is 12 hours and status is
        // 1.
        if (sinVHzD.doubleValue() >= 1.0d) {
            status = -1;
            sunTimeEvt = Double.valueOf(0.0d);
        } else if (sinVHzD.doubleValue() <= -1.0d) {
            status = 1;
            sunTimeEvt = Double.valueOf(12.0d);
        } else {
            // The hour angle in degrees divided by 15 gives the half-arc in hours, which is
            // subtracted from noon for sunrise and added to it for sunset.
            sunTimeEvt = Double.valueOf(acosDegrees(sinVHzD).doubleValue() / 15.0d);
        }
        setSunrise(solarNoon.doubleValue() - sunTimeEvt.doubleValue());
        setSunset(solarNoon.doubleValue() + sunTimeEvt.doubleValue());
        return status;
    }

    private static Double normalizeDegrees(Double a) {
        // Folds into [0, 360). For example, -30 gives -30 - 360 × floor(-0.083) = 330.
        return Double.valueOf(a.doubleValue() - (360.0d * Math.floor(a.doubleValue() * INV360.doubleValue())));
    }

    private static Double normalizeSymmetric(Double a) {
        // Folds into [-180, 180). For example, 200 gives 200 - 360 × floor(1.056) = -160.
        return Double.valueOf(a.doubleValue() - (360.0d * Math.floor((a.doubleValue() * INV360.doubleValue()) + 0.5d)));
    }

    private static Double siderealTime(Double d) {
        return normalizeDegrees(Double.valueOf((0.985647352d * d.doubleValue()) + 818.9874d));
    }

    private static void computeEquatorialCoords(Double d, Double rightAscension, Double declination, Double distance) {
        // Sets R and L, which the next lines read, so this call must come first. The passed
        // parameters are never assigned; results go only to the static fields.
        computeSunPosition(d, L, distance);
        Double r = R;
        Double dv = Double.valueOf(r.doubleValue() * cosDegrees(L));
        Double yv = Double.valueOf(R.doubleValue() * sinDegrees(L));
        // Rotates the ecliptic position about the x-axis by this obliquity to get the equatorial y
        // and z.
        Double oblecl = Double.valueOf(23.4393d - (d.doubleValue() * 3.563E-7d));
        Double zv = Double.valueOf(yv.doubleValue() * sinDegrees(oblecl));
        yv = Double.valueOf(yv.doubleValue() * cosDegrees(oblecl));
        // atan2 gives right ascension in (-180, 180]; the later subtraction from sidereal time is
        // folded again by normalizeSymmetric.
        setRightAscension(atan2Degrees(yv, dv));
        setDeclination(atan2Degrees(zv, Double.valueOf(Math.sqrt((yv.doubleValue() * yv.doubleValue()) + (dv.doubleValue() * dv.doubleValue())))));
    }

    private static Double sinDegrees(Double d) {
        return Double.valueOf(Math.sin(DEGRAD.doubleValue() * d.doubleValue()));
    }

    private static Double cosDegrees(Double d) {
        return Double.valueOf(Math.cos(DEGRAD.doubleValue() * d.doubleValue()));
    }

    private static Double acosDegrees(Double x) {
        return Double.valueOf(RADEG.doubleValue() * Math.acos(x.doubleValue()));
    }

    private static Double atan2Degrees(Double y, Double x) {
        return Double.valueOf(RADEG.doubleValue() * Math.atan2(y.doubleValue(), x.doubleValue()));
    }

    public static void setSunrise(Double sunrise) {
        SunTimes.sunrise = sunrise;
    }

    private static void computeSunPosition(Double d, Double eclipticLongitude, Double distance) {
        // Mean anomaly, perihelion argument and eccentricity are each linear in the day number.
        Double M = normalizeDegrees(Double.valueOf((0.9856002585d * d.doubleValue()) + 356.047d));
        Double w = Double.valueOf((4.70935E-5d * d.doubleValue()) + 282.9404d);
        Double e = Double.valueOf(0.016709d - (1.151E-9d * d.doubleValue()));
        // Eccentric anomaly from a one-step approximation of Kepler's equation, kept in degrees.
        Double E = Double.valueOf(M.doubleValue() + (e.doubleValue() * RADEG.doubleValue() * sinDegrees(M).doubleValue()) * (1.0d + (e.doubleValue() * cosDegrees(M).doubleValue())));
        // Position in the orbit plane: its length is the distance and its angle is the true
        // anomaly.
        Double x = Double.valueOf(cosDegrees(E).doubleValue() - e.doubleValue());
        Double y = Double.valueOf(Math.sqrt(1.0d - (e.doubleValue() * e.doubleValue())) * sinDegrees(E).doubleValue());
        setSunDistance(Double.valueOf(Math.sqrt((x.doubleValue() * x.doubleValue()) + (y.doubleValue() * y.doubleValue()))));
        Double v = atan2Degrees(y, x);
        Double lon = Double.valueOf(w.doubleValue() + v.doubleValue());
        setEclipticLongitude(lon);
        // The sum w + v can exceed 360, and one subtraction brings it back into range.
        if (lon.doubleValue() >= 360.0d) {
            setEclipticLongitude(Double.valueOf(lon.doubleValue() - 360.0d));
        }
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is not a leap year, while 2000 and 2004 are.
        return year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);
    }

    public static void setRightAscension(Double rightAscension) {
        RA = rightAscension;
    }

    public static void setDeclination(Double declination) {
        Dec = declination;
    }

    public static void setSunDistance(Double sunDistance) {
        R = sunDistance;
    }

    public static void setEclipticLongitude(Double eclipticLongitude) {
        L = eclipticLongitude;
    }

    public static void setSunset(Double sunset) {
        SunTimes.sunset = sunset;
    }

    private static String formatTime(Double time) {
        // Splits UT hours into whole hours and minutes, truncating the seconds. For example, 1.125
        // gives 1 h 7 min, shown as 09:07 after the shift.
        int hours = (int) Math.floor(time.doubleValue());
        int minutes = (int) Math.floor(Double.valueOf((time.doubleValue() - ((double) hours)) * 60.0d).doubleValue());
        // Shift to UTC+8
        int localHours = hours + 8;
        String strM = minutes + " ";
        if (minutes < 10) {
            strM = "0" + minutes;
        }
        // Wraps once past midnight. For example, 22 + 8 = 30 becomes 6.
        if (localHours >= 24) {
            localHours -= 24;
        }
        String strH = localHours + "";
        if (localHours < 10) {
            strH = "0" + localHours;
        }
        return strH + ":" + strM;
    }

    public String getSunriseText() {
        return this.sunriseText;
    }

    public String getSunsetText() {
        return this.sunsetText;
    }
}
