// Stand-in for the auto_fit_textview library (com.lb), written from the app's calls: the app uses
// only TextView behaviour, so this is a plain TextView.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unlike the library, the text is never shrunk to fit.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
