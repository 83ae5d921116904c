/*
 * Holds a reply whose data carries a list of brand rows, each an int id plus a brandname string.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of shop/shopfl: a shop's brands.
 */
public class ShopType extends BaseEntity {

    /**
     * Null until set, as is the brand list inside it; both need checks before iterating.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BrandBean> brand;

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        public static class BrandBean {

            /**
             * Defaults to 0 if unset; nothing here rejects duplicate ids within the list.
             */
            private int id;
            private String brandname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }
        }
    }
}
