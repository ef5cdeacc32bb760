/*
 * Shows a centered prompt with no title bar, offering an update image button and two ways to
 * close. onCreateView inflates the layout, binds views via ButterKnife, hands the view to the
 * parent's setContentView, and adds a touch listener that swaps the button's background between
 * pressed and default images. Tapping the button posts an ActionEvent carrying "update_app" on the
 * default EventBus and then dismisses. The close view and the out_layout1 view only dismiss.
 * getInstance attaches an empty arguments bundle.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

public class UpdateDialogFragment extends AbSampleDialogFragment {
    private static final String TAG = UpdateDialogFragment.class.getSimpleName();

    @Bind(R.id.button)
    ImageView mButton;

    public static UpdateDialogFragment getInstance() {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // normal dialog style
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_update_prompt, container, false);
        ButterKnife.bind(this, v);
        setContentView(v);
        // This must come after ButterKnife.bind, because mButton is null until then.
        mButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    mButton.setBackgroundResource(R.drawable.icon_update_pressed);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    mButton.setBackgroundResource(R.drawable.icon_update_default);
                }
                // Returning false leaves the touch unconsumed, so the click listener still
                // receives the tap.
                return false;
            }
        });
        return v;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.button)
    public void onButtonClick(View v){
        // The event is posted before dismiss, so subscribers are notified even as the dialog
        // closes.
        EventBus.getDefault().post(new ActionEvent("update_app"));
        dismiss();
    }


    @OnClick(R.id.login_close)
    public void onCloseClick(View v){
        dismiss();
    }

    @OnClick(R.id.out_layout1)
    public void onOutLayout(){
        dismiss();
    }

}
