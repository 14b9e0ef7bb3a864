/*
 * Shows the Bluetooth state and lets the user open a door by tapping a nearby device. loadingData
 * checks the API level and both location permissions, registers a receiver for adapter state
 * changes, and calls initBluetooth. initBluetooth turns the saved ONLINE doors into SDK device
 * models and applies the on or off layout. Turning Bluetooth on starts a scan; each reported
 * serial that matches the app's door list is collected in a TreeSet and shown. Tapping a row opens
 * the matching door through managerCallback, and further taps are blocked for five seconds.
 */
package com.peldavik.social_admin.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.base.BaseLazyFragment;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.App;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.ScanDevicesAdapter;
import com.peldavik.social_admin.bean.BluetoothBean;
import com.peldavik.social_admin.bean.MasterDoor;
import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.intelligoo.sdk.ScanCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class BluetoothOpenDoorFragment extends BaseLazyFragment {
    @BindView(R.id.tv_bluetooth_statue)
    TextView tvBluetoothStatue;//蓝牙状态

    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;//蓝牙图标

    @BindView(R.id.btn_open_bluetooth)
    SuperButton btnOpenBluetooth;//去打开蓝牙

    @BindView(R.id.tv_near_devices)
    TextView tvNearDevices;//附近可用设备

    @BindView(R.id.rv_bluetooth)
    RecyclerView rvBluetooth;//扫描蓝牙设备


    /**
     * Tracks whether receiver is registered, so loadingData registers it at most once and
     * onDestroyView unregisters only what was registered.
     */
    private boolean isReg;
    /**
     * Door list from the App singleton; a scanned serial is shown only if some entry here has the
     * same serial.
     */
    private List<MasterDoor.DataBean> doors;
    /**
     * Set to false when an open request is accepted and back to true by the delayed runnable 5000
     * ms later; taps are ignored while false.
     */
    private boolean bluetooth_clickable = true;
    /**
     * SDK models for saved ONLINE doors; a tap opens a door only if one of these has the tapped
     * row's serial.
     */
    private List<LibDevModel> myDevices;
    private String TAG = BluetoothOpenDoorFragment.class.getSimpleName();
    /**
     * Snapshot of mTempBluetooths, rebuilt on every scan hit; adapter positions index this list,
     * and the click handler relies on that.
     */
    private List<BluetoothBean> mBluetooths;
    /**
     * A TreeSet without a comparator uses BluetoothBean's natural ordering, which decides what
     * counts as a repeat when the same device is reported again.
     */
    private TreeSet<BluetoothBean> mTempBluetooths;
    private ScanDevicesAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bluetooth_open_door;
    }

    @Override
    protected void initUi() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    /**
     * The receiver is registered only once the version and permission checks pass, together with
     * initBluetooth, which sets up the list that its scans fill.
     */
    @Override
    protected void loadingData() {
        Log.e(TAG, "loadingData: 初始化");
        // Read on every lazy load, before the version check, so it is set even when the method
        // returns early.
        doors = App.getInstance().getDoors();
        //蓝牙开门
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Below API 23 the method returns before registering the receiver or building the list, so
        // later state broadcasts never reach this fragment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(getContext(), "安卓6.0以下版本不支持蓝牙开门", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //检查权限
            int coarse = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int fine = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Coarse and fine location must both be granted; either denial only shows a toast, and
            // the receiver and list stay uninitialised.
            if (coarse == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else if (fine == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else {
                // getActivity() is null once the fragment is detached; isReg stops a second
                // registration when loadingData runs again.
                if (getActivity() != null && !isReg) {
                    getActivity().registerReceiver(receiver, filter);
                    isReg = true;//注册广播
                }
                initBluetooth();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //退出广播
        if (getActivity() != null && isReg) {
            getActivity().unregisterReceiver(receiver);
            isReg = false;
        }
    }

    private void initBluetooth() {
        // Fresh collections on each call, so a repeated load drops earlier scan results and device
        // models.
        myDevices = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        mTempBluetooths = new TreeSet<>();
        rvBluetooth.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ScanDevicesAdapter();
        // bindToRecyclerView sets the adapter on rvBluetooth and gives it the RecyclerView that
        // getViewByPosition needs later.
        mAdapter.bindToRecyclerView(rvBluetooth);
        //点击条目开门，开门过程中禁用点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (bluetooth_clickable == false) {
                    return;
                } else {
                    //遍历查询开门设备
                    for (LibDevModel model : myDevices) {
                        // position indexes mBluetooths, the list last handed to the adapter, so
                        // this compares against the tapped row's serial.
                        if (model.devSn.equals(mBluetooths.get(position).getSn())) {
                            // A non-zero return means the SDK rejected the request at once;
                            // otherwise the outcome arrives later through managerCallback.
                            int result = LibDevModel.openDoor(getContext(), model, managerCallback);
                            if (result != 0) {
                                Log.d(TAG, "result:" + result);
                                Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //取到当前的item
                            final View ivPass = adapter.getViewByPosition(position, R.id.iv_select);
                            ivPass.setVisibility(View.VISIBLE);
                            bluetooth_clickable = false;//设置为不可点击
                            // After 5000 ms, reloading mBluetooths rebinds every row, redrawing
                            // the tapped one, and taps are enabled again.
                            ivPass.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setNewData(mBluetooths);
                                    bluetooth_clickable = true;//开门结束取消点击
                                }
                            }, 5000);//延迟消失对钩

                        }

                    }

                }
            }
        });
        // When nothing is saved the method returns before the Bluetooth state is read, so neither
        // layout is applied and no scan starts.
        MasterDoor masterDoor = PreferenceUtils.getInstance(getContext()).getMyDevices();
        if (masterDoor == null) {
            Log.e(TAG, "masterDoor is null");
            return;
        }

        List<MasterDoor.DataBean> list = masterDoor.getData();
        for (MasterDoor.DataBean bean : list) {
            //只将在线设备加入列表
            if (bean.getStatus().equals("ONLINE")) {
                LibDevModel libDevModel = new LibDevModel();
                libDevModel.devMac = bean.getMac();
                libDevModel.devSn = bean.getSn();
                libDevModel.eKey = bean.getEkey();
                myDevices.add(libDevModel);
            }
        }
        //获取蓝牙开关状态
        boolean isOpenBle = AndroidUtils.isBluetoothOpen();
        if (isOpenBle) {
            bluetoothOpen();
        } else {
            bluetoothClose();
        }

    }

    /**
     * 蓝牙关闭响应
     */
    private void bluetoothClose() {
        tvBluetoothStatue.setText("蓝牙未开启");
        ivBluetooth.setSelected(false);
        ivBluetooth.setVisibility(View.VISIBLE);
        // The button leads to the system Bluetooth settings, and the device list is hidden until
        // Bluetooth is on.
        btnOpenBluetooth.setVisibility(View.VISIBLE);
        tvNearDevices.setVisibility(View.GONE);
        rvBluetooth.setVisibility(View.GONE);
    }

    /**
     * 蓝牙开启时候
     */
    private void bluetoothOpen() {
        tvBluetoothStatue.setText("蓝牙已开启");
        ivBluetooth.setSelected(true);
        ivBluetooth.setVisibility(View.GONE);
        btnOpenBluetooth.setVisibility(View.GONE);
        tvNearDevices.setVisibility(View.VISIBLE);
        rvBluetooth.setVisibility(View.VISIBLE);
        // Runs on every switch to on, including from receiver, so each switch-on starts a new
        // scan.
        scanDevices();
    }

    /**
     * 扫描蓝牙设备
     */
    private void scanDevices() {
        // Results come back through scanCallback; a non-zero return only shows a toast, and the
        // list keeps its current data.
        int result = LibDevModel.scanDevice(getContext(), true, 800, scanCallback);
        if (result != 0) {
            Toast.makeText(getActivity(), "扫描失败", Toast.LENGTH_SHORT).show();
        }
    }

    //    扫描结果回调
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(ArrayList<String> deviceList, ArrayList<Integer> rssi) {
            ArrayList<String> deviceListCopy = new ArrayList();
            for (int i = 0; i < deviceList.size(); i++) {
                deviceListCopy.add(deviceList.get(i));
            }
            for (int i = 0; i < rssi.size(); i++) {
                // Inserting at i*2+1 puts each RSSI right after its serial: [A,B] with [-50,-60]
                // becomes [A,-50,B] and then [A,-50,B,-60].
                deviceListCopy.add((i * 2 + 1), String.valueOf(rssi.get(i)));
            }

        }

        //扫描结果的回调
        @Override
        public void onScanResultAtOnce(String devSn, int rssi) {
            // With no door list nothing is added, but the adapter is still refreshed below with
            // whatever the set already holds.
            if (doors == null || doors.size() <= 0) {

            } else {
                for (int i = 0; i < doors.size(); i++) {
                    if (doors.get(i).getSn().equals(devSn)) {
                        // The name shown comes from the door list, not from the scan.
                        mTempBluetooths.add(new BluetoothBean(doors.get(i).getSn(), doors.get(i).getName()));
                    }

                }

            }
            //使用treeset 除去重复的设备 并mAdapter.setNewData(mBluetooths);
            mBluetooths = new ArrayList<>(mTempBluetooths);
            // The empty view is set before setNewData, so an empty list shows the no-device image
            // instead of a blank area.
            if (mBluetooths.size() == 0) {
                View view = LayoutInflater.from(rvBluetooth.getContext()).inflate(R.layout.item_empty_view, rvBluetooth, false);
                ImageView empty_view_image = view.findViewById(R.id.empty_view_image);
                empty_view_image.setImageResource(R.mipmap.ic_no_device);
                mAdapter.setEmptyView(view);
            }
            mAdapter.setNewData(mBluetooths);
            tvNearDevices.setVisibility(View.VISIBLE);
            Log.w("扫描结果", "onScanResultAtOnce: " + devSn + "..." + rssi);
        }
    };
    //    开门结果回调
    private LibInterface.ManagerCallback managerCallback = new LibInterface.ManagerCallback() {
        @Override
        public void setResult(final int result, Bundle bundle) {
            // The result is dropped once the fragment is detached; otherwise the toast is posted
            // to the UI thread.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0 shows the success toast, 0x30 the timeout toast, and any other value
                        // the failure toast.
                        if (result == 0) {
                            Toast.makeText(getActivity(), "开门成功", Toast.LENGTH_SHORT).show();
                        } else if (result == 0X30) {
                            Toast.makeText(getActivity(), "开门超时", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "开门失败", Toast.LENGTH_SHORT).show();

                        }


                    }
                });
            }

        }
    };

    //点击打开蓝牙
    @OnClick(R.id.btn_open_bluetooth)
    public void openBluetooth() {
        // Only opens the system settings; the layout changes when receiver reports the new state.
        AndroidUtils.jumpBluetooth(getContext());
    }

    /**
     * 监听蓝牙状态
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields 0, which matches neither case; STATE_TURNING_ON and
                // STATE_TURNING_OFF are ignored too.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    //关闭
                    case BluetoothAdapter.STATE_OFF:
                        Log.i("蓝牙状态", "onReceive: 关闭");
                        bluetoothClose();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.i("蓝牙状态", "onReceive: 打开");
                        bluetoothOpen();
                        break;
                }
            }
        }

    };


}
