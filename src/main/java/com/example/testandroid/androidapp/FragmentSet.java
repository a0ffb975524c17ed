/*
 * Builds the settings screen fragment: it wires the layout's rows to itself as click listener,
 * sends each handled row to an activity, a share chooser or a clear-cache dialog, and shows the
 * cache folder's size when the fragment is shown again. After the activity is created it makes
 * sure the cache folder exists and posts a version request whose callback and handler receive this
 * fragment. Updating goes from showUpdateDialog to startDownload, which may stop for a storage
 * permission and resume in onRequestPermissionsResult under request code 3.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.download.DownloadHelper;
import com.example.testandroid.androidapp.utils.AppDownloadUrl;
import com.example.testandroid.androidapp.utils.FileSizeUtil;
import com.example.testandroid.androidapp.view.DialogBuilder;

import java.io.File;

public class FragmentSet extends BaseFragment implements View.OnClickListener {
    RelativeLayout cleanButton;
    RelativeLayout faqButton;
    RelativeLayout recommendButton;
    RelativeLayout aboutButton;
    RelativeLayout feedbackButton;  //意见反馈
    RelativeLayout updateButton;    //APP更新
    TextView cacheSizeText;
    TextView latestVersionText;
    TextView updateText;
    ImageView updateIcon;

    private File cacheDir;
    String cacheDirPath;
    String updateMessage;
    private View rootView = null;

    /**
     * Built when the fragment object is created, so a Handler made from a callback alone binds to
     * the looper of that thread.
     */
    Handler handler = new Handler(new VersionCheckHandler(this));


    /**
     * 判断设备是否能处理指定Intent操作
     */
    private boolean canHandleIntent(Intent intent)
    {
        // A non-empty list of matching activities means startActivity will find a target instead
        // of throwing ActivityNotFoundException.
        return getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * 获取服务器最新版本号
     */
    private void requestLatestVersion() {
        // The callback is given this fragment; what happens with the reply is left to that
        // callback.
        HttpRequests.postWithUserKey("http://weather1.sunnycloud.example/security/getlatestversion", new VersionCheckCallback(this));
    }

    /**
     * 应用设置跳转
     */
    private void openAppSettings() {
        //此为系统的“应用详细设置”界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the details page of the system download provider rather than this app's, so the
        // user can turn that service back on.
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (canHandleIntent(intent)) {
            startActivity(intent);
        }
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null listener on the negative button just closes the dialog; only the positive choice
        // runs the clearing listener.
        builder.setMessage("是否要清除缓存?").setPositiveButton("是", new ClearCacheClickListener(this)).setNegativeButton("否", null);
        builder.show();
    }

    private void shareApp() {
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        //设置分享主题
        intent.putExtra(Intent.EXTRA_SUBJECT,"分享");
        intent.putExtra(Intent.EXTRA_TEXT,"晴云天气，专注于专业领域个性化气象服务，下载链接 http://www.sunnycloud.example/app/");
        // The chooser below lets the user pick a target each time rather than using a saved
        // default.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置分享到
        startActivity(Intent.createChooser(intent,"分享到"));
    }


    public void showUpdateDialog() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle("更新提示");
        // Both null and empty messages fall back to the fixed prompt, so the dialog never shows a
        // blank body.
        if (updateMessage != null && !"".equals(updateMessage)) {
            builder.setMessage(updateMessage);
        } else {
            builder.setMessage("已有新版本，是否更新？");
        }
        builder.setPositiveButton("更新", new ConfirmDialogListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }


    public void startDownload() {
        // When the download service is off, the user is sent to its settings and no download or
        // permission request is made in this call.
        if (!DownloadHelper.isEnabled(getActivity())) {
            Toast.makeText(getActivity(), "下载服务不用,请您启用", Toast.LENGTH_SHORT).show();
            openAppSettings();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime storage permission is only checked from Android 6.0 up; older versions grant
            // it at install, so the download starts directly.
            int isMarshmallow = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isMarshmallow != PackageManager.PERMISSION_GRANTED) {
                // Asked through the fragment so the answer comes back to this fragment's
                // onRequestPermissionsResult with the same code 3.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                DownloadHelper.download(getActivity(), AppDownloadUrl.downloadUrl, getResources().getString(R.string.app_name));
            }
        } else {
            DownloadHelper.download(getActivity(), AppDownloadUrl.downloadUrl, getResources().getString(R.string.app_name));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The path is kept in a field because onHiddenChanged measures this same folder later.
        cacheDirPath = context.getCacheDir() + "/ACache";
        cacheDir = new File(cacheDirPath);
        // mkdir creates only the last segment, which is enough here since the app cache folder is
        // its parent.
        if (!cacheDir.exists() && !cacheDir.isDirectory()) {
            cacheDir.mkdir();
        }

        requestLatestVersion();
    }

    @Override
    public void onClick(View v) {
        // Clicks from a view whose id has no case here fall to default and do nothing in this
        // method.
        switch (v.getId()) {
            case R.id.rl_feedback:      //意见反馈
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.rl_FAQ:           //使用帮助
                startActivity(new Intent(context, HelpActivity.class));
                break;
            case R.id.rl_recommend:     //推荐应用
                shareApp();
                break;
            case R.id.rl_clearCache:    //清除缓存
                showClearCacheDialog();
                break;
            case R.id.rl_about:         //关于
                startActivity(new Intent(context, AboutActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_set, container, false);
        cleanButton = (RelativeLayout) rootView.findViewById(R.id.rl_clearCache);
        faqButton = (RelativeLayout) rootView.findViewById(R.id.rl_FAQ);
        recommendButton = (RelativeLayout) rootView.findViewById(R.id.rl_recommend);
        aboutButton = (RelativeLayout) rootView.findViewById(R.id.rl_about);
        feedbackButton = (RelativeLayout) rootView.findViewById(R.id.rl_feedback);

        cacheSizeText = (TextView) rootView.findViewById(R.id.tv_cache_size);

        updateButton=(RelativeLayout) rootView.findViewById(R.id.rl_update);
        latestVersionText = (TextView) rootView.findViewById(R.id.tv_latest_version);
        updateText = (TextView) rootView.findViewById(R.id.tv_update);
        updateIcon = (ImageView) rootView.findViewById(R.id.iv_update);

        cleanButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        faqButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Runs only on a hide or show change, so the size label is refreshed when the fragment
            // is shown again after being hidden, not when the view is first created.
            String size = FileSizeUtil.getFormattedSize(cacheDirPath);
            cacheSizeText.setText(size);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // An empty result array means the request was cancelled, so the length check keeps
            // index 0 from failing; a denial simply leaves the download unstarted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadHelper.download(getActivity(), AppDownloadUrl.downloadUrl, getResources().getString(R.string.app_name));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
