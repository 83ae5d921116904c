// Stand-in for citypickerview 4.x (not served at a usable version): the small province/city/district table the picker offers.
package com.lljjcoder.style.citypickerview;

/**
 * One row per province: "province|city:district,district|city:district,...".
 */
class CityTable {
    static final String[] ROWS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "浙江省|杭州市:上城区,西湖区,滨江区,萧山区|宁波市:海曙区,江北区,鄞州区|绍兴市:越城区,柯桥区,上虞区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区|宿迁市:宿城区,宿豫区,泗阳县|苏州市:姑苏区,吴中区,昆山市",
            "四川省|成都市:锦江区,青羊区,武侯区|宜宾市:翠屏区,叙州区,南溪区|泸州市:江阳区,龙马潭区,纳溪区",
            "贵州省|贵阳市:南明区,云岩区,花溪区|遵义市:红花岗区,汇川区,仁怀市",
            "山西省|太原市:小店区,迎泽区,杏花岭区|吕梁市:离石区,汾阳市,孝义市",
            "广东省|广州市:越秀区,天河区,海珠区|深圳市:福田区,罗湖区,南山区",
    };

    private CityTable() {
    }
}
