/*
 * Holds one data object with two lists. The count entries each have an lx string and an int count.
 * The comment entries each have text, a createTime string and a nested user holding name and img.
 * All classes only store and return fields, and nothing derives the count entries from the comment
 * list, so the two lists are independent.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of detail/goodspingjia: a goods' comment counts and comments.
 */
public class CommentBean extends BaseEntity {

    /**
     * A single object, null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both lists are null until set, and they are not required to agree in size or totals.
         */
        private List<PingjiacountBean> pingjiacount;
        private List<PingjialistBean> pingjialist;

        public List<PingjiacountBean> getPingjiacount() {
            return pingjiacount;
        }

        public void setPingjiacount(List<PingjiacountBean> pingjiacount) {
            this.pingjiacount = pingjiacount;
        }

        public List<PingjialistBean> getPingjialist() {
            return pingjialist;
        }

        public void setPingjialist(List<PingjialistBean> pingjialist) {
            this.pingjialist = pingjialist;
        }

        public static class PingjiacountBean {

            /**
             * lx is kept as given, with no check. Each entry's count is an int that reads 0 when
             * unset.
             */
            private String lx;
            private int count;

            public String getLx() {
                return lx;
            }

            public void setLx(String lx) {
                this.lx = lx;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class PingjialistBean {

            /**
             * context and createTime are unparsed strings.
             */
            private String context;
            private String createTime;
            private UserBean user;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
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
             * This UserBean has only name and img, unlike the six-field user classes of other
             * beans. It is a distinct type, reached as
             * CommentBean.DataBean.PingjialistBean.UserBean.
             */
            public static class UserBean {

                private String name;
                private String img;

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
            }
        }
    }
}
