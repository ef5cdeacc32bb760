/*
 * Holds a presenter from onCreate until onDestroy. At onDestroy detachView is called before the
 * base class unregisters from EventBus.
 */
package com.evveria.app.fragment;

import android.os.Bundle;

import com.evveria.app.presenter.BasePresenter;

/**
 * Fragment whose requests go through the presenter that createPresenter builds; its running calls
 * end with the fragment.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so subclasses can use it from onCreateView onward.
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
