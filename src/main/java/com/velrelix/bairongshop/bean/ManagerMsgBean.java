/*
 * Models the my/systemMsg reply as a list of DataBean rows holding only message text and creation
 * time; unlike LeaveMsgBean's rows, these carry no id.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of my/systemMsg: the messages from the shop's managers.
 */
public class ManagerMsgBean extends BaseEntity {

    /**
     * Null until set, so readers guard against a missing list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        /**
         * Raw text as sent; no date parsing is done here.
         */
        private String createTime;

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
