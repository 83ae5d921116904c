/*
 * Builds one lazily created HttpApi from Retrofit over a single OkHttpClient whose interceptors
 * run in the order log, header, progress. The header interceptor sends every request through
 * server and adds a User-Agent; the progress interceptor wraps response bodies and reports reads
 * to the static handler set by setProgressListener. Retrofit callbacks are posted to the main
 * Looper, so callers may update views directly.
 */
package com.velrelix.bairongshop.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 */

public class Http {

    private static HttpApi api;

    //系统属性 shop.server 指向本机的商城服务时，所有请求改发到那里；未设置时地址不变
    public static String server(String url) {
        String address = System.getProperty("shop.server");
        if (address == null) {
            return url;
        }
        HttpUrl to = HttpUrl.parse(address);
        // HttpUrl supplies the scheme's default port when the address gives none, so such an
        // address sends to port 80 for http or 443 for https.
        return HttpUrl.parse(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    //得到日志 拦截器
    private static Interceptor getLogInterceptor() {

        // Being the first interceptor, it sees each request before the header interceptor rewrites
        // it, so the logged address is the unrewritten one.
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                Charset UTF8 = Charset.forName("UTF-8");

                Buffer requestBuffer = new Buffer();

                Request request = chain.request();

                RequestBody requestBody = request.body();

                if (requestBody != null) {

                    // Writes the body into a separate buffer only to read it as UTF-8 text for the
                    // log.
                    requestBody.writeTo(requestBuffer);

                    Logger.e(String.format("请求地址 %s %n参数 %s", request.url(), requestBuffer.readString(UTF8)));

                } else
                    Logger.e(String.format("请求地址 %s", request.url()));

                Response response = chain.proceed(request);

                ResponseBody body = response.body();

                BufferedSource source = body.source();

                if (source == null)

                    Logger.d(String.format("访问错误码 %s", response.code()));
                else {
                    MediaType contentType = body.contentType();
                    if (contentType != null && contentType.subtype().contains("json")) {
                        // Buffers the whole body and logs a clone of the buffer, so the bytes stay
                        // unread for the Gson converter further down; only JSON subtypes are
                        // logged.
                        source.request(Long.MAX_VALUE);
                        Buffer responseBuffer = source.buffer();
                        Logger.json(responseBuffer.clone().readString(contentType.charset(UTF8)));
                    }
                }

                return response;
            }
        };
    }


    /**
     * Shared by all requests; while null, progress reports are dropped.
     */
    private static Handler handler;

    //暴露一个设置进度监听的方法
    public static void setProgressListener(final ProgressListener listener) {

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // with a Looper and onProgress runs there. Each call replaces the earlier handler, so only
        // the latest listener gets reports.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == ProgressBean.PROGRESS) {
                    ProgressBean obj = (ProgressBean) msg.obj;
                    listener.onProgress(obj.getBytesRead(), obj.getContentLength(), obj.isDone());
                }
            }
        };
    }


    //得到进度监听拦截器
    private static Interceptor getProgressInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response = chain.proceed(request);

                // Each read reported by ProgressResponseBody becomes a Message with what set to
                // PROGRESS and a fresh ProgressBean as obj.
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long BytesRead, long ContentLength, boolean isDone) {

                                if (handler == null) {
                                    return;
                                }
                                Message message = Message.obtain();
                                // A new bean per report means a queued message keeps its own
                                // values while later reads go on.
                                ProgressBean bean = new ProgressBean();
                                bean.setBytesRead(BytesRead);
                                bean.setContentLength(ContentLength);
                                bean.setDone(isDone);
                                //message是一个通用的可以携带一些数据的类
                                message.what = ProgressBean.PROGRESS;
                                message.obj = bean;
                                //交给handler所在线程执行
                                handler.sendMessage(message);
                            }
                        })).build();
            }
        };
    }

    private static Interceptor getHeaderInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Every request goes to the address chosen by server and carries a User-Agent of
                // android.
                Request request = chain.request().newBuilder().url(server(chain.request().url().toString())).addHeader("User-Agent","android").build();
                return chain.proceed(request);
            }
        };
    }

    public static HttpApi getApi() {

        // Created on the first call and reused afterwards, so all callers share one client and its
        // interceptors.
        if (api == null) {

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    //添加日志拦截器
                    .addInterceptor(getLogInterceptor())
                    //添加头部拦截器
                    .addInterceptor(getHeaderInterceptor())
                    //添加进度拦截器
                    .addInterceptor(getProgressInterceptor())
                    //连接超时时间
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(1000, TimeUnit.MINUTES)
                    .writeTimeout(1000, TimeUnit.MINUTES)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    //设置访问域名
                    .baseUrl("http://www.shop-service.example/dsclient/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    //回调交给主线程
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();

            api = retrofit.create(HttpApi.class);

        }
        return api;
    }
}
