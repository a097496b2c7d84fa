/*
 * Searches blocks while the user types. Text changes from the EditText are debounced, and each
 * settled value clears the result list and goes to the presenter. onSearchSuccess then either
 * shows and fills the result panel or hides it. Tapping the background view finishes the screen,
 * and choosing a result finishes it and opens BlockActivity with that block's uuid. Both opening
 * and closing use no transition animation.
 */
package com.dalronia.wlw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalronia.wlw.adapter.BlockSearchAdapter;
import com.dalronia.wlw.base.BaseMvpActivity;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.contract.BlockListContract;
import com.dalronia.wlw.listener.BlockEnterListener;
import com.dalronia.wlw.net.RxScheduler;
import com.dalronia.wlw.presenter.BlockListPresenter;
import com.dalronia.wlw.view.RecycleViewDivider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Search screen: a debounced text search over blocks. Entering a hit closes this screen and opens
 * BlockActivity for it.
 */
public class BlockSearchActivity extends BaseMvpActivity<BlockListPresenter> implements BlockListContract.View, View.OnClickListener {

    @BindView(R.id.edit_text_search_2)
    EditText edit_text_search_2;
    @BindView(R.id.search_result)
    LinearLayout search_result;
    @BindView(R.id.recycler_view_2)
    EasyRecyclerView recycler_view_2;
    @BindView(R.id.search_bg)
    View search_bg;

    private BlockSearchAdapter adapter2;
    /**
     * Debounce window in milliseconds. If keys are typed 100 ms apart, no search is sent until 300
     * ms after the last key.
     */
    private final int INTERVAL = 300;

    /**
     * The context must be an Activity because of the cast.
     */
    public static void startActivity(Context context){
        // Calling overridePendingTransition(0,0) right after startActivity removes the opening
        // animation.
        context.startActivity(new Intent(context, BlockSearchActivity.class));
        ((Activity)context).overridePendingTransition(0,0);
    }
    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so closing the screen also uses no animation.
        overridePendingTransition(0,0);
    }

    @Override
    public void initView() {
        mSwipeBackHelper.setSwipeBackEnable(false);
        mPresenter = new BlockListPresenter();
        mPresenter.attachView(this);
        // Clicks on the background are handled in onClick below, which finishes the screen.
        search_bg.setOnClickListener(this);

        edit_text_search_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Asks for the soft keyboard to be shown while the search field has focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        adapter2 = new BlockSearchAdapter(this);
        adapter2.setOnItemBlockEnter(new BlockEnterListener() {
            @Override
            public void enter(BlockInfoResponse block) {
                // finish comes first, so the search screen is not left underneath BlockActivity.
                finish();
                BlockActivity.startActivity(mActivity, block.getUuid());
            }
        });
        recycler_view_2.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider2 = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.divide_gray_color));
        recycler_view_2.addItemDecoration(divider2);
        recycler_view_2.setAdapter(adapter2);

        // Debounced as in VideoSearchActivity; the presenter sends nothing for an empty text.
        RxTextView.textChanges(edit_text_search_2)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .compose(RxScheduler.Obs_io_main())
                .to(this.bindAutoDispose())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Throwable {
                        // Clearing before each search keeps one text's hits from mixing with the
                        // next. For empty text the panel is hidden here, because the presenter
                        // sends no request for it.
                        adapter2.clear();
                        if(TextUtils.isEmpty(charSequence)){
                            search_result.setVisibility(View.INVISIBLE);
                        }
                        mPresenter.blockListSearch(charSequence.toString());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_block_search;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.search_bg){
            finish();
        }
    }

    @Override
    public void onSearchSuccess(ApiResult<List<BlockInfoResponse>> res) {
        // A failed or empty reply hides the panel and leaves the list as it was cleared when the
        // search started.
        if(res.getCode().equals("success") && res.getData()!=null){
            search_result.setVisibility(View.VISIBLE);
            adapter2.addAll(res.getData());
        }else {
            search_result.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(ApiResult<List<BlockInfoResponse>> res) {

    }
}
