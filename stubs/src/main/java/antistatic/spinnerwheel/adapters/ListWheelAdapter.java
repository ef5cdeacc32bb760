// Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), written from the app's
// calls: wheel items from a list, shown by their toString().
package antistatic.spinnerwheel.adapters;

import android.content.Context;

import java.util.List;

public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> mItems;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(mItems.get(index)) : null;
    }
}
