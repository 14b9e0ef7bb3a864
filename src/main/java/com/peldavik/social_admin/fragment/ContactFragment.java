/*
 * Lists the admin department contacts for the current social id. initData asks ContactPresenter
 * for them, and the presenter answers through setData or networkError. setData builds a
 * ContactBean for each entry, sorts the list by its suspension title, and gives the same list to
 * both ContactAdapter and SuspensionDecoration so that the section headers follow the row order.
 * initUi must run first, because it creates the adapter, the decoration and the presenter that the
 * later calls use.
 */
package com.peldavik.social_admin.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.base.BaseFragment;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.ContactAdapter;
import com.peldavik.social_admin.bean.ContactBean;
import com.peldavik.social_admin.bean.JsonContactBean;
import com.peldavik.social_admin.decoration.LinearDividerItemDecoration;
import com.peldavik.social_admin.presenter.ContactContract;
import com.peldavik.social_admin.presenter.ContactPresenter;
import com.peldavik.social_admin.view.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ContactContract.View {
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;
    private ContactAdapter mAdapter;
    /**
     * This is still null when initUi builds the decoration; setData assigns a fresh list and hands
     * it on through setmDatas.
     */
    private List<ContactBean> mDatas;
    private SuspensionDecoration mDecoration;
    private ContactPresenter<ContactFragment> mPresenter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        View view = LayoutInflater.from(rv_contact.getContext()).inflate(R.layout.item_network_error_view, rv_contact, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
                mPresenter.getData(socialId);
            }
        });
        mAdapter.setEmptyView(view);
        // Gives the decoration null in place of the earlier contact list, the same state it starts
        // with in initUi.
        mDecoration.setmDatas(null);
    }

    @Override
    protected void initUi() {
        rv_contact.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactAdapter();

        mDecoration = new SuspensionDecoration(getContext(), mDatas);
        // RecyclerView draws item decorations in the order they are added, so the suspension
        // decoration is drawn before the divider lines.
        rv_contact.addItemDecoration(mDecoration);
        rv_contact.addItemDecoration(new LinearDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv_contact.setAdapter(mAdapter);

        mPresenter = new ContactPresenter<ContactFragment>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
        mPresenter.getData(socialId);
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void setData(JsonContactBean jsonContactBean) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < jsonContactBean.getData().size(); i++) {
            // Each contact is keyed by its user's id, and its title is the department name of that
            // entry.
            int id = jsonContactBean.getData().get(i).getUser().getId();
            String title = jsonContactBean.getData().get(i).getSocialAdminDepartment().getDepartment();
            String portrait = jsonContactBean.getData().get(i).getUser().getPortrait();
            String name = jsonContactBean.getData().get(i).getUser().getName();
            String phoneNumber = jsonContactBean.getData().get(i).getUser().getPhoneNumber();
            ContactBean contactBean = new ContactBean(id, title, portrait, name, phoneNumber);
            mDatas.add(contactBean);
        }
        // Sorting places entries with equal suspension titles next to each other, so each section
        // stays in one run of rows. String.compareTo compares char codes, so for example "B" sorts
        // before "a".
        Collections.sort(mDatas, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean o1, ContactBean o2) {
                return o1.getSuspensionTitle().compareTo(o2.getSuspensionTitle());
            }
        });
        mAdapter.setNewData(mDatas);
        // The adapter and the decoration get the same list instance, so a position in one means
        // the same contact in the other.
        mDecoration.setmDatas(mDatas);
    }

}
