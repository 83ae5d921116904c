/*
 * Holds one address object under data, with four text fields and plain get and set pairs. Nothing
 * is parsed, checked or defaulted here, so any field that is not set stays null.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of order/address: the user's default delivery address.
 */
public class AddressBean extends BaseEntity {

    /**
     * This is a single object rather than a list, and it is null until setData runs, so callers
     * check it before reading the fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four fields are kept as given, so an empty region or address reaches the caller
         * unchanged.
         */
        private String consignee;
        private String contact;
        private String region;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
