/*
 * Carries a list of post entries under data, where each entry holds its own numbers and text plus
 * one nested user object. Every class only stores and returns what it is given. The getters hand
 * back the stored objects themselves, so a caller that edits the list from getData also changes
 * the bean's list.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of qiugou/demand: the mixed list of supply and purchase posts.
 */
public class AllBean extends BaseEntity {

    /**
     * Null until setData runs, and callers must treat an empty list and a missing one as separate
     * cases.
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
        /**
         * type is a plain int with no checks or constants here. An unset value reads as 0, so a
         * reader that tells entries apart by type must treat 0 as its own case.
         */
        private int type;
        private String spmc;
        /**
         * spmc, jg, logo and date are kept as raw strings, with no parsing or format check.
         */
        private String jg;
        private String logo;
        private String date;
        /**
         * This nested user object is null when not set. Its class is AllBean.DataBean.UserBean,
         * which is distinct from the same-named classes in other beans, so code using both must
         * qualify the name.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSpmc() {
            return spmc;
        }

        public void setSpmc(String spmc) {
            this.spmc = spmc;
        }

        public String getJg() {
            return jg;
        }

        public void setJg(String jg) {
            this.jg = jg;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class ImageListBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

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
