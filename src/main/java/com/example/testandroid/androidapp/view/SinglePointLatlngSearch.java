/*
 * Inflates a row of latitude and longitude input boxes, a search button and a remove icon, and
 * adds it as this layout's only child. The click and text-change listeners are each built with
 * this view, so they can reach its package-visible edit boxes, coordinate strings and search
 * listener. checkInput checks one coordinate string and reports each failure with a toast.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.NumberUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

/**
 * 描述：界面上的单点搜索，带有消除按钮，消除搜索框的内容
 */
public class SinglePointLatlngSearch extends LinearLayout {
    public String latitude = "";
    public String longitude = "";
    EditText latEdit;
    EditText lngEdit;
    LatlngSearchListener listener;
    private ImageView removeIcon;
    private Context context;


    public SinglePointLatlngSearch(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SinglePointLatlngSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public SinglePointLatlngSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout's root parameters are not applied; addView below
        // gives it MATCH_PARENT in both directions instead.
        View view = View.inflate(context, R.layout.route_search_point_latlng_item, null);
        removeIcon = (ImageView) view.findViewById(R.id.iv_remove);

        latEdit = (EditText) view.findViewById(R.id.et_route_lat);
        lngEdit = (EditText) view.findViewById(R.id.et_route_lng);
        Button searchBtn = (Button) view.findViewById(R.id.btn_single_point_search);
        //添加搜索监听
        searchBtn.setOnClickListener(new LatlngSearchClickListener(this));
        //添加文本输入框监听
        addTextWatchers();
        //添加删除监听
        removeIcon.setOnClickListener(new ResetClickListener(this));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns true only for a non-empty decimal string inside the range for its label: -180 to 180
     * for 经度, -90 to 90 for 纬度. A label other than these two returns false without a toast.
     * Example: "95" as 纬度 parses, fails 95 <= 90, shows the range toast and returns false.
     */
    final boolean checkInput(String data, String type) {
        boolean result = false;
        if ("".equals(data)) {
            ToastUtils.showToast(context, type + "不能为空");
        } else if (!NumberUtils.isDecimal(data)) {
            ToastUtils.showToast(context, type + "格式不正确");
        } else {
            double value = Double.parseDouble(data);
            if ("经度".equals(type)) {
                if (value >= -180 && value <= 180) {
                    result = true;
                } else {
                    ToastUtils.showToast(context, type + "范围不正确");
                }
            } else if ("纬度".equals(type)) {
                if (value >= -90 && value <= 90) {
                    result = true;
                } else {
                    ToastUtils.showToast(context, type + "范围不正确");
                }
            }
        }
        return result;
    }

    private void addTextWatchers() {
        latEdit.addTextChangedListener(new LatitudeWatcher(this));
        lngEdit.addTextChangedListener(new LongitudeWatcher(this));
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the icon keeps its space and the inputs do not
     * shift.
     */
    public void setIVRomoveVisibility(boolean flag) {
        if (flag) {
            removeIcon.setVisibility(VISIBLE);
        } else {
            removeIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Keeps one listener, replacing any earlier one.
     */
    public void setOnClickView(LatlngSearchListener listener) {
        this.listener = listener;
    }

}
