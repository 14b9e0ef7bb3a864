/*
 * Static helpers: a null test, a check of the default Bluetooth adapter's state, and a jump to the
 * system Bluetooth settings.
 */
package com.peldavik.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class AndroidUtils {

    public static boolean checkNotNull(Object object) {
        return object != null;
    }

    /**
     * 蓝牙是否已打开，设备没有蓝牙时返回 false
     */
    public static boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 跳转到系统蓝牙设置页
     */
    public static void jumpBluetooth(Context context) {
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so this needs an activity context; other
        // contexts can make startActivity throw.
        context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
