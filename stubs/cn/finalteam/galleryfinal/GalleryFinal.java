// Stand-in for GalleryFinal's cn.finalteam.galleryfinal.GalleryFinal (pengjianbo/GalleryFinal, not on Maven Central):
// the photo picker is a multi-choice dialog over the image files in the device's DCIM and Pictures folders.
package cn.finalteam.galleryfinal;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * This stub lists image files from DCIM and Pictures in a multi-choice dialog, unlike
     * GalleryFinal, which opens its own photo picker activity. Results still come back through the
     * callback with the request code.
     */
    public static void openGalleryMuti(final int requestCode, final FunctionConfig config, final OnHanlderResultCallback callback) {
        final List<String> paths = new ArrayList<>();
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        if (paths.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有找到图片");
            return;
        }
        final boolean[] checked = new boolean[paths.size()];
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
            for (PhotoInfo photo : config.selected) checked[i] |= paths.get(i).equals(photo.getPhotoPath());
        }
        AlertDialog dialog = new AlertDialog.Builder(coreConfig.context)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> {
                    int count = 0;
                    for (boolean c : checked) if (c) count++;
                    if (count > config.mutiSelectMaxSize) {
                        checked[which] = false;
                        ((AlertDialog) d).getListView().setItemChecked(which, false);
                        Toast.makeText(coreConfig.context, "最多选择" + config.mutiSelectMaxSize + "张", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    List<PhotoInfo> result = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            PhotoInfo photo = new PhotoInfo();
                            photo.setPhotoPath(paths.get(i));
                            result.add(photo);
                        }
                    }
                    callback.onHanlderSuccess(requestCode, result);
                })
                .show();
        dialog.getListView().setOnScrollListener(coreConfig.pauseOnScrollListener);
    }

    private static void findImages(File dir, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) findImages(file, paths);
            else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)")) paths.add(file.getPath());
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
