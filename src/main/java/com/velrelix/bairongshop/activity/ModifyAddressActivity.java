/*
 * Reuses AddAddressActivity's form to edit an existing address. It supplies its own title text and
 * loads the address named by the intent id into the inherited fields. Saving goes to updateAdd
 * with that id added to the request map.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velrelix.bairongshop.bean.EditorBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改收货地址
 */
public class ModifyAddressActivity extends AddAddressActivity {

    /**
     * Address record id; it stays 0 until after super.onCreate returns.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so id is still 0 during the parent's setup; a missing extra
        // also leaves it at 0.
        id = getIntent().getIntExtra("id", 0);
        getAddress();
    }

    @Override
    protected String getTitleText() {
        return "修改收货地址";
    }

    private void getAddress() {
        showDialog(context, "加载中...");
        Http.getApi().editorAdd(id, secret).enqueue(new Callback<EditorBean>() {
            @Override
            public void onResponse(Call<EditorBean> call, Response<EditorBean> response) {
                closeDialog();
                // A null body, as Retrofit gives for a non-2xx status, leaves the form empty with
                // no message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    EditorBean.DataBean bean = response.body().getData();
                    et_consignee.setText(bean.getConsignee());
                    et_contact.setText(bean.getContact());
                    tv_region.setText(bean.getRegion());
                    et_address.setText(bean.getAddress());
                } else if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<EditorBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败，请检查网络");
            }
        });
    }

    /**
     * Adds the record id to the map it receives, changing it in place, so the update call targets
     * this address.
     */
    @Override
    protected Call<BaseEntity> saveCall(Map<String, Object> map) {
        map.put("id", id);
        return Http.getApi().updateAdd(map);
    }
}
