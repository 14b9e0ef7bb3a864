/*
 * Base for fragments. It inflates and binds the layout, runs the init hooks once the view exists,
 * and turns the MvpView loading and logout calls into calls on the host BaseActivity. The host is
 * captured in onAttach only when it is a BaseActivity and dropped in onDetach, so those calls do
 * nothing while the fragment is detached or hosted by some other activity. The binding lives with
 * the view: it is made in onCreateView and released in onDestroyView.
 */
package com.peldavik.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.common.mvp.MvpView;

/**
 * onCreateView inflates getLayoutResId(), binds it and calls setUp; once the view is created
 * (subclasses that bind again in onCreateView have done so too) initUi, setListener and initData
 * run in that order. networkError and openActivityOnTokenExpire are left to each fragment.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    /**
     * Null before onAttach, after onDetach, or when the host activity is not a BaseActivity.
     */
    private BaseActivity mActivity;
    /**
     * Covers only the current view; onDestroyView releases it, so a recreated view gets a fresh
     * binding.
     */
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        // setUp sees bound views but runs before the view is returned, so nothing in it can rely
        // on onViewCreated having run.
        setUp(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi();
        setListener();
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract void setUp(View view);

    protected abstract void initUi();

    protected abstract void setListener();

    protected abstract void initData();

    /**
     * May return null; see mActivity.
     */
    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    /**
     * 按路由路径打开界面
     */
    public void start(String path) {
        ARouter.getInstance().build(path).navigation(getActivity());
    }

    /**
     * 按路由路径打开界面，bundle 中的值作为 intent 的 extras
     */
    public void start(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(getActivity());
    }

    @Override
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void showToast(String msg) {
        // getContext() is null once the fragment is detached, and the toast is then dropped
        // without notice.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录失效，交给所在的 Activity 处理
     */
    @Override
    public void exit() {
        // Forwarding lets the isFinishing guard in BaseActivity.exit cover every fragment of one
        // activity, so several 401s still open the login screen only once.
        if (mActivity != null) {
            mActivity.exit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and the click listeners the binding set on views that
        // are now gone.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super so that no MvpView call reaches the old activity after detach.
        mActivity = null;
        super.onDetach();
    }
}
