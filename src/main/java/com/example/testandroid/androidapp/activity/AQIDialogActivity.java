/*
 * Shows an explanatory text for one air-quality measure on a dialog-styled screen. onCreate maps
 * the "title" extra sent by AQIActivity to an asset path under aqi/. loadTextFromAssets then reads
 * that file line by line and turns each marked line into styled text for either the title view or
 * the content view.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AQIDialogActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi_dialogstyle);
        ButterKnife.bind(this);

        // The extra must be present, since a null title would throw on equals. An empty key skips
        // loading and leaves both views as the layout defines them.
        String title = getIntent().getStringExtra("title");
        if (!title.equals("")) {
            String fileName = null;
            // Only these seven keys map to a file; any other non-empty key reaches
            // loadTextFromAssets with fileName still null.
            if (title.equals("aqi"))
                fileName = "aqi/aqi.txt";
            else if (title.equals("PM25"))
                fileName = "aqi/pm25.txt";
            else if (title.equals("PM10"))
                fileName = "aqi/pm10.txt";
            else if (title.equals("CO"))
                fileName = "aqi/co.txt";
            else if (title.equals("NO2"))
                fileName = "aqi/no2.txt";
            else if (title.equals("SO2"))
                fileName = "aqi/so2.txt";
            else if (title.equals("O3"))
                fileName = "aqi/o3.txt";
            loadTextFromAssets(fileName);
        }


    }

    // 行首标记：# 标题，$ 粗体小标题，& 段落（后空一行），* 普通行
    private void loadTextFromAssets(String fileName) {
        // Each line's first character selects its style and is removed by substring(1), and a line
        // with no known marker is skipped. A '#' line replaces the title, so the last such line
        // wins. The other markers append to tvContent in file order.
        BufferedReader bf = null;
        InputStream is = null;
        try {
            is = getAssets().open(fileName);
            // InputStreamReader uses the platform default charset here, so the asset files must be
            // stored in that encoding for their Chinese text to read correctly.
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bf.readLine()) != null) {
                if (line.startsWith("#")) {
                    SpannableString ss = new SpannableString(line.substring(1));
                    ss.setSpan(new ForegroundColorSpan(0xff000000), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Sizes are given in dp and converted to pixels with DisplayUtils.dpToPx for
                    // this activity. The title is 16dp black, and body lines are 14dp.
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 16.0F)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTitle.setText(ss);
                } else if (line.startsWith("$")) {
                    SpannableString ss = new SpannableString(line.substring(1));
                    ss.setSpan(new ForegroundColorSpan(0xff000000), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 14.0F)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvContent.append(ss);
                    tvContent.append("\n");
                } else if (line.startsWith("&")) {
                    SpannableString ss = new SpannableString(line.substring(1));
                    // '&' paragraph lines and '*' plain lines are grey. A paragraph is followed by
                    // a blank line, while a plain line gets only a single newline.
                    ss.setSpan(new ForegroundColorSpan(0xff888888), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 14.0F)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvContent.append(ss);
                    tvContent.append("\n\n");
                } else if (line.startsWith("*")) {
                    SpannableString ss = new SpannableString(line.substring(1));
                    ss.setSpan(new ForegroundColorSpan(0xff888888), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 14.0F)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvContent.append(ss);
                    tvContent.append("\n");
                }
            }

        } catch (IOException e) {
            // If reading fails, whatever text was already appended stays on screen.
            e.printStackTrace();

        } finally {
            // Each close has its own try, so a failure while closing one stream still lets the
            // other one close.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bf != null)
                    bf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
