/*
 * Reuses BaiRongBigImgActivity unchanged under its own activity class.
 */
package com.velrelix.bairongshop.activity;

public class NewProDetalBigImgActivity extends BaiRongBigImgActivity {
}
