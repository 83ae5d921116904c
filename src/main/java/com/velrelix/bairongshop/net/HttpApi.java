/*
 * Declares the Retrofit endpoint contract for the shop client: each method maps one server path to
 * a POST request and a typed response bean, and returns an unexecuted Call that the caller runs
 * itself. Every parameter travels in the URL query string through @Query or @QueryMap, except the
 * phone number of httpIndenfy, which is the one form-encoded body field. Many calls tied to a user
 * pass a secret query parameter alongside their other values. Several paths are shared by more
 * than one method, such as index/search, index/findbrand, index/newgoods, order/refundCheck and
 * setup/updateNickname, so the response type is chosen by the method called rather than by the
 * path. The two logistics lookups use absolute URLs, which Retrofit sends to that host instead of
 * the base URL.
 */
package com.velrelix.bairongshop.net;

import com.velrelix.bairongshop.bean.AddressBean;
import com.velrelix.bairongshop.bean.AllBean;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.bean.ApplyRefundBean;
import com.velrelix.bairongshop.bean.AttentionShopBean;
import com.velrelix.bairongshop.bean.BannerBean;
import com.velrelix.bairongshop.bean.BrandBean;
import com.velrelix.bairongshop.bean.BrandTagBean;
import com.velrelix.bairongshop.bean.CategoryBean;
import com.velrelix.bairongshop.bean.CheckStateBean;
import com.velrelix.bairongshop.bean.ClearCangBean;
import com.velrelix.bairongshop.bean.ClearCangDetailBean;
import com.velrelix.bairongshop.bean.ClearCangListBean;
import com.velrelix.bairongshop.bean.CommentBean;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.CompanyNameBean;
import com.velrelix.bairongshop.bean.CurrentSearchBean;
import com.velrelix.bairongshop.bean.DeliveryBean;
import com.velrelix.bairongshop.bean.EditorBean;
import com.velrelix.bairongshop.bean.ExposureDetailBean;
import com.velrelix.bairongshop.bean.ExposureListBean;
import com.velrelix.bairongshop.bean.FamousShopBean;
import com.velrelix.bairongshop.bean.FamousShopListBean;
import com.velrelix.bairongshop.bean.FavorateShopBean;
import com.velrelix.bairongshop.bean.GetDetailBean;
import com.velrelix.bairongshop.bean.GiveDetailBean;
import com.velrelix.bairongshop.bean.GoodsDetail;
import com.velrelix.bairongshop.bean.GuessEnjoyBean;
import com.velrelix.bairongshop.bean.LeaveMsgBean;
import com.velrelix.bairongshop.bean.LoginBean;
import com.velrelix.bairongshop.bean.ManagerMsgBean;
import com.velrelix.bairongshop.bean.MessageBean;
import com.velrelix.bairongshop.bean.MineBean;
import com.velrelix.bairongshop.bean.ModifyBean;
import com.velrelix.bairongshop.bean.ModifyUserBean;
import com.velrelix.bairongshop.bean.MyFootBean;
import com.velrelix.bairongshop.bean.MyInfoBean;
import com.velrelix.bairongshop.bean.MyShopBean;
import com.velrelix.bairongshop.bean.NearShopBean;
import com.velrelix.bairongshop.bean.NewGoodsInvestBean;
import com.velrelix.bairongshop.bean.NewInvestDetailBean;
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.velrelix.bairongshop.bean.OldWineBean;
import com.velrelix.bairongshop.bean.OldWineDataBean;
import com.velrelix.bairongshop.bean.OldWineListBean;
import com.velrelix.bairongshop.bean.OnSaleBean;
import com.velrelix.bairongshop.bean.OnSoldOutBean;
import com.velrelix.bairongshop.bean.PhoneBean;
import com.velrelix.bairongshop.bean.PinPaiBean;
import com.velrelix.bairongshop.bean.QuatationDetailBean;
import com.velrelix.bairongshop.bean.QuationBean;
import com.velrelix.bairongshop.bean.RefundDetailBean;
import com.velrelix.bairongshop.bean.RefundHistoryBean;
import com.velrelix.bairongshop.bean.SearClearCangBean;
import com.velrelix.bairongshop.bean.SearchBean;
import com.velrelix.bairongshop.bean.SearchExtend;
import com.velrelix.bairongshop.bean.SearchGiveBean;
import com.velrelix.bairongshop.bean.SearchNewInvestBean;
import com.velrelix.bairongshop.bean.SearchOldWineBean;
import com.velrelix.bairongshop.bean.SearchQiuGouBean;
import com.velrelix.bairongshop.bean.SearchQuationBean;
import com.velrelix.bairongshop.bean.SeekBean;
import com.velrelix.bairongshop.bean.ShopBean;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.bean.ShopDetailBean;
import com.velrelix.bairongshop.bean.ShopNameBean;
import com.velrelix.bairongshop.bean.ShopType;
import com.velrelix.bairongshop.bean.SpecialPriceBean;
import com.velrelix.bairongshop.bean.StateBean;
import com.velrelix.bairongshop.bean.SubmitBean;
import com.velrelix.bairongshop.bean.SugarWineDetailBean;
import com.velrelix.bairongshop.bean.SugarWineListBean;
import com.velrelix.bairongshop.bean.TasteBean;
import com.velrelix.bairongshop.bean.ThirdLoginBean;
import com.velrelix.bairongshop.bean.TimedSpecialsBean;
import com.velrelix.bairongshop.bean.TodayGetBean;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.bean.TodayGiveBean;
import com.velrelix.bairongshop.bean.TodayGiveListBean;
import com.velrelix.bairongshop.bean.TransportBean;
import com.velrelix.bairongshop.bean.UnReadNum;
import com.velrelix.bairongshop.bean.WeiChatParamsBean;
import com.velrelix.bairongshop.bean.WineBean;
import com.velrelix.bairongshop.bean.WineTypeBean;
import com.velrelix.bairongshop.bean.WineprefectureBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds an implementation of this interface through Retrofit.create, turning each
 * annotated method into an HTTP request; the interface holds no state beyond its constants.
 * Parameters are appended to the URL even though every request is a POST, and an Integer[]
 * parameter becomes one repeated name per element, so goodsid {4, 9} is sent as
 * goodsid=4&goodsid=9. Each returned Call sends its request only once through execute() or
 * enqueue(), and sending it again needs clone(). Response bodies are decoded into the declared
 * bean by the converter the Retrofit instance was built with.
 */
public interface HttpApi {

    /**
     * Interface fields are implicitly public static final, so this and the following constants are
     * shared compile-time strings, read as HttpApi.BaseUrl. Relative annotation paths such as
     * login/login only land under dsclient/ when they are resolved against a base that ends in a
     * slash, as this one does. Resolving login/login against this value gives
     * .../dsclient/login/login, whereas the same base without its trailing slash would replace the
     * dsclient segment and give .../login/login.
     */
    String BaseUrl = "https://www.shop-server.example/dsclient/";
    /**
     * Points at a different host from BaseUrl, so images and API requests can come from separate
     * origins. It is a plain string constant and is not consulted by Retrofit when it resolves the
     * endpoint paths declared below.
     */
    String ImageUrl = "https://shop-images.example/";
    /**
     * Equal to BaseUrl followed by static/native/, so it names a fixed folder on the API host
     * rather than on the ImageUrl host. Each constant is its own literal, so changing BaseUrl does
     * not update this value; the two must be edited together to stay on the same server.
     */
    String IMAGETYPE = "https://www.shop-server.example/dsclient/static/native/";
    /**
     * Short fixed suffix kept alongside the URL constants. It holds no scheme or slash, so it only
     * forms an address once it is joined to another string.
     */
    String SHUI_YIN = "-shuiyin";

    /****登录****/
    @POST("login/login")
    Call<LoginBean> httpLogin(@QueryMap Map<String, Object> map);

    /****注册****/
    @POST("login/register")
    Call<BaseEntity> httpRegiste(@QueryMap Map<String, Object> map);

    /***获取Headview图片*****/
    @POST("my/selectmy")
    Call<MyShopBean> getMyshop(@Query("secret") String secret);

    /****获取验证码****/
    @FormUrlEncoded
    @POST("login/sendyzm")
    Call<ModifyBean> httpIndenfy(@Field("phone") String phone);

    /****轮播图****/
    @POST("index/sowingMap")
    Call<BannerBean> httpBanner(@Query("type") int type);

    /*****首页分类标签****/
    @POST("index/findalltype")
    Call<CategoryBean> getCategory();


    /**
     * Sends typeid to index/findbrand, the same path that getBrandTag uses further down. The two
     * methods differ only in the parameter type and in the bean that the response is decoded into,
     * here PinPaiBean. Because typeid is a String here, Retrofit leaves the parameter out entirely
     * when it is null, while an int in getBrandTag is always sent; for example, 3 becomes
     * typeid=3.
     */
    @POST("index/findbrand")
    Call<PinPaiBean> brand(@Query("typeid") String type);

    /*****品牌****/
    @POST("index/findallbrad")
    Call<BrandBean> getBrand();


    /*****品牌tag****/
    @POST("index/findbrand")
    Call<BrandTagBean> getBrandTag(@Query("typeid") int typeid);

    /********口感*******/
    @POST("index/findtaste")
    Call<TasteBean> getTaste(@Query("typeid") int typeid);

    /********搜索商家/商品*******/
    @POST("index/selectgoodsorshop")
    Call<SearchBean> getSearch(@QueryMap Map<String, Object> map);


    /********搜索商家*******/
    @POST("index/selectgoodsorshop")
    Call<ShopBean> getShop(@QueryMap Map<String, Object> map);

    /********获取搜索内容的延展*******/
    @POST("index/yanzhan")
    Call<SearchExtend> getSearchExtend(@Query("name") String name);

    /*********获取商品详情********/
    @POST("detail/goodsdetails")
    Call<GoodsDetail> getGoodsDetail(@QueryMap Map<String, Object> map);

    /*********获取商家详情********/
    @POST("shop/shopxq")
    Call<ShopDetailBean> getShopDetail(@QueryMap Map<String, Object> map);

    /********加入购物车*********/
    @POST("mine/addcar")
    Call<BaseEntity> addShopCar(@QueryMap Map<String, Object> map);

    /***********获取购物车商品********/
    @POST("mine/minecar")
    Call<ShopCarBean> getShopCar(@Query("secret") String secret);

    /*********移入收藏*/
    @POST("mine/yrsc")
    Call<BaseEntity> popinCollect(@Query("goodsid") Integer[] ids, @Query("secret") String secret);


    /****删除***/
    @POST("mine/delectcar")
    Call<BaseEntity> deleteGoods(@Query("goodsid") Integer[] ids, @Query("secret") String secret);

    /***提交购物车商品***/
    @POST("mine/plgwc")
    Call<BaseEntity> plAddShopCar(@Query("json") String json, @Query("secret") String secret);

    /*******地址********/
    @POST("order/address")
    Call<AddressBean> getDefaultAddress(@Query("secret") String secret);

    /****提交订单****/
    @POST("order/addoder")
    Call<SubmitBean> submitOrder(@Query("json") String json, @Query("secret") String secret);

    /***********我的订单******/
    @POST("my/selectorder")
    Call<AllOrderBean> getAllOrder(@QueryMap Map<String, Object> map);

    /*******删除订单******/
    @POST("order/delectorder")
    Call<BaseEntity> cancleOrder(@Query("orderid") int orderid, @Query("secret") String secret);

    /***查看物流****/
    @POST("http://www.kuaidi100.com/query")
    Call<TransportBean> getTransportState(@Query("type") String typeType, @Query("postid") String postId);


    /****查询物流公司名字****/
    @POST("http://www.kuaidi100.com/autonumber/autoComNum")
    Call<CompanyNameBean> getCompanyName(@Query("text") String postId);


    /********我的足迹*******/
    @POST("mine/footprint")
    Call<MyFootBean> getMyFootData(@QueryMap Map<String, Object> map);

    /****清空足迹****/
    @POST("mine/removefootprint")
    Call<BaseEntity> clearFootPrint(@Query("secret") String secret);

    /******品牌精选******/
    @POST("index/selectgoodtype")
    Call<WineprefectureBean> getAllData(@QueryMap Map<String, Object> map);

    /**
     * 获取特价专区
     */
    @POST("index/specialgoods")
    Call<SpecialPriceBean> getSpecialPriceprefecture();

    /***按类型获取酒品****/
    @POST("index/selectTypeWine")
    Call<WineBean> getWine(@Query("type") int type);

    /***酒品标签****/
    @POST("index/label")
    Call<WineTypeBean> getWineType();


    /***获取收藏商品****/
    @POST("mine/mineCollection")
    Call<FavorateShopBean> getFavorateShop(@Query("secret") String secret);

    /*****删除收藏的商品******/
    @POST("mine/delcollection")
    Call<BaseEntity> delCollection(@Query("goodsId") Integer[] goodsid, @Query("secret") String secret);

    /*****发货******/
    @POST("order/shipments")
    Call<BaseEntity> sendGoods(@QueryMap Map<String, Object> map);

    /*****确认收货******/
    @POST("order/updateOrderState")
    Call<BaseEntity> sureGetGoods(@QueryMap Map<String, Object> map);

    /*****评价商品******/
    @POST("order/pingjia")
    Call<BaseEntity> commentGoods(@QueryMap Map<String, Object> map);


    /*****查看用户认证*******/
    @POST("use/findonesmrz")
    Call<CheckStateBean> getCertifyDetail(@Query("secret") String secret);


    /****查询认证状态****/
    @POST("my/smrzstate")
    Call<StateBean> getCertifyState(@Query("secret") String secret);

    /***查看手机**/
    @POST("use/findoneiphone")
    Call<PhoneBean> getPhoneData(@Query("id") int id);

    /***我的***/
    @POST("mine/minemessage")
    Call<MineBean> mine(@Query("secret") String secret);

    /***我的-报价***/
    @POST("index/quotation")
    Call<QuationBean> getQuotation(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /***我的-点赞***/
    @POST("index/Like")
    Call<BaseEntity> getNewPraiseNum(@QueryMap Map<String, Object> map);

    /***我的-报价-详情***/
    @POST("index/quotationDetail")
    Call<QuatationDetailBean> getQuatationDetail(@Query("id") int id);

    /***我的-报价-点赞***/
    @POST("index/hqLike")
    Call<BaseEntity> getQuotationPraiseNum(@QueryMap Map<String, Object> map);

    /***我的-报价-新品投资***/
    @POST("index/newgoods")
    Call<NewInvestListBean> getNewInvestList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);


    /***我的-新品投资***/
    @POST("index/indexnewgoods")
    Call<NewGoodsInvestBean> getNewGoodsInvest();

    /***我的-新品投资-详情***/
    @POST("index/onenewgoods")
    Call<NewInvestDetailBean> getNewGoodsDetail(@Query("id") int id);

    /***我的-投资交易***/
    @POST("index/newgoods")
    Call<BaseEntity> getNewGoods(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /***我的-投资交易-订单***/
    @POST("qiugou/demand")
    Call<AllBean> getAllGiveDemand(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /** * 我的 -带酒醒酒 */

    /***我的-带酒醒酒详情***/
    @POST("wine/selectById")
    Call<OldWineDataBean> getOldWineData(@Query("id") int id);

    /***我的-带酒醒酒详情-点赞***/
    @POST("wine/Like")
    Call<BaseEntity> getOldWinePraiseNum(@QueryMap Map<String, Object> map);


    /***我的-带酒醒酒***/
    @POST("wine/selectwine")
    Call<OldWineListBean> getOldWineList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /***我的-带酒醒酒订单***/
    @POST("wine/indexnewgoods")
    Call<OldWineBean> getOldWine();

    //清仓
    /***首页-清仓***/
    @POST("clear/selectSyclears")
    Call<ClearCangBean> getClearWarehouse();

    /***我的-清仓列表***/
    @POST("clear/selectAll")
    Call<ClearCangListBean> getClearCangList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /***我的-清仓列表-金额排序***/
    @POST("clear/selectAllByPrice")
    Call<ClearCangListBean> priceOrder(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /***我的-清仓列表-详情***/
    @POST("clear/selectById")
    Call<ClearCangDetailBean> getClearCangDetail(@Query("id") int id);

    /***我的-清仓列表-点赞***/
    @POST("clear/Like")
    Call<BaseEntity> getClearPraiseNum(@QueryMap Map<String, Object> map);

    //晒仓
    /***晒仓-晒仓列表***/
    @POST("exposure/exposures")
    Call<ExposureListBean> getExposureList(@QueryMap Map<String, Object> map);

    /***晒仓-晒仓列表 - 发布评论***/
    @POST("Evaluate/insertexposure")
    Call<BaseEntity> comment(@QueryMap Map<String, Object> map);

    /***晒仓-晒仓列表 - 评论列表***/
    @POST("Evaluate/selectEvaluate")
    Call<CommentListBean> getCommentList(@QueryMap Map<String, Object> map);

    /***商品评价***/
    @POST("detail/goodspingjia")
    Call<CommentBean> getComment(@QueryMap Map<String, Object> map);

    /***晒仓-晒仓列表 - 晒仓详情***/
    @POST("exposure/exposureById")
    Call<ExposureDetailBean> getExposureDetail(@Query("id") int id);

    /***默认地址列表***/
    @POST("address/selectAddressByUserId")
    Call<DeliveryBean> seeAddress(@QueryMap Map<String, Object> map);

    /***增加地址***/
    @POST("address/addAddress")
    Call<BaseEntity> addAddress(@QueryMap Map<String, Object> map);


    /*****地址修改******/
    @POST("address/updateAddressById")
    Call<BaseEntity> updateAdd(@QueryMap Map<String, Object> map);

    /*****查看地址信息******/
    @POST("address/selectAddressById/")
    Call<EditorBean> editorAdd(@Query("id") int id, @Query("secret") String secret);

    /*****删除地址******/
    @POST("address/deleteAddress")
    Call<BaseEntity> deleteAddress(@Query("secret") String secret, @Query("id") int id);

    /***关注商家***/
    @POST("mine/addattention")
    Call<BaseEntity> attentionShop(@Query("shopid") int shopId, @Query("secret") String secret);


    /***查看关注的商家***/
    @POST("mine/myattention")
    Call<AttentionShopBean> getAttentionShop(@QueryMap Map<String, Object> map);

    /***查找当前商品下的所有分类***/
    @POST("shop/shopfl")
    Call<ShopType> getShopType(@Query("shopid") int shopId);

    /***查看商家名***/
    @POST("shop/shopinfo")
    Call<ShopNameBean> getShopName(@Query("shopid") int shopId);

    /*****限时特价*****/
    @POST("index/indexgoods")
    Call<TimedSpecialsBean> getTimedspecials();

    /*****删除我的晒仓******/
    @POST("exposure/deleteExposure")
    Call<BaseEntity> deleteMyExposureData(@Query("id") Integer[] id);

    /**
     * 按品牌查询商家
     */
    @POST("shop/selectbybrand")
    Call<ShopDetailBean> getfilt(@QueryMap Map<String, Object> map);

    /*****关闭订单******/
    @POST("pay/closeOrder")
    Call<BaseEntity> closeOrder(@Query("ordernumber") String ordernumber);

    /**
     * 查询次收索的当前搜索内容
     */
    @POST("Search/find")
    Call<CurrentSearchBean> findSearchHistory(@QueryMap Map<String, Object> map);

    /**
     * 保存当前商家搜索内容
     */
    @POST("Search/save")
    Call<BaseEntity> saveSearchText(@QueryMap Map<String, Object> map);

    /**
     * 删除已下架商品
     */
    @POST("detail/delectMyOutGoodsById")
    Call<BaseEntity> deleteSoldOutGoods(@Query("id") int id, @Query("secret") String secret);


    /**
     * 退货审核
     */
    @POST("order/refundCheck")
    Call<ApplyRefundBean> refundCheck(@QueryMap Map<String, Object> map);

    /**
     * 退货历史
     */
    @POST("order/refundCheck")
    Call<RefundHistoryBean> refundHistory(@QueryMap Map<String, Object> map);

    /**
     * 退货查询
     */
    @POST("order/refundDetail")
    Call<RefundDetailBean> getrefundDetail(@Query("refundid") int refundid, @Query("secret") String secret);

    /**
     * 是否同意撤销
     */
    @POST("order/checkRefund")
    Call<BaseEntity> isApply(@Query("refundid") List<Integer> refundid,
                             @Query("state") int state, @Query("secret") String secret);


    /**
     * 删除退货
     */
    @POST("order/deleteRefund")
    Call<BaseEntity> deletRefund(@Query("refundid") int refundid, @Query("secret") String secret);

    /*****根据条件查询周边商家******/
    @POST("index/fjshop")
    Call<NearShopBean> getNearShop(@QueryMap Map<String, Object> map);

    /*****首页名店******/
    @POST("shop/selectSyshops")
    Call<FamousShopBean> getFamousShop();

    /*****名店列表******/
    @POST("shop/selectAll")
    Call<FamousShopListBean> getFamousShopList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /*****查询我的新品投资******/
    @POST("index/selectnewgoodsByUserId")
    Call<NewInvestListBean> getMyInvestmentData(@QueryMap Map<String, Object> map);

    /*****删除我的新品投资******/
    @POST("index/deletenewgood")
    Call<BaseEntity> deleteMyInvestmentData(@Query("id") Integer[] id);

    /*****修改我的新品投资******/
    @POST("index/updatenewgood")
    Call<BaseEntity> modifyInvestment(@QueryMap Map<String, Object> map);

    /*****查询我的带酒醒酒******/
    @POST("wine/selectbyuserid")
    Call<OldWineListBean> getMyOldWine(@QueryMap Map<String, Object> map);

    /*****删除我的带酒醒酒******/
    @POST("wine/deleteOldWine")
    Call<BaseEntity> deleteMyOldWineData(@Query("id") Integer[] id);

    /*****修改我的带酒醒酒详情******/
    @POST("wine/updateOldWine")
    Call<BaseEntity> modifyOldWine(@QueryMap Map<String, Object> map);

    /*****查询我的晒仓******/
    @POST("exposure/selectListexposures")
    Call<ExposureListBean> getMyExposureData(@QueryMap Map<String, Object> map);

    /*****修改我的晒仓******/
    @POST("exposure/updateExposure")
    Call<BaseEntity> modifyExposure(@QueryMap Map<String, Object> map);

    /*****查询我的清仓******/
    @POST("clear/selectClearByUserId")
    Call<ClearCangListBean> getMyClearCang(@QueryMap Map<String, Object> map);

    /*****删除我的清仓******/
    @POST("clear/deleteClear")
    Call<BaseEntity> deleteMyClearData(@Query("id") Integer[] id);

    /*****修改我的清仓******/
    @POST("clear/updateClear")
    Call<BaseEntity> modifyClear(@QueryMap Map<String, Object> map);

    /*****糖酒会列表******/
    @POST("wineparty/winepartys")
    Call<SugarWineListBean> getWineSugarList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /*****糖酒会详情******/
    @POST("wineparty/winepartyById")
    Call<SugarWineDetailBean> getSugarWineDetail(@Query("id") int id);

    /*****糖酒会点赞******/
    @POST("wineparty/Like")
    Call<BaseEntity> getSugarWinePraiseNum(@QueryMap Map<String, Object> map);

    /*****查询我的糖酒******/
    @POST("wineparty/selectwinepartyByUserId")
    Call<SugarWineListBean> getMySugarListData(@QueryMap Map<String, Object> map);

    /*****删除我的糖酒******/
    @POST("wineparty/deletewineparty")
    Call<BaseEntity> deleteMySugarData(@Query("id") Integer[] id);

    /*****修改我的糖酒******/
    @POST("wineparty/updatewineparty")
    Call<BaseEntity> modifySugar(@QueryMap Map<String, Object> map);

    /*****查询我的发布的求购******/
    @POST("qiugou/wodeqiugou")
    Call<TodayGetListBean> getMyGetData(@QueryMap Map<String, Object> map);

    /*****删除我的发布的求购******/
    @POST("qiugou/deleteQiugou")
    Call<BaseEntity> deleteMyGetData(@Query("id") Integer[] id);

    /*****修改我的发布的求购******/
    @POST("qiugou/updateQiuGou")
    Call<BaseEntity> modifyGet(@QueryMap Map<String, Object> map);

    /*****查询我的发布的供应******/
    @POST("supply/selectAllByUserid")
    Call<TodayGiveListBean> getMyGiveListData(@QueryMap Map<String, Object> map);

    /*****删除我的发布的供应******/
    @POST("supply/deleteSupple")
    Call<BaseEntity> deleteMyGiveData(@Query("id") Integer[] id);

    /*****修改我的发布的供应******/
    @POST("supply/updateSupply")
    Call<BaseEntity> modifyGive(@QueryMap Map<String, Object> map);

    /*****申请退货******/
    @POST("order/applyrefund")
    Call<BaseEntity> applyRefund(@QueryMap Map<String, Object> map);

    /**
     * 求购
     */
    @POST("qiugou/shouyeqiugou")
    Call<TodayGetBean> getTodayGet();

    /**
     * 求购列表
     */
    @POST("qiugou/qiugoulist")
    Call<TodayGetListBean> getTodayGetList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);

    /**
     * 供货
     */
    @POST("index/indexsupply")
    Call<TodayGiveBean> getTodayGive();

    /**
     * 供货列表
     */
    @POST("supply/supplys")
    Call<TodayGiveListBean> getTodayGiveList(@Query("thisPage") int thisPage, @Query("pageNum") int pageNum);


    /***求购-点赞***/
    @POST("qiugou/Like")
    Call<BaseEntity> getGetPraiseNum(@QueryMap Map<String, Object> map);

    /***求购-详情***/
    @POST("qiugou/qiugouPrimaryKey")
    Call<GetDetailBean> getGetDetail(@Query("id") int id);

    /***供货-点赞***/
    @POST("supply/Like")
    Call<BaseEntity> getGivePraiseNum(@QueryMap Map<String, Object> map);

    /***供货-详情***/
    @POST("supply/supplyById")
    Call<GiveDetailBean> getGiveDetail(@Query("id") int id);

    /***添加足迹***/
    @POST("mine/addfootprint")
    Call<BaseEntity> addFootPrint(@Query("secret") String secret, @Query("goodsId") int id, @Query("type") int type);

    /***联系我们-提交编辑内容***/
    @POST("my/savemsg")
    Call<BaseEntity> sendMsg(@Query("secret") String secret, @Query("content") String content);

    /***联系我们-编辑内容***/
    @POST("my/leavemsg")
    Call<LeaveMsgBean> getLeaveMsg(@QueryMap Map<String, Object> map);

    /***联系我们-删除联系内容***/
    @POST("my/delectmsg")
    Call<BaseEntity> deleteLeaveMsg(@Query("id") int id, @Query("secret") String secret);

    /***联系我们-平台消息***/
    @POST("my/systemMsg")
    Call<ManagerMsgBean> getManagerMsg(@Query("secret") String secret);

    /***联系我们-消息中心***/
    @POST("msg/selectmsg")
    Call<MessageBean> messageCenter(@Query("secret") String secret);

    /***联系我们-消息中心--删除***/
    @POST("msg/deletemsg")
    Call<BaseEntity> deleteMsg(@Query("id") int id, @Query("secret") String secret);

    /***联系我们-消息中心--未读信息***/
    @POST(" msg/updateByuserid")
    Call<BaseEntity> updateReadState(@Query("id") int id, @Query("secret") String secret);

    /***联系我们-消息中心--未读数量***/
    @POST("msg/countbyuserid")
    Call<UnReadNum> getUnReadNum(@Query("secret") String secret);

    /***搜索信息列表读取***/
    @POST("index/search")
    Call<SearchQuationBean> searchQuation(@QueryMap Map<String, Object> params);

    /**
     * Uses the same path and the same parameter map as searchQuation above, so Retrofit builds an
     * identical request for both, and only the conversion target differs, here
     * SearchNewInvestBean. What the server returns depends on the entries in params, and nothing
     * checks them against the chosen bean. The caller must therefore pair the map it builds with
     * this method; how a mismatched body parses then depends on the converter.
     */
    @POST("index/search")
    Call<SearchNewInvestBean> searchNewInvest(@QueryMap Map<String, Object> params);

    /**
     * Decodes the shared index/search response into SearchOldWineBean. The detail and list calls
     * for the same listings use the wine/ paths and different beans, so a result from this search
     * cannot be handed to code that expects OldWineListBean without mapping it first.
     */
    @POST("index/search")
    Call<SearchOldWineBean> searchOldWine(@QueryMap Map<String, Object> params);

    /**
     * Each params entry is written into the URL as name=value using the value's string form, so an
     * Integer page of 2 is sent as the text 2. The order of the parameters follows the map's
     * iteration order. A null key or null value in the map makes Retrofit reject the request with
     * an IllegalArgumentException instead of sending it.
     */
    @POST("index/search")
    Call<SearchGiveBean> searchGive(@QueryMap Map<String, Object> params);

    /**
     * Decodes into SearClearCangBean, while the clearance list path clear/selectAll returns
     * ClearCangListBean. Results from this search and from that list are therefore different types
     * and cannot be merged without converting one into the other.
     */
    @POST("index/search")
    Call<SearClearCangBean> searchClear(@QueryMap Map<String, Object> params);

    @POST("index/search")
    Call<SearchQiuGouBean> searchQiuGou(@QueryMap Map<String, Object> params);

    /**
     * Seven methods, searchQuation through this one, share index/search. Adding another result
     * type only needs another method with a new return bean. Each annotation is independent, so
     * changing the path here moves only this method and leaves the other six on the old path.
     */
    @POST("index/search")
    Call<SeekBean> search(@QueryMap Map<String, Object> params);

    /***收藏商品***/
    @POST("mine/addcollection")
    Call<BaseEntity> collectGoods(@Query("goodsid") int goodsid, @Query("secret") String secret);

    /***短信通知发货***/
    @POST("order/sendshop")
    Call<BaseEntity> pushMsg(@QueryMap Map<String, Object> params);

    /**
     * 猜你喜欢
     */
    @POST("guess/guess")
    Call<GuessEnjoyBean> getGuessEnjoy(@QueryMap Map<String, Object> params);

    /**
     * 提交举报
     */
    @POST("bao/addjubao")
    Call<BaseEntity> submitReport(@QueryMap Map<String, Object> params);

    /**
     * 生日上传
     */
    @POST("setup/updateUser ")
    Call<BaseEntity> uploadBirth(@Query("birthday") String birthday, @Query("secret") String secret);

    /**
     * 查看我的信息
     */
    @POST("setup/selectUserByUserid")
    Call<MyInfoBean> myInformagtion(@Query("secret") String secret);

    /**
     * 性别上传
     */
    @POST("setup/updateUser")
    Call<BaseEntity> uploadSex(@Query("sex") String sex, @Query("secret") String secret);

    /**
     * 用户名上传
     */
    @POST("setup/updateNickname")
    Call<ModifyUserBean> uploadUserName(@Query("secret") String secret, @Query("username") String username);

    /**
     * 用户昵称上传
     */
    @POST("setup/updateNickname")
    Call<BaseEntity> uploadNickName(@Query("secret") String secret, @Query("nickname") String nickanme);


    /**
     * 修改密码
     */
    @POST("login/xgforget")
    Call<BaseEntity> modifyPsw(@Query("oldpassword") String oldpassword,
                               @Query("newpassword") String newpassword,
                               @Query("tonewpassword") String tonewpassword,
                               @Query("secret") String secret);

    /**
     * 绑定手机号
     */
    @POST("login/phoneforget")
    Call<BaseEntity> bindPhone(@QueryMap Map<String, Object> params);


    /**
     * 绑定微信第三方登录
     */
    @POST("login/otherlogin")
    Call<ThirdLoginBean> otherlogin(@QueryMap Map<String, Object> params);


    /**
     * 申请开店
     */
    @POST("checkStore/addCheckStore")
    Call<BaseEntity> openShop();

    /**
     * 身份认证
     */
    @POST("use/smrz")
    Call<BaseEntity> certifica(@QueryMap Map<String, Object> params);

    /**
     * 密码找回
     */
    @POST("login/forget")
    Call<BaseEntity> findPassword(@QueryMap Map<String, Object> params);

    /**
     * 取消关注
     */
    @POST("mine/delectattention")
    Call<BaseEntity> delAttention(@Query("secret") String secret, @Query("shopid") int shopid);


    /**
     * 微信参数获取
     */
    @POST("pay/wxpay")
    Call<WeiChatParamsBean> getWeiChatParams(@Query("money") String money,
                                             @Query("orderid") String orderid);


    /**
     * 支付参数
     */
    @POST("pay/yzpay")
    Call<WeiChatParamsBean> payCertifyParams(@Query("secret") String secret);

    /***已下架商品列表****/
    @POST("detail/selectMyOutGoods")
    Call<OnSoldOutBean> soldOutGoodsList(@QueryMap Map<String, Object> map);

    /***下架商品****/
    @POST("detail/outMyGoods")
    Call<BaseEntity> soldOutGoods(@Query("id") Integer[] id, @Query("secret") String secret);

    /***限时出售****/
    @POST("detail/specialGoods")
    Call<BaseEntity> publishSpecial(@QueryMap Map<String, Object> map);

    /***在售****/
    @POST("detail/selectMyGoods")
    Call<OnSaleBean> onSaleGoods(@QueryMap Map<String, Object> map);


    /***已下架上架****/
    @POST("detail/putMyOutGoods")
    Call<BaseEntity> putAwayGoods(@Query("id") int id, @Query("secret") String secret);

    /**
     * 我的发布-修改商品
     */
    @POST("dg/updategoods")
    Call<BaseEntity> modifyGoodsData(@QueryMap Map<String, Object> map);


}
