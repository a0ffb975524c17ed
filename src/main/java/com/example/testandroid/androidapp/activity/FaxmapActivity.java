/*
 * Shows one of two map product screens, chosen by the 'data' extra. 'faxmap' sets mode 1 and shows
 * the fax layout, while 'ecmwfmap' sets mode 2 and hides all three content views. onCreate binds
 * the views, configures them by mode, shows the progress bar and calls loadFaxImage, which posts
 * the request for that mode. Responses go to FaxmapCallback or ECCallback, and handler wraps a
 * FaxmapMessageHandler built with this activity.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.parser.HttpRequests;

public class FaxmapActivity extends Activity {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.lv_fax)
    ListView lvFax;
    @BindView(R.id.rl_faxmap)
    RelativeLayout rlFaxmap;
    @BindView(R.id.exlv_ec)
    ExpandableListView exlvEc;

    /**
     * Defaults to 0. An absent or unknown tag leaves it at 0, so loadFaxImage sends no request
     * while the progress bar stays visible.
     */
    int mode;
    Handler handler = new Handler(new FaxmapMessageHandler(this));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faxmap);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ibBack.setVisibility(View.VISIBLE);
        ibBack.setOnClickListener(new FaxmapFinishListener(this));
        String tag = getIntent().getStringExtra("data");
        if (tag != null) {
            if ("faxmap".equals(tag)) {
                tvTitle.setText("日本传真图");
                mode = 1;
                exlvEc.setVisibility(View.GONE);
                lvFax.setVisibility(View.GONE);
                rlFaxmap.setVisibility(View.VISIBLE);
            } else if ("ecmwfmap".equals(tag)) {
                tvTitle.setText("EC数值预报产品");
                mode = 2;
                lvFax.setVisibility(View.GONE);
                rlFaxmap.setVisibility(View.GONE);
                exlvEc.setVisibility(View.GONE);

            }

        }
        pbLoading.setVisibility(View.VISIBLE);
        // mode must already be set here, since loadFaxImage branches on it.
        loadFaxImage();
    }

    private void loadFaxImage() {
        if (mode == 1) {//日本传真图
            if ("http://weather.example/wxfaxmap/info" != null) {
                HttpRequests.postWithUserKey("http://weather.example/wxfaxmap/info", new FaxmapCallback(this));
            }
        } else if (mode == 2) {//EC数值
            if ("http://weather.example/ecmwfmap/info" != null) {
                HttpRequests.postWithUserKey("http://weather.example/ecmwfmap/info", new ECCallback(this));
            }
        }

    }


}
