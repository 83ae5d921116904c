/*
 * Maps a supply-list reply onto rows that mirror TodayGetListBean's rows, with goodsName in place
 * of name. Each row carries an id, the text fields, a nested user object and a client-side choosed
 * flag that is set through setChoosed. The nested UserBean and ImageListBean are types of their
 * own, and UserBean here is distinct from TodayGetListBean.DataBean.UserBean although the fields
 * match, so converting between them means copying field by field.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of the supply lists (supply/supplys, supply/selectAllByUserid).
 */
public class TodayGiveListBean extends BaseEntity {

    /**
     * Null when the reply has no data array, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when the key is absent.
         */
        private int id;
        private String goodsName;
        private String logo;
        /**
         * Price is text, like createTime, so parse it before any comparison or sum.
         */
        private String price;
        private String createTime;
        /**
         * Holds the poster's details and is null when the row has no user object.
         */
        private UserBean user;
        /**
         * Client-side selection flag of the row; not part of the reply.
         */
        private boolean choosed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * False by default, so every row starts unselected until setChoosed(true) is called.
         */
        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        /**
         * Wraps a single url string.
         */
        public static class ImageListBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Has the same six string fields as the purchase-list user, and each stays null when its
         * key is absent, including year and jf, which are strings rather than numbers.
         */
        public static class UserBean {

            private String name;
            private String img;
            private String address;
            private String year;
            private String jf;
            private String state;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getJf() {
                return jf;
            }

            public void setJf(String jf) {
                this.jf = jf;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
