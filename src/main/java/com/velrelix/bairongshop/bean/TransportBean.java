/*
 * Holds a parcel-tracking reply made of two status strings and a list of tracking steps, each step
 * being a time and a text. Unlike most replies here, it does not extend BaseEntity and declares
 * its own status and state fields.
 */
package com.velrelix.bairongshop.bean;

import java.util.List;

/**
 * Reply of the parcel service's query: the tracking steps of a parcel.
 */
public class TransportBean {

    private String status;
    private String state;
    /**
     * Null when the reply has no data array, and because each step's time is kept as text,
     * ordering the steps by time needs parsing.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
