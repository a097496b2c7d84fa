/*
 * Fragment that only inflates the fragment_empty layout; its initView sets up nothing.
 */
package com.dalronia.wlw.fragment;

import android.view.View;

import com.dalronia.wlw.R;
import com.dalronia.wlw.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initView(View view) {

    }
}
