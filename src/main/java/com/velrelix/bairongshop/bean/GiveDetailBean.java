/*
 * Models one supply post: goods name, descriptive text fields, quantity, price, contact, an int
 * like count, image strings and the poster record. Every field is set and read directly, with no
 * checks, conversions or links between fields. Reference fields are null until set.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of supply/supplyById: one supply post.
 */
public class GiveDetailBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Uses goodsName where GetDetailBean's purchase post uses name, so code shared by the two
         * detail types cannot read the title through one getter.
         */
        private String goodsName;
        private String degree;
        private String format;
        /**
         * year appears both here and in the nested user as two separate strings with no link
         * between them.
         */
        private String year;
        /**
         * num and price are both strings, so a quantity-times-price total needs both parsed first.
         * For example, "3" and "12.5" give 37.5 only after conversion, and either value may fail
         * to parse.
         */
        private String num;
        private String price;
        private String productHome;
        /**
         * contacts and phone sit on the post, apart from the nested user record, so the post's
         * contact name and the poster's name are stored independently.
         */
        private String contacts;
        private String phone;
        /**
         * Primitive, so it reads 0 until set, and this class never changes it on its own.
         */
        private int likesum;
        private List<String> imageList;
        private UserBean user;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductHome() {
            return productHome;
        }

        public void setProductHome(String productHome) {
            this.productHome = productHome;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getLikesum() {
            return likesum;
        }

        public void setLikesum(int likesum) {
            this.likesum = likesum;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Poster record with name, img, address, year, jf and state, all as strings. It is a
         * separate class from the matching UserBean types elsewhere, so values must be copied
         * field by field.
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
