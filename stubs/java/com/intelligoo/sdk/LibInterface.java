// Stand-in for the door controllers' Bluetooth SDK (com.intelligoo.sdk): only the members this app calls.
package com.intelligoo.sdk;

import android.os.Bundle;

public interface LibInterface {

    /**
     * 开门结果：result 为 0 成功，0x30 超时，其他为失败
     */
    interface ManagerCallback {
        void setResult(int result, Bundle bundle);
    }
}
