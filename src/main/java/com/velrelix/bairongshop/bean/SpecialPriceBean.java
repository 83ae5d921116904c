package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of index/specialgoods.
 */
public class SpecialPriceBean extends BaseEntity {
}
