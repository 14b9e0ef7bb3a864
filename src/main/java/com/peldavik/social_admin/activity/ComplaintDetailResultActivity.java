/*
 * Lets the administrator submit a handling result for one complaint. initUi reads the int
 * complaint id and attaches an AdviceAddPresenter. The submit click collects the user id stored in
 * preferences, a fixed PROCESSED status, a follow-up flag from the remark checkbox and the remark
 * text, and passes them to the presenter. setData closes the screen when the reply code signals
 * success.
 */
package com.peldavik.social_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.AdviceResultBean;
import com.peldavik.social_admin.presenter.AdviceAddContract;
import com.peldavik.social_admin.presenter.AdviceAddPresenter;
import com.peldavik.social_admin.utils.RoutePage;

@Route(path = RoutePage.PAGE_COMPLAINT_DETAIL_RESULT)
public class ComplaintDetailResultActivity extends BaseTopBarActivity implements AdviceAddContract.View {
    int adviceId;
    int userId;
    String status;
    int callBack;
    String remarks;
    AdviceAddPresenter<ComplaintDetailResultActivity> mPresenter;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.cb_handled_result)
    CheckBox cbHandledResult;
    @BindView(R.id.cb_remark_result)
    CheckBox cbRemarkResult;
    @BindView(R.id.et_remark_result)
    EditText etRemarkResult;
    @BindView(R.id.btn_handle_result)
    SuperButton btnHandleResult;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_detail_result;
    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_handle_result);
        mPresenter = new AdviceAddPresenter<>();
        mPresenter.onAttach(this);
        // Defaults to 0 when the launching screen passed no int under "id".
        adviceId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_handle_result})
    public void service(View view) {
        // The handler is the logged-in user whose id was saved to preferences at login.
        userId = PreferenceUtils.getInstance(this).getUserId();
        status = "PROCESSED";
        // The remark checkbox maps to 1 when checked and 0 otherwise; cbHandledResult is not read.
        if (cbRemarkResult.isChecked()) {
            callBack = 1;
        } else {
            callBack = 0;
        }
        remarks = etRemarkResult.getText().toString();
        mPresenter.getData(adviceId, userId, status, callBack, remarks);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void setData(AdviceResultBean adviceResultBean) {
        // Only code 0 shows a toast and finishes. Any other code leaves the form open with its
        // input intact.
        if (adviceResultBean.getCode() == 0) {
            showToast("提交成功");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttach call in initUi.
        mPresenter.onDetach();
    }

    @Override
    protected void onRightClick(View view) {

    }

    @Override
    public void networkError() {

    }
}
