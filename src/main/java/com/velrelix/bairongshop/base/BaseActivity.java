/*
 * Common base for screens. onCreate stores the activity as context and activity for subclasses.
 * showDialog and closeDialog put up and take down the HUD held in hud. postForm sends a multipart
 * form with OkHttp while that dialog shows. Network callbacks arrive off the main thread, so each
 * result is moved back with runOnUiThread before the dialog closes and the toast, the login screen
 * or onDone runs.
 */
package com.velrelix.bairongshop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.net.HttpApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base activity: gives subclasses context, activity, the progress dialog helpers and the post of
 * a multipart form.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate; null in a subclass until super.onCreate has run.
     */
    protected Context context;
    protected Activity activity;
    /**
     * Holds the most recently shown dialog; closeDialog acts on this one only.
     */
    protected KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }

    public void showDialog(Context context, String labelStr) {
        // Cancellable, so the user can dismiss the spinner with back while any request keeps
        // running.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(labelStr)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    public void closeDialog() {
        // Does nothing when no dialog was shown or it is already dismissed.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    /**
     * Posts a multipart form to a path of the shop server behind a waiting dialog. Code 200 runs
     * onDone; code 38 sends the user to the login screen; other codes show the server's msg.
     */
    protected void postForm(String path, MultipartBody form, String waiting, final Runnable onDone) {
        Request request = new Request.Builder()
                .url(Http.server(HttpApi.BaseUrl + path))
                .post(form)
                .build();
        showDialog(context, waiting);
        // A new client per call; enqueue runs the request on OkHttp's threads, so postForm returns
        // at once.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrived at all, for example with no connection; the
                // dialog closes and the failure toast shows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        ToastUtils.showShortToast(context, "请求网络失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, since string() does blocking I/O,
                // and only the text goes to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A body that is not JSON, or lacks code or, on other codes, msg, ends
                            // in the JSONException branch with the failure toast.
                            int code = obj.getInt("code");
                            if (code == 200) {
                                // onDone runs on the UI thread after the dialog has closed, so it
                                // may update views.
                                onDone.run();
                            } else if (code == 38) {
                                ToastUtils.showShortToast(context, "请先登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(context, "请求网络失败");
                        }
                    }
                });
            }
        });
    }
}
