package com.dalronia.wlw.base;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Socket.IO fragment with a presenter; the same presenter handling as BaseMvpFragment. mSocket is
 * created in onAttach, so it exists when initView hands it to the presenter.
 */
public abstract class BaseMvpSocketIOFragment<P extends BasePresenter> extends BaseSocketIOFragment implements BaseView {

    protected P mPresenter;

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
