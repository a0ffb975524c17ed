package com.example.testandroid.androidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

class AirportLandAdapter$ViewHolder {
    @BindView(R.id.tv_run_way)
    TextView tvRunWay;          //跑道
    @BindView(R.id.tv_come_near_type)
    TextView tvComeNearType;    //近进方式
    @BindView(R.id.tv_come_near_normal)
    TextView tvComeNearNormal;  //近进标准
    @BindView(R.id.tv_c_kind)
    TextView tvCKind;           //机种
    final AirportLandAdapter adapter;

    AirportLandAdapter$ViewHolder(AirportLandAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
