/*
 * Shows a read-only detail page for one product. The id passed to newInstance is sent to the
 * goods-detail API, and the returned record fills label/value rows whose visibility depends on the
 * product's category string. onCreateView binds the views, locks the edit fields and creates the
 * image adapter before the request starts, so they are ready when the asynchronous callback
 * arrives. The callback picks one branch per category and hides rows with no data. It then loads
 * the image list into the grid, where a tap opens GoodDetailBigImgActivity with the whole list and
 * the tapped position.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GoodDetailBigImgActivity;
import com.velrelix.bairongshop.adapter.DetailImageAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.GoodsDetail;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.MyGridView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 商品详情
 * */
public class DetailFragment extends BaseFragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields, so they cannot be private and stay null
     * until then. The layout* fields are whole rows that getDetail shows or hides; the TextViews
     * state and raw are row labels it rewrites for some categories.
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.et_goodsTitle)
    EditText etGoodsTitle;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.layout_brand)
    RelativeLayout layoutBrand;
    @BindView(R.id.layout_product_name)
    RelativeLayout layoutProductName;
    @BindView(R.id.iv_product_icon1)
    ImageView ivProductIcon1;
    @BindView(R.id.star1)
    TextView star1;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_product_icon2)
    ImageView ivProductIcon2;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.star2)
    TextView star2;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.tv_product_name)
    EditText tvProductName;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.layout_package)
    RelativeLayout layoutPackage;
    @BindView(R.id.pac)
    TextView pac;
    @BindView(R.id.tv_package)
    EditText tvPackage;
    @BindView(R.id.layout_netContent)
    RelativeLayout layoutNetContent;
    @BindView(R.id.netContent)
    TextView netContent;
    @BindView(R.id.tv_netContent)
    EditText tvNetContent;
    @BindView(R.id.layout_storage)
    RelativeLayout layoutStorage;
    @BindView(R.id.storage)
    TextView storage;
    @BindView(R.id.tv_storage)
    EditText tvStorage;
    @BindView(R.id.layout_year)
    RelativeLayout layoutYear;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.tv_year)
    EditText tvYear;
    @BindView(R.id.layout_expire)
    RelativeLayout layoutExpire;
    @BindView(R.id.expire)
    TextView expire;
    @BindView(R.id.tv_expire)
    EditText tvExpire;
    @BindView(R.id.layout_state)
    RelativeLayout layoutState;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.layout_degree)
    RelativeLayout layoutDegree;
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.tv_degree)
    EditText tvDegree;
    @BindView(R.id.layout_raw)
    RelativeLayout layoutRaw;
    @BindView(R.id.raw)
    TextView raw;
    @BindView(R.id.tv_raw)
    EditText tvRaw;
    @BindView(R.id.layout_wine)
    LinearLayout layoutWine;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.et_from)
    EditText etFrom;
    @BindView(R.id.layout_from)
    RelativeLayout layoutFrom;
    @BindView(R.id.layout_decribe)
    RelativeLayout layoutDecribe;
    @BindView(R.id.tv_decribe)
    EditText tvDecribe;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.gv_image_list)
    MyGridView gvImageList;
    /**
     * Category string from the last successful response; it alone decides which branch of
     * getDetail lays out the rows.
     */
    private String type;
    /**
     * Created in initview before the request is sent, so onResponse can call refresh on it; it
     * holds the image list shown in gvImageList.
     */
    private DetailImageAdapter adapter;
    /**
     * Product id read from the arguments in onCreateView and sent as the id request value; inside
     * the click listener the id parameter of onItemClick shadows it.
     */
    private int id;

    /**
     * Stores gid in the arguments bundle under the key id, which the framework keeps across
     * fragment recreation. onCreateView reads the same key back, so a fragment built with the bare
     * constructor has no arguments to read.
     */
    public static DetailFragment newInstance(int gid) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putInt("id", gid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        // Binding must come first, because initview and the response callback both use the bound
        // views.
        ButterKnife.bind(this, view);
        // getInt returns 0 when the key is absent, so a bundle without id requests product 0.
        id = getArguments().getInt("id");
        // initview runs before getDetail, so the adapter exists and the fields are locked before
        // any response can arrive.
        initview();
        getDetail();
        return view;
    }

    /**
     * Sends a map with a single id entry to getGoodsDetail and handles the result asynchronously;
     * nothing is returned, and all output goes to the views.
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why the callback can update views directly.
        Http.getApi().getGoodsDetail(map).enqueue(new Callback<GoodsDetail>() {
            @Override
            public void onResponse(Call<GoodsDetail> call, Response<GoodsDetail> response) {
                Log.e("商品详情数据", response.toString());
                // Needs both a body and code 200. Any other outcome, such as an HTTP error whose
                // body is null, skips every update and leaves the layout as initview set it.
                if (response.body() != null && response.body().getCode() == 200) {
                    GoodsDetail.DataBean detailData = response.body().getData();
                    type = detailData.getType();
                    // Name and price are written for every category before branching; the price is
                    // joined with an empty string to turn it into text for setText.
                    tvProductName.setText(detailData.getGoodsName());
                    tvPrice.setText(detailData.getPrice() + "");
                    // Each optional field in this branch follows one rule: a null or empty string
                    // hides its whole row, otherwise the row is shown and filled. The expire,
                    // package and storage rows are hidden outright here, while degree and origin
                    // are filled without any check.
                    if (type.equals("白酒")) {
                        tvDegree.setText(detailData.getDegree());
                        tvFrom.setText(detailData.getProductArea());
                        layoutExpire.setVisibility(View.GONE);
                        layoutPackage.setVisibility(View.GONE);
                        layoutStorage.setVisibility(View.GONE);
                        if (detailData.getYear() == null || detailData.getYear().equals("")) {
                            layoutYear.setVisibility(View.GONE);
                        } else {
                            layoutYear.setVisibility(View.VISIBLE);
                            tvYear.setText(detailData.getYear());
                        }
                        if (detailData.getTaste() == null || detailData.getTaste().equals("")) {
                            layoutState.setVisibility(View.GONE);
                        } else {
                            layoutState.setVisibility(View.VISIBLE);
                            tvState.setText(detailData.getTaste());
                        }
                        if (detailData.getContent() == null || detailData.getContent().equals("")){
                            layoutNetContent.setVisibility(View.GONE);
                        }else{
                            layoutNetContent.setVisibility(View.VISIBLE);
                            tvNetContent.setText(detailData.getContent());
                        }
                        if (detailData.getMaterial() == null || detailData.getMaterial().equals("")){
                            layoutRaw.setVisibility(View.GONE);
                        }else{
                            layoutRaw.setVisibility(View.VISIBLE);
                            tvRaw.setText(detailData.getMaterial());
                        }
                        if (detailData.getDescription() == null || detailData.getDescription().equals("")){
                            layoutDecribe.setVisibility(View.GONE);
                        }else{
                            layoutDecribe.setVisibility(View.VISIBLE);
                            tvDecribe.setText(detailData.getDescription());
                        }
                    } else if (type.equals("红酒") || type.equals("保健酒") || type.equals("洋酒") || type.equals("啤酒")) {
                        state.setText("口感：");
                        tvDegree.setText(detailData.getDegree());
                        tvFrom.setText(detailData.getProductArea());
                        layoutExpire.setVisibility(View.GONE);
                        layoutPackage.setVisibility(View.GONE);
                        layoutStorage.setVisibility(View.GONE);
                        if (detailData.getYear() == null || detailData.getYear().equals("")) {
                            layoutYear.setVisibility(View.GONE);
                        } else {
                            layoutYear.setVisibility(View.VISIBLE);
                            tvYear.setText(detailData.getYear());
                        }
                        if (detailData.getTaste() == null || detailData.getTaste().equals("")) {
                            layoutState.setVisibility(View.GONE);
                        } else {
                            layoutState.setVisibility(View.VISIBLE);
                            tvState.setText(detailData.getTaste());
                        }
                        if (detailData.getContent() == null || detailData.getContent().equals("")){
                            layoutNetContent.setVisibility(View.GONE);
                        }else{
                            layoutNetContent.setVisibility(View.VISIBLE);
                            tvNetContent.setText(detailData.getContent());
                        }
                        if (detailData.getMaterial() == null || detailData.getMaterial().equals("")){
                            layoutRaw.setVisibility(View.GONE);
                        }else{
                            layoutRaw.setVisibility(View.VISIBLE);
                            tvRaw.setText(detailData.getMaterial());
                        }
                        if (detailData.getDescription() == null || detailData.getDescription().equals("")){
                            layoutDecribe.setVisibility(View.GONE);
                        }else{
                            layoutDecribe.setVisibility(View.VISIBLE);
                            tvDecribe.setText(detailData.getDescription());
                        }
                    } else if (type.equals("食品") || type.equals("饮料")) {
                        layoutExpire.setVisibility(View.GONE);
                        state.setText("口味：");
                        raw.setText("配料：");
                        tvFrom.setText(detailData.getProductArea());
                        layoutDegree.setVisibility(View.GONE);
                        layoutYear.setVisibility(View.GONE);
                        if (detailData.getTaste() == null || detailData.getTaste().equals("")) {
                            layoutState.setVisibility(View.GONE);
                        } else {
                            layoutState.setVisibility(View.VISIBLE);
                            tvState.setText(detailData.getTaste());
                        }
                        if (detailData.getBz() == null || detailData.getBz().equals("")) {
                            layoutPackage.setVisibility(View.GONE);
                        }else{
                            layoutPackage.setVisibility(View.VISIBLE);
                            tvPackage.setText(detailData.getBz());
                        }
                        if (detailData.getContent() == null || detailData.getContent().equals("")){
                            layoutNetContent.setVisibility(View.GONE);
                        }else{
                            layoutNetContent.setVisibility(View.VISIBLE);
                            tvNetContent.setText(detailData.getContent());
                        }
                        if (detailData.getXcff() == null || detailData.getXcff().equals("")){
                            layoutStorage.setVisibility(View.GONE);
                        }else{
                            layoutStorage.setVisibility(View.VISIBLE);
                            tvStorage.setText(detailData.getXcff());
                        }
                        if (detailData.getMaterial() == null || detailData.getMaterial().equals("")){
                            layoutRaw.setVisibility(View.GONE);
                        }else{
                            layoutRaw.setVisibility(View.VISIBLE);
                            tvRaw.setText(detailData.getMaterial());
                        }
                        if (detailData.getDescription() == null || detailData.getDescription().equals("")){
                            layoutDecribe.setVisibility(View.GONE);
                        }else{
                            layoutDecribe.setVisibility(View.VISIBLE);
                            tvDecribe.setText(detailData.getDescription());
                        }
                    } else if (type.equals("包装")) {
                        layoutYear.setVisibility(View.VISIBLE);
                        tvYear.setText(detailData.getYear());
                        layoutPackage.setVisibility(View.VISIBLE);
                        tvPackage.setText(detailData.getBz());
                        layoutNetContent.setVisibility(View.VISIBLE);
                        tvNetContent.setText(detailData.getContent());
                        layoutStorage.setVisibility(View.VISIBLE);
                        tvStorage.setText(detailData.getXcff());
                        layoutRaw.setVisibility(View.VISIBLE);
                        tvRaw.setText(detailData.getMaterial());
                        tvFrom.setText(detailData.getProductArea());
                        layoutDecribe.setVisibility(View.VISIBLE);
                        tvDecribe.setText(detailData.getDescription());
                        // Degree and state do not apply to this category and are hidden whatever
                        // the data holds.
                        layoutDegree.setVisibility(View.GONE);
                        layoutState.setVisibility(View.GONE);
                        if (detailData.getBz() == null || detailData.getBz().equals("")) {
                            layoutPackage.setVisibility(View.GONE);
                        }else{
                            layoutPackage.setVisibility(View.VISIBLE);
                            tvPackage.setText(detailData.getBz());
                        }
                        if (detailData.getContent() == null || detailData.getContent().equals("")){
                            layoutNetContent.setVisibility(View.GONE);
                        }else{
                            layoutNetContent.setVisibility(View.VISIBLE);
                            tvNetContent.setText(detailData.getContent());
                        }
                        if (detailData.getXcff() == null || detailData.getXcff().equals("")){
                            layoutStorage.setVisibility(View.GONE);
                        }else{
                            layoutStorage.setVisibility(View.VISIBLE);
                            tvStorage.setText(detailData.getXcff());
                        }
                        if (detailData.getMaterial() == null || detailData.getMaterial().equals("")){
                            layoutRaw.setVisibility(View.GONE);
                        }else{
                            layoutRaw.setVisibility(View.VISIBLE);
                            tvRaw.setText(detailData.getMaterial());
                        }
                        if (detailData.getDescription() == null || detailData.getDescription().equals("")){
                            layoutDecribe.setVisibility(View.GONE);
                        }else{
                            layoutDecribe.setVisibility(View.VISIBLE);
                            tvDecribe.setText(detailData.getDescription());
                        }
                    } else if (type.equals("百货")) {
                        layoutProductName.setVisibility(View.VISIBLE);
                        tvProductName.setText(detailData.getGoodsName());
                        tvPrice.setText(detailData.getPrice() + "");
                        tvFrom.setText(detailData.getProductArea());
                        layoutRaw.setVisibility(View.GONE);
                        layoutStorage.setVisibility(View.GONE);
                        layoutPackage.setVisibility(View.GONE);
                        layoutNetContent.setVisibility(View.GONE);
                        layoutYear.setVisibility(View.GONE);
                        layoutDegree.setVisibility(View.GONE);
                        layoutExpire.setVisibility(View.GONE);
                        layoutState.setVisibility(View.GONE);
                        layoutDecribe.setVisibility(View.GONE);
                        if (detailData.getBz() == null || detailData.getBz().equals("")) {
                            layoutPackage.setVisibility(View.GONE);
                        }else{
                            layoutPackage.setVisibility(View.VISIBLE);
                            tvPackage.setText(detailData.getBz());
                        }
                        if (detailData.getXcff() == null || detailData.getXcff().equals("")){
                            layoutStorage.setVisibility(View.GONE);
                        }else{
                            layoutStorage.setVisibility(View.VISIBLE);
                            tvStorage.setText(detailData.getXcff());
                        }
                    }
                    // Runs for every category, including one that matches no branch above; such a
                    // product gets only name and price, with all rows as inflated. The raw List is
                    // passed unchanged to refresh and later to the viewer.
                    List list = response.body().getData().getImageList();
                    adapter.refresh(list);
                    // Setting the adapter again after refresh makes the grid rebuild its cells
                    // from the new data.
                    gvImageList.setAdapter(adapter);
                    // The listener captures list, so every tap sends the same full image list;
                    // position, the index of the tapped cell, goes with it under the key position.
                    gvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, GoodDetailBigImgActivity.class);
                            // The List is cast to Serializable to suit putExtra; the cast succeeds
                            // only when the concrete list class returned by getImageList
                            // implements Serializable.
                            intent.putExtra("urls", (Serializable) list);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GoodsDetail> call, Throwable t) {
                Log.e("商品详情数据", "request failed", t);

            }
        });
    }

    /**
     * Removes both plain and touch-mode focus from the value fields, so taps cannot open the
     * keyboard or change the shown product data. It must run after ButterKnife.bind.
     */
    private void initview() {
        tvProductName.setFocusable(false);
        tvProductName.setFocusableInTouchMode(false);
        tvPrice.setFocusable(false);
        tvPrice.setFocusableInTouchMode(false);
        tvYear.setFocusable(false);
        tvYear.setFocusableInTouchMode(false);
        tvState.setFocusable(false);
        tvState.setFocusableInTouchMode(false);
        tvDegree.setFocusable(false);
        tvDegree.setFocusableInTouchMode(false);
        tvNetContent.setFocusable(false);
        tvNetContent.setFocusableInTouchMode(false);
        tvRaw.setFocusable(false);
        tvRaw.setFocusableInTouchMode(false);
        etFrom.setFocusable(false);
        etFrom.setFocusableInTouchMode(false);
        tvDecribe.setFocusable(false);
        tvDecribe.setFocusableInTouchMode(false);
        tvPackage.setFocusable(false);
        tvPackage.setFocusableInTouchMode(false);
        tvStorage.setFocusable(false);
        tvStorage.setFocusableInTouchMode(false);
        tvExpire.setFocusable(false);
        tvExpire.setFocusableInTouchMode(false);
        // The grid gets an adapter with no data yet, so onResponse only has to refresh it; context
        // comes from BaseFragment.
        adapter = new DetailImageAdapter(context);
        gvImageList.setAdapter(adapter);
        // The type and brand rows are hidden for every product, and nothing in getDetail shows
        // them again.
        layoutType.setVisibility(View.GONE);
        layoutBrand.setVisibility(View.GONE);
    }
}
