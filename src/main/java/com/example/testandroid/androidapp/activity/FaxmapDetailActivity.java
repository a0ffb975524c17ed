/*
 * Pages through map images in a ViewPager, with left and right buttons that step currentIndex and
 * stop at either end with a toast. When the 'index' extra is 2, onCreate builds keyList and
 * valueList by flattening grouped titles; otherwise it takes them from a FaxData extra. It then
 * sets lastIndex and the start page, shows the current key as the title, and attaches a pager
 * adapter and page listener that both receive this activity.
 */
package com.example.testandroid.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.FaxData;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class FaxmapDetailActivity extends FragmentActivity {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_image)
    ViewPager vpImage;
    List<String> keyList;
    List<String> valueList;
    /**
     * Zero-based page on show; left and right keep it within 0..lastIndex.
     */
    int currentIndex;
    private int lastIndex;

    @OnClick(R.id.btn_left)
    public void left() {
        // The index moves first and is put back if it leaves the range. Pressing left at page 0
        // leaves it at 0 and only shows the toast.
        currentIndex--;
        if (currentIndex < 0) {
            ToastUtils.showToast(this, "已经是第一张");
            currentIndex = 0;
        } else {
            vpImage.setCurrentItem(currentIndex);
        }
    }

    @OnClick(R.id.btn_right)
    public void right() {
        currentIndex++;
        if (currentIndex > lastIndex) {
            ToastUtils.showToast(this, "已经是最后一张");
            currentIndex = lastIndex;
        } else {
            vpImage.setCurrentItem(currentIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faxmap_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.getIntExtra("index", 0) == 2) {
            List<String> titleList = (List<String>) intent.getSerializableExtra("title");
            // Groups are looked up through titleList, so page order follows titleList rather than
            // the sorted map keys.
            TreeMap<String, List<String>> timesMap = new TreeMap<>((HashMap<String, List<String>>) intent.getSerializableExtra("subTitle"));
            int groupPosition = intent.getIntExtra("groupPosition", 0);
            int childPosition = intent.getIntExtra("childPosition", 0);
            int count = titleList.size();
            int temp = 0;
            int grandc = 0;
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                List<String> times = timesMap.get(titleList.get(i));
                int c = 0;
                for (String image : times) {
                    grandc++;
                    c++;
                    // grandc counts images across all groups and c counts within the current
                    // group, so temp records the chosen image's one-based overall position. For
                    // example, titles A with 3 images and B with 2, with groupPosition 1 and
                    // childPosition 0, give temp 4, currentIndex 3 and lastIndex 4.
                    if (groupPosition == i && (c - 1) == childPosition) {
                        temp = grandc;
                    }
                    try {
                        // Each entry is split at its first slash, so 'T1/a/b' gives key 'T1' and
                        // value '/a/b' with the slash kept. With no slash, the whole string is the
                        // key and the value is empty.
                        int index = image.indexOf("/");
                        if (index == -1) {
                            keys.add(image);
                            values.add("");
                        } else {
                            keys.add(image.substring(0, index));
                            values.add(image.substring(index));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            this.keyList = keys;
            this.valueList = values;
            lastIndex = grandc - 1;
            currentIndex = temp - 1;

        } else {
            // On this path the start page comes straight from the 'position' extra and the lists
            // come from FaxData.
            currentIndex = intent.getIntExtra("position", 0);
            FaxData faxData = (FaxData) intent.getSerializableExtra("data");
            valueList = faxData.valueList;
            keyList = faxData.keyList;
            lastIndex = keyList.size() - 1;
        }
        ibBack.setVisibility(View.VISIBLE);
        ibBack.setOnClickListener(new FaxmapDetailCloseListener(this));


        tvTitle.setMaxWidth(DisplayUtils.dpToPx(FaxmapDetailActivity.this, 250));
        tvTitle.setMaxLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setText(keyList.get(currentIndex));
        FaxmapDetailPagerAdapter adapter = new FaxmapDetailPagerAdapter(this, getSupportFragmentManager());
        vpImage.setAdapter(adapter);
        vpImage.setCurrentItem(currentIndex);
        vpImage.addOnPageChangeListener(new FrameCallback(this));

    }
}
