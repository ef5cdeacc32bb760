/*
 * A centered dialog without a title bar that shows one line of text passed in at creation and
 * closes when any of its three clickable views is tapped. getInstance stores the text in the
 * fragment arguments, and onViewCreated reads it back into the bound TextView. The ButterKnife
 * binding made in onCreateView is undone in onDestroyView.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;

public class PodcastsPromptDialog extends AbSampleDialogFragment {

    private static final String TAG = PodcastsPromptDialog.class.getSimpleName();

    @Bind(R.id.text)
    TextView mText;

    public PodcastsPromptDialog() {

    }

    /**
     * The title travels in the arguments Bundle under "title". Build the dialog through this
     * method, because onViewCreated calls getArguments() without a null check.
     */
    public static PodcastsPromptDialog getInstance(String title) {
        PodcastsPromptDialog podcastsPromptDialog = new PodcastsPromptDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        podcastsPromptDialog.setArguments(bundle);
        return podcastsPromptDialog;
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style, theme and gravity are fields of AbSampleDialogFragment and are assigned before
        // super.onCreate runs.
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_podcasts_prompt, container, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null title leaves the TextView empty, since TextView treats null text as an empty
        // string.
        mText.setText(getArguments().getString("title"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Tapping the outer layout, the close view or the button each just dismisses the dialog.
     */
    @OnClick(R.id.out_layout1)
    public void onOutLayout(){
        dismiss();
    }

    @OnClick(R.id.login_close)
    public void onCloseClick(View view){
        dismiss();
    }

    @OnClick(R.id.button)
    public void onButonClick(View view){
        dismiss();
    }
}
