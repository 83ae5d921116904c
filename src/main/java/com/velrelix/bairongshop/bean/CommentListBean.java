/*
 * Holds a list of comment rows, each pairing its text and creation time with a small author
 * record. The types only store values through getters and setters and do no parsing, checking or
 * conversion.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of Evaluate/selectEvaluate: the comments under a post.
 */
public class CommentListBean extends BaseEntity {

    /**
     * Null until setData is called. getData returns the same list object, not a copy, so changes
     * made through it show in this reply.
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
         * createTime is kept as raw text with no date parsing, so any formatting for display is
         * done by the caller.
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
         * Holds only the author's name and img string. It is a separate type from the UserBean
         * classes in the other replies, so values cannot be passed between them without copying
         * field by field.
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
