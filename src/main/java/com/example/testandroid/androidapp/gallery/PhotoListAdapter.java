package com.example.testandroid.androidapp.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.a.c_2;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.example.testandroid.androidapp.R;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {

    private List<cn.finalteam.galleryfinal.b.b> photos;
    private LayoutInflater inflater;
    private int screenWidth;

    public PhotoListAdapter(Activity activity, List<cn.finalteam.galleryfinal.b.b> photos) {
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
        screenWidth = c_2.a(activity).widthPixels;

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void applyItemSize(View itemView) {
        int widthItem = screenWidth / 3;
        widthItem = widthItem - 8;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widthItem);
        itemView.setLayoutParams(params);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        d_2 imgOptions = new f_2()
                .c(R.drawable.ic_gf_default_photo)
                .b(R.drawable.ic_gf_default_photo)
                .a(R.drawable.ic_gf_default_photo)
                .a();
        ImageView itemView = (ImageView) inflater.inflate(R.layout.adapter_photo_list_item, null);
        applyItemSize(itemView);
        cn.finalteam.galleryfinal.b.b photoInfo = photos.get(position);
        g_2.a().a("file:/"+photoInfo.a(), itemView, imgOptions);
        return itemView;
    }

}
