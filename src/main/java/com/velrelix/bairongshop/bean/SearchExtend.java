package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of index/yanzhan.
 */
public class SearchExtend extends BaseEntity {
}
