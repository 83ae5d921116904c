/*
 * Subclasses BaiRongBigImgActivity without adding or overriding any member, so it behaves exactly
 * as its parent does.
 */
package com.velrelix.bairongshop.activity;

public class ExposureBigImgActivity extends BaiRongBigImgActivity {
}
