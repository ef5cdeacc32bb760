/*
 * Shows a full-screen menu built from a string array passed in the arguments, one button per item,
 * plus a cancel button from the layout. newInstance stores the array, onCreateView reads it back
 * and initViews adds the buttons. Every button click goes through onClick, which forwards the view
 * to the registered listener and then dismisses.
 */
package com.evveria.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.utils.DisplayUtils;

/**
 * 弹出菜单，选择项回传
 */
public class SelectDialogFragment extends DialogFragment implements View.OnClickListener {
    private String[] mArray;
    /**
     * Set by the caller and not stored in the arguments; while it is null, clicks only dismiss the
     * dialog.
     */
    private View.OnClickListener mListener;

    public static DialogFragment newInstance(String[] sa) {
        DialogFragment fragment = new SelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("sa", sa);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SelectDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mArray = getArguments().getStringArray("sa");
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_select, container, false);
        initViews(inflater, view);

        return view;
    }

    /**
     * 设置回传的点击监听
     *
     * @param listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    private void initViews(LayoutInflater inflater, View view) {
        final int size = mArray.length;

        TextView button = (TextView) view.findViewById(R.id.confirm_button);
        button.setOnClickListener(this);
        // The confirm_button is relabelled as cancel, yet its clicks reach the listener too, so
        // the listener tells it apart by id from the items, which all share R.id.button.
        button.setText("取消");

        for (int i = 0; i < size; i++) {
            createButton(inflater, mArray[i], view);
        }
    }

    private TextView createButton(LayoutInflater inflater, String name, View view) {
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.content_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView button = (TextView) inflater.inflate(R.layout.layout_button, null);

        // 每项格式为 "名称:标签"
        String[] name_tag = name.split(":");
        // Each item must contain a colon: for "Edit:edit" the text is "Edit" and the tag is
        // "edit"; without a colon, split returns one element and reading index 1 throws, and any
        // parts after a second colon are dropped.
        name = name_tag[0];
        String tag = name_tag[1];
        // 10 dp converted to pixels becomes the gap above each item.
        int top = DisplayUtils.dpToPxInt(getActivity(), 10.0F);
        layoutParams.topMargin = top;
        top = top << 1;

        button.setTag(tag);
        button.setText(name);
        button.setOnClickListener(this);
        // All generated items get the same id, so the listener reads the tag to learn which item
        // was chosen.
        button.setId(R.id.button);

        contentView.addView(button, layoutParams);

        return button;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set in onResume, after the dialog window exists, to stretch it over the whole screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null)
            mListener.onClick(v);
        dismiss();
    }
}
