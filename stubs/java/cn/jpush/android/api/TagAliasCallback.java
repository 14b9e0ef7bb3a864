// Stand-in for the JPush SDK (cn.jpush.android.api): only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * setAlias 的结果回调（本应用传 null）
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
