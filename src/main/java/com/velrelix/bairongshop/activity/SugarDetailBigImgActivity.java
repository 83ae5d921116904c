/*
 * A subclass of BaiRongBigImgActivity that adds nothing and overrides nothing.
 */
package com.velrelix.bairongshop.activity;

public class SugarDetailBigImgActivity extends BaiRongBigImgActivity {
}
