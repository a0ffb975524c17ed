/*
 * Screen-measurement helpers that fetch the default display's metrics again on each call and
 * convert dp sizes to pixels. The status bar height comes from reflection on a platform-internal
 * dimension resource.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class DisplayUtils {

	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reflection reads the resource id of the internal status_bar_height dimension, which
			// is then resolved to pixels. Any failure along the way leaves the result at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 10 dp give
		// 27.5 + 0.5 = 28 px.
		return (int) (getDensity(context) * dp + 0.5f);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static float getDensity(Context context) {
		return getDisplayMetrics(context).density;
	}

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

}
