/*
 * Signs an administrator in. initUi hides the top bar, attaches the LoginPresenter, resets the
 * push alias, clears notifications and refills both fields from preferences. Every edit to either
 * field passes both current values to handleLogin, and switchBtnStatus is the callback through
 * which the login button is enabled or disabled. A click sends both values to login. loginSuccess
 * writes the returned profile and the entered credentials to preferences, where initUi reads them
 * back on the next visit, and openMain moves on to the home page.
 */
package com.peldavik.social_admin.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.common.widget.CustomEditText;
import com.peldavik.social_admin.App;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.presenter.LoginContract;
import com.peldavik.social_admin.presenter.LoginPresenter;
import com.peldavik.social_admin.utils.RoutePage;

@Route(path = RoutePage.PAGE_LOGIN)
public class LoginActivity extends BaseTopBarActivity implements LoginContract.View {

    @BindView(R.id.et_phone)
    CustomEditText etPhone;
    @BindView(R.id.et_psw)
    CustomEditText etPsw;
    @BindView(R.id.btn_login)
    SuperButton btnLogin;

    private LoginPresenter<LoginActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUi() {
        hideLeftImg();
        setTopBarTitle(R.string.login_title);
        hideTopBar(true);
        mPresenter = new LoginPresenter<>();
        mPresenter.onAttach(this);

        // Resets the push alias and clears this app's JPush notifications each time the login
        // screen is built.
        App.getInstance().setAlias(0);
        JPushInterface.clearAllNotifications(this);

        String phone = PreferenceUtils.getInstance(App.getInstance()).getUserAccount();
        String psw = PreferenceUtils.getInstance(App.getInstance()).getUserPassword();
        etPhone.setText(phone);
        // Puts the cursor at the end of the restored account text.
        etPhone.setSelection(phone.length());
        etPsw.setText(psw);
    }

    @Override
    protected void initData() {

    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void phoneChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read, not only the one that changed, so the presenter always receives
        // the current pair.
        mPresenter.handleLogin(etPhone.getText().toString(), etPsw.getText().toString());
    }

    @OnTextChanged(value = R.id.et_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void passwordChanged(CharSequence s, int start, int before, int count) {
        mPresenter.handleLogin(etPhone.getText().toString(), etPsw.getText().toString());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null after this point.
        mPresenter.onDetach();
        mPresenter = null;
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void verifyCodeSuccess() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void openMain() {
        start(RoutePage.PAGE_HOME);
    }

    @Override
    public void backLogin() {

    }

    @Override
    public void switchBtnStatus(boolean isEnable) {

        // true makes the login button clickable, false disables it.
        btnLogin.setEnabled(isEnable);
    }

    @OnClick({R.id.btn_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getText().toString();
                String psw = etPsw.getText().toString();
                mPresenter.login(phone, psw);
                break;
        }
    }

    @Override
    protected void onRightClick(View view) {

    }

    @Override
    public void loginSuccess(int userId, int socialId, String photo, String name, String sex, String jobName, String socialAdminNumber, String area, String doorPassword, String token, boolean bugfixAdmin) {
        // The account and password saved here are what initUi puts back into the fields on the
        // next visit.
        PreferenceUtils.getInstance(App.getInstance()).setUserAccount(etPhone.getText().toString());
        PreferenceUtils.getInstance(App.getInstance()).setUserPassword(etPsw.getText().toString());
        PreferenceUtils.getInstance(App.getInstance()).setUserId(userId);
        PreferenceUtils.getInstance(App.getInstance()).setSocialId(socialId);
        PreferenceUtils.getInstance(App.getInstance()).setPhoto(photo);
        PreferenceUtils.getInstance(App.getInstance()).setUserName(name);
        PreferenceUtils.getInstance(App.getInstance()).setSex(sex);
        PreferenceUtils.getInstance(App.getInstance()).setJob(jobName);
        PreferenceUtils.getInstance(App.getInstance()).setSocialAdminNumber(socialAdminNumber);
        PreferenceUtils.getInstance(App.getInstance()).setArea(area);
        PreferenceUtils.getInstance(App.getInstance()).setUserToken(token);
        PreferenceUtils.getInstance(App.getInstance()).setDoorPassword(doorPassword);
        // bugfixAdmin is stored as the account authority flag.
        PreferenceUtils.getInstance(App.getInstance()).setUserAccountAuthority(bugfixAdmin);
    }
}
