/*
 * Retrofit callback base that turns every outcome into one onResult call with a success flag, the
 * body and a message.
 */
package com.velrelix.bairongshop.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 封装retrofit数据回调,统一处理业务逻辑错误
 */

public abstract class ApiCallBack<T extends BaseEntity> implements Callback<T> {


    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if (response.isSuccessful()) {
            // For an HTTP 2xx reply the message is the body's msg, or null when the body is null.
            onResult(true, response.body(), response.body() == null ? null : response.body().getMsg());
        } else {
            // On a non-2xx reply the body's msg is used if a body exists, otherwise a fixed
            // parse-error text.
            onResult(false, response.body(), response.body() == null ? "解析错误" : response.body().getMsg());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures carry no body; the message is a fixed prefix plus the exception text.
        onResult(false, null, "请求网络失败" + t.getMessage());
    }


    /**
     * @param isSuccess 是否请求成功
     * @param arg       接受数据实体类
     * @param msg       错误反馈信息
     */
    public abstract void onResult(boolean isSuccess, T arg, String msg);

}
