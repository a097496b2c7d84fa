/*
 * Contract for screens: the loading and error callbacks do nothing by default, and each view must
 * supply an AutoDispose converter.
 */
package com.dalronia.wlw.base;

import autodispose2.AutoDisposeConverter;

public interface BaseView {

    default void showLoading(){
    };

    default void hideLoading(){
    };

    default void onError(String errMessage){}

    <T> AutoDisposeConverter<T> bindAutoDispose();

}
