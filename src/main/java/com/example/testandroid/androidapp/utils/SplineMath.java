/*
 * Smooths a path of map points by fitting a tension spline to each coordinate against cumulative
 * chord length. smoothPath turns the points into float arrays and calls getSplinePointCount, which
 * adjusts the first coordinate around the ±180 boundary. It may also insert points into long
 * segments, store the points to interpolate in the static fields, and return the output size.
 * interpolateSpline then reads those fields, places samples at most d apart and calls
 * splineInterpolate once per coordinate. splineInterpolate solves a tridiagonal system for
 * coefficients, and evaluateSpline evaluates them. getSplinePointCount must run first on the same
 * arrays, and both methods modify the caller's x array in place.
 */
package com.example.testandroid.androidapp.utils;

import android.util.Log;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Smooths a path of map points with a tension spline.
 */
public class SplineMath {
    /**
     * Point count set in getSplinePointCount and read only there, after the densified or original
     * points are chosen.
     */
    private static int nout;
    /**
     * Points interpolateSpline reads when splineFlag is set. When no points were inserted this is
     * the caller's x array itself, so later in-place shifts of x show through it.
     */
    private static float[] xi;
    private static float[] yi;
    /**
     * True only when getSplinePointCount inserted points. interpolateSpline uses it to choose
     * between the static arrays and its own parameters.
     */
    private static boolean splineFlag = false;

    public SplineMath() {
    }

    /**
     * Densifies the points into xi/yi when neighbouring distances vary a lot and
     * returns the number of points the interpolation will produce.
     */
    private static int getSplinePointCount(float[] x, float[] y, float d) {
        // A length mismatch is only logged. The loops below still index y by x's positions.
        if (x.length != y.length) {
            System.out.println("x长度：" + x.length + ", y长度：" + y.length);
        }

        // With fewer than three points the static fields are left untouched and the count is just
        // x.length.
        if (x.length > 2 && y.length > 2) {
            float[] dis = new float[x.length - 1];

            // values above 180 are shifted down by 360
            for (int i = 0; i < x.length; ++i) {
                // This writes into the caller's array, so the shift persists into
                // interpolateSpline.
                if (x[i] > 180.0F) {
                    x[i] -= 360.0F;
                }
            }

            boolean pass = false;

            // pass is set when an adjacent pair changes sign with a gap under 180. For example, 10
            // to -5 sets it, while 170 to -170 (gap 340) does not.
            for (int j = 0; j < x.length - 1; ++j) {
                if (x[j] > 0.0F && x[j + 1] <= 0.0F && x[j] - x[j + 1] < 180.0F) {
                    pass = true;
                }

                if (x[j] < 0.0F && x[j + 1] >= 0.0F && x[j] - x[j + 1] > -180.0F) {
                    pass = true;
                }
            }

            // no segment crosses zero: shift negative values back up
            if (!pass) {
                // For example, 170, -170 becomes 170, 190, so the step is 20 rather than -340.
                for (int j = 0; j < x.length; ++j) {
                    if (x[j] < 0.0F) {
                        x[j] += 360.0F;
                    }
                }
            }

            boolean lfirst = false;
            float dmax = 0.0F;
            float dmin = 0.0F;

            // dis holds squared distances. A step wider than 180 in x is measured the short way
            // around 360 instead.
            for (int i = 0; i < x.length - 1; ++i) {
                dis[i] = (x[i + 1] - x[i]) * (x[i + 1] - x[i]) + (y[i + 1] - y[i]) * (y[i + 1] - y[i]);
                if (x[i + 1] - x[i] < -180.0F || x[i + 1] - x[i] > 180.0F) {
                    dis[i] = (360.0F - Math.abs(x[i + 1] - x[i])) * (360.0F - Math.abs(x[i + 1] - x[i])) + (y[i + 1] - y[i]) * (y[i + 1] - y[i]);
                }

                // The first nonzero distance seeds both dmin and dmax. Repeated points (distance
                // 0) never become dmin, so dmin stays 0 only if every step is zero.
                if (!lfirst && dis[i] != 0.0F) {
                    dmax = dis[i];
                    dmin = dis[i];
                    lfirst = true;
                }

                if (dis[i] > dmax) {
                    dmax = dis[i];
                }

                if (dis[i] < dmin && dis[i] != 0.0F) {
                    dmin = dis[i];
                }
            }

            if (dmin == 0.0F || dmax == 0.0F) {
                System.out.println("相邻两点间, 最小距离：" + dmin + "; 最大距离：" + dmax);
            }

            ArrayList<Float> ax = new ArrayList<>();
            ArrayList<Float> ay = new ArrayList<>();
            splineFlag = false;

            for (int i = 0; i < x.length - 1; ++i) {
                // Because dis is squared, this test means the longest step is under six times the
                // shortest. In that case no points are inserted, splineFlag stays false and ax
                // stays empty.
                if (dmax < 36.0F * dmin) {
                    break;
                }

                // Each segment contributes its start point followed by any inserted points. The
                // final end point is appended after the loop.
                splineFlag = true;
                ax.add(x[i]);
                ay.add(y[i]);
                float dy = y[i + 1] - y[i];
                float dx = x[i + 1] - x[i];

                // insert m evenly spaced points into long segments
                for (int m = 1; m < 500; ++m) {
                    // The bounds on m mean the length ratio r = sqrt(dis/dmin) lies in (4m,
                    // 4(m+1)]. For example, dmin 1 and dis 100 give r = 10 and m = 2, so points go
                    // in at 1/3 and 2/3 of the segment. Segments up to 4 times the shortest get
                    // none.
                    if (dis[i] <= 16.0F * dmin) {
                        break;
                    }

                    if (dis[i] > m * m * 4 * 4 * dmin && dis[i] <= (m + 1) * (m + 1) * 4 * 4 * dmin) {
                        for (int j = 1; j <= m; ++j) {
                            float xtemp;
                            float ytemp;
                            // All three branches produce x[i]+j*dx/(m+1) and y[i]+j*dy/(m+1). The
                            // first two only copy the coordinate that does not change.
                            if (dy == 0.0F) {
                                xtemp = (float) j * dx / (float) (m + 1) + x[i];
                                ytemp = y[i];
                            } else if (dx == 0.0F) {
                                xtemp = x[i];
                                ytemp = y[i] + (float) j * dy / (float) (m + 1);
                            } else {
                                xtemp = (float) j * dx / (float) (m + 1) + x[i];
                                ytemp = y[i] + (float) j * dy / (float) (m + 1);
                            }

                            ax.add(xtemp);
                            ay.add(ytemp);
                        }
                        break;
                    }
                }

                // A ratio above 2000 is beyond the m < 500 search. Returning 0 makes smoothPath
                // allocate empty arrays, so interpolateSpline returns false and the path comes
                // back unsmoothed.
                if (dis[i] > 4000000.0F * dmin) {
                    System.out.println("x[" + i + "] = " + x[i] + ", y[" + i + "] = " + y[i]);
                    System.out.println("x[" + (i + 1) + "] = " + x[i + 1] + ", y[" + (i + 1) + "] = " + y[i + 1]);
                    System.out.println("以上两点之间的距离dis = " + dis[i]);
                    System.out.println("最小距离dmin = " + dmin);
                    System.out.println("In MIDS3DMath.getSplinePointCount()存在相邻两点之间的距离太大，插值不准确，请重新选择点");
                    return 0;
                }
            }

            if (splineFlag) {
                ax.add(x[x.length - 1]);
                ay.add(y[x.length - 1]);
            }

            if (!ax.isEmpty() && ax.size() != ay.size()) {
            }

            // The arrays just allocated are replaced at once, so xi and yi alias the caller's x
            // and y.
            if (ax.isEmpty()) {
                nout = x.length;
                xi = new float[nout];
                xi = x;
                yi = new float[nout];
                yi = y;
            } else {
                nout = ax.size();
                xi = new float[nout];
                yi = new float[nout];

                for (int i = 0; i < nout; ++i) {
                    xi[i] = ax.get(i);
                    yi[i] = ay.get(i);
                }
            }

            float[] xTemp = new float[nout];
            float[] yTemp = new float[nout];
            float[] D = new float[nout];
            ArrayList<Integer> index = new ArrayList<>();

            int end;
            // D[end] is the distance from the previous point, with index 0 paired with the last
            // point. Only indices with a nonzero step enter index, so repeated points drop out.
            for (end = 0; end < nout; ++end) {
                if (end == 0) {
                    xTemp[end] = xi[nout - 1];
                    yTemp[end] = yi[nout - 1];
                } else {
                    xTemp[end] = xi[end - 1];
                    yTemp[end] = yi[end - 1];
                }

                D[end] = (float) Math.sqrt((xi[end] - xTemp[end]) * (xi[end] - xTemp[end]) + (yi[end] - yTemp[end]) * (yi[end] - yTemp[end]));
                if (xi[end] - xTemp[end] < -180.0F || xi[end] - xTemp[end] > 180.0F) {
                    D[end] = (float) Math.sqrt((360.0F - Math.abs(xi[end] - xTemp[end])) * (360.0F - Math.abs(xi[end] - xTemp[end])) + (yi[end] - yTemp[end]) * (yi[end] - yTemp[end]));
                }

                if (end > 0 && D[end] > 0.0F) {
                    index.add(end);
                }
            }

            // The first knot starts at length zero, whatever its distance from the last point.
            D[0] = 0.0F;
            // Every point coincides, so nothing can be interpolated.
            if (index.isEmpty()) {
                return 0;
            }

            end = index.size() + 1;
            float[] x1 = new float[end];
            float[] y1 = new float[end];
            float[] d1 = new float[end];
            float[] n1 = new float[end];
            int k = 0;
            int sum = 0;

            for (int i = 0; i < end; ++i) {
                if (i == 0) {
                    x1[i] = xi[0];
                    y1[i] = yi[0];
                    d1[i] = D[0];
                } else {
                    x1[i] = xi[index.get(k)];
                    y1[i] = yi[index.get(k)];
                    d1[i] = D[index.get(k)];
                    ++k;
                }

                // Each segment gets ceil(length/d) samples, and the +1 at the return adds the
                // final endpoint. For example, lengths 2.5 and 1.0 with d = 1 give 3 + 1 + 1 = 5.
                // interpolateSpline returns false if its own count exceeds the array length built
                // from this value.
                n1[i] = (float) Math.ceil(d1[i] / d);
                sum = (int) ((float) sum + n1[i]);
            }

            return sum + 1;
        } else {
            System.out.println("x、y的个数太少，无法插值");
            return x.length;
        }
    }

    /**
     * Returns a new list of smoothed points, or a copy of the input (plus the closing point) when
     * smoothing is skipped or fails. When pathClosed is true the list must be non-empty.
     */
    public static ArrayList<LatLng> smoothPath(ArrayList<LatLng> mapSchedule1, boolean pathClosed) {
        ArrayList<LatLng> mapSchedule = new ArrayList<>();
        // Working on a copy leaves the caller's list unchanged.
        mapSchedule.addAll(mapSchedule1);
        // Repeating the first point makes interpolateSpline see equal endpoints, so it pins the
        // last output to the first.
        if (pathClosed) {
            mapSchedule.add(mapSchedule.get(0));
            Log.i("latlng", mapSchedule.size() + "");
        } else if (mapSchedule.size() == 2) {
            return mapSchedule;
        }

        float[] destLatitude = new float[mapSchedule.size()];
        float[] destLongitude = new float[mapSchedule.size()];

        for (int i = 0; i < mapSchedule.size(); ++i) {
            // Latitude becomes x, the coordinate that gets the ±180/360 handling.
            destLatitude[i] = (float) mapSchedule.get(i).latitude;
            destLongitude[i] = (float) mapSchedule.get(i).longitude;
        }

        // This must run before interpolateSpline because it sets splineFlag and the static arrays.
        // The spacing d is 1.0 in coordinate units.
        int n = getSplinePointCount(destLatitude, destLongitude, 1.0F);
        float[] xi = new float[n];
        float[] yi = new float[n];
        // False covers a count of 0, too few distinct points and a count that does not fit.
        if (!interpolateSpline(destLatitude, destLongitude, 1.0F, xi, yi)) {
            return mapSchedule;
        }
        mapSchedule = new ArrayList<>();

        for (int i = 0; i < xi.length; ++i) {
            // x is converted back to latitude and y to longitude.
            mapSchedule.add(new LatLng(xi[i], yi[i]));
        }

        return mapSchedule;
    }

    /**
     * Interpolates x/y against the accumulated chord length and writes the result into xi/yi.
     * Uses the densified points from getSplinePointCount when splineFlag is set.
     */
    private static boolean interpolateSpline(float[] x, float[] y, float d, float[] xi, float[] yi) {
        // Empty output arrays mean getSplinePointCount returned 0.
        if (xi.length != 0 && yi.length != 0) {
            if (x != null && y != null) {
                if (x.length != y.length) {
                    System.out.println("x长度：" + x.length + ", y长度：" + y.length);
                }

                if (x.length > 2 && y.length > 2) {
                    for (int i = 0; i < x.length; ++i) {
                        // Zero and negative values move up by 360, for example -170 to 190, so the
                        // spline works on positive values. Only the parameter arrays shift, not
                        // densified static arrays.
                        if (x[i] < 1.0E-10D) {
                            x[i] += 360.0F;
                        }
                    }

                    if (!splineFlag) {
                        int m = x.length;
                        if (m != y.length) {
                            System.out.println("In MIDS3DMath.splineProcAry()中输入的x,y点的个数不同");
                            return false;
                        } else if (m <= 2) {
                            System.out.println("In MIDSMath.splineProcAry()中x,y的个数太少,不满足平滑条件,按原值返回");
                            return true;
                        } else {
                            float[] xprev = new float[m];
                            float[] yprev = new float[m];
                            float[] d1 = new float[m];
                            ArrayList<Integer> sm = new ArrayList<>();

                            // d1 holds chord lengths between neighbours. sm keeps only nonzero
                            // steps, so the knot parameters strictly increase, which
                            // splineInterpolate needs because it divides by each knot gap.
                            for (int i = 0; i < x.length; ++i) {
                                if (i == 0) {
                                    xprev[i] = x[m - 1];
                                    yprev[i] = y[m - 1];
                                } else {
                                    xprev[i] = x[i - 1];
                                    yprev[i] = y[i - 1];
                                }

                                d1[i] = (float) Math.sqrt((x[i] - xprev[i]) * (x[i] - xprev[i]) + (y[i] - yprev[i]) * (y[i] - yprev[i]));
                                if (i > 0 && d1[i] > 0.0F) {
                                    sm.add(i);
                                }
                            }

                            d1[0] = 0.0F;
                            if (sm.isEmpty()) {
                                return false;
                            } else if (sm.size() < 2) {
                                return false;
                            } else {
                                int mi = sm.size() + 1;
                                float[] xtemp = new float[mi];
                                float[] ytemp = new float[mi];
                                float[] d2 = new float[mi];
                                float[] n2 = new float[mi];
                                int sum = 0;
                                int sumi = 0;

                                for (int i = 0; i < mi; ++i) {
                                    if (i == 0) {
                                        xtemp[i] = x[0];
                                        ytemp[i] = y[0];
                                        d2[i] = d1[0];
                                    } else {
                                        xtemp[i] = x[sm.get(sum)];
                                        ytemp[i] = y[sm.get(sum)];
                                        d2[i] = d1[sm.get(sum)];
                                        ++sum;
                                    }

                                    n2[i] = (float) Math.ceil(d2[i] / d);
                                    sumi = (int) ((float) sumi + n2[i]);
                                }

                                int j = sumi + 1;
                                // The output arrays must hold every sample, as counted by
                                // getSplinePointCount.
                                if (xi.length < j) {
                                    return false;
                                }

                                // sample positions along the accumulated chord length
                                float[] fen = new float[j];
                                long offset = 0L;
                                for (int k = 1; k < mi; ++k) {
                                    long count = (long) n2[k];
                                    for (int s = 0; s < count; ++s) {
                                        // d2[k-1] is already cumulative here. For example, lengths
                                        // 2.5 and 1.0 with d = 1 give fen = 0, 0.833, 1.667, 2.5,
                                        // 3.5, and d2 becomes 0, 2.5, 3.5.
                                        fen[(int) (s + offset)] = s * (d2[k] / count) + d2[k - 1];
                                    }
                                    d2[k] += d2[k - 1];
                                    offset += count;
                                }
                                // The last sample sits exactly on the last knot, so the output
                                // ends on the final input point.
                                fen[(int) offset] = d2[mi - 1];

                                float[] xfenduan = new float[j];
                                float[] yfenduan = new float[j];
                                // Both coordinates are fitted against the same chord-length
                                // parameter and sampled at the same fen.
                                float[] xout = splineInterpolate(d2, xtemp, fen);
                                float[] yout = splineInterpolate(d2, ytemp, fen);

                                for (int i = 0; i < j; ++i) {
                                    // This undoes the +360 shift, for example turning 190 back
                                    // into -170.
                                    if (xout[i] - 180.0F > 1.0E-10D) {
                                        xi[i] = xout[i] - 360.0F;
                                    } else {
                                        xi[i] = xout[i];
                                    }

                                    yi[i] = yout[i];
                                }

                                if (xi.length != yi.length) {
                                    System.out.println("In MIDS3DMath.splineProc()中平滑插值出的x,y值个数不同,出错");
                                    return false;
                                } else {
                                    // Equal input endpoints mean a closed path. Forcing the last
                                    // sample to the first removes spline and float drift so the
                                    // path closes exactly.
                                    if (x[0] == x[x.length - 1] && y[0] == y[y.length - 1]) {
                                        if (xi[0] != xi[fen.length - 1]) {
                                            xi[fen.length - 1] = xi[0];
                                        }

                                        if (yi[0] != yi[fen.length - 1]) {
                                            yi[fen.length - 1] = yi[0];
                                        }
                                    }

                                    return true;
                                }
                            }
                        }
                    }

                    // The densified arrays go through the same chord-length, sampling and fitting
                    // steps as the branch above. The closure check at the end still compares the
                    // caller's x and y.
                    int n = SplineMath.xi.length;
                    if (n != SplineMath.yi.length) {
                        System.out.println("In MIDS3DMath.splineProcAry()中输入的x,y点的个数不同");
                        return false;
                    } else if (n <= 2) {
                        System.out.println("In MIDSMath.splineProcAry()中x,y的个数太少,不满足平滑条件,按原值返回");
                        float[] xout = SplineMath.xi;
                        float[] yout = SplineMath.yi;
                        return true;
                    } else {
                        float[] xprev = new float[n];
                        float[] yprev = new float[n];
                        float[] d1 = new float[n];
                        ArrayList<Integer> sm = new ArrayList<>();

                        for (int i = 0; i < n; ++i) {
                            if (i == 0) {
                                xprev[i] = SplineMath.xi[n - 1];
                                yprev[i] = SplineMath.yi[n - 1];
                            } else {
                                xprev[i] = SplineMath.xi[i - 1];
                                yprev[i] = SplineMath.yi[i - 1];
                            }

                            d1[i] = (float) Math.sqrt((SplineMath.xi[i] - xprev[i]) * (SplineMath.xi[i] - xprev[i]) + (SplineMath.yi[i] - yprev[i]) * (SplineMath.yi[i] - yprev[i]));
                            if (i > 0 && d1[i] > 0.0F) {
                                sm.add(i);
                            }
                        }

                        d1[0] = 0.0F;
                        if (sm.isEmpty()) {
                            return false;
                        } else {
                            int mi = sm.size() + 1;
                            float[] xtemp = new float[mi];
                            float[] ytemp = new float[mi];
                            float[] d2 = new float[mi];
                            float[] n2 = new float[mi];
                            int sum = 0;
                            int sumi = 0;

                            for (int i = 0; i < mi; ++i) {
                                if (i == 0) {
                                    xtemp[i] = SplineMath.xi[0];
                                    ytemp[i] = SplineMath.yi[0];
                                    d2[i] = d1[0];
                                } else {
                                    xtemp[i] = SplineMath.xi[sm.get(sum)];
                                    ytemp[i] = SplineMath.yi[sm.get(sum)];
                                    d2[i] = d1[sm.get(sum)];
                                    ++sum;
                                }

                                n2[i] = (float) Math.ceil(d2[i] / d);
                                sumi = (int) ((float) sumi + n2[i]);
                            }

                            // As above, the required size is the total sample count plus one
                            // endpoint.
                            int j = sumi + 1;
                            if (xi.length < j) {
                                return false;
                            }

                            // sample positions along the accumulated chord length
                            float[] fen = new float[j];
                            long offset = 0L;
                            for (int k = 1; k < mi; ++k) {
                                long count = (long) n2[k];
                                for (int s = 0; s < count; ++s) {
                                    fen[(int) (s + offset)] = s * (d2[k] / count) + d2[k - 1];
                                }
                                d2[k] += d2[k - 1];
                                offset += count;
                            }
                            // The final sample lands on the last cumulative length, the end of the
                            // densified path.
                            fen[(int) offset] = d2[mi - 1];

                            float[] xfenduan = new float[j];
                            float[] yfenduan = new float[j];
                            float[] xout = splineInterpolate(d2, xtemp, fen);
                            float[] yout = splineInterpolate(d2, ytemp, fen);

                            for (int i = 0; i < j; ++i) {
                                if (xout[i] - 180.0F > 1.0E-10D) {
                                    xi[i] = xout[i] - 360.0F;
                                } else {
                                    xi[i] = xout[i];
                                }

                                yi[i] = yout[i];
                            }

                            if (xi.length != yi.length) {
                                System.out.println("In MIDS3DMath.splineProc()中平滑插值出的x,y值个数不同,出错");
                                return false;
                            } else {
                                // The parameter arrays still hold the original endpoints, so this
                                // detects a closed path.
                                if (x[0] == x[x.length - 1] && y[0] == y[y.length - 1]) {
                                    if (xi[0] != xi[fen.length - 1]) {
                                        xi[fen.length - 1] = xi[0];
                                    }

                                    if (yi[0] != yi[fen.length - 1]) {
                                        yi[fen.length - 1] = yi[0];
                                    }
                                }

                                return true;
                            }
                        }
                    }
                } else {
                    System.out.println("x、y的个数太少，无法插值");
                    // With fewer than three points, as many values as fit are copied unchanged.
                    System.arraycopy(x, 0, xi, 0, Math.min(x.length, xi.length));
                    System.arraycopy(y, 0, yi, 0, Math.min(y.length, yi.length));
                    return true;
                }
            } else {
                System.out.println("x或y为null");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Evaluates the tension spline at xout, klo holding the upper knot index of each sample.
     */
    private static float[] evaluateSpline(int nout, int[] klo, float sig, float[] x, float[] y, float[] xout, float[] coef) {
        int j = nout;
        int[] flagSign = new int[j];
        float[] h = new float[j];
        float[] b = new float[j];
        float[] d = new float[j];
        float[] A = new float[j];
        float[] B = new float[j];
        float[] AB = new float[j];
        float[] sinA = new float[j];
        float[] sinB = new float[j];
        float[] sinAB = new float[j];
        float[] yout = new float[j];

        for (int i = 0; i < j; ++i) {
            // klo[i] is the upper knot, in 1..m, and flagSign[i] the lower one.
            flagSign[i] = klo[i] - 1;
            h[i] = xout[i] - x[flagSign[i]];
            b[i] = x[klo[i]] - xout[i];
            d[i] = x[klo[i]] - x[flagSign[i]];
            A[i] = (float) Math.exp(h[i] * sig);
            // 0.5*(e^t - e^-t) is sinh(t). Because AB = e^(sig*(h+b)) and h + b is the interval
            // width, sinAB equals sinh(sig*d).
            sinA[i] = 0.5F * (A[i] - 1.0F / A[i]);
            B[i] = (float) Math.exp(b[i] * sig);
            sinB[i] = 0.5F * (B[i] - 1.0F / B[i]);
            AB[i] = A[i] * B[i];
            sinAB[i] = 0.5F * (AB[i] - 1.0F / AB[i]);
            // At a lower knot (h = 0, b = d) the sinh terms reduce to coef_lo and the linear term
            // to y_lo - coef_lo, giving y_lo. Symmetrically, b = 0 gives y_hi, so every knot is
            // reproduced.
            yout[i] = (coef[klo[i]] * sinA[i] + coef[flagSign[i]] * sinB[i]) / sinAB[i] + ((y[klo[i]] - coef[klo[i]]) * h[i] + (y[flagSign[i]] - coef[flagSign[i]]) * b[i]) / d[i];
        }

        // A single sample yields a one-element array with the same value as yout.
        float[] youtTemp = new float[]{yout[0]};
        return j == 1 ? youtTemp : yout;
    }

    /**
     * Fits a tension spline through (X, Y) and evaluates it at xout.
     */
    private static float[] splineInterpolate(float[] X, float[] Y, float[] xout) {
        // X must strictly increase with at least three entries. A size mismatch or too few points
        // returns null.
        int n = X.length;
        int ny = Y.length;
        int nout = xout.length;
        if (n != ny) {
            System.out.println("In MIDS3DMath.spline()中 X and Y must have same elements.");
            return null;
        } else if (n <= 2) {
            System.out.println("In MIDS3DMath.spline()中 X and Y must be arrays of 3 or more elements.");
            return null;
        } else {
            // The first n entries receive the solution. Entries n..2n-1 hold the elimination
            // multipliers used in back substitution.
            float[] coef = new float[2 * n];
            float h = X[1] - X[0];
            float b = (Y[1] - Y[0]) / h;
            float h1 = X[2] - X[1];
            float d = X[2] - X[0];
            // derivative estimate at the first point
            float u_0_part = Y[0] * (-(d + h) / d / h) + Y[1] * (d / h / h1);
            // This is the derivative at X[0] of the quadratic through the first three points. For
            // Y = X² at X = 0, 1, 2 it gives 0.
            float u_0 = -h / d / h1 * Y[2] + u_0_part;
            int m = n - 1;
            // derivative estimate at the last point
            float hLast = X[m] - X[m - 1];
            float dLast = X[m - 1] - X[m - 2];
            float u_n_1 = X[m] - X[m - 2];
            // This is the matching three-point derivative at the last point. For Y = X² at X = 0,
            // 1, 2 it gives 4.
            float v_n_1 = hLast / u_n_1 / dLast * Y[m - 2] + Y[m - 1] * (-u_n_1 / hLast / dLast) + Y[m] * ((u_n_1 + hLast) / u_n_1 / hLast);
            // a is the interval count over the span. For example, 4 intervals over a span of 8
            // give 0.5, so evenly spaced knots get w = 1.
            float a = m * 1.0F / (X[m] - X[0]);
            float w = a * h;
            float p = (float) Math.exp(w);
            double f = 0.5 * (p - 1.0F / p);
            float e_n_1 = (float) (1.0 / (h * f));
            // With f = sinh(w), g_n_1 is (w*cosh(w) - sinh(w))/(h*sinh(w)). Together with coef[0]
            // and coef[n] it forms the first row.
            double g_n_1 = e_n_1 * (w * 0.5 * (p + 1.0 / p) - f);
            double d_n_1 = 1.0 / g_n_1;
            coef[0] = (float) ((b - u_0) * d_n_1);
            coef[n] = (float) (e_n_1 * (f - w) * d_n_1);
            float[] dx = new float[n - 1];
            float[] wp = new float[n - 1];
            float[] pp = new float[n - 1];
            float[] f_p = new float[n - 1];
            double[] F_m = new double[n - 1];
            double[] g = new double[n - 1];
            double[] d_m = new double[n - 1];
            double[] e = new double[n - 1];

            // Per interval this computes the slope pp, the diagonal term d_m = (wp*cosh -
            // sinh)/(dx*sinh) and the off-diagonal term e = (sinh - wp)/(dx*sinh).
            for (int i = 0; i < n - 1; ++i) {
                dx[i] = X[i + 1] - X[i];
                pp[i] = (Y[i + 1] - Y[i]) / dx[i];
                wp[i] = dx[i] * a;
                f_p[i] = (float) Math.exp(wp[i]);
                F_m[i] = 0.5 * (f_p[i] - 1.0F / f_p[i]);
                g[i] = 1.0 / (dx[i] * F_m[i]);
                d_m[i] = g[i] * (wp[i] * (0.5 * (f_p[i] + 1.0F / f_p[i])) - F_m[i]);
                e[i] = g[i] * (F_m[i] - wp[i]);
            }

            // Saved here because the loop below overwrites pp[m-1].
            float slopeLast = pp[m - 1];
            double[] D_n_1_1 = new double[n - 2];
            float[] pp_n_1 = new float[n - 2];

            int i;
            // Walking downward reads each original value before it is replaced. Interior row k
            // gets the diagonal d_m[k-1]+d_m[k] and the slope difference pp[k]-pp[k-1]. For
            // example, slopes 1, 3, 4 give right sides 2 and 1.
            for (i = n - 3; i >= 0; --i) {
                D_n_1_1[i] = d_m[i + 1];
                d_m[i + 1] = d_m[i] + D_n_1_1[i];
                pp_n_1[i] = pp[i + 1];
                pp[i + 1] = pp_n_1[i] - pp[i];
            }

            // Row 0 was already handled through coef[0] and coef[n], so these slots go unused.
            d_m[0] = 0.0;
            pp[0] = 0.0F;

            // forward elimination of the tridiagonal system
            for (i = 1; i <= m - 1; ++i) {
                // coef[i+n-1] is the previous row's multiplier. coef[i+n] stores this row's
                // multiplier for back substitution.
                double piv = 1.0 / (d_m[i] - e[i - 1] * coef[i + n - 1]);
                coef[i] = (float) ((pp[i] - e[i - 1] * coef[i - 1]) * piv);
                coef[i + n] = (float) (piv * e[i]);
            }

            double pivLast = 1.0 / (g_n_1 - e[m - 1] * coef[n + m - 1]);
            // The last row's right side is the end derivative minus the last interval's slope.
            coef[m] = (float) ((v_n_1 - slopeLast - e[m - 1] * coef[m - 1]) * pivLast);

            // back substitution
            for (i = n - 2; i >= 0; --i) {
                // Running from n-2 down ensures coef[i+1] is already final when it is used.
                coef[i] -= coef[i + n] * coef[i + 1];
            }

            int[] klo = new int[nout];

            for (i = 0; i < nout; ++i) {
                // The default is the last interval, so a sample equal to X[m] is evaluated there.
                klo[i] = m;
            }

            // sig equals a from the fit, so evaluation uses the same tension.
            float sig = 1.0F * m / (X[m] - X[0]);
            int j = 0;

            for (int ii = 1; ii <= m; ++ii) {
                // xout must ascend because j only moves forward, and a sample equal to X[ii] falls
                // to the next interval. For example, X = 0, 2.5, 3.5 and fen = 0, 0.833, 1.667,
                // 2.5, 3.5 give klo = 1, 1, 1, 2, 2. The early return stops j from passing nout.
                while (xout[j] < X[ii]) {
                    klo[j] = ii;
                    ++j;
                    if (j == nout) {
                        return evaluateSpline(nout, klo, sig, X, Y, xout, coef);
                    }
                }
            }

            return evaluateSpline(nout, klo, sig, X, Y, xout, coef);
        }
    }
}
