// Stand-in for the door controllers' Bluetooth SDK (com.intelligoo.sdk): only the members this app calls.
package com.intelligoo.sdk;

import java.util.ArrayList;

/**
 * 扫描结果：每发现一台设备回调一次 onScanResultAtOnce，扫描结束时回调一次 onScanResult（序列号和信号强度按位置对应）
 */
public interface ScanCallback {
    void onScanResult(ArrayList<String> deviceList, ArrayList<Integer> rssi);

    void onScanResultAtOnce(String devSn, int rssi);
}
