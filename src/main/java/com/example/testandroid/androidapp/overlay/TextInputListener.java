/*
 * Connects the text dialog's buttons back to the owning TextTool. Cancel dismisses the dialog.
 * Confirm with empty text shows a toast and leaves the dialog open; otherwise it renders the text
 * and places it at the tool's pendingPosition through addBitmapMarker.
 */
package com.example.testandroid.androidapp.overlay;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.example.testandroid.androidapp.dialog.TextInputCallback;
import com.example.testandroid.androidapp.utils.ToastUtils;

/**
 * 自定义绘制文本图标输入回调
 */
class TextInputListener implements TextInputCallback {
    final TextTool owner;

    TextInputListener(TextTool owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.dialog.dismiss();
    }

    @Override
    public void onConfirm(String result) {
        // TextUtils.isEmpty is true for both null and zero-length input.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast(owner.context, "内容不能为空");
        } else {
            // 位图
            Bitmap bitmap = owner.createTextBitmap(result, -65536);
            if (bitmap != null) {
                // addBitmapMarker acts only in mode 14; in other modes confirming just closes the
                // dialog.
                owner.addBitmapMarker(bitmap, owner.pendingPosition);
            }
            owner.dialog.dismiss();
        } // if end
    } // onConfirm() end
}
