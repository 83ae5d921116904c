/*
 * Holds the clearance posts found by a search. Its data is a single DataBean that wraps clearlist,
 * and each ClearlistBean row has an id, a name, a logo, a current price and a previous price.
 * Because of the extra wrapper level, callers go through getData().getClearlist(), and either step
 * can return null on a new instance.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/search for clearance posts.
 */
public class SearClearCangBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An empty list and a null list are different states, and callers handle both before
         * showing rows.
         */
        private List<ClearlistBean> clearlist;

        public List<ClearlistBean> getClearlist() {
            return clearlist;
        }

        public void setClearlist(List<ClearlistBean> clearlist) {
            this.clearlist = clearlist;
        }

        public static class ClearlistBean {

            private int id;
            private String name;
            private String logo;
            /**
             * Both the price and the previous price are strings, so showing the drop from one to
             * the other means parsing each. A null or non-numeric value passes through unchecked.
             */
            private String price;
            private String prePrice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrePrice() {
                return prePrice;
            }

            public void setPrePrice(String prePrice) {
                this.prePrice = prePrice;
            }
        }
    }
}
