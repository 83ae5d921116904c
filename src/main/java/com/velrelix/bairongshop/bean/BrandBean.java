package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of index/findallbrad.
 */
public class BrandBean extends BaseEntity {
}
