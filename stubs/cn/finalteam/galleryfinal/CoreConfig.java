// Stand-in for GalleryFinal's cn.finalteam.galleryfinal.CoreConfig: the picker's context and scroll listener.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

public class CoreConfig {
    final Context context;
    final AbsListView.OnScrollListener pauseOnScrollListener;

    private CoreConfig(Builder builder) {
        context = builder.context;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    public static class Builder {
        private final Context context;
        private AbsListView.OnScrollListener pauseOnScrollListener;

        /**
         * The image loader and theme are ignored in this stub, unlike GalleryFinal, which keeps
         * them in the built config.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig config) {
            return this;
        }

        public Builder setPauseOnScrollListener(AbsListView.OnScrollListener listener) {
            pauseOnScrollListener = listener;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
