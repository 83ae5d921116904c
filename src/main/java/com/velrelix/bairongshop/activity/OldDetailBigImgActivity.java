/*
 * Reuses BaiRongBigImgActivity unchanged under another activity class name.
 */
package com.velrelix.bairongshop.activity;

public class OldDetailBigImgActivity extends BaiRongBigImgActivity {
}
