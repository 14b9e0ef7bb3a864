// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity): only the members this app calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * 图片选择：列出相册（媒体库）和拍照目录里的图片，最多选 maxChooseCount 张，确定后返回选中的路径
 */
public class BGAPhotoPickerActivity extends PhotoGridActivity {

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /**
         * 拍照后照片的存放目录，其中的图片也列出来
         */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /**
         * 当前已选中的图片路径集合，可为 null
         */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /**
         * 滚动列表时是否暂停加载图片
         */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /**
     * 结果 Intent 中选中的图片路径
     */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mChoosable = true;
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        LinkedHashSet<String> photos = new LinkedHashSet<>();
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            photos.addAll(selected);
            mSelectedPhotos.addAll(selected);
        }
        // The camera directory's images are simply listed among the photos in this stub, while the
        // library instead puts a take-photo cell first when cameraFileDir is set and groups the
        // gallery into albums.
        photos.addAll(listDir((File) intent.getSerializableExtra(EXTRA_CAMERA_FILE_DIR)));
        photos.addAll(queryGallery());
        mPhotos.addAll(photos);
        setUpViews("选择图片", 3, 0, intent.getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false));
    }

    /**
     * 目录里的图片文件，新的在前
     */
    private ArrayList<String> listDir(File dir) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && file.length() > 0 && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".webp"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 媒体库里的图片，新的在前
     */
    private ArrayList<String> queryGallery() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).length() > 0) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }
}
