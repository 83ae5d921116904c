// Stand-in for the shop server (not the real one): the shop's endpoints — account, profile and certification,
// home and catalogue, goods, shops, cart, favourites, footprints, orders, refunds, reviews, payment parameters,
// addresses, messages, the update check and the parcel-tracking queries. Registered through ShopServer.on.
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.reflect.TypeToken;

import static shopserver.ShopServer.by;
import static shopserver.ShopServer.day;
import static shopserver.ShopServer.dbl;
import static shopserver.ShopServer.eq;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.id;
import static shopserver.ShopServer.kw;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.pick;
import static shopserver.ShopServer.same;
import static shopserver.ShopServer.text;
import static shopserver.ShopServer.urls;

final class Shop {

    private final ShopServer s;
    /** What the last pay-parameter request was for: an order or pay number, or "cert:<userid>". */
    private String lastPay;
    private int serial;

    private Shop(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        Shop shop = new Shop(s);
        shop.account();
        shop.catalogue();
        shop.goodsAndShops();
        shop.cart();
        shop.orders();
        shop.misc();
    }

    // ---------------------------------------------------------------- login/*, setup/*, use/*

    private void account() {
        s.on("login/sendyzm", q -> {
            String phone = q.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail(201, "手机号格式不正确");
            }
            s.issueSms(phone);
            return ok("验证码发送成功", token());
        });
        s.on("login/register", q -> {
            String username = q.str("username");
            String phone = q.str("phone");
            if (!q.has("username") || !q.has("phone") || !q.has("password")) {
                return fail(201, "注册信息不完整");
            }
            if (!codeOk(q)) {
                return fail(201, "验证码错误");
            }
            if (s.find("users", "username", username) != null) {
                return fail(201, "用户名已存在");
            }
            if (s.find("users", "phone", phone) != null) {
                return fail(201, "该手机号已注册");
            }
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("username", username);
            u.put("phone", phone);
            u.put("password", q.str("password"));
            u.put("nickname", username);
            u.put("sex", "");
            u.put("birthday", "");
            u.put("photo", "");
            u.put("address", q.has("address") ? q.str("address") : "");
            u.put("state", 0);
            u.put("jf", "0");
            u.put("year", 0);
            u.put("namenums", 1);
            u.put("withshop", 0);
            u.put("shopstate", 0);
            s.add("users", u).put("miid", "im" + u.get("id"));
            return ok("注册成功", null);
        });
        s.on("login/login", q -> {
            Map<String, Object> u = s.find("users", "username", q.str("username"));
            if (u == null) {
                u = s.find("users", "phone", q.str("username"));
            }
            if (u == null || !same(u.get("password"), q.str("password"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", "201");
                m.put("msg", "用户名或密码错误");
                return m;
            }
            if (q.has("unionid")) {
                u.put("unionid", q.str("unionid"));
            }
            Map<String, Object> m = signIn(u);
            m.put("code", "200");
            m.put("msg", "登录成功");
            return m;
        });
        s.on("login/otherlogin", q -> {
            // the WeChat user behind an auth code stands here as unionid "wx_" + code
            String unionid = q.has("unionid") ? q.str("unionid") : "wx_" + q.str("code");
            Map<String, Object> u = s.find("users", "unionid", unionid);
            if (u != null) {
                return ok("登录成功", signIn(u));
            }
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("unionid", unionid);
            wx.put("nickname", "微信用户");
            wx.put("headimgurl", s.url() + "wx/" + unionid + ".jpg");
            Map<String, Object> m = fail(201, "该账号尚未关联");
            m.put("data", wx);
            return m;
        });
        s.on("login/forget", q -> {
            Map<String, Object> u = s.find("users", "phone", q.str("phone"));
            String password = q.str("password", "newpassword");
            if (u == null) {
                return fail(201, "该手机号未注册");
            }
            if (!codeOk(q)) {
                return fail(201, "验证码错误");
            }
            if (password == null || password.length() < 6) {
                return fail(201, "密码长度不正确");
            }
            u.put("password", password);
            return ok("密码已重置", null);
        });
        s.on("login/xgforget", s.auth((q, u) -> {
            if (!same(u.get("password"), q.str("oldpassword"))) {
                return fail(201, "原密码错误");
            }
            String password = q.str("newpassword");
            if (password == null || password.length() < 6 || !password.equals(q.str("tonewpassword"))) {
                return fail(201, "两次输入的新密码不一致");
            }
            u.put("password", password);
            return ok("修改成功", null);
        }));
        s.on("login/phoneforget", s.auth((q, u) -> {
            Map<String, Object> other = s.find("users", "phone", q.str("phone"));
            if (!codeOk(q)) {
                return fail(201, "验证码错误");
            }
            if (other != null && other != u) {
                return fail(201, "该手机号已被绑定");
            }
            u.put("phone", q.str("phone"));
            return ok("绑定成功", null);
        }));

        s.on("setup/selectUserByUserid", s.auth((q, u) ->
                ok(pick(u, "birthday", "namenums", "nickname", "photo", "sex", "username"))));
        s.on("setup/updateUser", s.auth((q, u) -> {
            u.putAll(q.values("sex", "birthday"));
            return ok("修改成功", null);
        }));
        s.on("setup/updateNickname", s.auth((q, u) -> {
            if (q.has("username")) {
                if (id(u.get("namenums")) <= 0) {
                    return fail(201, "每年只能修改一次用户名");
                }
                Map<String, Object> other = s.find("users", "username", q.str("username"));
                if (other != null && other != u) {
                    return fail(201, "用户名已存在");
                }
                u.put("username", q.str("username"));
                u.put("namenums", id(u.get("namenums")) - 1);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("encrypt", u.get("secret"));
                return ok("修改成功", data);
            }
            if (!q.has("nickname")) {
                return fail(201, "昵称不能为空");
            }
            u.put("nickname", q.str("nickname"));
            return ok("修改成功", null);
        }));
        s.on("setup/updateUserImg", s.auth((q, u) -> {
            if (q.files(null).isEmpty()) {
                return fail(201, "请上传图片");
            }
            u.put("photo", q.files(null).get(0));
            return ok("上传成功", u.get("photo"));
        }));

        s.on("use/smrz", s.auth((q, u) -> {
            if (!q.has("username") || !q.has("idcard") || q.files("idcard_zm").isEmpty()
                    || q.files("idcard_fm").isEmpty()) {
                return fail(201, "认证资料不完整");
            }
            s.rows("certifications").removeIf(r -> same(r.get("userid"), u.get("id")));
            Map<String, Object> r = q.values("username", "idcard", "phone");
            q.putFiles(r);
            r.put("userid", u.get("id"));
            r.put("state", 1);
            s.add("certifications", r);
            u.put("state", 1);
            return ok("提交成功", null);
        }));
        s.on("use/findonesmrz", s.auth((q, u) -> {
            Map<String, Object> r = s.find("certifications", "userid", u.get("id"));
            return r == null ? fail(201, "尚未提交认证") : ok(r);
        }));
        s.on("use/findoneiphone", q -> {
            Map<String, Object> u = s.row("users", q.str("id"));
            List<Object> data = new ArrayList<>();
            if (u != null) {
                data.add(pick(u, "phone"));
            }
            return ok(data);
        });
        s.on("my/smrzstate", s.auth((q, u) -> ok(id(u.get("state")))));
        s.on("mine/minemessage", s.auth((q, u) -> {
            Map<String, Object> m = pick(u, "address", "jf", "phone", "photo", "shopstate", "username", "withshop",
                    "year");
            m.put("guanzhu", count("attentions", u));
            m.put("shoucang", count("favorites", u));
            m.put("zuji", count("footprints", u));
            m.put("sfdq", "0");
            return ok(m);
        }));
    }

    // ---------------------------------------------------------------- index/* (home, categories, search), guess/*

    private void catalogue() {
        s.on("index/sowingMap", s.list("banners", null, by("id"), eq("type", "type")));
        s.on("index/findalltype", s.list("categories", (q, r) -> pick(r, "id", "typeName"), by("id")));
        // The home grid's last tile is "更多", which leads to the category tab.
        ShopServer.Handler labels = s.list("categories", (q, r) -> pick(r, "id", "name=typeName", "img"), by("id"));
        s.on("index/label", q -> {
            Map<?, ?> m = (Map<?, ?>) labels.handle(q);
            Map<String, Object> more = new LinkedHashMap<>();
            more.put("name", "更多");
            more.put("img", "");
            cast(m.get("data")).add(more);
            return m;
        });
        s.on("index/findbrand", s.list("brands", (q, r) -> pick(r, "id", "brandName", "typeId"), by("id"),
                eq("typeId", "typeid")));
        s.on("index/findallbrad", s.list("brands", (q, r) -> pick(r, "id", "brandName", "typeId"), by("id")));
        s.on("index/findtaste", q -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> r : s.rows("tastes")) {
                if (same(r.get("typeId"), q.str("typeid"))) {
                    names.add(r.get("name"));
                }
            }
            return ok(names);
        });
        s.on("index/selectgoodtype", goodsList(eq("typeId", "typeid"), eq("brandId", "brand", "brandid"),
                eq("taste", "taste"), kw("tj", "goodsName"), kw("productArea", "productArea"),
                (q, r) -> inBand(q.num("price", 0), price(r))));
        s.on("index/selectTypeWine", goodsList(eq("typeId", "type")));
        s.on("index/specialgoods", goodsList((q, r) -> onSpecial(r)));
        s.on("index/indexgoods", goodsList((q, r) -> onSpecial(r)));
        s.on("index/selectgoodsorshop", q -> q.num("type", 1) == 0
                ? s.list("shops", (x, r) -> shopCard(r), by("id"), kw("tj", "shopName")).handle(q)
                : goodsList(kw("tj", "goodsName")).handle(q));
        s.on("index/fjshop", q -> {
            double lat = q.dbl(q.key("lat", "latitude"));
            double lng = q.dbl(q.key("lng", "lon", "longitude"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> shop : s.rows("shops")) {
                Map<String, Object> m = pick(shop, "id", "name=shopName", "img=photoUrl", "address");
                m.put("lj", lat == 0 && lng == 0 ? 0 : distance(lat, lng, dbl(shop.get("lat")), dbl(shop.get("lng"))));
                m.put("xsl", sales(shop.get("id"), 30));
                out.add(m);
            }
            out.sort(by("lj"));
            return ok(s.page(q, out, null));
        });
        s.on("guess/guess", q -> {
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> f : s.rows("footprints")) {
                Map<String, Object> g = s.row("goods", f.get("targetid"));
                if (same(f.get("userid"), q.str("userid")) && id(f.get("type")) == 0 && g != null) {
                    seen.add(text(g.get("typeId")));
                }
            }
            List<Map<String, Object>> out = onSale();
            out.sort(Comparator.<Map<String, Object>>comparingInt(g -> seen.contains(text(g.get("typeId"))) ? 0 : 1)
                    .thenComparing(by("goodscount").reversed()));
            return ok(s.page(q, out, (x, g) -> card(g)));
        });
        s.on("index/search", q -> {
            int type = q.num("type", 0);
            Map<String, Object> data = new LinkedHashMap<>();
            searchInto(data, q, type, 0, "goodslist", "goods", "goodsName");
            searchInto(data, q, type, 0, "shoplist", "shops", "shopName");
            searchInto(data, q, type, 8, "hangqinglist", "quotation", "title");
            searchInto(data, q, type, 4, "newgoodslist", "newgoods", "goodsName");
            searchInto(data, q, type, 7, "oldlist", "oldwine", "btname");
            searchInto(data, q, type, 5, "qiugoulist", "qiugou", "name");
            searchInto(data, q, type, 3, "supplylist", "supply", "goodsName");
            searchInto(data, q, type, 6, "clearlist", "clear", "name");
            return ok(data);
        });
    }

    /** One list of index/search: type 0 fills every list, another type only its own. */
    private void searchInto(Map<String, Object> data, ShopServer.Req q, int type, int listType, String list,
                            String table, String key) {
        if (type != 0 && type != listType) {
            return;
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        ShopServer.Where match = kw("text", key);
        for (Map<String, Object> r : table.equals("goods") ? onSale() : s.rows(table)) {
            if (match.test(q, r)) {
                hits.add(r);
            }
        }
        hits.sort(by("id").reversed());
        data.put(list, s.page(q, hits, table.equals("goods") ? (x, g) -> card(g)
                : table.equals("shops") ? (x, r) -> shopCard(r) : s.withUser(null)));
    }

    // ---------------------------------------------------------------- detail/*, shop/*, dg/*, checkStore/*

    private void goodsAndShops() {
        s.on("detail/goodsdetails", q -> {
            Map<String, Object> g = s.row("goods", q.str("id"));
            if (g == null) {
                return fail(201, "商品不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.put("imageList", urls(g.get("imageList")));
            Map<String, Object> type = s.row("categories", g.get("typeId"));
            m.put("type", type == null ? "" : type.get("typeName"));
            Map<String, Object> owner = s.row("users", shopOf(g).get("userid"));
            m.put("imid", owner == null ? "" : owner.get("miid"));
            Map<String, Object> u = q.user() != null ? q.user() : s.row("users", q.str("userId", "userid"));
            m.put("isCollection", u != null && own("favorites", u, "goods_id", g.get("id")) != null ? 1 : 0);
            return ok(m);
        });
        s.on("detail/goodspingjia", q -> {
            List<Map<String, Object>> reviews = new ArrayList<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("全部", 0);
            for (Map<String, Object> r : s.rows("reviews")) {
                if (same(r.get("goodsid"), q.str("id"))) {
                    reviews.add(r);
                    counts.merge("全部", 1, Integer::sum);
                    counts.merge(String.valueOf(r.get("lx")), 1, Integer::sum);
                }
            }
            List<Object> tags = new ArrayList<>();
            counts.forEach((lx, n) -> {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("lx", lx);
                t.put("count", n);
                tags.add(t);
            });
            reviews.sort(by("id").reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pingjiacount", tags);
            data.put("pingjialist", s.page(q, reviews, s.withUser((x, r) ->
                    pick(r, "id", "goodsid", "orderid", "lx", "context=content", "createTime"))));
            return ok(data);
        });
        s.on("detail/selectMyGoods", s.list("goods", (q, g) -> card(g), by("id").reversed(),
                eq("shopId", "shopId", "shopid"), (q, g) -> id(g.get("state")) == 1));
        s.on("detail/selectMyOutGoods", s.list("goods", (q, g) -> card(g), by("id").reversed(),
                eq("shopId", "shopId", "shopid"), (q, g) -> id(g.get("state")) == 0));
        s.on("detail/outMyGoods", s.auth((q, u) -> {
            for (Integer id : q.ids("id")) {
                Map<String, Object> g = myGoods(u, id);
                if (g != null) {
                    g.put("state", 0);
                }
            }
            return ok("下架成功", null);
        }));
        s.on("detail/putMyOutGoods", s.auth((q, u) -> {
            Map<String, Object> g = myGoods(u, q.str("id"));
            if (g == null) {
                return fail(201, "商品不存在");
            }
            g.put("state", 1);
            return ok("上架成功", null);
        }));
        s.on("detail/delectMyOutGoodsById", s.auth((q, u) -> {
            Map<String, Object> g = myGoods(u, q.str("id"));
            s.rows("goods").remove(g);
            return g == null ? fail(201, "商品不存在") : ok("删除成功", null);
        }));
        s.on("detail/specialGoods", s.auth((q, u) -> {
            Map<String, Object> g = myGoods(u, q.str("goodsid"));
            if (g == null) {
                return fail(201, "商品不存在");
            }
            if (!q.has("statetime") || !q.has("endtime") || q.dbl("discount") <= 0
                    || q.dbl("discount") >= dbl(g.get("price"))) {
                return fail(201, "特价信息不正确");
            }
            g.put("priceType", 1);
            g.put("discount", q.dbl("discount"));
            g.put("hdBeginTime", q.str("statetime"));
            g.put("hdEndTime", q.str("endtime"));
            return ok("设置成功", null);
        }));

        s.on("shop/shopxq", q -> shopPage(q, eq("shopId", "shopid"), kw("tj", "goodsName")));
        s.on("shop/selectbybrand", q -> shopPage(q, eq("shopId", "shopid"), eq("brandId", "brandid")));
        s.on("shop/shopinfo", q -> {
            Map<String, Object> shop = s.row("shops", q.str("shopid"));
            return shop == null ? fail(201, "店铺不存在") : ok(pick(shop, "id", "shopName", "photoUrl"));
        });
        s.on("shop/shopfl", q -> {
            List<Object> brands = new ArrayList<>();
            for (Map<String, Object> b : s.rows("brands")) {
                if (onSale().stream().anyMatch(g -> same(g.get("shopId"), q.str("shopid"))
                        && same(g.get("brandId"), b.get("id")))) {
                    brands.add(pick(b, "id", "brandname=brandName", "typeId"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("brand", brands);
            return ok(data);
        });
        s.on("shop/selectSyshops", s.list("shops", (q, r) -> famous(r), by("id"), (q, r) -> id(r.get("famous")) == 1));
        s.on("shop/selectAll", s.list("shops", (q, r) -> famous(r), by("id")));
        s.on("checkStore/addCheckStore", s.auth((q, u) -> {
            if (id(u.get("withshop")) == 1) {
                return fail(201, "您已提交过开店申请");
            }
            Map<String, Object> r = q.values();
            q.putFiles(r);
            r.put("userid", u.get("id"));
            r.put("state", 0);
            s.add("shopapplies", r);
            u.put("withshop", 1);
            u.put("shopstate", 0);
            return ok("提交成功，请等待审核", null);
        }));
        s.on("my/updateshop", s.auth((q, u) -> {
            Map<String, Object> shop = s.find("shops", "userid", u.get("id"));
            if (shop == null) {
                return fail(201, "您还没有店铺");
            }
            if (!q.has("shopname")) {
                return fail(201, "请输入店铺名称");
            }
            shop.put("shopName", q.str("shopname"));
            if (!q.files(null).isEmpty()) {
                shop.put("photoUrl", q.files(null).get(0));
            }
            return ok("修改成功", null);
        }));
        s.on("dg/agoods", s.auth((q, u) -> {
            Map<String, Object> shop = s.find("shops", "userid", u.get("id"));
            if (shop == null) {
                return fail(201, "您还没有店铺");
            }
            if (!q.has("goods_name") || q.dbl("price") <= 0 || q.files(null).isEmpty()) {
                return fail(201, "商品信息不完整");
            }
            Map<String, Object> g = q.values("typeId=type_id", "brandId=brand_id", "goodsName=goods_name", "price",
                    "title", "year", "taste", "degree", "content", "material", "productArea=product_area",
                    "description", "bz", "xcff=ccff");
            g.put("shopId", shop.get("id"));
            g.put("price", q.dbl("price"));
            g.put("discount", 0);
            g.put("priceType", 0);
            g.put("hdBeginTime", "");
            g.put("hdEndTime", "");
            g.put("goodscount", 0);
            g.put("state", 1);
            q.putFiles(g);
            s.add("goods", g);
            return ok("发布成功", g.get("id"));
        }));
        s.on("dg/updategoods", s.auth((q, u) -> {
            Map<String, Object> g = myGoods(u, q.str("id"));
            if (g == null) {
                return fail(201, "商品不存在");
            }
            g.putAll(q.values("goodsName=goods_name", "year", "taste", "degree", "content", "material",
                    "productArea=product_area", "description", "bz", "xcff=ccff"));
            if (q.has("price")) {
                g.put("price", q.dbl("price"));
            }
            return ok("修改成功", null);
        }));
    }

    private Map<String, Object> shopPage(ShopServer.Req q, ShopServer.Where... where) {
        Map<String, Object> shop = s.row("shops", q.str("shopid"));
        if (shop == null) {
            return fail(201, "店铺不存在");
        }
        Map<String, Object> head = pick(shop, "id", "shopName", "photoUrl", "dealer", "wechat", "address");
        head.put("count", String.valueOf(followers(shop.get("id"))));
        head.put("user", s.userBean(shop.get("userid")));
        Map<String, Object> u = q.user();
        head.put("isattention", u != null && own("attentions", u, "shopid", shop.get("id")) != null ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shop", head);
        data.put("goodlist", ((Map<?, ?>) goodsList(where).handle(q)).get("data"));
        return ok(data);
    }

    // ---------------------------------------------------------------- mine/* (cart, favourites, footprints, follows)

    private void cart() {
        s.on("mine/addcar", s.auth((q, u) -> {
            Map<String, Object> g = s.row("goods", q.str("goodsid"));
            if (g == null || id(g.get("state")) != 1) {
                return fail(201, "商品已下架");
            }
            addToCart(u, g, Math.max(1, q.num("count", 1)));
            return ok("加入购物车成功", null);
        }));
        s.on("mine/plgwc", s.auth((q, u) -> {
            List<Map<String, Object>> shops = ShopServer.GSON.fromJson(q.str("json"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> shop : shops) {
                for (Object line : (List<?>) shop.get("goodsid")) {
                    Map<String, Object> g = s.row("goods", ((Map<?, ?>) line).get("id"));
                    if (g != null && id(g.get("state")) == 1) {
                        addToCart(u, g, 1);
                    }
                }
            }
            return ok("加入购物车成功", null);
        }));
        s.on("mine/minecar", s.auth((q, u) -> {
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> c : mineRows("carts", u)) {
                Map<String, Object> g = s.row("goods", c.get("goods_id"));
                if (g == null) {
                    continue;
                }
                Map<String, Object> group = groups.computeIfAbsent(text(g.get("shopId")), k -> {
                    Map<String, Object> m = pick(shopOf(g), "id", "shopName");
                    m.put("goodslist", new ArrayList<Object>());
                    return m;
                });
                Map<String, Object> line = line(g);
                line.put("id", g.get("id"));
                line.put("logo", g.get("logo"));
                line.put("goods_money", text(g.get("price")));
                line.put("count", c.get("count"));
                cast(group.get("goodslist")).add(line);
            }
            return ok(new ArrayList<>(groups.values()));
        }));
        s.on("mine/delectcar", s.auth((q, u) -> {
            List<Integer> ids = q.ids("goodsid");
            s.rows("carts").removeIf(c -> same(c.get("userid"), u.get("id")) && ids.contains(id(c.get("goods_id"))));
            return ok("删除成功", null);
        }));
        s.on("mine/yrsc", s.auth((q, u) -> {
            List<Integer> ids = q.ids("goodsid");
            for (Integer id : ids) {
                favourite(u, id);
            }
            s.rows("carts").removeIf(c -> same(c.get("userid"), u.get("id")) && ids.contains(id(c.get("goods_id"))));
            return ok("已移入收藏", null);
        }));
        s.on("mine/addcollection", s.auth((q, u) -> {
            if (s.row("goods", q.str("goodsid")) == null) {
                return fail(201, "商品不存在");
            }
            favourite(u, q.num("goodsid", 0));
            return ok("收藏成功", null);
        }));
        s.on("mine/delcollection", s.auth((q, u) -> {
            List<Integer> ids = q.ids("goodsId", "goodsid");
            s.rows("favorites").removeIf(f -> same(f.get("userid"), u.get("id"))
                    && ids.contains(id(f.get("goods_id"))));
            return ok("取消收藏成功", null);
        }));
        s.on("mine/mineCollection", s.auth((q, u) -> {
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> f : mineRows("favorites", u)) {
                Map<String, Object> g = s.row("goods", f.get("goods_id"));
                if (g == null) {
                    continue;
                }
                Map<String, Object> group = groups.computeIfAbsent(text(g.get("shopId")), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("shop", pick(shopOf(g), "id", "shopName"));
                    m.put("goods", new ArrayList<Object>());
                    return m;
                });
                cast(group.get("goods")).add(card(g));
            }
            return ok(new ArrayList<>(groups.values()));
        }));
        s.on("mine/addfootprint", s.auth((q, u) -> {
            int type = q.num("type", 0);
            int target = q.num("goodsId", 0);
            s.rows("footprints").removeIf(f -> same(f.get("userid"), u.get("id")) && id(f.get("type")) == type
                    && id(f.get("targetid")) == target);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userid", u.get("id"));
            f.put("type", type);
            f.put("targetid", target);
            s.add("footprints", f);
            return ok("已记录", null);
        }));
        s.on("mine/footprint", s.auth((q, u) -> {
            List<Map<String, Object>> rows = mineRows("footprints", u);
            rows.sort(by("id").reversed());
            return ok(s.page(q, rows, (x, f) -> footprint(f)));
        }));
        s.on("mine/removefootprint", s.auth((q, u) -> {
            s.rows("footprints").removeIf(f -> same(f.get("userid"), u.get("id")));
            return ok("数据已清空", null);
        }));
        s.on("mine/addattention", s.auth((q, u) -> {
            if (s.row("shops", q.str("shopid")) == null) {
                return fail(201, "店铺不存在");
            }
            if (own("attentions", u, "shopid", q.str("shopid")) == null) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("userid", u.get("id"));
                a.put("shopid", q.num("shopid", 0));
                s.add("attentions", a);
            }
            return ok("关注成功", null);
        }));
        s.on("mine/delectattention", s.auth((q, u) -> {
            s.rows("attentions").remove(own("attentions", u, "shopid", q.str("shopid")));
            return ok("已取消关注", null);
        }));
        s.on("mine/myattention", s.auth((q, u) -> {
            List<Map<String, Object>> rows = mineRows("attentions", u);
            rows.sort(by("id").reversed());
            return ok(s.page(q, rows, (x, a) -> {
                Map<String, Object> shop = s.row("shops", a.get("shopid"));
                Map<String, Object> m = pick(shop == null ? a : shop, "shopname=shopName", "logo=photoUrl");
                m.put("id", a.get("shopid"));
                m.put("shopid", a.get("shopid"));
                m.put("count", followers(a.get("shopid")));
                return m;
            }));
        }));
    }

    // ---------------------------------------------------------------- order/*, pay/*, my/selectorder, my/selectmy

    private void orders() {
        s.on("order/address", s.auth((q, u) -> {
            Map<String, Object> a = null;
            for (Map<String, Object> r : mineRows("addresses", u)) {
                if (a == null || id(r.get("isdefault")) == 1) {
                    a = r;
                }
            }
            return ok(a == null ? "暂无地址" : "操作成功", a);
        }));
        s.on("order/addoder", s.auth((q, u) -> {
            Map<String, Object> json = ShopServer.GSON.fromJson(q.str("json"),
                    new TypeToken<Map<String, Object>>() { }.getType());
            if (json == null || !(json.get("shop") instanceof List) || ((List<?>) json.get("shop")).isEmpty()) {
                return fail(201, "订单信息不完整");
            }
            for (Object shopLine : (List<?>) json.get("shop")) {
                for (Object gl : (List<?>) ((Map<?, ?>) shopLine).get("goodslist")) {
                    Map<String, Object> g = s.row("goods", ((Map<?, ?>) gl).get("id"));
                    if (g == null || id(g.get("state")) != 1) {
                        return fail(201, "商品已下架");
                    }
                }
            }
            String pay = number("PN");
            for (Object shopLine : (List<?>) json.get("shop")) {
                Map<?, ?> sl = (Map<?, ?>) shopLine;
                List<Object> lines = new ArrayList<>();
                double sum = 0;
                for (Object gl : (List<?>) sl.get("goodslist")) {
                    Map<String, Object> g = s.row("goods", ((Map<?, ?>) gl).get("id"));
                    int count = Math.max(1, id(((Map<?, ?>) gl).get("count")));
                    Map<String, Object> line = line(g);
                    line.put("goods_img", g.get("logo"));
                    line.put("goods_money", dbl(g.get("price")));
                    line.put("goods_num", count);
                    line.put("state", 0);
                    lines.add(line);
                    sum += price(g) * count;
                    s.rows("carts").removeIf(c -> same(c.get("userid"), u.get("id"))
                            && same(c.get("goods_id"), g.get("id")));
                }
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("ordernumber", number("SO"));
                o.put("paynumber", pay);
                o.put("userid", u.get("id"));
                o.put("shopid", ((Map<?, ?>) cast(lines).get(0)).get("shop_id"));
                o.put("order_state", "0");
                o.put("state", 0);
                o.put("order_sum", Math.round(sum * 100) / 100.0);
                o.put("shr_name", String.valueOf(json.get("shr_name")));
                o.put("shrphone", String.valueOf(json.get("shr_phone")));
                o.put("shr_adress", String.valueOf(json.get("shr_adress")));
                o.put("ly", sl.get("ly") == null ? "" : String.valueOf(sl.get("ly")));
                o.put("expresscompany", "");
                o.put("expressnumber", "");
                o.put("goodslist", lines);
                s.add("orders", o);
            }
            return ok("下单成功", pay);
        }));
        s.on("my/selectorder", s.auth((q, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean seller = q.num("type", 1) == 0;
            Map<String, Object> shop = seller ? s.row("shops", q.str("id")) : null;
            if (shop == null) {
                shop = s.find("shops", "userid", u.get("id"));
            }
            for (Map<String, Object> o : s.rows("orders")) {
                boolean mine = seller ? shop != null && same(o.get("shopid"), shop.get("id"))
                        : same(o.get("userid"), u.get("id"));
                if (mine && (!q.has("state") || same(o.get("order_state"), q.str("state")))) {
                    rows.add(o);
                }
            }
            rows.sort(by("id").reversed());
            return ok(s.page(q, rows, (x, o) -> {
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.put("order_id", o.get("id"));
                if (seller) {
                    Map<String, Object> b = s.userBean(o.get("userid"));
                    m.put("user_name", b.get("name"));
                    m.put("user_img", b.get("img"));
                } else {
                    Map<String, Object> sh = s.row("shops", o.get("shopid"));
                    m.put("user_name", sh == null ? "" : sh.get("shopName"));
                    m.put("user_img", sh == null ? "" : sh.get("photoUrl"));
                }
                return m;
            }));
        }));
        s.on("order/delectorder", s.auth((q, u) -> {
            Map<String, Object> o = s.row("orders", q.str("orderid"));
            if (o == null || !same(o.get("userid"), u.get("id")) || !"0".equals(o.get("order_state"))) {
                return fail(201, "订单不能取消");
            }
            s.rows("orders").remove(o);
            return ok("订单已取消", null);
        }));
        s.on("pay/closeOrder", q -> {
            int n = s.rows("orders").size();
            s.rows("orders").removeIf(o -> "0".equals(o.get("order_state"))
                    && (same(o.get("ordernumber"), q.str("ordernumber"))
                    || same(o.get("paynumber"), q.str("ordernumber"))));
            return n == s.rows("orders").size() ? fail(201, "订单不存在") : ok("订单已关闭", null);
        });
        s.on("order/shipments", s.auth((q, u) -> {
            Map<String, Object> o = sellerOrder(u, q.str("orderid"));
            if (o == null || !"1".equals(o.get("order_state"))) {
                return fail(201, "订单不能发货");
            }
            if (!q.has("expressnumber") || !q.has("expresscompany")) {
                return fail(201, "物流信息不完整");
            }
            o.put("expressnumber", q.str("expressnumber"));
            o.put("expresscompany", q.str("expresscompany"));
            o.put("order_state", "2");
            o.put("shipTime", now());
            notify(o.get("userid"), 11, "您的订单" + o.get("ordernumber") + "已发货，" + q.str("expresscompany") + " "
                    + q.str("expressnumber"));
            return ok("发货成功", null);
        }));
        s.on("order/updateOrderState", s.auth((q, u) -> {
            Map<String, Object> o = s.row("orders", q.str("orderid"));
            if (o == null || !same(o.get("userid"), u.get("id")) || !"2".equals(o.get("order_state"))
                    || q.num("state", 3) != 3) {
                return fail(201, "订单状态不正确");
            }
            o.put("order_state", "3");
            o.put("receiveTime", now());
            return ok("确认收货成功", null);
        }));
        s.on("order/pingjia", s.auth((q, u) -> {
            Map<String, Object> o = s.row("orders", q.str("orderid"));
            if (o == null || !same(o.get("userid"), u.get("id")) || !"3".equals(o.get("order_state"))) {
                return fail(201, "订单不能评价");
            }
            if (!q.has("content")) {
                return fail(201, "请输入评价内容");
            }
            boolean all = true;
            for (Object l : cast(o.get("goodslist"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> line = (Map<String, Object>) l;
                if (same(line.get("goods_id"), q.str("goodsid"))) {
                    line.put("state", 1);
                }
                all &= id(line.get("state")) == 1;
            }
            Map<String, Object> r = q.values("goodsid", "orderid", "lx", "content");
            r.putIfAbsent("lx", "好评");
            r.put("userid", u.get("id"));
            q.putFiles(r);
            s.add("reviews", r);
            if (all) {
                o.put("order_state", "5");
            }
            return ok("评价成功", null);
        }));
        s.on("order/applyrefund", s.auth((q, u) -> {
            Map<String, Object> o = s.row("orders", q.str("orderid"));
            if (o == null || !same(o.get("userid"), u.get("id"))
                    || !("1".equals(o.get("order_state")) || "2".equals(o.get("order_state")))) {
                return fail(201, "订单不能申请退货");
            }
            Map<String, Object> r = q.values();
            q.putFiles(r);
            r.put("orderid", o.get("id"));
            r.put("shopid", o.get("shopid"));
            r.put("userid", u.get("id"));
            r.put("state", 0);
            s.add("refunds", r);
            o.put("order_state", "4");
            o.put("state", 0);
            Map<String, Object> shop = s.row("shops", o.get("shopid"));
            notify(shop == null ? null : shop.get("userid"), 11,
                    "订单" + o.get("ordernumber") + "申请退货，请及时处理");
            return ok("申请已提交", null);
        }));
        s.on("order/refundCheck", s.auth((q, u) -> {
            Map<String, Object> shop = s.find("shops", "userid", u.get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : s.rows("refunds")) {
                boolean pending = id(r.get("state")) == 0;
                if (shop != null && same(r.get("shopid"), shop.get("id")) && pending == (q.num("state", 0) == 0)) {
                    rows.add(r);
                }
            }
            rows.sort(by("id").reversed());
            return ok(s.page(q, rows, (x, r) -> refund(r)));
        }));
        s.on("order/refundDetail", s.auth((q, u) -> {
            Map<String, Object> r = s.row("refunds", q.str("refundid"));
            return r == null ? fail(201, "退货申请不存在") : ok(refund(r));
        }));
        s.on("order/checkRefund", s.auth((q, u) -> {
            int state = q.num("state", 0);
            if (state != 1 && state != 2) {
                return fail(201, "审核结果不正确");
            }
            for (Integer id : q.ids("refundid")) {
                Map<String, Object> r = s.row("refunds", id);
                Map<String, Object> o = r == null ? null : sellerOrder(u, r.get("orderid"));
                if (o != null && id(r.get("state")) == 0) {
                    r.put("state", state);
                    o.put("state", state);
                    notify(o.get("userid"), 11,
                            "订单" + o.get("ordernumber") + (state == 1 ? "的退货申请已同意" : "的退货申请未通过"));
                }
            }
            return ok("审核成功", null);
        }));
        s.on("order/deleteRefund", s.auth((q, u) -> {
            Map<String, Object> r = s.row("refunds", q.str("refundid"));
            Map<String, Object> shop = s.find("shops", "userid", u.get("id"));
            if (r == null || shop == null || !same(r.get("shopid"), shop.get("id")) || id(r.get("state")) == 0) {
                return fail(201, "记录不能删除");
            }
            s.rows("refunds").remove(r);
            return ok("删除成功", null);
        }));
        s.on("pay/wxpay", q -> {
            String number = q.str("orderid");
            boolean known = s.rows("orders").stream().anyMatch(o -> "0".equals(o.get("order_state"))
                    && (same(o.get("paynumber"), number) || same(o.get("ordernumber"), number)));
            if (!known) {
                return fail(201, "订单不存在或已支付");
            }
            lastPay = number;
            return ok(payParams(number, q.str("money")));
        });
        s.on("pay/yzpay", s.auth((q, u) -> {
            lastPay = "cert:" + text(u.get("id"));
            return ok(payParams("CERT" + text(u.get("id")), "99"));
        }));
        s.on("order/sendshop", s.auth((q, u) -> {
            boolean paid = String.valueOf(q.str("xx")).startsWith("你有新订单");
            if (paid && ("cert:" + text(u.get("id"))).equals(lastPay)) {
                u.put("jf", "1");
                u.put("year", Math.max(1, id(u.get("year"))));
            } else if (paid && lastPay != null) {
                for (Map<String, Object> o : s.rows("orders")) {
                    if (same(o.get("userid"), u.get("id")) && "0".equals(o.get("order_state"))
                            && (same(o.get("paynumber"), lastPay) || same(o.get("ordernumber"), lastPay))) {
                        o.put("order_state", "1");
                        o.put("payTime", now());
                        for (Object l : cast(o.get("goodslist"))) {
                            Map<String, Object> g = s.row("goods", ((Map<?, ?>) l).get("goods_id"));
                            if (g != null) {
                                g.put("goodscount", id(g.get("goodscount")) + id(((Map<?, ?>) l).get("goods_num")));
                            }
                        }
                    }
                }
            }
            lastPay = null;
            for (Integer shopid : q.ids("shopidss")) {
                Map<String, Object> shop = s.row("shops", shopid);
                if (shop != null && q.has("xx")) {
                    notify(shop.get("userid"), 11, q.str("xx"));
                }
            }
            return ok("通知成功", null);
        }));
        s.on("my/selectmy", s.auth((q, u) -> {
            Map<String, Object> shop = s.find("shops", "userid", u.get("id"));
            if (shop == null) {
                return fail(201, "您还没有店铺");
            }
            Map<String, Object> m = pick(u, "address", "jf", "year");
            m.put("state", String.valueOf(u.get("state")));
            m.put("shopid", shop.get("id"));
            m.put("shopname", shop.get("shopName"));
            m.put("tx", shop.get("photoUrl"));
            int[] byState = new int[6];
            int today = 0;
            double yesterdayPaid = 0;
            for (Map<String, Object> o : s.rows("orders")) {
                if (same(o.get("shopid"), shop.get("id"))) {
                    byState[Math.min(5, id(o.get("order_state")))]++;
                    today += String.valueOf(o.get("createTime")).startsWith(day(0)) ? 1 : 0;
                    if (String.valueOf(o.get("payTime")).startsWith(day(-1))) {
                        yesterdayPaid += dbl(o.get("order_sum"));
                    }
                }
            }
            m.put("jrdds", String.valueOf(today));
            m.put("dfk", String.valueOf(byState[0]));
            m.put("dfh", String.valueOf(byState[1]));
            m.put("dqd", String.valueOf(byState[2]));
            m.put("dpj", String.valueOf(byState[3]));
            m.put("tksh", String.valueOf(byState[4]));
            m.put("zrzfk", text(Math.round(yesterdayPaid * 100) / 100.0));
            m.put("ztcjjg", text(Math.round(yesterdayPaid * 100) / 100.0));
            return ok(m);
        }));
    }

    // ---------------------------------------------------------------- address/*, my/* messages, msg/*, Evaluate/*,
    // version/update, parcel tracking

    private void misc() {
        ShopServer.View address = (q, r) -> pick(r, "id", "consignee", "contact", "region", "address", "isdefault");
        s.on("address/selectAddressByUserId", s.mine("addresses", address));
        s.on("address/selectAddressById", s.auth((q, u) -> {
            Map<String, Object> a = own("addresses", u, "id", q.str("id"));
            return a == null ? fail(201, "地址不存在") : ok(address.of(q, a));
        }));
        s.on("address/addAddress", s.auth((q, u) -> {
            if (!q.has("consignee") || !q.has("contact") || !q.has("region") || !q.has("address")) {
                return fail(201, "地址信息不完整");
            }
            Map<String, Object> a = q.values("consignee", "contact", "region", "address", "isdefault");
            a.put("userid", u.get("id"));
            defaultAddress(u, a);
            s.add("addresses", a);
            return ok("添加成功", null);
        }));
        s.on("address/updateAddressById", s.auth((q, u) -> {
            Map<String, Object> a = own("addresses", u, "id", q.str("id"));
            if (a == null) {
                return fail(201, "地址不存在");
            }
            a.putAll(q.values("consignee", "contact", "region", "address", "isdefault"));
            defaultAddress(u, a);
            return ok("修改成功", null);
        }));
        s.on("address/deleteAddress", s.auth((q, u) -> {
            Map<String, Object> a = own("addresses", u, "id", q.str("id"));
            s.rows("addresses").remove(a);
            return a == null ? fail(201, "地址不存在") : ok("删除成功", null);
        }));

        s.on("my/savemsg", s.auth((q, u) -> {
            if (q.str("content") == null || q.str("content").trim().isEmpty()) {
                return fail(201, "留言内容不能为空");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", u.get("id"));
            m.put("content", q.str("content"));
            s.add("leavemsgs", m);
            return ok("留言成功", null);
        }));
        s.on("my/leavemsg", s.mine("leavemsgs", null));
        s.on("my/delectmsg", s.auth((q, u) -> {
            Map<String, Object> m = own("leavemsgs", u, "id", q.str("id"));
            s.rows("leavemsgs").remove(m);
            return m == null ? fail(201, "留言不存在") : ok("删除成功", null);
        }));
        s.on("my/systemMsg", s.list("notices", null, null));
        s.on("msg/selectmsg", s.mine("messages", null));
        s.on("msg/deletemsg", s.auth((q, u) -> {
            Map<String, Object> m = own("messages", u, "id", q.str("id"));
            s.rows("messages").remove(m);
            return m == null ? fail(201, "消息不存在") : ok("删除成功", null);
        }));
        s.on("msg/updateByuserid", s.auth((q, u) -> {
            Map<String, Object> m = own("messages", u, "id", q.str("id"));
            if (m != null) {
                m.put("state", 1);
            }
            return m == null ? fail(201, "消息不存在") : ok("已读", null);
        }));
        s.on("msg/countbyuserid", s.auth((q, u) ->
                ok((int) mineRows("messages", u).stream().filter(m -> id(m.get("state")) == 0).count())));

        s.on("Evaluate/insertexposure", s.auth((q, u) -> {
            if (q.str("context") == null || q.str("context").trim().isEmpty()) {
                return fail(201, "请输入评论内容");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("type", q.num("type", 0));
            c.put("targetid", q.num("id", 0));
            c.put("userid", u.get("id"));
            c.put("context", q.str("context"));
            s.add("comments", c);
            return ok("评论成功", null);
        }));
        s.on("Evaluate/selectEvaluate", s.list("comments", s.withUser((q, c) -> {
            Map<String, Object> m = pick(c, "id", "type", "targetid", "context", "createTime");
            Map<String, Object> b = s.userBean(c.get("userid"));
            m.put("username", b.get("name"));
            m.put("img", b.get("img"));
            return m;
        }), null, eq("targetid", "id"), eq("type", "type")));

        s.on("version/update", q -> {
            Map<String, Object> latest = s.rows("versions").stream().max(by("versionCode")).orElse(null);
            if (latest == null) {
                return fail(201, "暂无版本信息");
            }
            Map<String, Object> m = ok("操作成功", null);
            m.remove("data");
            m.put("flag", id(latest.get("versionCode")) > q.num("versionCode", 0) ? 2 : 1);
            m.putAll(pick(latest, "version", "info", "force"));
            m.put("url", s.url() + latest.get("url"));
            return m;
        });
        s.on("autonumber/autoComNum", q -> {
            List<Object> auto = new ArrayList<>();
            for (Map<String, Object> o : s.rows("orders")) {
                if (same(o.get("expressnumber"), q.str("text")) && !"".equals(o.get("expresscompany"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("comCode", o.get("expresscompany"));
                    auto.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("comCode", "");
            m.put("num", q.str("text"));
            m.put("auto", auto);
            return m;
        });
        // Tracking entries are made from the order's own shipTime and, once order_state is no
        // longer "2", its receiveTime, not from any carrier; a number that no order carries gets
        // status "201" and an empty state.
        s.on("query", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, Object> o = s.find("orders", "expressnumber", q.str("postid"));
            if (o == null || "".equals(o.get("expressnumber"))) {
                m.put("message", "快递公司参数异常：单号不存在或者已经过期");
                m.put("status", "201");
                m.put("state", "");
                return m;
            }
            boolean signed = !"2".equals(o.get("order_state"));
            List<Object> trace = new ArrayList<>();
            if (signed && o.get("receiveTime") != null) {
                trace.add(trace(o.get("receiveTime"), "已签收，签收人：" + o.get("shr_name")));
            }
            trace.add(trace(o.get("shipTime"),
                    "【" + o.get("expresscompany") + "】已揽收，运单号 " + o.get("expressnumber")));
            m.put("message", "ok");
            m.put("nu", o.get("expressnumber"));
            m.put("com", o.get("expresscompany"));
            m.put("status", "200");
            m.put("state", signed ? "3" : "0");
            m.put("data", trace);
            return m;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Goods on sale matching all filters, sorted by "lx": 0 default, 1 sales, 2 price, 3 newest. */
    private ShopServer.Handler goodsList(ShopServer.Where... where) {
        return q -> {
            int lx = q.num("lx", 0);
            Comparator<Map<String, Object>> order = lx == 1 ? by("goodscount").reversed()
                    : lx == 2 ? Comparator.comparingDouble(Shop::price) : lx == 3 ? by("id").reversed() : by("id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : onSale()) {
                boolean match = true;
                for (ShopServer.Where w : where) {
                    match &= w.test(q, g);
                }
                if (match) {
                    out.add(g);
                }
            }
            out.sort(order);
            return ok(s.page(q, out, (x, g) -> card(g)));
        };
    }

    private List<Map<String, Object>> onSale() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : s.rows("goods")) {
            if (id(g.get("state")) == 1) {
                out.add(g);
            }
        }
        return out;
    }

    /** A goods row as the lists read it (camelCase keys). */
    private Map<String, Object> card(Map<String, Object> g) {
        Map<String, Object> m = pick(g, "id", "goodsName", "logo", "price", "discount", "priceType", "hdBeginTime",
                "hdEndTime", "goodscount", "shopId", "typeId", "brandId");
        m.put("dealer", shopOf(g).get("dealer"));
        return m;
    }

    /** A goods row as the cart and order lines read it (snake_case keys). */
    private Map<String, Object> line(Map<String, Object> g) {
        return pick(g, "goods_id=id", "goods_name=goodsName", "discount", "price_type=priceType",
                "hd_begin_time=hdBeginTime", "hd_end_time=hdEndTime", "shop_id=shopId");
    }

    private Map<String, Object> shopCard(Map<String, Object> shop) {
        Map<String, Object> m = pick(shop, "id", "shopName", "photoUrl");
        m.put("count", followers(shop.get("id")));
        return m;
    }

    private Map<String, Object> famous(Map<String, Object> shop) {
        Map<String, Object> m = shopCard(shop);
        List<Object> images = new ArrayList<>();
        for (Map<String, Object> g : onSale()) {
            if (same(g.get("shopId"), shop.get("id")) && images.size() < 3) {
                images.addAll(urls(List.of(g.get("logo"))));
            }
        }
        m.put("goodsimageList", images);
        return m;
    }

    private Map<String, Object> shopOf(Map<String, Object> g) {
        Map<String, Object> shop = s.row("shops", g.get("shopId"));
        return shop == null ? new LinkedHashMap<>() : shop;
    }

    private Map<String, Object> myGoods(Map<String, Object> u, Object goodsId) {
        Map<String, Object> g = s.row("goods", goodsId);
        return g != null && same(shopOf(g).get("userid"), u.get("id")) ? g : null;
    }

    private Map<String, Object> sellerOrder(Map<String, Object> u, Object orderId) {
        Map<String, Object> o = s.row("orders", orderId);
        Map<String, Object> shop = o == null ? null : s.row("shops", o.get("shopid"));
        return shop != null && same(shop.get("userid"), u.get("id")) ? o : null;
    }

    private Map<String, Object> refund(Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>(r);
        m.put("refundid", r.get("id"));
        m.put("imageList", urls(r.get("imageList")));
        Map<String, Object> o = s.row("orders", r.get("orderid"));
        List<Object> goods = new ArrayList<>();
        if (o != null) {
            m.put("ordernumber", o.get("ordernumber"));
            m.put("order_sum", o.get("order_sum"));
            for (Object l : cast(o.get("goodslist"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> line = (Map<String, Object>) l;
                Map<String, Object> d = pick(line, "goodsname=goods_name", "goodsmoney=goods_money", "discount",
                        "img=goods_img", "price_type", "hd_begin_time", "hd_end_time", "goods_num");
                goods.add(d);
            }
        }
        m.put("goodsdetail", goods);
        return m;
    }

    /** A footprint as MyFootBean reads it, named after its target. */
    private Map<String, Object> footprint(Map<String, Object> f) {
        int type = id(f.get("type"));
        String[][] targets = {{"goods", "goodsName", "logo"}, {"shops", "shopName", "photoUrl"},
                {"clear", "name", "logo"},
                {"supply", "goodsName", "logo"}, {"quotation", "title", "logo"}, {"oldwine", "btname", "logo"},
                {"qiugou", "name", "logo"}, {"newgoods", "goodsName", "logo"}};
        String[] t = targets[Math.max(0, Math.min(7, type))];
        Map<String, Object> r = s.row(t[0], f.get("targetid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.get("targetid"));
        m.put("type", type);
        m.put("goodsname", r == null ? "已删除" : r.get(t[1]));
        m.put("photo", r == null ? "" : r.get(t[2]));
        m.put("price", r == null || r.get("price") == null ? "" : text(r.get("price")));
        m.put("price_type", r == null || r.get("priceType") == null ? 0 : r.get("priceType"));
        m.put("discount", r == null || r.get("discount") == null ? "0" : text(r.get("discount")));
        m.put("hd_begin_time", r == null ? "" : r.getOrDefault("hdBeginTime", ""));
        m.put("hd_end_time", r == null ? "" : r.getOrDefault("hdEndTime", ""));
        m.put("createTime", f.get("createTime"));
        return m;
    }

    private static Map<String, Object> trace(Object time, String context) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time", time);
        m.put("context", context);
        return m;
    }

    private void addToCart(Map<String, Object> u, Map<String, Object> g, int count) {
        Map<String, Object> c = own("carts", u, "goods_id", g.get("id"));
        if (c != null) {
            c.put("count", id(c.get("count")) + count);
            return;
        }
        c = new LinkedHashMap<>();
        c.put("userid", u.get("id"));
        c.put("shop_id", g.get("shopId"));
        c.put("goods_id", g.get("id"));
        c.put("count", count);
        s.add("carts", c);
    }

    private void favourite(Map<String, Object> u, int goodsId) {
        if (own("favorites", u, "goods_id", goodsId) == null && s.row("goods", goodsId) != null) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userid", u.get("id"));
            f.put("goods_id", goodsId);
            s.add("favorites", f);
        }
    }

    /** The first isdefault address wins: setting one clears the others. */
    private void defaultAddress(Map<String, Object> u, Map<String, Object> a) {
        if (mineRows("addresses", u).isEmpty()) {
            a.put("isdefault", 1);
        }
        if (id(a.get("isdefault")) == 1) {
            for (Map<String, Object> r : mineRows("addresses", u)) {
                if (r != a) {
                    r.put("isdefault", 0);
                }
            }
        }
        a.putIfAbsent("isdefault", 0);
    }

    private void notify(Object userid, int type, String content) {
        if (userid == null) {
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", userid);
        m.put("type", type);
        m.put("content", content);
        m.put("state", 0);
        s.add("messages", m);
    }

    private List<Map<String, Object>> mineRows(String table, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.rows(table)) {
            if (same(r.get("userid"), u.get("id"))) {
                out.add(r);
            }
        }
        return out;
    }

    private Map<String, Object> own(String table, Map<String, Object> u, String key, Object value) {
        for (Map<String, Object> r : mineRows(table, u)) {
            if (same(r.get(key), value)) {
                return r;
            }
        }
        return null;
    }

    private int count(String table, Map<String, Object> u) {
        return mineRows(table, u).size();
    }

    private int followers(Object shopId) {
        return (int) s.rows("attentions").stream().filter(a -> same(a.get("shopid"), shopId)).count();
    }

    /** Paid orders of a shop in the last days. */
    private int sales(Object shopId, int days) {
        return (int) s.rows("orders").stream().filter(o -> same(o.get("shopid"), shopId) && o.get("payTime") != null
                && String.valueOf(o.get("payTime")).compareTo(day(-days)) >= 0).count();
    }

    private Map<String, Object> signIn(Map<String, Object> u) {
        if (u.get("secret") == null) {
            u.put("secret", token());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("secret", u.get("secret"));
        m.put("userid", u.get("id"));
        m.put("username", u.get("username"));
        m.put("state", id(u.get("state")));
        m.put("miid", u.get("miid"));
        return m;
    }

    private boolean codeOk(ShopServer.Req q) {
        String code = q.str("yzm", "code");
        return code != null && code.equals(s.smsCode(q.str("phone")));
    }

    /**
     * appid is a fixed placeholder and prepayid is built from the number and amount instead of
     * being issued by WeChat Pay. sign is the upper-case hex of this map's string hash, not the
     * MD5 or HMAC-SHA256 signature that WeChat Pay defines for app payment parameters.
     */
    private Map<String, Object> payParams(String number, String money) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "YOUR_APP_ID");
        m.put("partnerid", "1900000109");
        m.put("prepayid", "wx" + number + "_" + money);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", token().substring(0, 16));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", Integer.toHexString(m.toString().hashCode()).toUpperCase());
        return m;
    }

    static boolean onSpecial(Map<String, Object> g) {
        String today = day(0);
        String begin = String.valueOf(g.get("hdBeginTime"));
        String end = String.valueOf(g.get("hdEndTime"));
        return id(g.get("priceType")) == 1 && begin.length() >= 10 && end.length() >= 10
                && begin.substring(0, 10).compareTo(today) <= 0 && today.compareTo(end.substring(0, 10)) <= 0;
    }

    /** The price a buyer pays today. */
    static double price(Map<String, Object> g) {
        return dbl(g.get("price")) - (onSpecial(g) ? dbl(g.get("discount")) : 0);
    }

    /** PriceFragment's bands: 1 1-99, 2 100-300, 3 300-500, 4 500-1000, 5 over 1000; 0 all. */
    private static boolean inBand(int band, double price) {
        double[] low = {0, 1, 100, 300, 500, 1000};
        double[] high = {Double.MAX_VALUE, 100, 300, 500, 1000, Double.MAX_VALUE};
        return band < 0 || band > 5 || (price >= low[band] && price < high[band]);
    }

    /** Metres between two points. */
    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return (int) Math.round(12742000 * Math.asin(Math.sqrt(a)));
    }

    private String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> cast(Object list) {
        return (List<Object>) list;
    }
}
