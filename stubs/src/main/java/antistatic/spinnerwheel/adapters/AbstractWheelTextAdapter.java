// Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel): the item count and texts
// a wheel shows.
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {

    protected final Context mContext;

    protected AbstractWheelTextAdapter(Context context) {
        mContext = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
