/*
 * Shows repair orders in four tabs: all, pending, in progress and processed. Each tab is its own
 * fragment in a pager linked to a tab strip. initUi finds the views, fills the fragment list,
 * attaches the inner adapter and sets the bar title. The adapter reads the activity's list and
 * titles fields directly.
 */
package com.peldavik.social_admin.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.fragment.AllRepairFragment;
import com.peldavik.social_admin.fragment.PendingRepairFragment;
import com.peldavik.social_admin.fragment.ProcessedRepairFragment;
import com.peldavik.social_admin.fragment.ProcessingRepairFragment;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePage.PAGE_REPAIR)
public class RepairActivity extends BaseTopBarActivity {

    private List<Fragment> list;
    /**
     * Read by MyAdapter.getPageTitle by position; the order must match the order in which initUi
     * adds the fragments.
     */
    private String[] titles = {"全部", "待处理", "处理中", "已处理"};
    private MyAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    String activity_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initUi() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        // Filled before the adapter is attached, so the pager and the tab strip see all four pages
        // when they first read the adapter.
        list = new ArrayList<>();
        list.add(new AllRepairFragment());
        list.add(new PendingRepairFragment());
        list.add(new ProcessingRepairFragment());
        list.add(new ProcessedRepairFragment());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Taken from the launching Intent's "title" extra; the bar title set below comes from a
        // string resource instead.
        activity_title=getIntent().getStringExtra("title");
        setTopBarTitle(R.string.title_activity_repair);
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
    public void networkError() {

    }

    /**
     * A non-static inner class, so it reads the activity's list and titles; getCount follows the
     * list, so titles needs at least as many entries.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
