/*
 * Barrier-open form that binds eight text views, two direction boxes (enter and exit), three
 * reason boxes (card lost, card forgotten, fault) and a submit button. The click handler makes
 * each group of boxes act as a single choice. The top bar only shows a title, and the other base
 * hooks are empty. ButterKnife binds the views and handler in onCreate.
 */
package com.peldavik.social_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.utils.RoutePage;

@Route(path = RoutePage.PAGE_BARRIER_OPEN)
@SuppressWarnings("all")
public class BarrierOpenActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_pw_8)
    TextView tvPw8;
    @BindView(R.id.tv_pw_7)
    TextView tvPw7;
    @BindView(R.id.tv_pw_1)
    TextView tvPw1;
    @BindView(R.id.tv_pw_2)
    TextView tvPw2;
    @BindView(R.id.tv_pw_3)
    TextView tvPw3;
    @BindView(R.id.tv_pw_4)
    TextView tvPw4;
    @BindView(R.id.tv_pw_5)
    TextView tvPw5;
    @BindView(R.id.tv_pw_6)
    TextView tvPw6;
    @BindView(R.id.cb_barrier_choose_exit)
    CheckBox cbBarrierChooseExit;
    @BindView(R.id.cb_barrier_choose_enter)
    CheckBox cbBarrierChooseEnter;
    @BindView(R.id.cb_barrier_open_card_lost)
    CheckBox cbBarrierOpenCardLost;
    @BindView(R.id.cb_barrier_open_card_forget)
    CheckBox cbBarrierOpenCardForget;
    @BindView(R.id.cb_barrier_open_fault)
    CheckBox cbBarrierOpenFault;
    @BindView(R.id.btn_login)
    SuperButton btnLogin;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_barrier_open;
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_barrier_open);
    }

    @Override
    protected void initData() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Direction and reason are separate groups: a tap changes only the boxes in its own group, so
     * one direction and one reason can both be checked.
     */
    @OnClick({R.id.cb_barrier_choose_enter, R.id.cb_barrier_choose_exit, R.id.cb_barrier_open_card_lost, R.id.cb_barrier_open_card_forget, R.id.cb_barrier_open_fault, R.id.btn_login})
    public void onViewClicked(View view) {
        // A box's own click toggles it before this runs, and setting every box in the group
        // explicitly undoes that. Tapping a checked "fault" box leaves it checked and the other
        // two reasons cleared.
        switch (view.getId()) {
            case R.id.cb_barrier_choose_enter:
                cbBarrierChooseExit.setChecked(false);
                cbBarrierChooseEnter.setChecked(true);
                break;
            case R.id.cb_barrier_choose_exit:
                cbBarrierChooseExit.setChecked(true);
                cbBarrierChooseEnter.setChecked(false);
                break;
            // In the reason group the tapped box is set true and its two siblings false, so at
            // most one reason is checked once any reason has been tapped.
            case R.id.cb_barrier_open_card_lost:
                cbBarrierOpenCardLost.setChecked(true);
                cbBarrierOpenCardForget.setChecked(false);
                cbBarrierOpenFault.setChecked(false);
                break;
            case R.id.cb_barrier_open_card_forget:
                cbBarrierOpenCardLost.setChecked(false);
                cbBarrierOpenCardForget.setChecked(true);
                cbBarrierOpenFault.setChecked(false);
                break;
            case R.id.cb_barrier_open_fault:
                cbBarrierOpenCardLost.setChecked(false);
                cbBarrierOpenCardForget.setChecked(false);
                cbBarrierOpenFault.setChecked(true);
                break;
        }
    }
}
