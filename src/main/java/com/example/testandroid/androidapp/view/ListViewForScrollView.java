/*
 * ListView that measures itself tall enough for every row, ignoring the height spec it is given.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 在ScrollView中显示全部条目的ListView */
public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in its low 30 bits, so Integer.MAX_VALUE >> 2 fits in that
        // field. AT_MOST with this bound lets the list report its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
