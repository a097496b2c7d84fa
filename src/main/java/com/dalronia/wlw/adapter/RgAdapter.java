/*
 * Supplies a fixed list of fragments to a ViewPager2. It returns the fragment at each position and
 * gives each one the current WeatherResponse as a serializable "weather" argument. The page count
 * is the list size.
 */
package com.dalronia.wlw.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.fragment.EmptyFragment;

import java.util.List;

/**
 * used for add fragments to ViewPager2
 */
public class RgAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;
    /**
     * Read only inside createFragment, so it must be set before a page is created for that page to
     * receive it.
     */
    private WeatherResponse weatherInfo;

    public RgAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public void setWeatherInfo(WeatherResponse weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    @Override
    public Fragment createFragment(int position) {
        // Any exception here, such as a position outside the list, is printed and answered with a
        // new EmptyFragment instead of crashing.
        try {
            Fragment fragment = fragments.get(position);
            if (weatherInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("weather", weatherInfo);
                // Only when weather is set; otherwise the fragment keeps whatever arguments it
                // already had.
                fragment.setArguments(bundle);
            }
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return new EmptyFragment();
        }
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
