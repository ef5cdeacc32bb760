/*
 * Shows a list of choices, passed in as a string array, that is built at runtime inside
 * mContainer. getInstance stores the array in the arguments, and onCreate sets mStyle, mTheme and
 * mGravity before calling the parent's onCreate. onCreateView inflates the layout and binds it.
 * onViewCreated then adds one 55dp row per choice, 1dp dividers between rows, a 10dp gap and a
 * cancel row. Clicks on choice rows go to the external listener, while the cancel row and the
 * outer area only dismiss the dialog.
 */
package com.evveria.app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.utils.DisplayUtils;

public class SelectFragmentDialog extends AbSampleDialogFragment implements View.OnClickListener{
    private static final String TAG = SelectFragmentDialog.class.getSimpleName();

    @Bind(R.id.select_layout)
    public LinearLayout mContainer;

    /**
     * Receives clicks on every choice row. It is set by setOnClickListener or, failing that, taken
     * from the hosting activity in onViewCreated, and it is not kept in the arguments.
     */
    private View.OnClickListener mClickListener;

    /**
     * The array must be non-null, because onViewCreated reads its length.
     */
    public static SelectFragmentDialog getInstance(String[] sa) {
        SelectFragmentDialog fragment = new SelectFragmentDialog();
        Bundle args = new Bundle();
        args.putStringArray("sa", sa);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate so the values are already in place when the
        // parent's onCreate runs.
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty array yields only the 10dp gap and the cancel row.
        String[] sa = getArguments().getStringArray("sa");
        int size = sa.length;
        // A recreated dialog has had no setOnClickListener call; every caller passes its activity.
        if (mClickListener == null && getActivity() instanceof View.OnClickListener) {
            mClickListener = (View.OnClickListener) getActivity();
        }
        // For choices A, B, C this adds A, divider, B, divider, C, which is size - 1 dividers with
        // none after the last row.
        for(int i =0; i < size; i ++) {
            // 内容
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPxInt(getContext(), 55));
            // Inflating with a null root returns the layout's own view, which must be a TextView
            // for the cast to succeed; its layout params are set explicitly because no parent
            // supplies them.
            TextView textView = (TextView) View.inflate(getContext(), R.layout.layout_select_text, null);
            textView.setBackgroundColor(Color.WHITE);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setText(sa[i]);
            // Every option row shares the external listener, so callers tell rows apart by the
            // clicked view.
            textView.setOnClickListener(mClickListener);
            mContainer.addView(textView);

            if(i != (size - 1)) {
                // 分割线
                View view1 = View.inflate(getContext(), R.layout.layout_divider_dialog, null);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPxInt(getContext(), 1));
                view1.setLayoutParams(params1);
                mContainer.addView(view1);
            }
        }
        // 分割线
        View view2 = View.inflate(getContext(), R.layout.layout_divider5_bg, null);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(getContext(), 10));
        view2.setLayoutParams(params2);
        mContainer.addView(view2);
        // 取消
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(getContext(), 55));
        // Unlike the choice rows, the cancel row keeps its default gravity and is handled by this
        // fragment's own onClick.
        TextView textView1 = (TextView) View.inflate(getContext(), R.layout.layout_select_text, null);
        textView1.setLayoutParams(params4);
        textView1.setText("取消");
        textView1.setBackgroundColor(Color.WHITE);
        textView1.setOnClickListener(this);
        mContainer.addView(textView1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mContainer is null until the next onCreateView binds it again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // In this class only the cancel row uses this listener, so a click here closes the dialog
        // without telling the external listener.
        dismiss();
    }

    /**
     * 外部监听器
     * @param listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @OnClick(R.id.out_layout)
    @Override
    public void onOutLayoutClick(View v) {
        dismiss();
    }
}
