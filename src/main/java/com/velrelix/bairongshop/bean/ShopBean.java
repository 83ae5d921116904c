/*
 * Maps a shop-listing reply whose data is a list of shop rows, each row holding an id, a name, a
 * photo address and an int count.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/selectgoodsorshop for shops.
 */
public class ShopBean extends BaseEntity {

    /**
     * Null until set, and no row is checked for duplicates or order; rows keep whatever order the
     * list had.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String shopName;
        private String photoUrl;
        /**
         * Defaults to 0 when unset; the same field is a String in ShopDetailBean's shop.
         */
        private int count;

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

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
