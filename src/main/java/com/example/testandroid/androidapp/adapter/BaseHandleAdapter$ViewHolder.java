package com.example.testandroid.androidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

class BaseHandleAdapter$ViewHolder {
    @BindView(R.id.iv_item)
    ImageView ivItem;

    @BindView(R.id.ll_item)
    LinearLayout llItem;

    BaseHandleAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
