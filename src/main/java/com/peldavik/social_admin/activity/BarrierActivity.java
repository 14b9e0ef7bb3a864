/*
 * Barrier menu screen that shows a titled top bar and two buttons, one leading to the barrier-open
 * form and one to the barrier-close form. It uses the shared top-bar base, leaves its other hooks
 * empty and routes with ARouter paths from RoutePage.
 */
package com.peldavik.social_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.utils.RoutePage;

@Route(path = RoutePage.PAGE_BARRIER)
@SuppressWarnings("all")
public class BarrierActivity extends BaseTopBarActivity {
    @BindView(R.id.bt_barrier_open)
    Button btBarrierOpen;
    @BindView(R.id.bt_barrier_close)
    Button btBarrierClose;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_barrier;
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_barrier);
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
        // This bind on the whole activity is what attaches the @OnClick handler below.
        ButterKnife.bind(this);
    }

    /**
     * Each button id maps to one route path, and start opens that page.
     */
    @OnClick({R.id.bt_barrier_open, R.id.bt_barrier_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_barrier_open:
                start(RoutePage.PAGE_BARRIER_OPEN);
                break;
            case R.id.bt_barrier_close:
                start(RoutePage.PAGE_BARRIER_CLOSE);
                break;
        }
    }
}
