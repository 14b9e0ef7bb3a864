/*
 * Shows visitor statistics for the current community: the total count, the busiest hour, the most
 * used door opening method and the busiest door name. initUi creates and attaches a
 * VisitorPresenter, and initData then asks it for data using the social id stored in preferences,
 * so initUi has to run first or mPresenter is still null. The presenter reports back through
 * setData, which fills the bound text views after turning the raw hour and door type codes into
 * readable text.
 */
package com.peldavik.social_admin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.VisitorBean;
import com.peldavik.social_admin.presenter.VisitorContract;
import com.peldavik.social_admin.presenter.VisitorPresenter;
import com.peldavik.social_admin.utils.RoutePage;

@Route(path = RoutePage.PAGE_VISITOR)
public class VisitorManagerActivity extends BaseTopBarActivity implements VisitorContract.View{

    private String TAG = VisitorManagerActivity.class.getSimpleName();

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_maxHour)
    TextView tvMaxHour;
    @BindView(R.id.tv_maxDoorType)
    TextView tvMaxDoorType;
    @BindView(R.id.tv_maxDoorName)
    TextView tvMaxDoorName;
    @BindView(R.id.ll)
    LinearLayout ll;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_manager;
    }

    private VisitorPresenter<VisitorManagerActivity> mPresenter;

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.work_name_visitor_information);
        mPresenter = new VisitorPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        int socialId = PreferenceUtils.getInstance(this)
                .getSocialId();
        mPresenter.getData(socialId);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Reads all four values from visitorBean.getData(), so the bound views from ButterKnife.bind
     * in onCreate must already be in place when the presenter calls this.
     */
    @Override
    public void setData(VisitorBean visitorBean) {
        tvTotal.setText(String.valueOf(visitorBean.getData().getTotal()));
        tvMaxHour.setText(getHour(visitorBean.getData().getMaxHour()));
        tvMaxDoorType.setText(getMaxDoorType(visitorBean.getData().getMaxDoorType()));
        tvMaxDoorName.setText(visitorBean.getData().getMaxDoorName());
    }

    @Override
    public void networkError() {

    }

    /**
     * Turns a single hour into a one hour range, for example "9" becomes "9:00~10:00" and "23"
     * becomes "23:00~24:00"; a null or empty hour gives an empty string so the text view is simply
     * cleared.
     */
    private String getHour(String hour) {
        if (TextUtils.isEmpty(hour)) {
            return "";
        }
        String hourEnd = String.valueOf(Integer.valueOf(hour) + 1);
        return hour + ":00~" + hourEnd + ":00";
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightClick(View view) {

    }

    /**
     * 最多激活方式
     * //开门类型;CARD-刷卡;FACE_DETECT-人脸识别;WIFI-一键开门;BLUETOOTH-蓝牙
     */
    private String getMaxDoorType(String maxDoorType) {
        // Empty or null input returns this empty string, while a code not listed in the switch is
        // returned unchanged as the displayed text.
        String max = "";
        if (TextUtils.isEmpty(maxDoorType))
            return max;
        max = maxDoorType;
        switch (maxDoorType) {
            case "WIFI":
                max = "一键开门";
                break;
            case "BLUETOOTH":
                max = "蓝牙开门";
                break;
            case "CARD":
                max = "刷卡开门";
                break;
            case "FACE_DETECT":
                max = "人脸识别";
                break;
        }
        return max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }
}
