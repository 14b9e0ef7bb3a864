// Stand-in for EasyPermissions (pub.devrel.easypermissions): only the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限的检查、申请和结果分发
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * 所有权限都已授予时返回 true
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授予时直接运行 @AfterPermissionGranted(requestCode) 的方法，否则向系统申请；
     * 结果回到 activity 的 onRequestPermissionsResult
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        if (hasPermissions(activity, perms)) {
            runAnnotatedMethods(activity, requestCode);
            return;
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /**
     * 同上，结果回到 fragment 的 onRequestPermissionsResult
     */
    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
        if (hasPermissions(fragment.getActivity(), perms)) {
            runAnnotatedMethods(fragment, requestCode);
            return;
        }
        fragment.requestPermissions(perms, requestCode);
    }

    /**
     * 把系统的申请结果分给实现了 PermissionCallbacks 的接收者；全部授予时再运行接收者的
     * @AfterPermissionGranted(requestCode) 方法
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * 在接收者的类及其父类中找 @AfterPermissionGranted(requestCode) 的方法（可以是私有的）并调用
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> clazz = receiver.getClass(); clazz != null && !clazz.getName().startsWith("android."); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName() + ": it has input parameters.");
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
