/*
 * Runs a keyword search and shows the results as six list sections, each with a header that is
 * visible only when its list has rows. The starting text comes from the launching Intent's
 * "content" extra. onCreate binds the views, then initview builds every adapter over an empty list
 * and runs the first search. searchGoodsOrShop posts the query asynchronously, and its callback
 * swaps in the new list fields, toggles the headers and refreshes the adapters. The keyboard
 * search action and the search text view also start a search, and any non-empty text is sent to
 * saveSearchData; row taps and "more" headers open other screens.
 */
package com.velrelix.bairongshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.GoodsListAdapter;
import com.velrelix.bairongshop.adapter.HangQingAdapter;
import com.velrelix.bairongshop.adapter.NewGoodsAdapter;
import com.velrelix.bairongshop.adapter.OldListAdapter;
import com.velrelix.bairongshop.adapter.QiuGouAdapter;
import com.velrelix.bairongshop.adapter.SeekAdapter;
import com.velrelix.bairongshop.adapter.ShopListAdapter;
import com.velrelix.bairongshop.adapter.SupplyListAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SeekBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.MyListView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeekActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.nav_image)
    ImageView nav_image;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * One list per category of the search response. They start empty in initview and are replaced
     * on each successful search. The row click handlers read these fields at tap time, so they
     * must always hold the lists the adapters were last refreshed with.
     */
    private List<SeekBean.DataBean.ClearlistBean> clearlist;
    private List<SeekBean.DataBean.GoodslistBean> goodslist;
    private List<SeekBean.DataBean.HangqinglistBean> hangqinglist;
    private List<SeekBean.DataBean.NewgoodslistBean> newgoodslist;
    private List<SeekBean.DataBean.OldlistBean> oldlist;
    private List<SeekBean.DataBean.QiugoulistBean> qiugoulist;
    private List<SeekBean.DataBean.ShoplistBean> shoplist;
    private List<SeekBean.DataBean.SupplylistBean> supplylist;

    /**
     * Each adapter is created once in initview and reused; a search refreshes it with a new list
     * instead of building a new adapter.
     */
    private SeekAdapter adapter;
    private HangQingAdapter hangQingAdapter;
    private GoodsListAdapter goodsListAdapter;
    private NewGoodsAdapter newGoodsAdapter;
    private OldListAdapter oldListAdapter;
    private QiuGouAdapter qiuGouAdapter;
    private ShopListAdapter shopListAdapter;
    private SupplyListAdapter supplyListAdapter;

    /**
     * Reused by OnClickView for each "more" screen; initview and the row click handlers declare
     * locals with the same name that hide this field.
     */
    private Intent intent;
    /**
     * Text passed in under the "content" extra; it is null when the launching Intent has no such
     * extra.
     */
    private String content;

    @BindView(R.id.listview2)
    MyListView listview2;
    @BindView(R.id.listview3)
    MyListView listview3;
    @BindView(R.id.listview4)
    MyListView listview4;
    @BindView(R.id.listview5)
    MyListView listview5;
    @BindView(R.id.listview6)
    MyListView listview6;
    @BindView(R.id.listview7)
    MyListView listview7;

    /**
     * Section headers, set to VISIBLE or GONE after each successful search according to whether
     * their list is empty.
     */
    @BindView(R.id.layout_GoodName)
    RelativeLayout layout_GoodName;
    @BindView(R.id.layout_hangName)
    RelativeLayout layout_hangName;
    @BindView(R.id.layout_newgoodsName)
    RelativeLayout layout_newgoodsName;
    @BindView(R.id.layout_oldWineName)
    RelativeLayout layout_oldWineName;
    @BindView(R.id.layout_qiugouName)
    RelativeLayout layout_qiugouName;
    @BindView(R.id.layout_shopName)
    RelativeLayout layout_shopName;

    @BindView(R.id.tv_MoreGoodName)
    TextView tv_MoreGoodName;
    @BindView(R.id.tv_MorehangName)
    TextView tv_MorehangName;
    @BindView(R.id.tv_MorenewgoodsName)
    TextView tv_MorenewgoodsName;
    @BindView(R.id.tv_MoreoldWineName)
    TextView tv_MoreoldWineName;
    @BindView(R.id.tv_MoreshopName)
    TextView tv_MoreshopName;

    /**
     * Read once in initview from the private "login" preferences; secret falls back to an empty
     * string when no value is stored and is sent with every saveSearchData request.
     */
    private SharedPreferences sp;
    private String secret;
    private long ld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        // Binding must come after setContentView and before initview, because initview uses the
        // bound views at once and would hit null fields otherwise.
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        clearlist = new ArrayList<>();
        goodslist = new ArrayList<>();
        hangqinglist = new ArrayList<>();
        newgoodslist = new ArrayList<>();
        oldlist = new ArrayList<>();
        qiugoulist = new ArrayList<>();
        shoplist = new ArrayList<>();
        supplylist = new ArrayList<>();

        // Focus goes to the search box so typing can begin without a tap.
        et_search.setFocusableInTouchMode(true);
        et_search.setFocusable(true);
        et_search.requestFocus();

        nav_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK, so the caller sees a normal finish.
                setResult(RESULT_OK);
                finish();
            }
        });

        // Each section follows the same pattern: an adapter over the current empty list, attached
        // to its list view, and a click handler that looks up the tapped position in the matching
        // list field.
        goodsListAdapter = new GoodsListAdapter(context);
        goodsListAdapter.refresh(goodslist);
        listview2.setAdapter(goodsListAdapter);
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // position indexes goodslist directly; the detail screen receives the row's id and
                // goods name.
                intent.putExtra("id", goodslist.get(position).getId());
                intent.putExtra("goodName", goodslist.get(position).getGoodsName());
                startActivity(intent);

            }
        });

        hangQingAdapter = new HangQingAdapter(context);
        hangQingAdapter.refresh(hangqinglist);
        listview3.setAdapter(goodsListAdapter);
        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, QuotationDetailActivity.class);
                intent.putExtra("id", hangqinglist.get(position).getId());
                startActivity(intent);
            }
        });

        newGoodsAdapter = new NewGoodsAdapter(context);
        newGoodsAdapter.refresh(newgoodslist);
        listview4.setAdapter(newGoodsAdapter);
        listview4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, NewProductDetailActivity.class);
                intent.putExtra("id", newgoodslist.get(position).getId());
                startActivity(intent);
            }
        });

        oldListAdapter = new OldListAdapter(context);
        oldListAdapter.refresh(oldlist);
        listview5.setAdapter(oldListAdapter);
        listview5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OldWineDetailActivity.class);
                intent.putExtra("id", oldlist.get(position).getId());
                startActivity(intent);
            }
        });

        qiuGouAdapter = new QiuGouAdapter(context);
        qiuGouAdapter.refresh(qiugoulist);
        listview6.setAdapter(qiuGouAdapter);
        listview6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, TodayGetDetailActivity.class);
                intent.putExtra("id", qiugoulist.get(position).getId());
                startActivity(intent);
            }
        });

        shopListAdapter = new ShopListAdapter(context);
        shopListAdapter.refresh(shoplist);
        listview7.setAdapter(shopListAdapter);
        listview7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // Shops pass their id under "shopid" instead of "id", so the shop detail screen
                // must read that key.
                intent.putExtra("shopid", shoplist.get(position).getId());
                startActivity(intent);
            }
        });

        supplyListAdapter = new SupplyListAdapter(context);
        supplyListAdapter.refresh(supplylist);

        et_search.setOnEditorActionListener(this);
        // A local that hides the intent field; it reads the extras this activity was started with.
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        // The text must be set before searching, because searchGoodsOrShop reads the query from
        // et_search rather than from content; a null content leaves the box empty and the search
        // is sent with empty text.
        et_search.setText(content);
        searchGoodsOrShop();
        // The first search always runs, but the text is saved to history only when content is
        // non-null and non-empty.
        if (content != null && !content.equals("")) {
            saveSearchData();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers a hardware Enter key, which arrives with a KeyEvent; soft keyboard
        // search actions may pass a null event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // A hardware Enter sends ACTION_DOWN and then ACTION_UP. Only the down event searches,
            // and the up event is still consumed, so one key press gives one search.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            searchGoodsOrShop();//搜索产品
            // An empty box is still searched, but nothing is saved for it.
            if (!et_search.getText().toString().equals("")) {
                saveSearchData();//保存搜索内容
            }
            // Returning true consumes the action; any other action id returns false so the default
            // editor handling runs.
            return true;
        }
        return false;
    }

    //保存搜索内容
    private void saveSearchData() {
        // Fire-and-forget: both callbacks are empty, so a failed save shows nothing and leaves the
        // screen unchanged.
        String text = et_search.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("text", text);
        map.put("secret", secret);
        Call<BaseEntity> call = Http.getApi().saveSearchText(map);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
            }
        });

    }

    /**
     * Returns the same list object when it is non-null and a new empty list otherwise, so the size
     * checks in onResponse never see null.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    //根据关键字搜索
    private void searchGoodsOrShop() {
        // Only the text varies between calls; thispage is always 1 and zs, searchtype and type are
        // always 0.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("text", et_search.getText().toString());
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("searchtype", 0);
        map.put("type", 0);
        // The dialog opens before the request is queued, and both onResponse and onFailure close
        // it.
        showDialog(context, "加载中...");
        Call<SeekBean> call = Http.getApi().search(map);
        call.enqueue(new Callback<SeekBean>() {
            @Override
            public void onResponse(Call<SeekBean> call, Response<SeekBean> response) {
                // The dialog closes before any checks. A null body, a code other than 200 or null
                // data therefore still clears the dialog, but leaves the previous lists and views
                // in place with no toast.
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                    // Each field is replaced by the list object from the response, or by an
                    // empty list when it is missing. The click
                    // handlers read these fields when a row is tapped, so a position always
                    // indexes the most recent search result.
                    clearlist = orEmpty(response.body().getData().getClearlist());
                    goodslist = orEmpty(response.body().getData().getGoodslist());
                    hangqinglist = orEmpty(response.body().getData().getHangqinglist());
                    newgoodslist = orEmpty(response.body().getData().getNewgoodslist());
                    oldlist = orEmpty(response.body().getData().getOldlist());
                    qiugoulist = orEmpty(response.body().getData().getQiugoulist());
                    shoplist = orEmpty(response.body().getData().getShoplist());
                    supplylist = orEmpty(response.body().getData().getSupplylist());

                    // The no-data toast depends only on the six displayed categories. clearlist
                    // and supplylist are not counted, so a response whose only rows are three
                    // supply entries still shows the toast.
                    if (goodslist.size() > 0 || hangqinglist.size() > 0 || newgoodslist.size() > 0 || oldlist.size() > 0 || qiugoulist.size() > 0 || shoplist.size() > 0) {

                    } else {
                        ToastUtils.showShortToast(context, "暂无数据");
                    }


                    // Each header follows its own list: a search with 2 goods and 0 shops shows
                    // the goods header and hides the shop header.
                    if (goodslist.size() > 0) {
                        layout_GoodName.setVisibility(View.VISIBLE);
                    } else {
                        layout_GoodName.setVisibility(View.GONE);
                    }
                    if (hangqinglist.size() > 0) {
                        layout_hangName.setVisibility(View.VISIBLE);
                    } else {
                        layout_hangName.setVisibility(View.GONE);
                    }
                    if (newgoodslist.size() > 0) {
                        layout_newgoodsName.setVisibility(View.VISIBLE);
                    } else {
                        layout_newgoodsName.setVisibility(View.GONE);
                    }
                    if (oldlist.size() > 0) {
                        layout_oldWineName.setVisibility(View.VISIBLE);
                    } else {
                        layout_oldWineName.setVisibility(View.GONE);
                    }
                    if (qiugoulist.size() > 0) {
                        layout_qiugouName.setVisibility(View.VISIBLE);
                    } else {
                        layout_qiugouName.setVisibility(View.GONE);
                    }
                    if (shoplist.size() > 0) {
                        layout_shopName.setVisibility(View.VISIBLE);
                    } else {
                        layout_shopName.setVisibility(View.GONE);
                    }


                    // Each adapter gets its new list, and setAdapter is called again so each list
                    // view is attached to its own category's adapter and redraws from the top.
                    if (goodsListAdapter != null) {
                        goodsListAdapter.refresh(goodslist);
                        listview2.setAdapter(goodsListAdapter);
                    }
                    if (hangQingAdapter != null) {
                        hangQingAdapter.refresh(hangqinglist);
                        listview3.setAdapter(hangQingAdapter);
                    }
                    if (newGoodsAdapter != null) {
                        newGoodsAdapter.refresh(newgoodslist);
                        listview4.setAdapter(newGoodsAdapter);
                    }
                    if (oldListAdapter != null) {
                        oldListAdapter.refresh(oldlist);
                        listview5.setAdapter(oldListAdapter);
                    }
                    if (qiuGouAdapter != null) {
                        qiuGouAdapter.refresh(qiugoulist);
                        listview6.setAdapter(qiuGouAdapter);
                    }
                    if (shopListAdapter != null) {
                        shopListAdapter.refresh(shoplist);
                        listview7.setAdapter(shopListAdapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<SeekBean> call, Throwable t) {
                // Network or conversion failures keep the previous results and only show a short
                // toast.
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }


    @OnClick({R.id.tv_MoreGoodName, R.id.tv_MorehangName, R.id.tv_MorenewgoodsName,
            R.id.tv_MoreoldWineName, R.id.tv_MoreqiugouName, R.id.tv_MoreshopName,
            R.id.tv_search})
    public void OnClickView(View v) {
        // ButterKnife routes every listed id here; the switch picks the action by view id.
        switch (v.getId()) {
            // Same flow as the keyboard search action: always search, and save only non-empty
            // text.
            case R.id.tv_search:
                searchGoodsOrShop();//搜索产品
                if (!et_search.getText().toString().equals("")) {
                    saveSearchData();//保存搜索内容
                }
                break;
            // Goods and shops both open SearchActivity and differ only by the flag extra, 1 for
            // goods and 2 for shops.
            case R.id.tv_MoreGoodName:
                intent = new Intent(context, SearchActivity.class);
                // Each "more" screen gets the current text in the box, not the original content
                // extra, so edits made since launch carry over.
                intent.putExtra("content", et_search.getText().toString());
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.tv_MorehangName:
                intent = new Intent(context, SearchQuationActivity.class);
                intent.putExtra("content", et_search.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_MorenewgoodsName:
                intent = new Intent(context, SearchNewInvestActivity.class);
                intent.putExtra("content", et_search.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_MoreoldWineName:
                intent = new Intent(context, SearchOldWineActivity.class);
                intent.putExtra("content", et_search.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_MoreqiugouName:
                intent = new Intent(context, SearchQiuGouActivity.class);
                intent.putExtra("content", et_search.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_MoreshopName:
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("content", et_search.getText().toString());
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled here; any other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // RESULT_OK, matching the top-left back image. Only Back is
                // reported as handled here.
                setResult(RESULT_OK);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
