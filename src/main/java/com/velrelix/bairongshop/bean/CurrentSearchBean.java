package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of Search/find.
 */
public class CurrentSearchBean extends BaseEntity {
}
