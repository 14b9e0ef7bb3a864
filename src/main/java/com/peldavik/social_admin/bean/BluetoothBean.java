/*
 * Holds a scanned device's sn and name. A TreeSet orders and dedupes only by sn, so entries with
 * the same sn but different names collapse into one.
 */
package com.peldavik.social_admin.bean;

/**
 * 扫描到的蓝牙门禁；放进 TreeSet 去重，按 sn 排序，sn 相同即同一台设备
 */
public class BluetoothBean implements Comparable<BluetoothBean> {

    private String sn;
    private String name;

    public BluetoothBean(String sn, String name) {
        this.sn = sn;
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(BluetoothBean o) {
        // Throws NullPointerException if this sn or o.sn is null, so both must be set before
        // insertion.
        return sn.compareTo(o.sn);
    }
}
