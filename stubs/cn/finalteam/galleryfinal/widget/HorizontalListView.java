// Stand-in for GalleryFinal's cn.finalteam.galleryfinal.widget.HorizontalListView: a horizontally scrolling row
// holding one view per adapter item, rebuilt whenever the adapter's data change.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                row.removeAllViews();
                // Every item view is built at once with no recycled view, unlike GalleryFinal's
                // list, which reuses item views as it scrolls.
                for (int i = 0; i < adapter.getCount(); i++) row.addView(adapter.getView(i, null, row));
            }
        };
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }
}
