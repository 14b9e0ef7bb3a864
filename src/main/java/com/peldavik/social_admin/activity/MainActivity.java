/*
 * Hosts the app's four main pages (news, contacts, work, me) in a pager with a row of four tab
 * labels, and keeps the highlighted label in step with the shown page. initUi hands the stored
 * user id to App.setAlias, builds the four fragments in a fixed order and selects page 0. initData
 * shows a one-button dialog when the launching intent carries both a "time" and a "content" extra.
 * Pressing back sends the user to the device home screen instead of closing this activity.
 */
package com.peldavik.social_admin.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.common.base.BaseActivity;
import com.peldavik.common.custom.DisableScrollViewPager;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.App;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.fragment.ContactFragment;
import com.peldavik.social_admin.fragment.MeFragment;
import com.peldavik.social_admin.fragment.NewsFragment;
import com.peldavik.social_admin.fragment.WorkFragment;
import com.peldavik.social_admin.utils.RoutePage;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = RoutePage.PAGE_HOME)
public class MainActivity extends BaseActivity {
    /**
     * Pager whose page index equals the tab index used in selectTab and switchState: 0 news, 1
     * contacts, 2 work, 3 me.
     */
    @BindView(R.id.vp)
    DisableScrollViewPager vp;
    @BindView(R.id.tv_tab_news)
    TextView tvTabNews;
    @BindView(R.id.tv_tab_contact)
    TextView tvTabContact;
    @BindView(R.id.tv_tab_work)
    TextView tvTabWork;
    @BindView(R.id.tv_tab_me)
    TextView tvTabMe;

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_main;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @OnClick({R.id.tv_tab_news, R.id.tv_tab_contact, R.id.tv_tab_work, R.id.tv_tab_me})
    public void selectTab(View view) {
        // Maps the tapped label's id to its page index. The indices follow the order the fragments
        // are added in initUi. An id not listed here keeps the default 0, the news page.
        int pos = 0;
        switch (view.getId()) {
            case R.id.tv_tab_news:
                pos = 0;
                break;
            case R.id.tv_tab_contact:
                pos = 1;
                break;
            case R.id.tv_tab_work:
                pos = 2;
                break;
            case R.id.tv_tab_me:
                pos = 3;
                break;
        }
        // switchState updates the highlight and also moves the pager, so the next line sets the
        // same page again.
        switchState(pos);
        vp.setCurrentItem(pos);
    }

    @Override
    protected void initUi() {
        // Passes the user id stored in preferences to the application object before the pages are
        // created.
        App.getInstance().setAlias(PreferenceUtils.getInstance(this).getUserId());
        // Lets ARouter fill any routed parameters of this activity.
        ARouter.getInstance().inject(this);
        // The order of these adds fixes the page indices that selectTab and switchState depend on.
        // Reordering them would show the wrong page for a tab.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewsFragment());
        fragments.add(new ContactFragment());
        fragments.add(new WorkFragment());
        fragments.add(new MeFragment());
        // The adapter returns the same prebuilt fragment instance for each position, and its count
        // is the list size, 4.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Starts with the news tab highlighted and page 0 shown.
        switchState(0);
    }

    @Override
    protected void initData() {
        // The dialog appears only when both extras are non-empty. For example, an intent with
        // "time" set but no "content" shows nothing.
        String time = getIntent().getStringExtra("time");
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(content)) {
            // The title is the time and the message is the content. Its single confirm button only
            // dismisses the dialog.
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle(time)
                    .setMessage(content)
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

    /**
     * For positions 0 to 3 exactly one label is selected, so position 2 highlights only the work
     * tab. A value outside that range leaves every label unselected and is still handed to the
     * pager.
     */
    public void switchState(int position) {
        tvTabNews.setSelected(position == 0);
        tvTabContact.setSelected(position == 1);
        tvTabWork.setSelected(position == 2);
        tvTabMe.setSelected(position == 3);
        vp.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // Opens the launcher home screen in a new task instead of calling super. The activity is
        // therefore not finished and stays where it was in the back stack.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }
}
