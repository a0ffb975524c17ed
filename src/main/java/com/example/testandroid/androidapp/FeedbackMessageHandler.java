/*
 * Runs FeedbackActivity's photo upload sequence through its handler. Each upload reply arrives as
 * what 1002; its server path is recorded, and then either the next photo is uploaded or, after the
 * last photo, the feedback is submitted with every path. A what 10 message shows a thank-you toast
 * and closes the screen.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.UploadImageData;
import com.example.testandroid.androidapp.utils.ToastUtils;

class FeedbackMessageHandler implements Handler.Callback {
    final FeedbackActivity activity;

    FeedbackMessageHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                UploadImageData uploadImageData = (UploadImageData) msg.obj;
                // arg1 holds the index of the photo just uploaded. With three photos, index 0
                // leads to uploading photo 1, while index 2 gives 3, which is not below size 3, so
                // submission starts.
                int index = msg.arg1 + 1;
                if (uploadImageData != null && uploadImageData.getStatus_code() == 0) {
                    activity.photoPaths.add(uploadImageData.getPath());
                    if (index < activity.photos.size()) {
                        activity.uploadPhoto(index, activity.userId);
                    } else {
                        String photoPathString = "";
                        for (int i = 0; i < activity.photoPaths.size(); i++) {
                            String path = activity.photoPaths.get(i);
                            if (i == activity.photoPaths.size() - 1)
                                photoPathString += path;
                            else
                                photoPathString += (path + ",");
                        }
                        activity.submitFeedback(photoPathString);
                    }
                } else {
                    ToastUtils.showToast(activity, "图片上传不成功,请重新上传");
                }
                break;
            case 10:
                ToastUtils.showToast(activity, " 内容已提交,感谢您的反馈 ");
                activity.finish();
                break;
            default:
                break;
        }
        return false;
    }
}
