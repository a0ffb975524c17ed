// Stand-in for GalleryFinal's cn.finalteam.galleryfinal.FunctionConfig: the picker's limit and pre-selected photos
// (edit, crop, rotate, camera and preview have no counterpart in the stand-in picker).
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FunctionConfig {
    final int mutiSelectMaxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        selected = builder.selected;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private final List<PhotoInfo> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> photos) {
            selected.addAll(photos);
            return this;
        }

        /**
         * These setters ignore their argument in this stub, unlike GalleryFinal, whose builder
         * records each option for the picker.
         */
        public Builder setEnableEdit(boolean enable) { return this; }
        public Builder setEnableCrop(boolean enable) { return this; }
        public Builder setEnableRotate(boolean enable) { return this; }
        public Builder setEnableCamera(boolean enable) { return this; }
        public Builder setCropSquare(boolean enable) { return this; }
        public Builder setRotateReplaceSource(boolean enable) { return this; }
        public Builder setCropReplaceSource(boolean enable) { return this; }
        public Builder setForceCrop(boolean enable) { return this; }
        public Builder setForceCropEdit(boolean enable) { return this; }
        public Builder setEnablePreview(boolean enable) { return this; }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
