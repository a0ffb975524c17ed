/*
 * Runs the app's main screen, which hosts four tab fragments declared in the layout and starts
 * with only the city fragment visible. On creation it reports a "lanch" to the client-info
 * endpoint and then requests a key, using the stored userId or, if none is stored, a device id
 * read through DeviceInfo. Runtime permission requests share this activity's
 * onRequestPermissionsResult: code 12 finishes the device-id path and code 4 resumes an APK
 * download started by startDownload. Typhoon alerts arrive over EventBus between onCreate and
 * onDestroy, and every touch event is passed to each registered TouchEventHandler before normal
 * dispatch.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.testandroid.androidapp.data.EventTyphoonAlert;
import com.example.testandroid.androidapp.data.StationTransmit;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.download.DownloadHelper;
import com.example.testandroid.androidapp.utils.AppDownloadUrl;
import com.example.testandroid.androidapp.utils.AppVersionUtils;
import com.example.testandroid.androidapp.utils.DeviceInfo;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentControlActivity extends FragmentActivity {

    /**
     * The four tab buttons share one MainTabClickListener; the city tab starts disabled and only
     * enableButtons turns it back on.
     */
    ImageButton cityButton;
    ImageButton forecastButton;
    ImageButton routeButton;
    ImageButton setButton;

    private ImageView alertIcon;
    /**
     * Indices follow the order used in onCreate: 0 city, 1 forecast, 2 route, 3 set.
     */
    Fragment[] fragments;
    FragmentManager fragmentManager;
    /**
     * Holds the transaction committed in onCreate; a committed FragmentTransaction cannot be
     * committed again, so any later change needs a new one from fragmentManager.
     */
    FragmentTransaction transaction;

    boolean initialized = true;
    private StationTransmit stationTransmit = new StationTransmit();

    /**
     * Text for showUpdateDialog; null or empty makes the dialog use its built-in prompt instead.
     */
    String updateMessage;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * toast.
     */
    private long lastBackPressTime;

    Map<String, String> parameters; //接口请求参数
    /**
     * Each entry sees every touch event in dispatchTouchEvent; the 10 is only an initial capacity,
     * not a limit.
     */
    private ArrayList<TouchEventHandler> touchListeners = new ArrayList<>(10);

    /**
     * IMEI when it can be read, otherwise DeviceInfo.getDeviceId2; it can still end up null or
     * empty.
     */
    String deviceId;
    /**
     * Message 2 is sent once in onCreate and any pending copy is removed in onStop.
     */
    Handler handler = new Handler(new ControlMessageCallback(this));


    /**
     * Only the four codes 1001, 1002, 1101 and 1102 send the version request, whose reply goes to
     * UpdateInfoCallback; any other code does nothing.
     */
    void checkUpdate(int versionType) {
        switch (versionType) {
            case 1001:
            case 1002:
            case 1101:
            case 1102:
                HttpRequests.postWithUserKey("http://weather1.sunnycloud.example/security/getlatestversion", new UpdateInfoCallback(this));
                break;

            default:
                break;
        }
    }

    /**
     * lat and lng are sent only as a pair: with lat "30.1" and lng "", neither key is added and
     * the form carries just pid, version and type.
     */
    private void requestKey(String pid, String lat, String lng) {
        HashMap<String, String> params4Submit = new HashMap<>();
        params4Submit.put("pid", pid);
        params4Submit.put("version", AppVersionUtils.getVersionName(this));
        params4Submit.put("type", "Android");
        if (!"".equals(lat) && !"".equals(lng)) {
            params4Submit.put("lat", lat);
            params4Submit.put("lng", lng);
        }
        HttpRequests.postForm("http://weather1.sunnycloud.example/security/getkey", params4Submit, new UserLoginCallback(this));
    }

    /**
     * 判断设备是否能处理指定Intent操作
     */
    private boolean canHandleIntent(Intent intent)
    {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the set
        // startActivity resolves against, so a true result means startActivity will find a target.
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private void initViews() {
        cityButton = (ImageButton) findViewById(R.id.ib_main_city);
        forecastButton = (ImageButton) findViewById(R.id.ib_main_forecast);
        routeButton = (ImageButton) findViewById(R.id.ib_main_route);
        setButton = (ImageButton) findViewById(R.id.ib_main_set);

        alertIcon = (ImageView) findViewById(R.id.iv_alert);

        // One listener instance serves all four buttons, so it has to tell them apart by the
        // clicked view.
        MainTabClickListener listener = new MainTabClickListener(this);
        cityButton.setOnClickListener(listener);
        cityButton.setEnabled(false);
        forecastButton.setOnClickListener(listener);
        routeButton.setOnClickListener(listener);
        setButton.setOnClickListener(listener);
    }

    final void enableButtons() {
        cityButton.setEnabled(true);
        forecastButton.setEnabled(true);
        routeButton.setEnabled(true);
        setButton.setEnabled(true);
    }

    /**
     * Posts with the user key; the reply is handled by CityListCallback.
     */
    final void requestTyphoonTime() {
        HttpRequests.postWithUserKey("http://weather1.sunnycloud.example/typhtime", new CityListCallback(this));
    }

    /**
     * On M and later a missing READ_PHONE_STATE grant starts an asynchronous request with code 12,
     * so deviceId is usually still unset here and the getDeviceId2 fallback is uploaded at once;
     * onRequestPermissionsResult then uploads again with whichever id it gets.
     */
    private void requestDeviceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int isMarshmallow = ContextCompat.checkSelfPermission(FragmentControlActivity.this, Manifest.permission.READ_PHONE_STATE);
            if (isMarshmallow != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FragmentControlActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 12);
            } else {
                deviceId = DeviceInfo.getImei(this);
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceInfo.getDeviceId2(this);
            }

            if (!TextUtils.isEmpty(deviceId)) {
                uploadClientInfo(deviceId, "lanch");
            }
        } else {
            // Before M, READ_PHONE_STATE is granted at install time, so the IMEI is read directly
            // with no runtime request.
            deviceId = DeviceInfo.getImei(this);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceInfo.getDeviceId2(this);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                uploadClientInfo(deviceId, "lanch");
            }
        }
    }

    /**
     * 应用设置跳转
     */
    private void openAppSettings() {
        //此为系统的“应用详细设置”界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI names the system downloads provider package, so the details screen that opens is
        // that component's, not this app's, which matches the "download service" toast in
        // startDownload.
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (canHandleIntent(intent))
        {
            startActivity(intent);
        }
    }


    public StationTransmit getStationTransmit() {
        return stationTransmit;
    }

    /**
     * Stores pid as userId first, so on later launches onCreate takes the stored-id branch and
     * skips requestDeviceId. It then posts the client info (reply to ApkUpdateCallback) and always
     * follows with requestKey, using the same pid and location.
     */
    public void uploadClientInfo(String pid, String operateType) {
        //首先保存pid
        PreferenceUtils.putString2(this, "userId", pid);
        String lat = PreferenceUtils.getString(this, "lat", "");
        String lng = PreferenceUtils.getString(this, "lng", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);//用户唯一标示
        params.put("type", "Android");//终端类型
        params.put("version", AppVersionUtils.getVersionName(this));//应用版本
        params.put("operatetype", operateType);   //操作类型    lanch  terminate
        if (!"".equals(lat) && !"".equals(lng)) {
            params.put("lat", lat);
            params.put("lng", lng);
        }

        HttpRequests.postForm("http://weather1.sunnycloud.example/security/clientinfo", params, new ApkUpdateCallback(this));

        requestKey(pid, lat, lng);  //调用获取key接口
    }

    public void setCityFragmentEnabled(boolean enabled) {
        // Assumes the fragement_city slot in the layout holds a FragmentCity; the cast depends on
        // that.
        FragmentCity city = (FragmentCity) fragmentManager.findFragmentById(R.id.fragement_city);
        city.setCityViewVisible(enabled);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setRouteFragmentEnabled(boolean enabled) {
        // Same assumption for the route slot holding a FragmentRoute.
        FragmentRoute routeFragment = (FragmentRoute) fragmentManager.findFragmentById(R.id.fragement_route);
        routeFragment.setMapVisible(enabled);
    }

    public void onCityVisibilityChanged(boolean visible) {

    }

    /**
     * "更新" goes to GuideDialogClickListener and "取消" to UpdateTimeDialogClickListener.
     */
    public void showUpdateDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle("更新提示");
        if (updateMessage != null && !"".equals(updateMessage)) {
            builder.setMessage(updateMessage);
        } else {
            builder.setMessage("已有新版本，是否更新？");
        }
        builder.setPositiveButton("更新", new GuideDialogClickListener(this));
        builder.setNegativeButton("取消", new UpdateTimeDialogClickListener(this));
        builder.create().show();
    }

    /**
     * Three outcomes: download service disabled gives a toast and the downloads settings screen; M
     * or later without storage permission requests code 4, and the download resumes in
     * onRequestPermissionsResult only if granted; otherwise the download starts at once.
     */
    public void startDownload() {
        if (!DownloadHelper.isEnabled(this)) {
            Toast.makeText(this, "下载服务不用,请您启用", Toast.LENGTH_SHORT).show();
            openAppSettings();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int isMarshmallow = ContextCompat.checkSelfPermission(FragmentControlActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isMarshmallow != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FragmentControlActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            } else {
                DownloadHelper.download(this, AppDownloadUrl.downloadUrl, getResources().getString(R.string.app_name));
            }

        } else {
            DownloadHelper.download(this, AppDownloadUrl.downloadUrl, getResources().getString(R.string.app_name));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handlers cannot consume the event: their results are ignored and
        // super.dispatchTouchEvent always runs afterwards.
        for (TouchEventHandler touchEventHandler : touchListeners) {
            touchEventHandler.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms with the field at 0 gives a toast and stores 10,000; a
        // press at 11,500 is 1,500 ms later, so the activity finishes; a press at 12,500 instead
        // would be 2,500 ms later and toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast(this, "再次点击返回键退出应用");
            lastBackPressTime = System.currentTimeMillis();
            String userId = PreferenceUtils.getString(this, "userId", "");
            // Every toast-showing press reports "terminate", even if the user never presses again;
            // userId is "" when none was stored.
            uploadClientInfo(userId, "terminate");
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        initViews();
        //注册为事件消息订阅者
        EventBus.getDefault().register(this);

        fragmentManager = getSupportFragmentManager();
        fragments = new Fragment[4];
        fragments[0] = fragmentManager.findFragmentById(R.id.fragement_city);
        fragments[1] = fragmentManager.findFragmentById(R.id.fragement_forecast);
        fragments[2] = fragmentManager.findFragmentById(R.id.fragement_route);
        fragments[3] = fragmentManager.findFragmentById(R.id.fragement_set);

        // All four are hidden and index 0 shown in the same transaction, so after commit only the
        // city fragment is visible.
        transaction = fragmentManager.beginTransaction()
                .hide(fragments[0])
                .hide(fragments[1])
                .hide(fragments[2])
                .hide(fragments[3]);
        transaction.show(fragments[0]).commit();

        handler.sendEmptyMessage(2);
        // A stored userId means an id was already uploaded once, so it is reused; otherwise a
        // device id has to be read first.
        String pid = PreferenceUtils.getString(this, "userId", "");
        if (!"".equals(pid)) {
            uploadClientInfo(pid, "lanch");  //上传客户端信息
        } else {
            requestDeviceId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 台风报警
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTyphoonAlert event) {
        Boolean hasAlert = event.getBooleanMsg();
        if (hasAlert){
            // GONE, unlike INVISIBLE, also removes the icon from layout.
            alertIcon.setVisibility(View.VISIBLE);
        }else {
            alertIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 12 comes from requestDeviceId; denial or an empty result (a cancelled request)
        // falls back to getDeviceId2, and the upload runs either way.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                deviceId = DeviceInfo.getImei(this);
            } else {
                deviceId = DeviceInfo.getDeviceId2(this);
            }
            uploadClientInfo(deviceId, "lanch");
        } else if(requestCode==4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadHelper.download(this, AppDownloadUrl.downloadUrl, getResources().getString(R.string.app_name));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes only pending message 2, and onCreate is the only place that sends it.
        if (handler != null) {
            handler.removeMessages(2);
        }
    }

}
