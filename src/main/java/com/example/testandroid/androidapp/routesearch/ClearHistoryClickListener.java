/*
 * When the clear-history view is tapped, opens a confirmation dialog with ConfirmClearListener on
 * the positive button and CancelClearListener on the negative one. Nothing is cleared until the
 * user confirms.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;

import com.example.testandroid.androidapp.view.DialogBuilder;

class ClearHistoryClickListener implements View.OnClickListener {
    final MultiPointLatlngFragment fragment;

    ClearHistoryClickListener(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new ConfirmClearListener(this));
        builder.setNegativeButton("取消", new CancelClearListener(this));
        builder.create().show();
    }
}
