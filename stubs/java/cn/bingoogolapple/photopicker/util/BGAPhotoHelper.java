// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.util.BGAPhotoHelper): only the members this app calls.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照助手：在 cameraFileDir 里建照片文件，生成让相机写入该文件的 Intent。
 * 文件地址由清单中 authorities 为 "包名.bga_pp_file_provider" 的 FileProvider 给出（路径见 res/xml/bga_pp_file_paths.xml）
 */
public class BGAPhotoHelper {
    private static final String FILE_PROVIDER_SUFFIX = ".bga_pp_file_provider";
    private final File mCameraFileDir;
    private String mCameraFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    /**
     * 没有相机应用、目录或文件建不了、清单里没有上述 FileProvider 时抛 IOException
     */
    public Intent getTakePhotoIntent() throws IOException {
        Context app = BGAPhotoPickerUtil.getApp();
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (app == null || takePhotoIntent.resolveActivity(app.getPackageManager()) == null) {
            throw new IOException("no camera app");
        }
        if (!mCameraFileDir.isDirectory() && !mCameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + mCameraFileDir);
        }
        String name = "Capture_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File captureFile = new File(mCameraFileDir, name);
        if (!captureFile.exists() && !captureFile.createNewFile()) {
            throw new IOException("cannot create " + captureFile);
        }
        // targetSdk 24 起不能把 file:// 交给别的应用，用 FileProvider 的 content:// 地址让相机写入该文件
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(app, app.getPackageName() + FILE_PROVIDER_SUFFIX, captureFile);
        } catch (RuntimeException e) {
            captureFile.delete();
            throw new IOException("no file provider for " + captureFile, e);
        }
        mCameraFilePath = captureFile.getAbsolutePath();
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return takePhotoIntent;
    }

    /**
     * 最近一次 getTakePhotoIntent 建的照片文件路径
     */
    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    /**
     * 本替身不做裁剪，不会有裁剪文件，没有可删的
     */
    public void deleteCropFile() {
    }
}
