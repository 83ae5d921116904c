/*
 * Shows tracking details for one parcel, using the tracking number and carrier name passed in the
 * launching Intent. It first asks the shop API, through Retrofit, which carrier codes match the
 * tracking number. For each code it gets back, it posts a form query with OkHttp. On the UI thread
 * it then parses the JSON into TransportBean, turns the numeric state into a label, and swaps the
 * trace list into the adapter when status is "200". All carrier lookups write to the same views
 * and the same datas field, so the reply that arrives last decides what is shown. onCreate keeps a
 * fixed order: bind views, build the adapter, then start the network calls that update them.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.TraceListAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CompanyNameBean;
import com.velrelix.bairongshop.bean.TransportBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class SearchLogisticsActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.rvTrace)
    RecyclerView rvTrace;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    @BindView(R.id.tv_expressNum)
    TextView tv_expressNum;

    /**
     * Created once in initview; every trace reply refreshes this same instance.
     */
    private TraceListAdapter adapter;
    /**
     * Starts as an empty list, so the trace list shows no rows until a reply arrives; each
     * successful reply replaces it rather than appending to it.
     */
    private List<TransportBean.DataBean> datas;
    /**
     * Carrier candidates from the latest company-name reply; each one triggers a separate trace
     * request.
     */
    private List<CompanyNameBean.AutoBean> list;
    private String expressNum;
    private String expressname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_logistics);
        ButterKnife.bind(this);
        // Read once here and reused by both network steps: as the lookup key and as the postid
        // form field.
        expressNum = getIntent().getStringExtra("ordernum");
        expressname = getIntent().getStringExtra("expressname");
        tv_companyName.setText(expressname);
        tv_expressNum.setText(expressNum);
        initTitle();
        // Must run before getCompanyName, because the network callbacks refresh adapter and
        // rvTrace.
        initview();
        getCompanyName();
    }

    private void initview() {
        datas=new ArrayList<>();
        adapter = new TraceListAdapter(context);
        // The adapter is handed the empty datas list up front, so it has a list before any reply
        // comes in.
        adapter.refresh(datas);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvTrace.setLayoutManager(manager);
        rvTrace.setAdapter(adapter);
    }

    private void initTitle() {
        title.setTitle("物流查询");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getCompanyName() {
        // Retrofit delivers this callback on the Android main thread, so the views can be touched
        // directly here.
        Http.getApi().getCompanyName(expressNum).enqueue(new retrofit2.Callback<CompanyNameBean>() {
            @Override
            public void onResponse(Call<CompanyNameBean> call, Response<CompanyNameBean> response) {
                Log.e("物流公司名称",response.toString());
                // A null body, for example after a non-2xx reply, or a missing auto list ends the
                // lookup silently and leaves the header as set in onCreate.
                if (response.body() == null || response.body().getAuto() == null) {
                    return;
                }
                list=response.body().getAuto();
                // Sends one trace request per candidate. With two codes, two requests race and the
                // later reply overwrites the state label and trace list. An empty list sends none.
                for (int i=0;i<list.size();i++){
                    String comCode=list.get(i).getComCode();
                    getTransportState(comCode);
                }
            }

            @Override
            public void onFailure(Call<CompanyNameBean> call, Throwable t) {
                Toast.makeText(SearchLogisticsActivity.this, "物流公司查询失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getTransportState(String type) {
        // A new client is built for each carrier code.
        OkHttpClient client= new OkHttpClient();
        // Form-encoded POST body: the carrier code goes in type and the tracking number in postid.
        FormBody requestBody=new FormBody.Builder()
                .add("type",type)
                .add("postid",expressNum)
                .build();
        Request request=new Request.Builder()
                .url(Http.server("http://www.kuaidi100.com/query"))
                .post(requestBody)
                .build();
        okhttp3.Call call=client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SearchLogisticsActivity.this, "物流信息查询失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read on the background thread, because string() does blocking I/O;
                // the text is held in a final local so the UI runnable can use it.
                final String result=response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //解析json数据
                        Gson gson=new Gson();
                        TransportBean bean = gson.fromJson(result, TransportBean.class);
                        //物流状态：0：在途中   1：已揽收    2：疑难    3：已签收     4：退签   5：同城派送中   6：退回  7：转单
                        String state = bean.getState() != null ? bean.getState() : "";
                        // A state outside "0" to "7", or a missing one (turned into "" above),
                        // leaves tv_state with its previous text.
                        if (state.equals("0")){
                            tv_state.setText("在途中");
                        }else if(state.equals("1")){
                            tv_state.setText("已揽收");
                        }else if(state.equals("2")){
                            tv_state.setText("疑难");
                        }else if(state.equals("3")){
                            tv_state.setText("已签收");
                        }else if(state.equals("4")){
                            tv_state.setText("退签");
                        }else if(state.equals("5")){
                            tv_state.setText("同城派送中");
                        }else if(state.equals("6")){
                            tv_state.setText("退回");
                        }else if(state.equals("7")){
                            tv_state.setText("转单");
                        }
                        // Only status "200" replaces the trace list; any other status can still
                        // have updated the state label above.
                        if (bean.getStatus().equals("200")) {
                            datas = bean.getData();
                            if (adapter!=null){
                                adapter.refresh(datas);
                                rvTrace.setAdapter(adapter);
                            }

                        }
                    }
                });

            }
        });
    }
}
