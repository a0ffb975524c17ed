/*
 * Shows an about screen whose view references are filled in onCreate, where the title and a
 * version label are also set and the back button, weibo row and contact row are all routed to
 * onClick. The ivWeixin image works as an overlay, and its visibility is the state that ties the
 * handlers together. The weibo row shows it, while both the back button and the system back key
 * hide it first and leave the screen only on a later press. The contact row opens a confirmation
 * dialog whose positive button gets a listener holding this activity.
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutActivity extends Activity implements View.OnClickListener {
    ImageView ivBack;
    RelativeLayout rlWeibo;
    RelativeLayout rlContact;
    TextView tvTitle;
    TextView tvVersion;
    ImageView ivWeixin;
    /**
     * Used both as the dialog message and as the number dial() hands to the dialer, so changing it
     * changes both.
     */
    String phoneNumber = "010-55501234";

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
     * call, so no call permission is needed.
     */
    final void dial() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Returns the installed versionName, or "" when the package has no versionName or the lookup
     * throws, so the label can read just " for Android".
     */
    private String getVersionName() {
        PackageManager manager = getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            if(null != versionName){
                return versionName;
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, the back key only hides it; the activity closes only when
        // back is pressed with the overlay already gone.
        if (ivWeixin.getVisibility() == View.VISIBLE) {
            ivWeixin.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // Mirrors onBackPressed so the on-screen back button and the system back key
                // behave the same.
                if (ivWeixin.getVisibility() == View.VISIBLE) {
                    ivWeixin.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.rl_weibo:
                // This only shows the overlay; a click while it is already visible changes
                // nothing.
                if (ivWeixin.getVisibility() == View.GONE) {
                    ivWeixin.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_contact:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(phoneNumber);
                builder.setPositiveButton("呼叫", new AboutDialogClickListener(this));
                // A null listener still closes the dialog when this button is pressed, so
                // cancelling needs no code.
                builder.setNegativeButton("取消", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ivBack = (ImageView) findViewById(R.id.ib_back);
        rlWeibo = (RelativeLayout) findViewById(R.id.rl_weibo);
        rlContact = (RelativeLayout) findViewById(R.id.rl_contact);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("关于我们");
        tvVersion.setText(getVersionName() + " for Android");
        ivBack.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rlContact.setOnClickListener(this);
        ivWeixin.setOnTouchListener(new TouchConsumingListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
