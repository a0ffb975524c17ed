/*
 * Shows one fax chart image whose path arrives in the fragment arguments. Loading happens in
 * loadData only once the view exists and the inherited visible flag is set. Glide downloads the
 * image into a ProgressImageTarget that drives a round progress bar. A PhotoViewAttacher on the
 * image adds zoom, and it is cleaned up in onDestroy.
 */
package com.example.testandroid.androidapp.faxmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.view.RoundProgressBar;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FaxMapFragment extends LazyLoadFragment {

    private ImageView faxImage;
    private RoundProgressBar progressBar;
    private boolean viewReady;
    private String faxPath;
    private Context context;
    private PhotoViewAttacher attacher;

    /**
     * Stores the path under "fragment_index", the key onCreate reads back. Without arguments
     * faxPath stays null.
     */
    public static FaxMapFragment newInstance(String path) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("fragment_index", path);
        FaxMapFragment fragment = new FaxMapFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    ProgressImageTarget<Bitmap> imageTarget;

    @Override
    protected void loadData() {
        // All four checks must pass. Each call that passes builds a new target and a new attacher.
        if (viewReady && visible && faxImage != null && progressBar != null) {
            imageTarget = new ProgressImageTarget<Bitmap>(this, new com.bumptech.glide.request.target.BitmapImageViewTarget(faxImage), progressBar);
            // The progress target gets the same URL that Glide loads, so its progress callbacks
            // refer to this download.
            imageTarget.setModel("http://service.example" + faxPath);
            Glide.with(this).load("http://service.example" + faxPath).asBitmap().centerCrop().placeholder(R.drawable.loading).error(R.drawable.nofax).into(imageTarget);

            attacher = new PhotoViewAttacher(faxImage);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            faxPath = arguments.getString("fragment_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vp_faxmap_item, container, false);
        faxImage = (ImageView) rootView.findViewById(R.id.iv_faxpic);
        progressBar = ((RoundProgressBar) rootView.findViewById(R.id.rpb_loading));

        // viewReady is set before loadData so that the guard can pass during the first view
        // creation.
        viewReady = true;
        loadData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // attacher stays null if loadData never got past its guard.
        if (attacher != null) {
            attacher.cleanup();
        }
    }
}
