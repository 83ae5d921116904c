/*
 * Models the setup/updateNickname reply as one DataBean holding a single encrypt String, wrapped
 * under data so that BaseEntity's fields sit beside it.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of setup/updateNickname; data carries the user's new secret.
 */
public class ModifyUserBean extends BaseEntity {

    /**
     * Null until set, so callers check it before reading encrypt.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String encrypt;

        public String getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }
    }
}
