/*
 * Holds one progress report: bytes transferred, total length and whether the transfer ended. Http
 * fills a new instance per report and sends it as the obj of a Message tagged PROGRESS.
 */
package com.velrelix.bairongshop.net;

public class ProgressBean {

    //已经下载或者上传字节数
    private long BytesRead;
    //总字节数
    private long ContentLength;

    //接口回调的标志位
    public static final int PROGRESS = 100;

    //是否结束
    private boolean Done;

    /**
     * Shared instance returned by getInstance; Http's interceptor builds its own beans instead.
     */
    private static ProgressBean progressBean = new ProgressBean();

    public static ProgressBean getInstance() {

        return progressBean;
    }


    public long getBytesRead() {


        return BytesRead;

    }


    public void setBytesRead(long bytesRead) {

        BytesRead = bytesRead;
    }


    public long getContentLength() {

        return ContentLength;
    }


    public void setContentLength(long contentLength) {

        ContentLength = contentLength;
    }


    public boolean isDone() {

        return Done;

    }


    public void setDone(boolean done) {

        Done = done;

    }

}
