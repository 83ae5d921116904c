/*
 * Models the index/fjshop reply as a list of DataBean rows, one per nearby shop, each with id,
 * name, image and the numeric fields lj and xsl.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/fjshop: shops near the user.
 */
public class NearShopBean extends BaseEntity {

    /**
     * Null until set, so readers guard against it before iterating.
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
        private String name;
        private String img;
        /**
         * A double, so rows can be compared or sorted on it directly, though printing may show
         * binary rounding.
         */
        private double lj;
        /**
         * An int that reads 0 when the reply omits it.
         */
        private int xsl;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public double getLj() {
            return lj;
        }

        public void setLj(double lj) {
            this.lj = lj;
        }

        public int getXsl() {
            return xsl;
        }

        public void setXsl(int xsl) {
            this.xsl = xsl;
        }
    }
}
