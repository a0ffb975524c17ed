/*
 * Runs as the settings screen's Handler callback. Message 1 reports the cache as cleared. Message
 * 2 carries an UpdateInfo and switches the update row between a new-version state and an
 * up-to-date state. That choice comes from comparing the server's version string with the
 * installed version name, segment by segment.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.testandroid.androidapp.data.UpdateInfo;
import com.example.testandroid.androidapp.utils.AppVersionUtils;

class VersionCheckHandler implements Handler.Callback {

    final FragmentSet settings;

    VersionCheckHandler(FragmentSet settings) {
        this.settings = settings;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                settings.cacheSizeText.setText("");
                Toast.makeText(settings.context, " 缓存已清除！ ", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                // A null payload or an empty latestversion leaves the update views as they were.
                if (updateInfo != null) {
                    try {
                        String latestversion = updateInfo.latestversion; //最新版本版本号
                        if (latestversion != null && !"".equals(latestversion)) {
                            String localversion = AppVersionUtils.getVersionName(settings.getActivity());//获取本地的版本号
                            if (compareVersions(latestversion, localversion) > 0) { //说明有新版本需要更新  最新版本数字大于现有版本数字
                                settings.updateMessage = updateInfo.latestverisoninfo;
                                settings.updateText.setText("版本更新");
                                settings.updateIcon.setVisibility(View.VISIBLE);
                                settings.latestVersionText.setVisibility(View.VISIBLE);
                                settings.latestVersionText.setText(latestversion);
                                settings.updateButton.setClickable(false);
                                settings.updateButton.setOnClickListener(new UpdateClickListener(this));
                            } else { //已是最新版
                                settings.updateButton.setClickable(false);
                                settings.updateText.setText("已是最新版本");
                                settings.updateIcon.setVisibility(View.GONE);
                                settings.latestVersionText.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {//已是最新版
                        settings.updateButton.setClickable(false);
                        settings.updateText.setText("已是最新版本");
                        settings.updateIcon.setVisibility(View.GONE);
                        settings.latestVersionText.setVisibility(View.GONE);
                    }
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * Returns a negative, zero or positive value like compareTo. It splits both strings on dots
     * and pads the shorter one with "0" segments, so "1.2" equals "1.2.0".
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            // All-digit segments compare as unbounded integers, so "1.10" is newer than "1.9"
            // because 10 > 9. Any other segment uses plain string order, so "2a" sorts after "2".
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
