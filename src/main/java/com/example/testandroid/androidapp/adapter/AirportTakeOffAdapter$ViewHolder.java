package com.example.testandroid.androidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

class AirportTakeOffAdapter$ViewHolder {
    @BindView(R.id.tv_run_way)
    TextView tvRunWay;

    @BindView(R.id.tv_acraft_type)
    TextView tvAcraftType;

    @BindView(R.id.tv_hirl_rcls)
    TextView tvHirlRcls;

    @BindView(R.id.tv_hirl)
    TextView tvHirl;

    @BindView(R.id.tv_hirl_rcls_stop)
    TextView tvHirlRclsStop;

    AirportTakeOffAdapter$ViewHolder(View view){
        ButterKnife.bind(this,view);
    }
}
