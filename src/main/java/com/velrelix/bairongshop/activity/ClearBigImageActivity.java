/*
 * Reuses BaiRongBigImgActivity's behavior unchanged, under a separate class name.
 */
package com.velrelix.bairongshop.activity;

public class ClearBigImageActivity extends BaiRongBigImgActivity {
}
