/*
 * Confirmation dialog for clearing the cache. When OK is tapped, it deletes the image cache
 * through DataCleanManager, shows a success toast and posts a "clear_cache" ActionEvent for other
 * screens to react to. It registers itself as its own OK listener in onViewCreated, after the
 * parent setup, and sets the question into the parent's mTipText there.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveria.app.Constants;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.DataCleanManager;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Clear-cache dailog
 */
public class ClearCacheDialog extends TipFragmentDialog implements TipFragmentDialog.OkButtonClickListener {

    /**
     * Debug tag
     */
    private static final String TAG = ClearCacheDialog.class.getSimpleName();

    /**
     * Cache path
     */
    private final File mCachePath;

    /**
     * Ctor.
     */
    public ClearCacheDialog() {
        // The cache root is resolved once per instance from Constants.IMAGE_CACHE_ROOT.
        this.mCachePath = new File(Constants.IMAGE_CACHE_ROOT);
    }

    /**
     * Get a instance.
     */
    public static ClearCacheDialog getInstance() {
        final ClearCacheDialog dialog = new ClearCacheDialog();
        final Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTipText.setText("确定清除缓存吗?");
        setOnOkButtonClickListener(this);
    }

    /**
     * Delete cache data.
     */
    @Override
    public void onOkButtonClick(View view) {
        // This runs in the click callback on the UI thread; the toast and the event follow once
        // clearCache returns.
        DataCleanManager.clearCache(mCachePath);
        ToastUtils.show(getActivity(), "清除缓存成功");
        EventBus.getDefault().post(new ActionEvent("clear_cache"));
    }
}
