// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity): only the members this app calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 图片浏览：一列大图（本地路径或网址），打开时定位到 currentPosition，只看不选
 */
public class BGAPhotoPreviewActivity extends PhotoGridActivity {

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> previewPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (previewPhotos != null) {
            mPhotos.addAll(previewPhotos);
        }
        // This stub shows a one-column list, unlike the library's swipeable, zoomable full-screen
        // pager.
        setUpViews("图片预览", 1, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0), false);
    }
}
