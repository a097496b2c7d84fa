/*
 * Home screen with a ViewPager2 of four fixed fragments, linked both ways to a RadioGroup through
 * tabIds, whose order matches the fragment list. On start it requests the enterprise info. That
 * reply stores the enterprise uuid as the push alias, registers it with JPush, and requests the
 * weather for the enterprise's weather city. The weather reply goes to the pager adapter and to
 * each WeatherInfoSet page that already has a view.
 */
package com.dalronia.wlw;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.dalronia.wlw.adapter.RgAdapter;
import com.dalronia.wlw.base.BaseMvpActivity;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.EnterpriseInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.WeatherContract;
import com.dalronia.wlw.fragment.BlockListFragment;
import com.dalronia.wlw.fragment.UserInfoFragment;
import com.dalronia.wlw.fragment.VideoFragment;
import com.dalronia.wlw.fragment.WarningFragment;
import com.dalronia.wlw.fragment.WeatherInfoSet;
import com.dalronia.wlw.presenter.WeatherPresenter;
import com.dalronia.wlw.utils.ShareConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: four pages (blocks, videos, warnings, user) under a bottom RadioGroup. It sets the
 * push alias from the enterprise and hands the enterprise city's weather to the pages.
 */
public class MainActivity extends BaseMvpActivity<WeatherPresenter> implements WeatherContract.View {

    /**
     * No intent flags are added, so this screen opens in the caller's task; LoginActivity finishes
     * itself right after calling this.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.view_pager)
    ViewPager2 view_pager;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    /**
     * Index i must be the radio button for fragments.get(i). Reordering one list without the other
     * sends taps to the wrong page.
     */
    private final int[] tabIds = {R.id.rb_block, R.id.rb_video, R.id.rb_warning, R.id.rb_user};
    private List<Fragment> fragments;
    private RgAdapter rgAdapter;

    @Override
    public void initView() {
        mSwipeBackHelper.setSwipeBackEnable(false);

        mPresenter = new WeatherPresenter();
        mPresenter.attachView(this);

        fragments = new ArrayList<>();
        fragments.add(new BlockListFragment());
        fragments.add(new VideoFragment());
        fragments.add(new WarningFragment());
        fragments.add(new UserInfoFragment());
        rgAdapter = new RgAdapter(this, fragments);
        view_pager.setAdapter(rgAdapter);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId that is not in the array, such as -1 after the group is cleared,
                // matches nothing and leaves the page unchanged.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        view_pager.setCurrentItem(i, false);
                    }
                }
            }
        });
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position indexes tabIds, so the adapter must not report more pages than tabIds
                // holds.
                radio_group.check(tabIds[position]);
            }
        });

        // The weather request depends on this reply, so this is the only request started here.
        mPresenter.getEnterpriseInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onEnterpriseInfoSuccess(ApiResult<EnterpriseInfoResponse> res) {
        if (res.getCode().equals("success") && res.getData() != null){
            // The alias is stored and then read back for setAlias, with 1 as the sequence number
            // JPush returns with its result.
            ShareConfigUtils.setJPushAliasEnterpriseId(this, res.getData().getUuid());
            JPushInterface.setAlias(this, 1, ShareConfigUtils.getJPushAliasEnterpriseId(this));
            mPresenter.getWeatherInfo(res.getData().getWeatherCity());
        }
    }

    @Override
    public void onWeatherInfoSuccess(WeatherResponse weather) {
        // Pages made later get it through the adapter, pages already shown directly.
        rgAdapter.setWeatherInfo(weather);
        // Pages that do not implement WeatherInfoSet are skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof WeatherInfoSet && fragment.getView() != null) {
                ((WeatherInfoSet) fragment).setWeatherInfo(weather);
            }
        }
    }
}
