// Stand-in for HListView's AbsHListView (it.sephiroth.android.library.widget), written from the
// app's calls: the list-adapter base of HListView and the LayoutParams its item views carry.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
