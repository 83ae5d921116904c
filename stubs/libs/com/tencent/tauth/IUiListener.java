// Stand-in for the QQ open SDK (not served at a usable version): the sign-in listener.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
