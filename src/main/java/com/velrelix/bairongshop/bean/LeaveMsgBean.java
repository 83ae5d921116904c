/*
 * Models the my/leavemsg reply as a list of DataBean rows, each an id, the message text and its
 * creation time, with the shared reply fields coming from BaseEntity.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of my/leavemsg: the user's messages to the shop service.
 */
public class LeaveMsgBean extends BaseEntity {

    /**
     * Null until set, so callers check it before reading rows.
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
        private String content;
        /**
         * Kept as the raw String the reply gives, so no date parsing or time-zone handling happens
         * here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
