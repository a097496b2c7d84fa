/*
 * Shows the block whose uuid arrives in the launching intent. initView sends two separate
 * requests, one for the block details and one for the device counts, and the presenter answers
 * through the BlockContract.View callbacks. The details reply fills the header list and the text
 * rows, then asks for the weather of the block's city; the weather reply fills the four weather
 * rows. The counts reply builds a fragment and a RadioButton tab for each device type with a
 * positive count, in a fixed order. A shared list of tab ids then links the RadioGroup and the
 * ViewPager2 in both directions.
 */
package com.dalronia.wlw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dalronia.wlw.adapter.BlockAdapter;
import com.dalronia.wlw.adapter.RgAdapter;
import com.dalronia.wlw.base.BaseMvpActivity;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.bean.res.DeviceCountInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.BlockContract;
import com.dalronia.wlw.fragment.EmptyFragment;
import com.dalronia.wlw.presenter.BlockPresenter;
import com.dalronia.wlw.utils.DeviceFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One block: a header with its details and weather, then one tab per device type it has.
 */
public class BlockActivity extends BaseMvpActivity<BlockPresenter> implements BlockContract.View {

    /**
     * Only the uuid travels as an extra, and initView reads it back under the same key, so the two
     * keys must stay in step.
     */
    public static void startActivity(Context context, String uuid){
        Intent intent = new Intent(context, BlockActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * These fields are package-private because the generated BlockActivity_ViewBinding assigns
     * them directly. They are null before binding and after unbind.
     */
    @BindView(R.id.block_header)
    RecyclerView block_header;
    @BindView(R.id.block_area)
    TextView block_area;
    @BindView(R.id.product_category)
    TextView product_category;
    @BindView(R.id.person_charge)
    TextView person_charge;
    @BindView(R.id.weather_city)
    TextView weather_city;
    @BindView(R.id.weather_cond)
    TextView weather_cond;
    @BindView(R.id.weather_qlty)
    TextView weather_qlty;
    @BindView(R.id.weather_tmp)
    TextView weather_tmp;
    @BindView(R.id.tab_group)
    RadioGroup tab_group;
    @BindView(R.id.view_pager)
    ViewPager2 view_pager;

    /**
     * The block id from the intent. It is reused for every request and copied into each device
     * fragment's arguments.
     */
    private String uuid;
    private BlockAdapter blockAdapter;

    @Override
    public void initView() {
        // If the extra is missing, uuid is null and that null goes to both requests and to every
        // fragment.
        uuid = getIntent().getStringExtra("uuid");

        blockAdapter = new BlockAdapter(this);
        block_header.setLayoutManager(new LinearLayoutManager(this));
        block_header.setAdapter(blockAdapter);

        // The presenter must be attached before the requests below, because its replies call back
        // into this view.
        mPresenter = new BlockPresenter();
        mPresenter.attachView(this);

        // The two requests are independent, so their replies can arrive in either order. onSuccess
        // and onDeviceCountSuccess update different views.
        mPresenter.getBlock(uuid);
        mPresenter.getBlockDeviceCount(uuid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_block;
    }

    @Override
    public void onSuccess(ApiResult<BlockInfoResponse> res) {
        // Any other code, or a null body, leaves the header, the rows and the weather untouched.
        // This is the only place the weather request is made.
        if (res.getCode().equals("success") && res.getData() != null){
            BlockInfoResponse block = res.getData();
            blockAdapter.add(block);
            // String.format with %s turns whatever getArea returns into text. Null shows a dash,
            // but unlike text() an empty value is shown as empty.
            block_area.setText(block.getArea() == null ? "-" : String.format("%s", block.getArea()));
            product_category.setText(text(block.getProductCategory()));
            person_charge.setText(text(block.getPersonCharge()));

            // The city comes from this reply, so the weather cannot load before the block details
            // arrive.
            mPresenter.getWeatherInfo(block.getCity());
        }
    }

    @Override
    public void onWeatherInfoSuccess(WeatherResponse weather) {
        // Each value is set as returned; TextView shows a null field as empty text.
        weather_city.setText(weather.getCity());
        weather_cond.setText(weather.getCond());
        weather_qlty.setText(weather.getQlty());
        weather_tmp.setText(weather.getTemperature());
    }

    @Override
    public void onDeviceCountSuccess(ApiResult<DeviceCountInfoResponse> res) {
        // A failed or empty reply leaves the existing tabs and pager unchanged.
        if (!res.getCode().equals("success") || res.getData() == null){
            return;
        }
        DeviceCountInfoResponse count = res.getData();
        // keys and labels grow together, so index i in one matches index i in the other, and later
        // the fragment and tab at i. Example: smartDevice 0, pump 2 and video 1 give keys [pump,
        // video] and two tabs, with pump at index 0.
        List<String> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // The order of these checks fixes the order of tabs and pages.
        if (count.getSmartDeviceCount() > 0){
            keys.add("smartDevice");
            labels.add("智能设备");
        }
        if (count.getPumpCount() > 0){
            keys.add("pump");
            labels.add("一体化泵站");
        }
        if (count.getInsectCount() > 0){
            keys.add("insect");
            labels.add("虫情测报灯");
        }
        if (count.getWaterFertilizerCount() > 0){
            keys.add("waterFertilizer");
            labels.add("水肥一体化");
        }
        if (count.getVideoCount() > 0){
            keys.add("video");
            labels.add("视频");
        }

        // The device fragments read "uuid" from their arguments. RgAdapter.setWeatherInfo is not
        // called here, because it would replace these arguments.
        List<Fragment> fragments = new ArrayList<>();
        for (String key : keys) {
            // A key the factory does not map yields null and falls back to EmptyFragment, so the
            // counts of pages and tabs stay equal.
            Fragment fragment = DeviceFragmentFactory.getInstanceByType(key);
            if (fragment == null){
                fragment = new EmptyFragment();
            }
            // A new Bundle is made on each pass, so no two fragments share one arguments object.
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Removing the old tabs first means a repeated counts reply replaces them instead of
        // appending.
        tab_group.removeAllViews();
        // Tab ids are generated at runtime, so this list is the only link from a tab to its page
        // index.
        final List<Integer> tabIds = new ArrayList<>();
        for (String label : labels) {
            RadioButton tab = new RadioButton(this);
            tab.setId(View.generateViewId());
            tab.setText(label);
            // A null button drawable hides the radio circle, so the tab shows only its label.
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the group's width equally among the tabs.
            tab_group.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
            tabIds.add(tab.getId());
        }

        view_pager.setAdapter(new RgAdapter(this, fragments));
        tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf returns -1 for an id not in the list, and then the pager is left where
                // it is.
                int index = tabIds.indexOf(checkedId);
                if (index >= 0){
                    // Passing false switches pages without the scroll animation.
                    view_pager.setCurrentItem(index, false);
                }
            }
        });
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the checked tab in step when the user swipes. position can index tabIds
                // because pages and tabs were built from the same key order.
                tab_group.check(tabIds.get(position));
            }
        });
        // If every count is zero there are no tabs and no pages, and get(0) would throw, so the
        // initial check is skipped.
        if (!tabIds.isEmpty()){
            tab_group.check(tabIds.get(0));
        }
    }

    /**
     * Null or empty text shows as a dash.
     */
    private String text(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
