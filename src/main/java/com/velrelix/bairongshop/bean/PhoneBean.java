/*
 * Holds a reply carrying phone numbers. Its data list holds DataBean entries, each with one phone
 * string passed through unchanged.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of use/findoneiphone.
 */
public class PhoneBean extends BaseEntity {

    private List<DataBean> data;

    /**
     * The list may hold several entries, so a caller wanting one number picks the index itself.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null on a new entry until setPhone runs.
         */
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
