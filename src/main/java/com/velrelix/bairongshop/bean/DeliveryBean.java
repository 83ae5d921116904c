/*
 * Carries a user's address rows as a list, each row keeping an int id next to four text fields.
 * Only the row type is Serializable, so one address can be written out by Java serialization while
 * the enclosing reply cannot.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of address/selectAddressByUserId: the user's delivery addresses.
 */
public class DeliveryBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Primitive int, so a row whose id was never set reads as 0 rather than null.
         */
        private int id;
        private String consignee;
        private String contact;
        /**
         * region and address are separate strings, and nothing here joins them, so a full address
         * line has to be built by the caller.
         */
        private String region;
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
