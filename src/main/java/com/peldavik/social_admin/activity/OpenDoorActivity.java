/*
 * Builds a three-page tabbed pager of door-opening fragments and, on Android 6.0 and later, asks
 * for the location permissions when either one is missing. initUi fills the pager and links the
 * tab strip to it, and initData runs the permission check. onRequestPermissionsResult then shows a
 * toast when the first requested permission comes back denied.
 */
package com.peldavik.social_admin.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.common.custom.DisableScrollViewPager;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.fragment.BluetoothOpenDoorFragment;
import com.peldavik.social_admin.fragment.OneKeyOpenDoorFragment;
import com.peldavik.social_admin.fragment.PasswordOpenDoorFragment;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePage.PAGE_OPEN_DOOR)
public class OpenDoorActivity extends BaseTopBarActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_open_door)
    DisableScrollViewPager vpOpenDoor;
    /**
     * Ties the location request in initData to the check in onRequestPermissionsResult, so both
     * must use this same value.
     */
    private final int REQUEST_CODE_PERMISSION = 111;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_door;
    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_open_door);
        // Fragments and titles are matched by index, so both must keep the same length and order;
        // a longer fragment list would make getPageTitle read past the end of titles.
        final List<Fragment> fragments = new ArrayList<>();
        final String[] titles = new String[]{"一键开门", "密码开门", "蓝牙开门"};
        fragments.add(new OneKeyOpenDoorFragment());
        fragments.add(new PasswordOpenDoorFragment());
        fragments.add(new BluetoothOpenDoorFragment());
        vpOpenDoor.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        vpOpenDoor.setOffscreenPageLimit(3);
        // The tab layout builds one tab per page of the adapter set just above and takes each
        // label from getPageTitle.
        tabLayout.setupWithViewPager(vpOpenDoor);

    }

    @Override
    protected void initData() {
        // Runtime permissions exist only from API 23 (M); below that, nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both fine and coarse location must be held; if either is missing, the two are
            // requested together.
            boolean locationPermission =
                    hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!locationPermission) {
                requestPermissionsSafely(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightClick(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is ACCESS_COARSE_LOCATION in the order requested;
        // so coarse granted with fine denied shows no toast, and neither does an empty result
        // array.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showToast("您拒绝了权限,无法使用蓝牙开门");
        }
    }

    @Override
    public void networkError() {

    }
}
