/*
 * Text-size helpers: one gives an EditText hint its own size, and the other shrinks a TextView's
 * font as its text gets longer.
 */
package com.example.testandroid.androidapp.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText 字体控制工具类
 */

public class TextViewUtils {
    public static void setHintWithSize(EditText editText, String str, int textSize) {
        SpannableString ss = new SpannableString(str);
        // The true flag makes the size dp, so 12 gives 12 dp hint text whatever the field's own
        // text size is. The span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));

    }

    public static void setAutoTextSize(TextView textView, String text) {
        // Null or empty text leaves the current size unchanged. Otherwise the length picks the
        // size: for example "12345" gives 12 dp, and seven or more characters give 10 dp.
        if (null == text || text.length() == 0) {
            return;
        } else if (text.length() <= 3) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else if (text.length() <= 4) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else if (text.length() <= 5) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else if (text.length() <= 6) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }
}
