/*
 * Shows a two-pane category browser, with categories in a list on the left and the selected
 * category's brands in a grid on the right. getLeftData loads the categories and preselects the
 * first one, getBrandData loads the brands for a category id, and a tap on the left list does the
 * same for the tapped row. The typeid field is shared by the left-list handler and the right-grid
 * handler. As a result, a brand tap opens TypeActivity with the brand's name and id together with
 * the category id that was selected last.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.TypeActivity;
import com.velrelix.bairongshop.adapter.GoodsLeftAdapter;
import com.velrelix.bairongshop.adapter.GoodsRightAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.CategoryBean;
import com.velrelix.bairongshop.bean.PinPaiBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypeFragment extends BaseFragment {
    @BindView(R.id.title)
    TitleView title;
    /**
     * Category rows. getLeftData replaces the whole list, and the left click handler always reads
     * the current field.
     */
    private List<CategoryBean.TypeBean> list;
    @BindView(R.id.ry_left)
    ListView lv_left;
    @BindView(R.id.ry_right)
    GridView lv_right;
    private GoodsLeftAdapter leftAdapter;
      /**
       * Brands currently shown in the grid. getBrandData replaces the list, and the grid click
       * reads whichever list is current.
       */
      private List<PinPaiBean.DataBean>datas;
    private GoodsRightAdapter rightAdapter;
    /**
     * Id of the category selected last: the first category after loading, then any tapped row. It
     * is sent to the brand request and as the typeid extra.
     */
    private String typeid;
    private String name;


    public TypeFragment() {
        // Required empty public constructor
    }



    public static TypeFragment newInstance(String str){
        Bundle bundle = new Bundle();
        bundle.putString("str",str);
        TypeFragment fragment=new TypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflation and uses the host activity's window, so the fragment must already
        // be attached when onCreateView is called.
        initToolBar();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        ButterKnife.bind(this, view);
        initTitle();
        initView();
        getLeftData();
        return view;
    }

    private void initTitle() {
              title.setTitle("分类");
              title.setTSize(20);
    }

    private void initToolBar() {
        // On API 21 and above, the status bar is drawn transparent over the content and the
        // light-status-bar flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void getLeftData() {
        // Loads all categories. On a 200 response the list field is replaced, and the adapter is
        // refreshed and attached again. Failures are ignored, which leaves the empty list from
        // initView.
        Http.getApi().getCategory().enqueue(new Callback<CategoryBean>() {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                if (response.body()!=null && response.body().getCode()==200){
                    list = response.body().getData();
                  if (leftAdapter!=null){
                      leftAdapter.refresh(list);
                      lv_left.setAdapter(leftAdapter);
                  }
                  // Preselects the first category's name and typeid, and loads its brands.
                  // An empty category list leaves nothing selected.
                  if (!list.isEmpty()){
                      name =list.get(0).getTypeName();
                      typeid=list.get(0).getId();
                      getBrandData(typeid);
                  }

                }
            }

            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {

            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        datas = new ArrayList<>();
        // Both adapters are attached to empty lists first, so the views have adapters before any
        // response arrives.
        leftAdapter = new GoodsLeftAdapter(context);
        leftAdapter.refresh(list);
        lv_left.setAdapter(leftAdapter);
        //加载右边数据
        rightAdapter= new GoodsRightAdapter(context,datas);
        lv_right.setAdapter(rightAdapter);
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectItem(position);
               // Scrolls the right grid to the same index as the tapped category, then reloads the
               // grid's contents for the new typeid.
               lv_right.setSelection(position);
                typeid = list.get(position).getId();
               name =list.get(position).getTypeName();
               getBrandData(typeid);
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入各种类型商品
                Intent intent=new Intent(context, TypeActivity.class);
                intent.putExtra("name",datas.get(position).getBrandName());
                intent.putExtra("brandid",datas.get(position).getId());
                // typeid is the category last selected on the left; it is not taken from the
                // brand.
                intent.putExtra("typeid",typeid);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Loads the brands of category id. A 200 response swaps in the returned list with a fresh
     * GoodsRightAdapter, and rightAdapter is not null after initView. A network failure swaps in
     * an empty list, which clears the grid, while a non-200 response leaves the grid unchanged.
     */
    private void getBrandData(String  id) {
        Http.getApi().brand(id).enqueue(new Callback<PinPaiBean>() {
            @Override
            public void onResponse(Call<PinPaiBean> call, Response<PinPaiBean> response) {
                Log.e("品牌数据",response.toString());
                if (response.body()!=null && response.body().getCode()==200){
                    datas = response.body().getData();
                    if (rightAdapter!=null){
                        rightAdapter = new GoodsRightAdapter(context,datas);
                        lv_right.setAdapter(rightAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<PinPaiBean> call, Throwable t) {
                datas = new ArrayList<>();
                rightAdapter = new GoodsRightAdapter(context,datas);
                lv_right.setAdapter(rightAdapter);
            }
        });
    }
}
