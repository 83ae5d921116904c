// Stand-in for the QQ open SDK (not served at a usable version): the QQ sign-in token, never issued here.
package com.tencent.connect.auth;

public class QQToken {
}
