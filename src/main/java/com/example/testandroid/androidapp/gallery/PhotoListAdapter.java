/*
 * Fills a list or grid with one image cell per PhotoInfo, loading each photo from local storage
 * through Universal Image Loader. Cell height is set from the screen width captured at
 * construction, and positions serve as both items and ids.
 */
package com.example.testandroid.androidapp.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.DeviceUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.example.testandroid.androidapp.R;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {

    private List<PhotoInfo> photos;
    private LayoutInflater inflater;
    private int screenWidth;

    public PhotoListAdapter(Activity activity, List<PhotoInfo> photos) {
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
        screenWidth = DeviceUtils.getScreenPix(activity).widthPixels;

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the PhotoInfo, so callers must look up photos by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void applyItemSize(View itemView) {
        // Height is a third of the screen width minus 8 pixels. For example, a width of 1080 gives
        // 360 - 8 = 352, and the cell width follows the parent.
        int widthItem = screenWidth / 3;
        widthItem = widthItem - 8;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widthItem);
        itemView.setLayoutParams(params);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_gf_default_photo)
                .showImageForEmptyUri(R.drawable.ic_gf_default_photo)
                .showImageOnLoading(R.drawable.ic_gf_default_photo)
                .build();
        // A new view is inflated on each call with no parent. The layout's root must be an
        // ImageView for this cast to hold.
        ImageView itemView = (ImageView) inflater.inflate(R.layout.adapter_photo_list_item, null);
        applyItemSize(itemView);
        PhotoInfo photoInfo = photos.get(position);
        ImageLoader.getInstance().displayImage("file://"+photoInfo.getPhotoPath(), itemView, imgOptions);
        return itemView;
    }

}
