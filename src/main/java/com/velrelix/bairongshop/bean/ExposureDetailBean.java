/*
 * Models one exposure record: an int id, several text fields about the person and the reason, a
 * list of image strings and a nested poster record. Every value is a plain field with a getter and
 * setter, and nothing is derived or checked. Reference fields stay null until set.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of exposure/exposureById: one exposure post.
 */
public class ExposureDetailBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * idcard, phone and wechat are plain strings with no formatting or masking in this class,
         * so the getters return exactly what was stored.
         */
        private String idcard;
        private String phone;
        private String wechat;
        private String reason;
        /**
         * Images are bare strings here, unlike ExposureListBean, where each image is an
         * ImageListBean object holding a url. Code moving data between the list and the detail has
         * to convert between the two shapes.
         */
        private List<String> imageList;
        private UserBean user;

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

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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
         * Holds the poster's name, img, address, year, jf and state, all as strings, so any value
         * used as a number must be parsed first. It is a separate class from the identical
         * UserBean types nested in ExposureListBean, GetDetailBean and GiveDetailBean.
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
