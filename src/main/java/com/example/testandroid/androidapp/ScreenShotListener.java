/*
 * Receives a map screenshot, keeps it on the fragment and saves it. On API 23 and later it first
 * asks for external-storage write permission when that has not been granted. A null bitmap is
 * ignored.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMap;

class ScreenShotListener implements AMap.OnMapScreenShotListener {

    final FragmentRoute route;

    ScreenShotListener(FragmentRoute route) {
        this.route = route;
    }

    /**
     * Only the two-argument callback acts on the screenshot; this overload does nothing.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

        if (bitmap == null) {
            return;
        }
        // Stored before the permission check so the bitmap is still available on the fragment when
        // this method returns without saving to wait for the permission request.
        route.screenshotBitmap = bitmap;
        if (Build.VERSION.SDK_INT >= 23) {
            int permisionCode = ContextCompat.checkSelfPermission(
                    route.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Runtime permissions exist only from API 23 on; earlier versions save directly.
            if (permisionCode != PackageManager.PERMISSION_GRANTED) {
                // 没有允许SD卡写权限，申请
                route.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
            } else {
                route.saveScreenshot();
            }
        } else {
            route.saveScreenshot();
        }

    }
}
