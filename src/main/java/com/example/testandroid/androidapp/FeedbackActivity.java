/*
 * Collects feedback text, a phone number, an email address and up to four optional photos, then
 * posts them as a form to a server endpoint. On submit, onClick checks the fields in a fixed
 * order. It then either starts uploading the photos from index 0 through uploadPhoto, or calls
 * submitFeedback with an empty picture path right away. Photo picks arrive through
 * galleryCallback, uploads report through FeedbackUploadCallback with their index, and the server
 * reply goes to FeedbackResultCallback; each of these gets this activity, and the handler routes
 * messages to FeedbackMessageHandler. On Android M and later, adding pictures first needs the
 * write-storage permission, which is requested with code 1004 and leads back to openGallery once
 * granted.
 */
package com.example.testandroid.androidapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.example.testandroid.androidapp.gallery.ImageLoadController;
import com.example.testandroid.androidapp.gallery.PhotoListAdapter;
import com.example.testandroid.androidapp.gallery.UilImageLoader;
import com.example.testandroid.androidapp.parser.FileDownloader;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.AppVersionUtils;
import com.example.testandroid.androidapp.utils.DeviceInfo;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.example.testandroid.androidapp.utils.TextViewUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends Activity implements View.OnClickListener {
    EditText etContent;
    Button btnSubmit;
    ImageView ivBack;
    TextView tvTitle;
    EditText etNumber;
    Button btnAddPicture;
    HorizontalListView lvPhoto;
    PhotoListAdapter photoAdapter;
    Button btnCall;
    Button btnSendEmail;
    private EditText etEmail;
    String userId;
    private String email;
    private String phone;
    private String content;
    /**
     * Created in onCreate and shared by reference with photoAdapter; it is also passed to the
     * gallery as the current selection, and uploads read photo paths from it by index.
     */
    List<PhotoInfo> photos;
    /**
     * Replaced with a new list sized to photos at the start of each upload run with photos.
     */
    List<String> photoPaths;
    String phoneNumber = "010-55501234";
    private final int requestCodeGallery = 1001;
    private final int requestCodeCamera = 1002;
    /**
     * A Handler built with a callback binds to the looper of the thread that creates the activity,
     * the main thread, so its messages run where views may be touched.
     */
    Handler handler = new Handler(new FeedbackMessageHandler(this));
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new FeedbackGalleryCallback(this);

    /**
     * Sets up a multi-select gallery limited to 4 photos with edit, rotate, crop and camera off
     * and preview on. Because the current photos are passed as the selection, reopening the
     * gallery shows the earlier picks as already selected. GalleryFinal is set up again with the
     * dark theme on every call before the gallery opens under requestCodeGallery.
     */
    private void openGallery() {
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        UilImageLoader imageLoader = new UilImageLoader();
        ImageLoadController listener = new ImageLoadController(false, true);
        builder.setMutiSelectMaxSize(4);
        builder.setEnableEdit(false);
        builder.setEnableRotate(false);
        builder.setRotateReplaceSource(false);
        builder.setEnableCrop(false);
        builder.setCropSquare(false);
        builder.setCropReplaceSource(false);
        builder.setForceCrop(false);
        builder.setForceCropEdit(false);
        builder.setEnableCamera(false);
        builder.setEnablePreview(true);
        builder.setSelected(photos);
        FunctionConfig config = builder.build();
        cn.finalteam.galleryfinal.ThemeConfig theme = cn.finalteam.galleryfinal.ThemeConfig.DARK;
        GalleryFinal.init(new cn.finalteam.galleryfinal.CoreConfig.Builder(this, imageLoader, theme).setFunctionConfig(config).setPauseOnScrollListener(listener)
                .setNoAnimcation(false).build());
        GalleryFinal.openGalleryMuti(requestCodeGallery, config, galleryCallback);
        initImageLoader(this);
    }

    /**
     * Uploads the file behind photos[index] with pid as the owner id; the callback is told the
     * index so it knows which photo finished.
     */
    final void uploadPhoto(int index, String pid) {
        PhotoInfo photo = photos.get(index);
        FileDownloader.download(new File(photo.getPhotoPath()), pid, new FeedbackUploadCallback(this, index));
    }

    /**
     * Sets up the global Universal Image Loader singleton that the gallery's UilImageLoader draws
     * images through.
     */
    private void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        // Keeps one decoded size per image in memory instead of one per requested size.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with files named by MD5 hash.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO loads the most recently requested images first, which suits fast scrolling through
        // thumbnails.
        config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        config.writeDebugLogs();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());//全局初始化图片加载器
    }

    /**
     * Opens an email app with a subject and a body prefilled with the client platform, OS version,
     * phone model and app version, followed by an empty problem-description section. The mailto:
     * data with ACTION_SENDTO means only email apps can handle the intent.
     */
    private void sendEmail() {
        String osVersion = "系统版本：" + DeviceInfo.getOsVersion() + "\n";
        String model="手机型号："+DeviceInfo.getModel()+"\n";
        String appVersion = "app 版本："+ AppVersionUtils.getVersionName(this) + "\n";
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:user1@mail.example"));
        data.putExtra(Intent.EXTRA_CC, new String[]{"app@company.example", "staff@company.example"});
        data.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        data.putExtra(Intent.EXTRA_TEXT, "客户端：Android "+"\n"
                +osVersion+model+appVersion+"问题描述："+"\n\n");
        startActivity(data);
    }

    /**
     * Posts the form only when userId is not exactly "". picPath is "" when no photos were
     * attached.
     */
    final void submitFeedback(String picPath) {
        if (!"".equals(userId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", userId);
            params.put("type", "Android");
            params.put("version", AppVersionUtils.getVersionName(this));
            params.put("desc", content);
            params.put("phonenum", phone);
            params.put("picpath", picPath);
            params.put("email",this.email);
            HttpRequests.postForm("http://weather1.company.example/security/fedbackinfo", params,
                    new FeedbackResultCallback(this));
        }
    }

    /**
     * Accepts exactly 11 digits: a leading 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
     * matches() checks the whole string, so "13800000000" passes, while "12800000000" or a
     * 10-digit number fails. A null or empty string returns false before the regex runs.
     */
    public boolean isValidPhone(String phone) {
        boolean bool = TextUtils.isEmpty(phone) ? false : phone.matches("[1][34578]\\d{9}");
        return bool;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_add_picture:
                // Runtime permissions exist only from API 23, so older devices open the gallery
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        // The code 1004 must match the case in onRequestPermissionsResult, which
                        // opens the gallery once the user grants the permission.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1004);
                        return;
                    }
                    openGallery();
                } else {
                    openGallery();
                }
                break;
            case R.id.btn_summit:
                // Inputs are trimmed and checked in order: content must be non-empty and at least
                // 4 characters long, so "abc" is rejected and "abcd" passes, then the phone must
                // pass isValidPhone, then the email must be non-empty, with no format check. Each
                // failure shows a toast and returns before anything is sent.
                content = etContent.getText().toString().trim();
                phone = etNumber.getText().toString().trim();
                email = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, " 内容为空 ");
                    return;
                } else if (!TextUtils.isEmpty(content) && content.length() < 4) {
                    ToastUtils.showToast(this, "  字数过少 ");
                    return;
                } else if (!isValidPhone(phone)) {
                    ToastUtils.showToast(this, " 手机号码错误 ");
                    return;
                }else if(TextUtils.isEmpty(email)){
                    ToastUtils.showToast(this, " 邮箱为空 ");
                    return;
                }
                // With photos, only the first upload is started here, so the rest of the chain is
                // driven from the upload callback. Without photos, the form is posted directly.
                if (photos != null && photos.size() > 0) {
                    photoPaths = new ArrayList<>(photos.size());
                    ToastUtils.showToast(this, "正在上传请稍后");
                    uploadPhoto(0, userId);
                } else {
                    ToastUtils.showToast(this, "正在上传请稍后");
                    submitFeedback("");
                }
                break;
            case R.id.btn_call:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                break;
            case R.id.btn_sendEmail:
                sendEmail();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Falls back to a single space when no userId is stored.
        userId = PreferenceUtils.getString(this, "userId", " ");
        etContent = (EditText) findViewById(R.id.et_feedback_content);
        etNumber = (EditText) findViewById(R.id.et_number);
        etEmail = (EditText) findViewById(R.id.et_email);
        btnSubmit = (Button) findViewById(R.id.btn_summit);
        ivBack = (ImageView) findViewById(R.id.ib_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnCall = (Button) findViewById(R.id.btn_call);
        btnSendEmail = (Button) findViewById(R.id.btn_sendEmail);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("意见反馈");
        btnAddPicture = (Button) findViewById(R.id.btn_add_picture);

        ivBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnAddPicture.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        btnSendEmail.setOnClickListener(this);
        TextViewUtils.setHintWithSize(etNumber,"以便我们能及时解决您的问题",15);
        TextViewUtils.setHintWithSize(etEmail,"以便我们能及时解决您的问题",15);

        lvPhoto = (HorizontalListView) findViewById(R.id.lv_photo);
        // The adapter keeps this same list object, so the gallery selection and the upload loop
        // work on what the strip displays.
        photos = new ArrayList<>();
        photoAdapter = new PhotoListAdapter(this, photos);
        lvPhoto.setAdapter(photoAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1004: {
                // grantResults can be empty when the permission dialog is interrupted, so its
                // length is checked before index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ToastUtils.showToast(this,"此功能需要存储权限，请在设置界面开启相关权限");
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
