/*
 * Shows the reviews of one item, whose id is taken from the fragment arguments. A single comment
 * request returns both the count for each review type and the first page of reviews. The counts
 * become labels in a flow layout, and the reviews fill a ListView. initView creates the lists and
 * the adapter before the request is sent, so the callback can fill them.
 */
package com.velrelix.bairongshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.EvaluateGoodsAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.CommentBean;
import com.velrelix.bairongshop.net.Http;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentFragment extends BaseFragment{

    @BindView(R.id.fl_evaluate)
    FlowLayout fl_evaluate;
    @BindView(R.id.lv_evluate)
    ListView lv_evluate;
    /**
     * Labels for the flow layout, each built as type name followed by its count in parentheses.
     */
    private List<String> datas;
    private EvaluateGoodsAdapter adapter;
    private List<CommentBean.DataBean.PingjialistBean> evaluates;//评论列表
    /**
     * Id of the item whose reviews are requested, read from the arguments.
     */
    private int id;

    /**
     * Stores the item id in the arguments, where onCreateView reads it before sending the request.
     */
    public static CommentFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id",id);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_comment,container,false);
        ButterKnife.bind(this,view);
        id=getArguments().getInt("id");
        initView();
        getCommentNum();
        return view;
    }

    private void initView() {
        datas=new ArrayList<>();
        evaluates=new ArrayList<>();
        adapter=new EvaluateGoodsAdapter(context);
        adapter.refresh(evaluates);
        lv_evluate.setAdapter(adapter);
    }

    private void getCommentNum() {
        Map<String,Object> map=new HashMap<>();
        // Asks for page 1 with pageNum 6, together with the item id and type 4.
        map.put("id",id);
        map.put("type",4);
        map.put("thisPage",1);
        map.put("pageNum",6);
        Http.getApi().getComment(map).enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
               if (response.body()!=null && response.body().getCode()==200){
                   List<CommentBean.DataBean.PingjiacountBean> pingjiacountBeans= response.body().getData().getPingjiacount();
                   for (int i = 0; i < pingjiacountBeans.size(); i++) {
                       // For example, a type with lx "A" and count 12 gives the label "A(12)".
                       datas.add(pingjiacountBeans.get(i).getLx()+"("+pingjiacountBeans.get(i).getCount()+")");
                   }
                   // Called after the loop because setFlowLayout receives the finished datas list.
                   initEvalutate();
                   List<CommentBean.DataBean.PingjialistBean> pingjialistBeans=response.body().getData().getPingjialist();
                   if (adapter!=null){
                       // The list is refreshed with the returned reviews rather than appended to
                       // evaluates.
                       adapter.refresh(pingjialistBeans);
                       lv_evluate.setAdapter(adapter);
                   }
               }
            }

            // A failed request leaves both the labels and the list empty.
            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {

            }
        });
    }

    /**
     * Text size, color and background are set before setFlowLayout builds the labels; the click
     * listener does nothing, so tapping a label has no effect.
     */
    private void initEvalutate() {
        //设置标签
        fl_evaluate.setTextSize(10);
        fl_evaluate.setTextColor(context.getResources().getColor(R.color.RGB2));
        fl_evaluate.setBackgroundResource(R.drawable.bg_evaluate);
        fl_evaluate.setFlowLayout(datas, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
            }
        });
    }
}
