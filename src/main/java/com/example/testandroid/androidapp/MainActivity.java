/*
 * Splash screen that reads isShowGuide and isFirst from the "config" preferences, asks for fine
 * location only on a first run on Android M or later, and then waits 2.5 seconds before running
 * MainLaunchTask. Granting and denying the permission both lead to the same delayed step, so the
 * app continues either way. Umeng analytics is told about pause and resume.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {

    /**
     * Delay in milliseconds before MainLaunchTask runs.
     */
    private final long splashDelay = 2500;
    SharedPreferences preferences;

    boolean showGuide;
    boolean isFirstRun;

    /**
     * Passed to checkLocationPermission and matched in onRequestPermissionsResult.
     */
    private static int REQUEST_LOCATION = 11;
    private static int REQUEST_STORAGE = 10;

    Handler handler = new Handler();


    private void goNext() {
        // The handler was created on the main thread, so the task runs there; it holds this
        // activity until it runs.
        handler.postDelayed(new MainLaunchTask(this), splashDelay);
    }

    /**
     * 仅在首次运行时请求定位权限
     */
    private void checkLocationPermission(int requestCode) {
        // Every path reaches goNext; only the first run on M or later without the grant waits, and
        // then goNext comes from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isFirstRun) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
                } else {
                    goNext();
                }
            } else {
                goNext();
            }
        } else {
            goNext();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);

        preferences = this.getSharedPreferences("config", 0);
        // 读取SharedPreferences中需要的数据
        showGuide = preferences.getBoolean("isShowGuide", true);
        // Both flags default to true when their keys are missing from the file.
        isFirstRun = preferences.getBoolean("isFirst", true);
        checkLocationPermission(REQUEST_LOCATION);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // Runs whether the permission was granted or denied.
            goNext();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
