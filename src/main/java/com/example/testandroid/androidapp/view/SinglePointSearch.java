/*
 * Compound search box that inflates route_search_point_item into this LinearLayout. initView
 * attaches small listener classes to the search button, to clicks on the text field and to the
 * clear icon. Each of them forwards to the PointSearchListener held in listener and does nothing
 * while it is null. Text changes are handed to a PointTextWatcher.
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

/**
 * 描述：界面上的单点搜索，带有消除按钮，消除搜索框的内容
 */
public class SinglePointSearch extends LinearLayout {
    /**
     * Package-private so the forwarding click listeners can read it at click time. It stays null
     * until setOnClickView is called.
     */
    PointSearchListener listener;
    private ImageView removeIcon;
    private EditText editText;
    private Context context;


    public SinglePointSearch(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SinglePointSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SinglePointSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added with addView, so the item fills this layout at
        // MATCH_PARENT in both directions.
        View v = View.inflate(context, R.layout.route_search_point_item, null);
        removeIcon = (ImageView) v.findViewById(R.id.iv_remove);
        editText = (EditText) v.findViewById(R.id.et_route_point);
        Button searchBtn = (Button) v.findViewById(R.id.btn_single_point_search);
        //添加搜索监听
        searchBtn.setOnClickListener(new SearchClickListener(this));
        editText.setOnClickListener(new EditClickListener(this));
        editText.addTextChangedListener(new PointTextWatcher(this));
        removeIcon.setOnClickListener(new RemoveClickListener(this));
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEditData(String input) {
        editText.setText(input);
    }

    public void setEditViewHint(String info) {
        editText.setHint(info);
    }

    /**
     * INVISIBLE rather than GONE, so the icon keeps its space and the row does not reflow when the
     * icon is toggled.
     */
    public void setIVRemoveVisibility(boolean flag) {
        if (flag) {
            removeIcon.setVisibility(VISIBLE);
        } else {
            removeIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes all three click targets do nothing.
     */
    public void setOnClickView(PointSearchListener listener) {
        this.listener = listener;
    }

}
