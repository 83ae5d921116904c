/*
 * Subclasses BaiRongBigImgActivity unchanged, adding and overriding no members.
 */
package com.velrelix.bairongshop.activity;

public class GoodDetailBigImgActivity extends BaiRongBigImgActivity {
}
