/*
 * Holds a list of followed-shop entries under data. Each entry stores an int id, two strings and
 * an int count, and its plain accessors neither copy nor check.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of mine/myattention: the shops the user follows.
 */
public class AttentionShopBean extends BaseEntity {

    /**
     * Null until setData runs, which callers must tell apart from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int shopid;
        private String shopname;
        private String logo;
        /**
         * count is an int and reads 0 when unset.
         */
        private int count;

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
