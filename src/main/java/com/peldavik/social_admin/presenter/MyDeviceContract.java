/*
 * Covers the device screen: loading an admin's door devices, remotely opening one door, and
 * reporting an open event for statistics, with open results returned per list position.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.MasterDoor;

public interface MyDeviceContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getMyDevice(int adminId);

        void openDoor(int pos, String deviceId, String phone);

        void openStatistics(String from, String role, String doorName, String openWay);
    }

    interface View extends MvpView {

        void openComplete(int pos, boolean success);

        void showDevice(MasterDoor masterDoor);
    }
}
