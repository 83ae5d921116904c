/*
 * Models the msg/selectmsg reply as a list of DataBean rows, each with id, type, message text and
 * creation time, with the rest of the reply coming from BaseEntity.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of msg/selectmsg: the user's system messages.
 */
public class MessageBean extends BaseEntity {

    /**
     * Null until set, so readers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Rows implement Serializable, so a single message can be written with Java serialization; all
     * four fields are int or String, which serialize as they are. No serialVersionUID is declared,
     * so the JVM computes one from the class shape, and changing the fields changes it.
     */
    public static class DataBean implements Serializable {

        private int id;
        /**
         * An int that reads 0 when the reply omits it.
         */
        private int type;
        private String content;
        private String createTime;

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
