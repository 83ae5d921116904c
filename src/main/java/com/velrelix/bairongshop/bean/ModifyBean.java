package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of login/sendyzm; data is the code sent by SMS.
 */
public class ModifyBean extends BaseEntity {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
