/*
 * Shows a vertical contact list through a ContactAdapter, decorated with a SuspensionDecoration
 * and line dividers. initUi sets up the RecyclerView, and initData creates an empty data list and
 * sets the title.
 */
package com.peldavik.social_admin.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.ContactAdapter;
import com.peldavik.social_admin.bean.ContactBean;
import com.peldavik.social_admin.decoration.LinearDividerItemDecoration;
import com.peldavik.social_admin.utils.RoutePage;
import com.peldavik.social_admin.view.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePage.PAGE_DISTRIBUTE)
public class DistributeActivity extends BaseTopBarActivity {

    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;

    private ContactAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private List<ContactBean> mDatas;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initUi() {
        rv_contact.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter();
        // The SuspensionDecoration is kept in mDecoration as well as added. Decorations draw in
        // the order they were added, so it draws before the divider decoration.
        rv_contact.addItemDecoration(mDecoration = new SuspensionDecoration(this));
        rv_contact.addItemDecoration(new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv_contact.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // A fresh empty list is created each time initData runs.
        mDatas = new ArrayList<>();
        setTopBarTitle(R.string.title_activity_distribute);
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
    public void networkError() {

    }
}
