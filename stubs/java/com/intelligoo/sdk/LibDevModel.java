// Stand-in for the door controllers' Bluetooth SDK (com.intelligoo.sdk): only the members this app calls.
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 一台门禁控制器；静态方法扫描附近的控制器并开门。
 * 替身：“附近”的控制器是 setNearbyDevices 设置的序列号列表，结果都在主线程回调。
 */
public class LibDevModel {
    /** 请求已发出 */
    private static final int RESULT_OK = 0;
    /** 参数不全，请求没有发出 */
    private static final int RESULT_PARAM_ERROR = -1;
    /** 设备不在范围内，开门超时 */
    private static final int RESULT_TIMEOUT = 0x30;
    private static final int RSSI = -60;

    private static volatile List<String> sNearbyDevices = Collections.emptyList();

    public String devMac;
    public String devSn;
    public String eKey;

    /**
     * 设置附近（蓝牙范围内）的控制器序列号
     */
    public static void setNearbyDevices(String... devSns) {
        sNearbyDevices = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(devSns)));
    }

    /**
     * 扫描 scanTime 毫秒：附近的控制器逐个报给 onScanResultAtOnce，到时后一起报给 onScanResult。
     * 返回 0 表示扫描已开始。
     */
    public static int scanDevice(Context context, boolean scanAll, int scanTime, final ScanCallback callback) {
        if (context == null || callback == null) {
            return RESULT_PARAM_ERROR;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        final List<String> devices = sNearbyDevices;
        final ArrayList<String> snList = new ArrayList<>();
        final ArrayList<Integer> rssiList = new ArrayList<>();
        for (final String sn : devices) {
            snList.add(sn);
            rssiList.add(RSSI);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanResultAtOnce(sn, RSSI);
                }
            });
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(snList, rssiList);
            }
        }, scanTime);
        return RESULT_OK;
    }

    /**
     * 向 model 指定的控制器发开门请求。返回 0 表示请求已发出，结果由 callback 给出：
     * 控制器在附近为 0，否则为 0x30（超时）。
     */
    public static int openDoor(Context context, LibDevModel model, final LibInterface.ManagerCallback callback) {
        if (context == null || model == null || callback == null
                || TextUtils.isEmpty(model.devSn) || TextUtils.isEmpty(model.eKey)) {
            return RESULT_PARAM_ERROR;
        }
        final int result = sNearbyDevices.contains(model.devSn) ? RESULT_OK : RESULT_TIMEOUT;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.setResult(result, new Bundle());
            }
        });
        return RESULT_OK;
    }
}
