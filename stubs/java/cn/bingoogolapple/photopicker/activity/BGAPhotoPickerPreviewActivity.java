// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity): only the members this app calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 预览并改选：点照片取消或恢复选中，确定后返回仍选中的全部路径（可以为空）
 */
public class BGAPhotoPickerPreviewActivity extends PhotoGridActivity {

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        /**
         * 当前预览的图片路径集合
         */
        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        /**
         * 当前已选中的图片路径集合
         */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /**
         * 打开时定位到的图片索引
         */
        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /**
         * 是否是拍完照后跳转过来（本替身的界面不因此不同）
         */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /**
     * 结果 Intent 中仍选中的图片路径
     */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mChoosable = true;
        mAllowEmpty = true;
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> previewPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (previewPhotos != null) {
            mPhotos.addAll(previewPhotos);
        }
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            mSelectedPhotos.addAll(selected);
        }
        // This stub shows a one-column scrolling grid where a tap toggles selection, unlike the
        // library, which shows a swipeable full-screen pager with a check box per photo.
        setUpViews("预览", 1, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0), false);
    }
}
