/*
 * Provides a form for publishing a notice: a required title, a description with a live character
 * count, and a sortable photo grid. Taps in the grid reach this class through delegate callbacks.
 * Adding opens the photo picker once storage and camera permissions are held, tapping a photo
 * opens the preview, and onActivityResult writes the chosen paths back into the grid. The right
 * top-bar action checks the title, then passes the social id and user id from preferences, the
 * texts and the photo paths to NoticeAddPresenter. The presenter calls back backToNoticeManager or
 * networkError through this activity.
 */
package com.peldavik.social_admin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.common.widget.CustomEditText;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.presenter.NoticeAddPresenter;
import com.peldavik.social_admin.utils.RoutePage;
import com.peldavik.social_admin.view.NoticeAddContract;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通知发布
 */
@Route(path = RoutePage.PAGE_NOTICE_ADD)
public class NoticeAddActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener, BGASortableNinePhotoLayout.Delegate, NoticeAddContract.View {
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    @BindView(R.id.et_title)
    CustomEditText etTitle;
    @BindView(R.id.et_repair)
    AppCompatEditText etRepair;
    @BindView(R.id.et_number)
    TextView etNumber;

    /**
     * The picker and preview codes tell onActivityResult which screen returned. The permission
     * code ties the permission request to the annotated choicePhotoWrapper.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    /**
     * Attached in initUi. The presenter reports back through the NoticeAddContract.View methods of
     * this activity.
     */
    private NoticeAddPresenter<NoticeAddActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_notice_add;
    }

    /**
     * The counter follows the text; clearing the field shows 0 again.
     */
    @OnTextChanged(value = R.id.et_repair, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // The counter shows the current length followed by the character suffix, so typing
            // "hello" shows 5.
            etNumber.setText(s.length() + "字");
        } else {
            etNumber.setText("0字");
        }
    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_work_notice);
        setRightText(getResources().getString(R.string.work_name_notice_add));
        layoutSelectPhoto.setDelegate(this);
        // The presenter is created and attached here, before any submit can call noticeAdd.
        mPresenter = new NoticeAddPresenter<>();
        mPresenter.onAttach(this);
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
        // Both ids are read from preferences on every submit, not cached.
        int socialId = PreferenceUtils.getInstance(this).getSocialId();
        int userId = PreferenceUtils.getInstance(this).getUserId();
        String title = etTitle.getText().toString();
        String description = etRepair.getText().toString();
        // Only the title is required, and an empty description is allowed. TextUtils.isEmpty does
        // not trim, so a title of spaces passes this check.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo list is passed in the grid's current order, which the user may have changed by
        // dragging.
        mPresenter.noticeAdd(socialId, userId, title, description, layoutSelectPhoto.getData());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 选择获取图片
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped photo. The grid's add slot then allows one more pick.
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview receives every current photo as both the shown and the selected set and
        // starts at the tapped one. Its result replaces the whole grid list in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(layoutSelectPhoto.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * With this annotation, EasyPermissions calls the method again once every permission asked for
     * under code 0 is granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Photos taken with the camera inside the picker are saved in a "PickerTakePhoto" folder
        // on external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount()-layoutSelectPhoto.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // When a permission is missing, the user is asked with a reason that names photo
            // access and the camera, instead of opening the picker.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must be forwarded to EasyPermissions, or the annotated choicePhotoWrapper is
        // never re-run after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the grid keeps its current photos.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (layoutSelectPhoto != null) {
                    // Picked photos are appended to those already in the grid.
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    // Preview results replace the entire list, so photos deselected in the preview
                    // are removed.
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                }
            }
        } 
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the description's text-change handler against this
        // activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void backToNoticeManager() {
        // Called by the presenter. Finishing returns to the screen that opened this form.
        finish();
    }

    @Override
    public void networkError() {

    }
}
