/*
 * Models the reply for a single wine party: one data object with the party's text details, an int
 * praise value, a list of image strings and a nested user section. Values are stored exactly as
 * set; times, phone and address stay raw Strings, and both the image list and user may be null.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of wineparty/winepartyById: one wine party.
 */
public class SugarWineDetailBean extends BaseEntity {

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
         * time and endtime are raw Strings; there is no parsing and no check that endtime follows
         * time.
         */
        private String time;
        private String endtime;
        private String address;
        private String contractor;
        /**
         * Stored as text with no format check.
         */
        private String phone;
        private String context;
        /**
         * Defaults to 0 when absent, so 0 and a missing value look the same.
         */
        private int praise;
        /**
         * Plain strings here, while SugarWineListBean wraps each image in an ImageListBean with a
         * url, so image code cannot handle both replies with one list type.
         */
        private List<String> imageList;
        /**
         * Null when the reply has no user section.
         */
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContractor() {
            return contractor;
        }

        public void setContractor(String contractor) {
            this.contractor = contractor;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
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
         * Same six fields as SugarWineListBean.DataBean.UserBean, but a distinct class; moving a
         * user from one to the other means copying field by field rather than assigning.
         */
        public static class UserBean {

            private String name;
            /**
             * img is kept as given, with no check that it is a usable address.
             */
            private String img;
            private String address;
            /**
             * All six user fields are Strings, including year, so numeric use needs parsing first,
             * e.g. "3" to 3.
             */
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
