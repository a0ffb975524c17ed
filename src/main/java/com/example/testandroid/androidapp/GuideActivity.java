/*
 * Shows four full-screen guide images in a ViewPager with a row of four dots marking the current
 * page. Page changes come back through onPageSelected, which fills the matching dot and, on the
 * last page, swaps the dots for the enter button. enterMain opens FragmentControlActivity and
 * stores isShowGuide = false in the "config" preferences, the same file and key MainActivity reads
 * at startup; the enter and skip buttons are wired to separate listener classes that are given
 * this activity.
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.testandroid.androidapp.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    Button enterButton;
    Button skipButton;
    LinearLayout dotsLayout;

    View dot1, dot2, dot3, dot4;
    /**
     * Array order is page order, and the dot logic in onPageSelected is fixed at four pages, so
     * adding an image here also needs a dot and another branch there.
     */
    int[] guideImages = new int[]{R.drawable.loading_1,
            R.drawable.loading_2,
            R.drawable.loading_3,
            R.drawable.loading_4};
    /**
     * Filled in onCreate before the adapter is attached to viewPager.
     */
    List<ImageView> pageViews;
    SharedPreferences preferences;

    /**
     * commit() writes synchronously, so the flag is on disk when this returns; finish() only
     * schedules the activity's destruction, so the lines after it still run.
     */
    final void enterMain() {
        Intent intent = new Intent(GuideActivity.this, FragmentControlActivity.class);
        startActivity(intent);
        finish();
        //设置成不用再启动欢迎页界面了
        preferences.edit().putBoolean("isShowGuide", false).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        // Mode 0 is MODE_PRIVATE; the "config" file is shared with MainActivity.
        preferences = this.getSharedPreferences("config", 0);

        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        enterButton = (Button) findViewById(R.id.btn_enter);
        skipButton = (Button) findViewById(R.id.btn_skip);

        dot1 = findViewById(R.id.view1);
        dot2 = findViewById(R.id.view2);
        dot3 = findViewById(R.id.view3);
        dot4 = findViewById(R.id.view4);

        // onPageSelected is not called for the page shown first, so page 0's dot is filled here by
        // hand.
        dot1.setBackgroundResource(R.drawable.fill_circle);

        pageViews = new ArrayList<>();

        BitmapUtils id = new BitmapUtils();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // All four bitmaps are decoded up front and stay in memory for the activity's
            // lifetime.
            iv.setImageBitmap(id.loadBitmap(getResources(), guideImages[i]));
            pageViews.add(iv);

        }

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(this);

        enterButton.setOnClickListener(new GuideStartClickListener(this));
        skipButton.setOnClickListener(new GuideSkipClickListener(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Each branch fills exactly one dot and outlines the other three; a position outside 0..3
        // leaves the dots unchanged.
        if (position == 0) {
            dot1.setBackgroundResource(R.drawable.fill_circle);
            dot2.setBackgroundResource(R.drawable.stroke_circle);
            dot3.setBackgroundResource(R.drawable.stroke_circle);
            dot4.setBackgroundResource(R.drawable.stroke_circle);
        } else if (position == 1) {
            dot1.setBackgroundResource(R.drawable.stroke_circle);
            dot2.setBackgroundResource(R.drawable.fill_circle);
            dot3.setBackgroundResource(R.drawable.stroke_circle);
            dot4.setBackgroundResource(R.drawable.stroke_circle);
        } else if (position == 2) {
            dot1.setBackgroundResource(R.drawable.stroke_circle);
            dot2.setBackgroundResource(R.drawable.stroke_circle);
            dot3.setBackgroundResource(R.drawable.fill_circle);
            dot4.setBackgroundResource(R.drawable.stroke_circle);
        } else if (position == 3) {
            dot1.setBackgroundResource(R.drawable.stroke_circle);
            dot2.setBackgroundResource(R.drawable.stroke_circle);
            dot3.setBackgroundResource(R.drawable.stroke_circle);
            dot4.setBackgroundResource(R.drawable.fill_circle);
        }

        // On the last page the dots are replaced by the enter button, and swiping back restores
        // them.
        if (position == 3) {
            dotsLayout.setVisibility(View.GONE);
            enterButton.setVisibility(View.VISIBLE);
        } else {
            dotsLayout.setVisibility(View.VISIBLE);
            enterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
