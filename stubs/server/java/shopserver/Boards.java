// Stand-in for the shop server (not the real one): the trade boards — market quotes, new-product investment, aged
// wine, clearance, purchase requests, supply, exposure and sugar & wine fairs — with their publish, edit, delete,
// own-post and like endpoints, plus reports and saved search texts. Registered through ShopServer.on. The boards'
// search (index/search) and comments (Evaluate/*) are registered in Shop.java.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.by;
import static shopserver.ShopServer.dbl;
import static shopserver.ShopServer.id;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.urls;

final class Boards {

    private final ShopServer s;
    /** A board row with its images as [{url}] and its poster as user. */
    private final ShopServer.View card;
    /** A board row with its images as paths and its poster as user. */
    private final ShopServer.View plain;

    private Boards(ShopServer s) {
        this.s = s;
        this.card = s.withUser((q, r) -> {
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.put("imageList", urls(r.get("imageList")));
            return m;
        });
        this.plain = s.withUser(null);
    }

    static void register(ShopServer s) {
        new Boards(s).routes();
    }

    private void routes() {
        Comparator<Map<String, Object>> cheapest = Comparator.comparingDouble(r -> dbl(r.get("price")));
        ShopServer.Handler quote = s.detail("quotation", card);

        // market quotes (comment type 1)
        s.on("index/quotation", s.list("quotation", card, null));
        s.on("index/quotationDetail", q -> {
            Map<String, Object> r = s.row("quotation", q.str("id"));
            if (r != null) {
                r.put("clicks", id(r.get("clicks")) + 1);
            }
            return quote.handle(q);
        });
        s.on("index/hqLike", s.like("quotation", "likesum"));
        s.on("index/addquotation", publish("quotation", "likesum", "clicks"));

        // new-product investment (comment type 8)
        s.on("index/newgoods", s.list("newgoods", card, null));
        s.on("index/onenewgoods", s.detail("newgoods", card));
        s.on("index/Like", s.like("newgoods", "likesum"));
        s.on("index/selectnewgoodsByUserId", s.mine("newgoods", card));
        s.on("index/addnewgoods", publish("newgoods", "likesum"));
        s.on("index/updatenewgood", s.update("newgoods"));
        s.on("index/deletenewgood", s.delete("newgoods"));

        // aged wine (comment type 5)
        s.on("wine/selectwine", s.list("oldwine", card, null));
        s.on("wine/selectById", s.detail("oldwine", card));
        s.on("wine/Like", s.like("oldwine", "likesum"));
        s.on("wine/selectbyuserid", s.mine("oldwine", card));
        s.on("wine/insertNew", publish("oldwine", "likesum"));
        s.on("wine/updateOldWine", s.update("oldwine"));
        s.on("wine/deleteOldWine", s.delete("oldwine"));

        // clearance (comment type 7)
        s.on("clear/selectAll", s.list("clear", card, null));
        s.on("clear/selectAllByPrice", s.list("clear", card, cheapest));
        s.on("clear/selectById", s.detail("clear", card));
        s.on("clear/Like", s.like("clear", "likesum"));
        s.on("clear/selectClearByUserId", s.mine("clear", card));
        s.on("clear/insertNew", publish("clear", "likesum"));
        s.on("clear/updateClear", s.update("clear"));
        s.on("clear/deleteClear", s.delete("clear"));

        // purchase requests (comment type 3)
        s.on("qiugou/qiugoulist", s.list("qiugou", card, null));
        s.on("qiugou/qiugouPrimaryKey", s.detail("qiugou", plain));
        s.on("qiugou/Like", s.like("qiugou", "likesum"));
        s.on("qiugou/wodeqiugou", s.mine("qiugou", card));
        s.on("qiugou/insertNew", publish("qiugou", "likesum"));
        s.on("qiugou/updateQiuGou", s.update("qiugou"));
        s.on("qiugou/deleteQiugou", s.delete("qiugou"));
        s.on("qiugou/demand", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> r : s.rows("qiugou")) {
                all.add(trade(r, 0, "name"));
            }
            for (Map<String, Object> r : s.rows("supply")) {
                all.add(trade(r, 1, "goodsName"));
            }
            all.sort(by("date").reversed());
            return ok(s.page(q, all, null));
        });

        // supply (comment type 4)
        s.on("supply/supplys", s.list("supply", card, null));
        s.on("supply/supplyById", s.detail("supply", plain));
        s.on("supply/Like", s.like("supply", "likesum"));
        s.on("supply/selectAllByUserid", s.mine("supply", card));
        s.on("supply/insertNew", publish("supply", "likesum"));
        s.on("supply/updateSupply", s.update("supply"));
        s.on("supply/deleteSupple", s.delete("supply"));

        // exposure (comment type 2)
        s.on("exposure/exposures", s.list("exposure", card, null));
        s.on("exposure/exposureById", s.detail("exposure", plain));
        s.on("exposure/selectListexposures", s.mine("exposure", card));
        s.on("exposure/insertNew", publish("exposure"));
        s.on("exposure/updateExposure", s.update("exposure"));
        s.on("exposure/deleteExposure", s.delete("exposure"));

        // sugar & wine fairs (comment type 6)
        s.on("wineparty/winepartys", s.list("wineparty", card, null));
        s.on("wineparty/winepartyById", s.detail("wineparty", plain));
        s.on("wineparty/Like", s.like("wineparty", "praise"));
        s.on("wineparty/selectwinepartyByUserId", s.mine("wineparty", card));
        s.on("wineparty/insertNew", publish("wineparty", "praise"));
        s.on("wineparty/updatewineparty", s.update("wineparty"));
        s.on("wineparty/deletewineparty", s.delete("wineparty"));

        s.on("bao/addjubao", s.auth((q, u) -> {
            Map<String, Object> r = q.values("targetid=id", "stype", "content");
            r.put("userid", u.get("id"));
            s.add("reports", r);
            return ok("举报成功", null);
        }));
        s.on("Search/save", s.insert("searches", "text"));
    }

    /** Stores a new post of the user and starts its counters at 0. */
    private ShopServer.Handler publish(String table, String... counters) {
        ShopServer.Handler insert = s.insert(table);
        return q -> {
            Object reply = insert.handle(q);
            Map<String, Object> r = s.row(table, ((Map<?, ?>) reply).get("data"));
            for (int i = 0; r != null && i < counters.length; i++) {
                r.putIfAbsent(counters[i], 0);
            }
            return reply;
        };
    }

    /** A purchase request (type 0) or supply (type 1) row of the merged trade list. */
    private Map<String, Object> trade(Map<String, Object> r, int type, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("type", type);
        m.put("spmc", r.get(name));
        m.put("jg", r.get("price"));
        m.put("logo", r.get("logo"));
        m.put("date", r.get("createTime"));
        m.put("user", s.userBean(r.get("userid")));
        return m;
    }
}
