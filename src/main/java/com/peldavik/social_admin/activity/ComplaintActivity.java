/*
 * Complaint list screen made of two tabs, unhandled and handled, each backed by its own fragment.
 * The fragments are created once in initUi and kept in a list. The inner adapter serves them to a
 * ViewPager, and the TabLayout is linked to that pager, taking its tab labels from the titles
 * array. The top-bar title comes from a string resource.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.fragment.ComplaintHandledFragment;
import com.peldavik.social_admin.fragment.ComplaintUnHandleFragment;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePage.PAGE_COMPLAINT)
@SuppressWarnings("all")
public class ComplaintActivity extends BaseTopBarActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> list;
    private MyAdapter adapter;
    /**
     * The labels are matched to pages by index, so their order must follow the fragment list:
     * unhandled first, then handled.
     */
    private String[] titles = new String[]{"未处置", "已处置"};
    String activity_title;


    @Override
    public void networkError() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initUi() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);

        list = new ArrayList<>();
        list.add(new ComplaintUnHandleFragment());
        list.add(new ComplaintHandledFragment());

        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page, labelled by the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager); //将viewpager与tablayout结合

        activity_title = getIntent().getStringExtra("title");
        setTopBarTitle(R.string.title_activity_complaint);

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

    /**
     * It serves the prebuilt fragments by position. FragmentPagerAdapter keeps each fragment once
     * it has been added, so getItem is only consulted for a position that has no fragment yet.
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The position must stay below the two titles; adding a fragment without adding a
            // title here would index past the array.
            return titles[position];
        }
    }
}
