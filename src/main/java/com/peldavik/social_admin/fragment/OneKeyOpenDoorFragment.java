/*
 * Builds one name label and one slide-to-unlock row per online door of the user's community inside
 * the LinearLayout ll, and opens a door when its row is slid. Nothing loads until loadingData,
 * which creates a MyDevicePresenter, attaches this view and requests the community's devices. The
 * presenter answers with showDevice or networkError. A slide passes the door's index to openDoor,
 * and openComplete maps that index back to its row to show the result and start its countdown. The
 * devices field and the child order of ll are the state these calls share.
 */
package com.peldavik.social_admin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.common.base.BaseLazyFragment;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.App;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.MasterDoor;
import com.peldavik.social_admin.presenter.MyDeviceContract;
import com.peldavik.social_admin.presenter.MyDevicePresenter;
import com.peldavik.social_admin.utils.Constants;
import com.peldavik.social_admin.view.UnlockLayout;

import java.util.ArrayList;
import java.util.List;

public class OneKeyOpenDoorFragment extends BaseLazyFragment implements MyDeviceContract.View {

    /**
     * Online doors from the last showDevice call, in the same order as the indexes handed to
     * openDoor, so openComplete can look up a door's name by that index.
     */
    private List<MasterDoor.DataBean> devices;

    @BindView(R.id.ll)
    LinearLayout ll;

    private MyDevicePresenter<OneKeyOpenDoorFragment> mPresenter;
    private DoorAdapter mAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_key_open_door;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the presenter here lets onDestroy skip a second detach.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        unbinder.unbind();
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // The error view is appended without clearing ll. The retry reuses the presenter from
        // loadingData, and a later showDevice clears this view with removeAllViews.
        View errorView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_network_error_view, ll, false);
        errorView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getMyDevice(PreferenceUtils.getInstance(getContext()).getSocialId());
            }
        });
        ll.addView(errorView);
    }

    @Override
    protected void loadingData() {
        // A fresh presenter is made on each call and attached before the request, so its reply has
        // a view to reach.
        mPresenter = new MyDevicePresenter<>();
        mPresenter.onAttach(this);
        mPresenter.getMyDevice(PreferenceUtils.getInstance(getContext()).getSocialId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ll is bound here from the root view, so it exists before showDevice or networkError
        // touch it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public class DoorAdapter extends BaseQuickAdapter<MasterDoor.DataBean, BaseViewHolder> {

        public DoorAdapter() {
            super(R.layout.item_door);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MasterDoor.DataBean item) {
            // Each row's unlock sends the holder's current adapter position and the door id, with
            // the phone number stored under Constants.USER_NAME.
            final String phone = PreferenceUtils.getInstance(getActivity().getApplicationContext()).getString(Constants.USER_NAME);
            UnlockLayout layout = helper.getView(R.id.unlock_layout);
            layout.setOnUnlockListener(new UnlockLayout.OnUnlockListener() {
                @Override
                public void onUnlock() {
                    mPresenter.openDoor(helper.getAdapterPosition(), item.getDid(), phone);
                }
            });
        }
    }

    @Override
    public void showDevice(MasterDoor masterDoor) {
        // Clears rows or an error view left by an earlier call, so the child indexes used by
        // openComplete start at 0.
        ll.removeAllViews();
        final List<MasterDoor.DataBean> data = masterDoor.getData();
        List<MasterDoor.DataBean> doors = new ArrayList<>();
        // Walks backwards so a removal never shifts an entry that has not been visited yet. Going
        // forwards over [OFFLINE, OFFLINE], removing index 0 would move the second entry to index
        // 0, and the loop at index 1 would skip it. Every status must be non-null.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getStatus().equals("OFFLINE")) {
                data.remove(i);
            }
        }

        devices = data;

        for (int i = 0; i < data.size(); i++) {
            // pos is fixed for each row, while the listener reads data only at tap time. data is
            // the same list that is stored in devices.
            final int pos = i;
            doors.add(data.get(i));
            TextView tvName = new TextView(getContext());
            tvName.setText(data.get(i).getName());
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x30));
            tvName.setTextColor(getResources().getColor(R.color.black));
            LinearLayout.LayoutParams params4Tv = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params4Tv.setMargins(getResources().getDimensionPixelSize(R.dimen.x60), 0,
                    0, getResources().getDimensionPixelSize(R.dimen.x25));
            ll.addView(tvName, params4Tv);

            UnlockLayout unlockLayout = new UnlockLayout(getContext());
            unlockLayout.setOnUnlockListener(new UnlockLayout.OnUnlockListener() {
                @Override
                public void onUnlock() {
                    String phone = PreferenceUtils.getInstance(getActivity()).getUserAccount();
                    mPresenter.openDoor(pos, data.get(pos).getDid(), phone);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x120));
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.x30), 0,
                    getResources().getDimensionPixelSize(R.dimen.x30), 20);
            ll.addView(unlockLayout, params);

            // Each door adds its name, its unlock row and, after the first door, a divider. Door 0
            // adds 2 children and each later door adds 3, so the unlock rows sit at indexes 1, 3,
            // 6, 9 and so on.
            if (i != 0) {
                View view = new View(getContext());
                view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x2));
                ll.addView(view, params1);
            }
        }
        // doors ends up holding the same online doors as data. They are shared through App only
        // when there is at least one; otherwise every row is replaced by the no-door picture.
        if (doors.size() > 0) {
            App.getInstance().setDoors(doors);
        } else {
            View emptyView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_empty_view, ll, false);
            ImageView imgNoDevice = emptyView.findViewById(R.id.empty_view_image);
            imgNoDevice.setImageResource(R.mipmap.ic_no_door);
            ll.removeAllViews();
            ll.addView(emptyView);
        }
        // The response is stored whether or not any door is online.
        PreferenceUtils.getInstance(getContext()).setMyDevices(masterDoor);
    }

    @Override
    public void openComplete(int pos, boolean isSuccess) {
        // child index of the UnlockLayout for each door in ll, following the layout built in
        // showDevice: 1 for door 0, then 3 * pos (3, 6, 9, ...) for every later door.
        int realPos = pos == 0 ? 1 : 3 * pos;

        // pos must index both devices and an existing row. Once the empty view has replaced the
        // rows, there is no UnlockLayout at these indexes.
        UnlockLayout layout = (UnlockLayout) ll.getChildAt(realPos);
        if (isSuccess) {
            layout.setNetworkSuccess(true);
            String username = PreferenceUtils.getInstance(getActivity()).getUserName();
            // An all-digit user name, such as a phone number, is sent as an empty string. An empty
            // name also counts as all digits.
            mPresenter.openStatistics(TextUtils.isDigitsOnly(username) ? "" : username, "SOCIAL_MEMBER", devices.get(pos).getName(), "WIFI");
        } else {
            layout.setNetworkSuccess(false);
            Toast.makeText(getActivity(), "开门失败", Toast.LENGTH_SHORT).show();
        }

        // The countdown starts after both success and failure.
        layout.startCountdown();
    }
}
