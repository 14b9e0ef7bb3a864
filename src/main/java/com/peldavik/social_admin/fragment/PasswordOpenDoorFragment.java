/*
 * Shows the user's door password and lets them replace it with a six-digit number. initUi reads
 * the stored password. The first time the page becomes visible, a PasswordDoorPresenter is
 * created; when no password is stored, a random one is sent through changePassword. Each
 * successful change comes back to changePasswordSuccess, which stores and shows the value.
 */
package com.peldavik.social_admin.fragment;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavik.common.base.BaseFragment;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.presenter.PasswordDoorPresenter;
import com.peldavik.social_admin.presenter.PasswordOpenContract;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordOpenDoorFragment extends BaseFragment implements PasswordOpenContract.View {

    @BindView(R.id.tv_password)
    TextView tvPassword;

    private PasswordDoorPresenter<PasswordOpenDoorFragment> mPresenter;

    String doorPassword;
    String TAG = PasswordOpenDoorFragment.class.getSimpleName();

    /**
     * Set on the first visible hint, so the presenter is created and the password check runs only
     * once per instance.
     */
    private boolean isInit;

    @OnClick(R.id.btn_change_psw)
    public void change(View view){
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getContext());
        // The length filter caps input at 6 characters and the number input type limits it to
        // digits. As a result the checks below accept exactly 6 digits: empty input gets one
        // message, and 1 to 5 digits get another.
        builder.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        builder.setTitle("修改您的密码")
                .setPlaceholder("请输入密码")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String password = builder.getEditText().getText().toString();
                        if (password.length() < 1) {
                            Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                        } else if (password.length() < 6) {
                            Toast.makeText(getContext(), "请输入6位数密码", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            // The dialog closes before the request is sent; the new value is shown
                            // only when changePasswordSuccess runs. Uses the presenter made in
                            // setUserVisibleHint.
                            mPresenter.changePassword(PreferenceUtils.getInstance(getContext()).getUserId(), password);
                        }
                    }
                }).create().show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_password_open_door;
    }

    @Override
    protected void initUi() {
        doorPassword = PreferenceUtils.getInstance(getContext()).getDoorPassword();
        tvPassword.setText(doorPassword);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit) {
            isInit = true;
            mPresenter = new PasswordDoorPresenter<>();
            mPresenter.onAttach(this);
            doorPassword = PreferenceUtils.getInstance(getContext()).getDoorPassword();
            // An empty stored password means none is saved locally, so a generated one is sent
            // with the user id. It is shown once changePasswordSuccess returns it.
            if (TextUtils.isEmpty(doorPassword)) {
                mPresenter.changePassword(PreferenceUtils.getInstance(getContext()).getUserId(), generateRandomPsw());
            } else {
                tvPassword.setText(doorPassword);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void changePasswordSuccess(String password) {
        // Saved before display so the next initUi reads the new value.
        PreferenceUtils.getInstance(getActivity()).setDoorPassword(password);
        tvPassword.setText(password);
        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
    }

    //生成6位随机数密码
    private String generateRandomPsw() {
        // Each of the six nextInt(10) draws gives one digit from 0 to 9. Because the result is
        // built as text, leading zeros are kept: draws 0,4,3,9,1,7 give "043917".
        Random r = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            sb.append(String.valueOf(r.nextInt(10)));
        }
        return sb.toString();
    }
}
