/*
 * Shows a three-column grid of five fixed tiles, each an icon and a title string resource, and
 * opens a route page when one is tapped. initUi builds the grid, its decoration, the adapter and
 * the tile list. setListener hooks the click handler onto that adapter, and onItemClick maps the
 * tapped tile's title id to a RoutePage. No network data is loaded, so initData and networkError
 * do nothing.
 */
package com.peldavik.social_admin.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.base.BaseFragment;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.WorkAdapter;
import com.peldavik.social_admin.bean.WorkItemBean;
import com.peldavik.social_admin.decoration.SpacesItemDecoration;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 业务滚动界面
 */
public class WorkFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_work)
    RecyclerView rv_work;

    private WorkAdapter mWorkAdapter;
    private List<WorkItemBean> mDatas;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initUi() {

        // With three spans, the five tiles fill positions 0 to 2 on the first row and 3 to 4 on
        // the second.
        rv_work.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x2);
        rv_work.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mWorkAdapter = new WorkAdapter();
        rv_work.setAdapter(mWorkAdapter);


        mDatas = new ArrayList<>();
        // Insertion order is display order, and each title id added here is the key onItemClick
        // later switches on.
        mDatas.add(new WorkItemBean(R.mipmap.ic_public_administration, R.string.work_name_notice_manager));
        mDatas.add(new WorkItemBean(R.mipmap.ic_repair_management, R.string.work_name_repair_manager));
        mDatas.add(new WorkItemBean(R.mipmap.ic_complaint_proposal, R.string.work_name_complaint_advise));
        mDatas.add(new WorkItemBean(R.mipmap.ic_visitor_data, R.string.work_name_visitor_information));
        mDatas.add(new WorkItemBean(R.mipmap.ic_open_the_door, R.string.work_name_one_key_open_door));
        mWorkAdapter.setNewData(mDatas);
    }

    @Override
    protected void setListener() {
        // Uses mWorkAdapter created in initUi, so initUi must run before this.
        mWorkAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setUp(View view) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    /**
     * 一般作为显示网络错误视图
     */
    @Override
    public void networkError() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WorkItemBean workItemBean = (WorkItemBean) adapter.getData().get(position);
        // Dispatch goes by title string resource id rather than position, so reordering the tiles
        // needs no change here. A tile whose title id has no case only shows the "coming soon"
        // toast.
        switch (workItemBean.getSourceIdTitle()) {
            case R.string.work_name_notice_manager:
                start(RoutePage.PAGE_NOTICE);
                break;
            case R.string.work_name_repair_manager:
                start(RoutePage.PAGE_REPAIR);
                break;
            case R.string.work_name_complaint_advise:
                start(RoutePage.PAGE_COMPLAINT);
                break;
            case R.string.work_name_visitor_information:
                start(RoutePage.PAGE_VISITOR);
                break;
            case R.string.work_name_one_key_open_door:
                start(RoutePage.PAGE_OPEN_DOOR);
                break;
            case R.string.work_name_barrier:
                start(RoutePage.PAGE_BARRIER);
                break;
            default:
                Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
