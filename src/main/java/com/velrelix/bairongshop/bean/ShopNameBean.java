/*
 * Wraps a reply whose data pairs a shop id with its name; data is null and id is 0 until set, so
 * check data before reading either.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of shop/shopinfo: the shop a goods item belongs to.
 */
public class ShopNameBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * Held as given, with no trimming or empty check.
         */
        private String shopName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
