/*
 * An empty activity whose behavior comes only from BaseActivity.
 */
package com.velrelix.bairongshop.activity;

import com.velrelix.bairongshop.base.BaseActivity;

public class SearchGoodsActivity extends BaseActivity {

}
