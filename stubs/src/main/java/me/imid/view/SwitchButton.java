// Stand-in for SwitchButton (me.imid.view), written from the app's calls: a two-state button that
// the layout inflates and the app sets with setChecked(boolean).
package me.imid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SwitchButton extends CheckBox {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
