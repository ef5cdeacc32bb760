// Stand-in for the XEditText library (com.xw.repo), written from the app's calls: an EditText that
// can refuse emoji input (characters outside the basic plane and other symbols).
package com.xw.repo.xedittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XEditText extends EditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    kept.append(source.charAt(i));
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    };

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableEmoji(boolean disableEmoji) {
        List<InputFilter> filters = new ArrayList<InputFilter>(Arrays.asList(getFilters()));
        filters.remove(EMOJI_FILTER);
        if (disableEmoji) {
            filters.add(EMOJI_FILTER);
        }
        setFilters(filters.toArray(new InputFilter[filters.size()]));
    }
}
