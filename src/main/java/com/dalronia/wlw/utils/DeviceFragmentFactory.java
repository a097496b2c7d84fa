/*
 * Maps a device type string to a Fragment. One instance of each of the five fragment classes is
 * built when the class loads, and that same instance is returned on every lookup.
 */
package com.dalronia.wlw.utils;

import androidx.fragment.app.Fragment;

import com.dalronia.wlw.fragment.InsectFragment;
import com.dalronia.wlw.fragment.PumpFragment;
import com.dalronia.wlw.fragment.SmartDeviceFragment;
import com.dalronia.wlw.fragment.VideoBlockFragment;
import com.dalronia.wlw.fragment.WaterFertilizerFragment;

import java.util.HashMap;
import java.util.Map;

public class DeviceFragmentFactory {

    /**
     * Shared by all callers, so each lookup for a type returns the same object rather than a new
     * one.
     */
    private static Map<String, Fragment> map = new HashMap<>();

    static {
        map.put("smartDevice", new SmartDeviceFragment());
        map.put("pump", new PumpFragment());
        map.put("insect", new InsectFragment());
        map.put("waterFertilizer", new WaterFertilizerFragment());
        map.put("video", new VideoBlockFragment());
    }

    public static Fragment getInstanceByType(String deviceType) {
        // Any type that is not one of the five keys, such as "camera", returns null.
        return map.get(deviceType);
    }
}
