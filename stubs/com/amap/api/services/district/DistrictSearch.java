// Stand-in for AMap's SDK (com.amap.api.services.district.DistrictSearch): answers from the table in Districts, on the main thread.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistrictSearchListener listener;
    private DistrictSearchQuery query;

    public DistrictSearch(Context context) {}

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void searchDistrictAsyn() {
        // Looked up on the calling thread, unlike the SDK's worker thread; only the callback is
        // posted.
        final DistrictResult result = query == null ? new DistrictResult(new ArrayList<DistrictItem>(), 1901)
                : new DistrictResult(Districts.find(query.keywords, query.keywordsLevel), 1000);
        handler.post(() -> {
            if (listener != null) listener.onDistrictSearched(result);
        });
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
