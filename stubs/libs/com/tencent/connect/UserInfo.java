// Stand-in for the QQ open SDK (not served at a usable version): QQ user info is not available here.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** Reports to the listener that QQ is not available. */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ不可用", "QQ用户信息不可用"));
    }
}
