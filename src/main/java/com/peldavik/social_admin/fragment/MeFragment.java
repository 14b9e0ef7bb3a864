/*
 * Shows the signed-in admin's profile and lets them change the avatar or log out. initUi fills the
 * avatar, the name and the detail rows from PreferenceUtils and attaches MePresenter. Tapping the
 * avatar offers a camera shot or an album pick. Each choice first checks the storage and camera
 * permissions through EasyPermissions, then starts an activity for a result. onActivityResult
 * sends the resulting file path to MePresenter.getData with userId. The presenter's setData
 * callback then shows the new avatar, saves its path and deletes the helper's crop file. Logging
 * out clears the preferences and restarts at LoginActivity in a fresh task.
 */
package com.peldavik.social_admin.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.common.base.BaseFragment;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.common.utils.UiTools;
import com.peldavik.social_admin.App;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.activity.LoginActivity;
import com.peldavik.social_admin.presenter.MeContract;
import com.peldavik.social_admin.presenter.MePresenter;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, MeContract.View {
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 3;
    private static final int REQUEST_CODE_CROP = 4;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    SuperTextView tvSex;
    @BindView(R.id.tv_job)
    SuperTextView tvJob;
    @BindView(R.id.tv_social_admin_number)
    SuperTextView tvSocialAdminNumber;
    @BindView(R.id.tv_area)
    SuperTextView tvArea;
    @BindView(R.id.btn_login_out)
    SuperButton btnLoginOut;
    Unbinder unbinder;
    String TAG = MeFragment.class.getSimpleName();
    //标志位数量
    static final int COUNTS = 5;
    //完成点击所需要的时间
    static final long DURATION = 1000;
    //保存最近几次点击的时间
    long[] mHits = new long[COUNTS];
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Holds the last file path sent to the presenter, whether it came from the camera or the
     * album.
     */
    private String mPhotoPath;
    private MePresenter<MeFragment> mPresenter;
    /**
     * Read once in initUi and sent with every avatar upload.
     */
    int userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void initUi() {
        userId = PreferenceUtils.getInstance(getContext()).getUserId();
        String portrait = PreferenceUtils.getInstance(getContext()).getPhoto();
        // A non-empty stored avatar path is loaded with a circle crop; otherwise the bundled
        // default portrait is shown without cropping.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(getBaseActivity()).load(portrait).apply(RequestOptions.circleCropTransform()).into(ivAvator);
        } else {
            Glide.with(getBaseActivity()).load(R.mipmap.ic_portrait).into(ivAvator);
        }
        tvName.setText(PreferenceUtils.getInstance(getContext()).getUserName());
        tvSex.setRightString(PreferenceUtils.getInstance(getContext()).getSex());
        tvJob.setRightString(PreferenceUtils.getInstance(getContext()).getJob());
        tvSocialAdminNumber.setRightString(PreferenceUtils.getInstance(getContext()).getSocialAdminNumber());
        tvArea.setRightString(PreferenceUtils.getInstance(getContext()).getArea());

        mPresenter = new MePresenter<MeFragment>();
        mPresenter.onAttach(this);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_avator, R.id.tv_sex, R.id.btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avator:
                // The dialog passes the tapped index as which, and the label at that index decides
                // the action: "拍照" (index 0) opens the camera, and any other label opens the album
                // picker.
                final String[] items = {"拍照", "相册"};
                UiTools.showListDialog(getContext(), 0, items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals("拍照")) {
                            takePhoto();
                        } else {
                            choicePhotoWrapper();
                        }
                    }
                });
                break;
            case R.id.tv_sex:

                // Example with COUNTS 5 and DURATION 1000: if the taps fall at 4200, 4400, 4600,
                // 4800 and 5000 ms, then after the shift mHits[0] is 4200, which is at least 5000
                // - 1000, so the test is true.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                }
                break;
            case R.id.btn_login_out:
                // Preferences are cleared before LoginActivity starts; NEW_TASK together with
                // CLEAR_TASK removes the current task's activities, so Back cannot return to this
                // screen.
                PreferenceUtils.getInstance(App.getInstance()).clearPref();
                Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getBaseActivity().finish();
                break;
        }
    }


//------------------------------------------拍照或从相册选择图片，修改头像------------------------------------------------------------


    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // If a permission is missing, the request goes out under
        // REQUEST_CODE_PERMISSION_TAKE_PHOTO, and the annotation makes EasyPermissions call this
        // method again once everything is granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getBaseActivity(), perms)) {
            try {
                // 拍照后照片的存放目录
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "take_photo");
                // A new helper is made for each shot; onActivityResult later reads the camera file
                // path from this same instance.
                mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Any exception while creating the helper or the intent, for example when no
                // camera app can take the intent, shows a toast in place of the camera.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用拍照功能", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    /**
     * Runs again through EasyPermissions once the permissions under
     * REQUEST_CODE_PERMISSION_PHOTO_PICKER are granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getBaseActivity(), perms)) {
            // maxChooseCount(1) lets the picker return at most one photo, which is why
            // onActivityResult reads only index 0.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getBaseActivity())
                    .maxChooseCount(1) // 限制最多可选图片张数
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result to EasyPermissions is what leads to onPermissionsGranted,
        // onPermissionsDenied and the annotated retry methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The denial toast appears only for the two photo-related request codes.
        if (requestCode == REQUEST_CODE_PERMISSION_TAKE_PHOTO || requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(getBaseActivity(), "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode:" + requestCode);
        // A cancelled or failed result is ignored, so mPhotoPath keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                mPhotoPath = mPhotoHelper.getCameraFilePath();
                mPresenter.getData(userId, mPhotoPath);
            } else if (requestCode == REQUEST_CODE_CROP) {
                // After a crop result, the upload waits 3000 ms, and then runnable reads the
                // camera helper's file path.
                mHandler.postDelayed(runnable, 3000);
            } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                mPhotoPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                mPresenter.getData(userId, mPhotoPath);
            }
            Log.d(TAG, "onActivityResult: " + mPhotoPath);
        }
    }

    /**
     * Handler() attaches to the Looper of the thread that constructs the fragment, so runnable
     * runs on that thread.
     */
    Handler mHandler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Relies on the mPhotoHelper created by takePhoto, in the same way as the
            // REQUEST_CODE_TAKE_PHOTO branch.
            mPhotoPath = mPhotoHelper.getCameraFilePath();
            mPresenter.getData(userId, mPhotoPath);
        }
    };


    @Override
    public void setData(String mPhotoPath) {
        Log.d(TAG, "data:" + mPhotoPath);
        // The parameter shadows the field and is the path the presenter returns; it is stored in
        // preferences so that initUi shows this avatar the next time.
        Glide.with(getBaseActivity()).load(mPhotoPath).apply(RequestOptions.circleCropTransform()).into(ivAvator);
        PreferenceUtils.getInstance(getContext()).setPhoto(mPhotoPath);
        // 从相册选择时没有创建过拍照助手
        if (mPhotoHelper != null) {
            mPhotoHelper.deleteCropFile();
        }
        // The success toast appears only after the avatar and the stored path have both been
        // updated.
        showToast("修改成功");
    }


}
