/*
 * Barrier-close form with an enter box and an exit box that act as a single choice of direction.
 * The top bar shows a title, and the other base hooks do nothing. ButterKnife binds the views and
 * the click handler in onCreate.
 */
package com.peldavik.social_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.utils.RoutePage;

@Route(path = RoutePage.PAGE_BARRIER_CLOSE)
@SuppressWarnings("all")
public class BarrierCloseActivity extends BaseTopBarActivity {
    @BindView(R.id.btn_login)
    SuperButton btnLogin;
    @BindView(R.id.cb_barrier_choose_exit)
    CheckBox cbBarrierChooseExit;
    @BindView(R.id.cb_barrier_choose_enter)
    CheckBox cbBarrierChooseEnter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_barrier_close;
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_barrier_close);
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
     * A CheckBox flips its own state before its click listener runs, so each case sets both boxes
     * explicitly. Tapping an already checked "enter" box unchecks it first and is then set back to
     * checked, so exactly one box stays checked after any tap on either box.
     */
    @OnClick({R.id.cb_barrier_choose_enter, R.id.cb_barrier_choose_exit, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_barrier_choose_enter:
                cbBarrierChooseExit.setChecked(false);
                cbBarrierChooseEnter.setChecked(true);
                break;
            case R.id.cb_barrier_choose_exit:
                cbBarrierChooseExit.setChecked(true);
                cbBarrierChooseEnter.setChecked(false);
                break;
        }
    }
}
