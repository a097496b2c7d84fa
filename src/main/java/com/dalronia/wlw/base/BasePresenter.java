package com.dalronia.wlw.base;

/**
 * Base of every presenter. The view is held from attachView until detachView; presenters check
 * isViewAttached() before they start a request whose reply goes to mView.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
