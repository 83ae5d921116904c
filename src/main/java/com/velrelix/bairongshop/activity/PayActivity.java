/*
 * Shows the order-confirmation screen for goods passed in from the cart or from a single-item
 * purchase, then submits the order and starts a WeChat payment. onCreate reads the shop groups and
 * their goods lists from the intent, fills the expandable list and total, and fetches the default
 * delivery address. On submit, one of two builders turns the address views, the goods and the
 * per-shop notes gathered through sendContent into a JSON string. After the order call succeeds,
 * the returned order id is stored, a cart-refresh broadcast is sent, and the payment parameters
 * are fetched. Those parameters feed WeiXinPay, so each network step starts only from the success
 * branch of the one before it.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.PayExpandAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.AddressBean;
import com.velrelix.bairongshop.bean.DeliveryBean;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.bean.SubmitBean;
import com.velrelix.bairongshop.bean.WeiChatParamsBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.IsInstallWeChatOrAliPay;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
订单提交界面
 */
public class PayActivity extends BaseActivity implements PayExpandAdapter.CallBack {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.expand_list)
    ExpandableListView expand_list;
    @BindView(R.id.tv_allTotal)
    TextView tv_allTotal;
    @BindView(R.id.tv_delivryPeople)
    TextView tv_delivryPeople;
    @BindView(R.id.tv_delivryAdd)
    TextView tv_delivryAdd;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_submit_order)
    TextView tv_submit_order;
    @BindView(R.id.layout_address)
    RelativeLayout layout_address;
    @BindView(R.id.group_wechat)
    RadioGroup group_wechat;
    @BindView(R.id.radio_wechat)
    RadioButton radio_wechat;
    @BindView(R.id.group_zhifubao)
    RadioGroup group_zhifubao;
    @BindView(R.id.radio_zhifubao)
    RadioButton radio_zhifubao;
    private static final String TAG = "LoginActivity";
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.delivryAdd)
    TextView delivryAdd;
    private String name;
    private String phone;
    private String address;
    private String describe;
    private List<ShopCarBean.DataBean> groups;
    private List<List<ShopCarBean.DataBean.GoodslistBean>> childs;
    private PayExpandAdapter adapter;
    private long ld;
    private int type;
    /**
     * Notes typed per shop, keyed by group position and filled by sendContent; a position with no
     * note maps to nothing.
     */
    private HashMap<Integer, String> map = new HashMap<>();
    private LocalBroadcastManager manager;
    private SharedPreferences sp;
    private AddressBean.DataBean bean;
    private WeiChatParamsBean.DataBean weichatbean;
    private  String mtotalPrice;
    /**
     * Read from the intent extra "flag" with a default of -6 when absent; the value 1 selects the
     * single-item path in onCreate and submitOrder.
     */
    private int flag;
    /**
     * JSON order body built by submitOrder and sent to the submit call.
     */
    String result="";
    /**
     * Order id returned by the submit call; getPayParams sends it with the total, so it must be
     * set before that call.
     */
    private String data;
    //第一次进入
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Both extras are cast without a check, so the caller must put serializable lists of
        // exactly these types under "groups" and "child".
        groups  =   (List<ShopCarBean.DataBean>)getIntent().getSerializableExtra("groups");
        childs  =   (List<List<ShopCarBean.DataBean.GoodslistBean>>)getIntent().getSerializableExtra("child");
        Log.e("店铺",groups.toString());
        sp  = context.getSharedPreferences("IdStr",MODE_PRIVATE);
        mtotalPrice =   getIntent().getStringExtra("mtotalPrice");
        tv_allTotal.setText(mtotalPrice);
        // With flag 1 the total is recomputed from the first goods item alone. For example,
        // goods_money "12.5" and count 3 give BigDecimal 12.5 × 3 and the text "¥37.5", replacing
        // the passed mtotalPrice.
        flag = getIntent().getIntExtra("flag",-6);
        if (flag == 1) {
            String money = childs.get(0).get(0).getGoods_money();
            int count = childs.get(0).get(0).getCount();
            double price = Double.valueOf(money);
            tv_allTotal.setText("¥"+BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue());
        }
        // The adapter is set before getAddress returns, so the list shows while the address
        // request is still running.
        initTitle();
        initView();
        getAddress();
    }
//拼接json串方法
    private String toJsonString() {
        JSONObject object = new JSONObject();
        JSONArray shop = new JSONArray();
        try {
            // Receiver name, phone and address are read from the views, so they reflect either the
            // default address or the one picked in onActivityResult.
            object.put("shr_name", tv_delivryPeople.getText());
            object.put("shr_phone", tv_contact.getText().toString());
            object.put("shr_adress", tv_delivryAdd.getText().toString());
            String  str     =   "";
            // Builds one shop entry per group. groups must be non-empty here, because the
            // trailing-comma trim below assumes at least one id was appended.
            for (int i = 0; i < groups.size(); i++) {
                JSONObject object1 = new JSONObject();
                List<ShopCarBean.DataBean.GoodslistBean> goodslist = groups.get(i).getGoodslist();
                JSONArray array = new JSONArray();
                //计算小计
                double money = 0;
                // Scans every child list, not just the one at index i, and keeps the items whose
                // shop_id equals this group's id. For example, items 12.5 × 2 and 3 × 1 for shop 4
                // give money 28.0 and a goodslist of two {id, count} entries.
                for (int j = 0; j < childs.size(); j++) {
                    List<ShopCarBean.DataBean.GoodslistBean> da = childs.get(j);
                    for (int k = 0; k < da.size(); k++) {
                        int id = groups.get(i).getId();
                        int shop_id = da.get(k).getShop_id();
                        if (id == shop_id) {
                            String goodsMoney = da.get(k).getGoods_money();
                            double price = Double.valueOf(goodsMoney);
                            int number = da.get(k).getCount();
                            money += (price * number);
                            JSONObject object2 = new JSONObject();
                            object2.put("id", da.get(k).getGoods_id());
                            object2.put("count", da.get(k).getCount());
                            array.put(object2);
                        }
                    }
                }
                object1.put("id", groups.get(i).getId());
                str     +=  groups.get(i).getId() + ",";
                object1.put("money", money);
                // On Android, putting a null value removes the key, so a shop with no note has no
                // "ly" field.
                object1.put("ly",map.get(i));
                object1.put("goodslist", array);
                shop.put(object1);
            }
            // Drops the trailing comma. For example, ids 4 and 7 build "4,7," and store "4,7"
            // under "str" in the IdStr preferences.
            str     =   str.substring(0,str.length()-1);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("str",str);
            edit.commit();
            object.put("shop", shop);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned only when a JSONException is caught; the caller then submits an empty body.
        return "";
    }
//立即购买的方法拼接json串
    private String toJson() {
        // Same JSON layout as toJsonString but for one shop and one item, taken from groups.get(0)
        // and childs.get(0).get(0), with money being that item's price times its count.
        JSONObject object = new JSONObject();
        JSONArray shop = new JSONArray();
        try {
            object.put("shr_name", tv_delivryPeople.getText().toString());
            object.put("shr_phone", tv_contact.getText().toString());
            object.put("shr_adress", tv_delivryAdd.getText().toString());
            JSONObject object1 = new JSONObject();
            JSONArray array = new JSONArray();
                double money = 0;
                JSONObject object2 = new JSONObject();
                object2.put("id", childs.get(0).get(0).getGoods_id());
                object2.put("count", childs.get(0).get(0).getCount());
                array.put(object2);
                object1.put("id", groups.get(0).getId());
                String goodsMoney = childs.get(0).get(0).getGoods_money();
                double price = Double.valueOf(goodsMoney);
                int number = childs.get(0).get(0).getCount();
                money += (price * number);
                object1.put("money", money);
                object1.put("ly",map.get(0));
                object1.put("goodslist", array);
                shop.put(object1);
                object.put("shop", shop);
                SharedPreferences.Editor edit = sp.edit();
                // Stores the single shop id without a comma, in the same key that the multi-shop
                // path uses for its comma-joined list.
                edit.putString("str", String.valueOf(groups.get(0).getId()));
                edit.commit();
                return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void getAddress() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        // The result arrives asynchronously. Only a body with code 200 changes the views, and a
        // failed call leaves them as the layout set them.
        Http.getApi().getDefaultAddress(secret).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if(response.body().getData()!=null) {
                        bean = response.body().getData();
                        tv_delivryPeople.setText(bean.getConsignee());
                        tv_delivryAdd.setText(bean.getRegion()+bean.getAddress());
                        tv_contact.setText(bean.getContact());
                    }else{
                        // This exact placeholder text is what submitOrder checks to refuse an
                        // order with no address, and the contact and address labels are hidden
                        // until an address is picked.
                        tv_delivryPeople.setText("请选择地址");
                        contact.setVisibility(View.GONE);
                        delivryAdd.setVisibility(View.GONE);
                    }

                }
            }
            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {

            }
        });
    }

    private void initView() {
        manager = LocalBroadcastManager.getInstance(context);
        // The adapter gets this activity as listener, so the note fields in the list report back
        // through sendContent.
        adapter = new PayExpandAdapter(context, groups, childs);
        adapter.setListener(this);
        adapter.setFlag(1);
        expand_list.setAdapter(adapter);
        expand_list.setGroupIndicator(null);
        // Every group is expanded at start, so all goods show without a tap.
        for(int i=0;i<groups.size();i++){
            expand_list.expandGroup(i);
        }
    }

    private void initTitle() {
        title.setTitle("立即支付");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_submit_order,R.id.layout_address,R.id.radio_wechat,R.id.radio_zhifubao})
    public void OnClickView(View view) {
        switch (view.getId()) {
            // The two radio cases set type, and submitOrder reads both type and the wechat
            // button's checked state.
            case R.id.tv_submit_order://提交订单
                submitOrder();
                break;
            case R.id.layout_address:
                Intent intent   =   new Intent(context, MyReceiveGoodsAddressActivity.class);
                intent.putExtra("flag",1);
                // Request code 6 pairs with the check in onActivityResult, and the extra flag 1 is
                // passed to the address screen.
                startActivityForResult(intent,6);
                break;
            case R.id.radio_wechat:
                radio_wechat.setBackgroundResource(R.mipmap.commodity_icon_wxz_hig);
                radio_zhifubao.setBackgroundResource(R.mipmap.commodity_icon_wxz_def);
                type=1;
                break;
            case R.id.radio_zhifubao:
                radio_zhifubao.setBackgroundResource(R.mipmap.commodity_icon_wxz_hig);
                radio_wechat.setBackgroundResource(R.mipmap.commodity_icon_wxz_def);
                type=2;
                break;
            default:
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8 from request 6 is handled. The "bean" extra must hold a
        // DeliveryBean.DataBean, and the hidden labels are shown again.
        if(requestCode==6&&resultCode==8){
            DeliveryBean.DataBean dataBean  =   (DeliveryBean.DataBean)data.getExtras().getSerializable("bean");
            contact.setVisibility(View.VISIBLE);
            delivryAdd.setVisibility(View.VISIBLE);
            tv_delivryPeople.setText(dataBean.getConsignee());
            tv_delivryAdd.setText(dataBean.getRegion()+dataBean.getAddress());
            tv_contact.setText(dataBean.getContact());
        }
    }
    //提交订单
    private void submitOrder() {
        // The JSON is built before validation, so a cancelled attempt still rewrites the "str"
        // preference.
        if(flag==1){
             result  =   toJson();
        }else {
             result    =   toJsonString();
        }
        Log.e("拼接的字符串",result);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        if(tv_delivryPeople.getText().toString().equals("请选择地址")){
            ToastUtils.showShortToast(context,"地址不能为空");
            return;
        }
        // Submission continues only when the wechat button is checked and type is 1, so choosing
        // zhifubao stops here with the payment-method toast.
        if(!radio_wechat.isChecked()||type!=1){
            ToastUtils.showShortToast(context,"请选择支付方式");
            return;
        }
        Http.getApi().submitOrder(result, secret).enqueue(new Callback<SubmitBean>() {
            @Override
            public void onResponse(Call<SubmitBean> call, Response<SubmitBean> response) {
                // The order id is saved and the cart broadcast is sent before payment starts, so
                // the cart is refreshed even if payment is never completed.
                if (response.body() != null && response.body().getCode() == 200) {
                    SubmitBean bean   =   response.body();
                    data    =   bean.getData();
                    SharedPreferences sp = getSharedPreferences("ordernum", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("orderid",data);
                    edit.commit();
                    Intent intent=new Intent("UPDATE_SHOPCAR");
                    // Sent through LocalBroadcastManager, so only receivers in this app registered
                    // for "UPDATE_SHOPCAR" get it.
                    intent.putExtra("flag",1);
                    manager.sendBroadcast(intent);
                    getPayParams();
                }
            }
            @Override
            public void onFailure(Call<SubmitBean> call, Throwable t) {

            }
        });
    }
    private void getPayParams() {
        // Strips the currency sign from the shown total. For example, "¥37.5" becomes "37.5", and
        // a total passed in without the sign is sent unchanged.
        String total=   tv_allTotal.getText().toString().replace("¥","");
        Http.getApi().getWeiChatParams(total,data).enqueue(new Callback<WeiChatParamsBean>() {
            @Override
            public void onResponse(Call<WeiChatParamsBean> call, Response<WeiChatParamsBean> response) {
                if (response.body() != null && response.body().getCode()==200){
                    weichatbean =   response.body().getData();
                    // Payment starts only for type 1, and weichatbean must be set here because
                    // WeiXinPay reads it.
                    if(type==1){
                        WeiXinPay();
                    }
                }
            }
            @Override
            public void onFailure(Call<WeiChatParamsBean> call, Throwable t) {

            }
        });
    }

    /* 微信支付*/
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";

    private void WeiXinPay() {
        // Stops with a toast if the WeChat client is not installed, before any SDK call.
        boolean wechat = IsInstallWeChatOrAliPay.isWeixinAvilible(context);
        if(!wechat){
            ToastUtils.showShortToast(context,"您还未安装微信客户端");
            return;
        }
        ToastUtils.showShortToast(context, "正在支付");
        // The app is registered with the SDK before the request is sent, and every PayReq field is
        // copied from the server's payment parameters.
        IWXAPI api   =    WXAPIFactory.createWXAPI(this,WEIXIN_APPID,true);
        api.registerApp(WEIXIN_APPID);
        PayReq req = new PayReq();
        req.appId = weichatbean.getAppid();
        req.partnerId = weichatbean.getPartnerid();
        req.prepayId = weichatbean.getPrepayid();
        req.packageValue = weichatbean.getPackageX();
        req.nonceStr = weichatbean.getNoncestr();
        req.timeStamp = weichatbean.getTimestamp();
        req.sign = weichatbean.getSign();
        api.sendReq(req);
    }
    @Override
    public void sendContent(int groupPosition, String note) {
        map.put(groupPosition, note);
    }
}
