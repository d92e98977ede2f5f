/*
 * Lists countries and regions with the international dialing code used for each, storing for every
 * constant an English name, a Chinese display name and the code as a plain int. Each constant is
 * built once by the constructor from its three arguments; the getters read those values back and
 * the setters overwrite them in place. Several codes appear under more than one constant, so a
 * code alone does not pick out a single entry.
 */
package com.ixvitix.lovechat.bean;

public enum PhoneAreaEnum {
    /**
     * Constants are mostly in alphabetical order of their English name, but not strictly (Angola
     * comes before Afghanistan, and Zaire comes after Zimbabwe). values() and ordinal() follow
     * this declaration order, so inserting a constant shifts the ordinal of every constant after
     * it.
     */
    Angola("Angola", "安哥拉", 244),
    Afghanistan("Afghanistan", "阿富汗", 93),
    Albania("Albania", "阿尔巴尼亚", 355),
    Algeria("Algeria", "阿尔及利亚", 213),
    Andorra("Andorra", "安道尔共和国", 376),
    Anguilla("Anguilla", "安圭拉岛", 1264),
    Antigua_and_Barbuda("Antigua and Barbuda", "安提瓜和巴布达", 1268),
    Argentina("Argentina", "阿根廷", 54),
    Armenia("Armenia", "亚美尼亚", 374),
    Ascension("Ascension", "阿森松", 247),
    Australia("Australia", "澳大利亚", 61),
    Austria("Austria", "奥地利", 43),
    Azerbaijan("Azerbaijan", "阿塞拜疆", 994),
    Bahamas("Bahamas", "巴哈马", 1242),
    Bahrain("Bahrain", "巴林", 973),
    Bangladesh("Bangladesh", "孟加拉国", 880),
    Barbados("Barbados", "巴巴多斯", 1246),
    Belarus("Belarus", "白俄罗斯", 375),
    Belgium("Belgium", "比利时", 32),
    Belize("Belize", "伯利兹", 501),
    Benin("Benin", "贝宁", 229),
    Bermuda_Is("Bermuda Is", "百慕大群岛", 1441),
    Bolivia("Bolivia", "玻利维亚", 591),
    Botswana("Botswana", "博茨瓦纳", 267),
    Brazil("Brazil", "巴西", 55),
    Brunei("Brunei", "文莱", 673),
    Bulgaria("Bulgaria", "保加利亚", 359),
    Burkina_Faso("Burkina Faso", "布基纳法索", 226),
    Burma("Burma", "缅甸", 95),
    Burundi("Burundi", "布隆迪", 257),
    Cameroon("Cameroon", "喀麦隆", 237),
    /**
     * Code 1 is shared with United_States_of_America, so a first-match search over values() for
     * code 1 returns Canada, because Canada is declared first.
     */
    Canada("Canada", "加拿大", 1),
    Cayman_Is("Cayman Is", "开曼群岛", 1345),
    Central_African_Republic("Central African Republic", "中非共和国", 236),
    Chad("Chad", "乍得", 235),
    Chile("Chile", "智利", 56),
    China("China", "中国", 86),
    Colombia("Colombia", "哥伦比亚", 57),
    Republic_of_the_Congo("Republic of the Congo", "刚果(布)", 242),
    Democratic_Republic_of_the_Congo("Democratic Republic of the Congo", "刚果(金)", 243),
    Cook_Is("Cook Is", "库克群岛", 682),
    Costa_Rica("Costa Rica", "哥斯达黎加", 506),
    Cuba("Cuba", "古巴", 53),
    Cyprus("Cyprus", "塞浦路斯", 357),
    Czech_Republic("Czech Republic", "捷克", 420),
    Denmark("Denmark", "丹麦", 45),
    Djibouti("Djibouti", "吉布提", 253),
    Dominica_Rep("Dominica Rep", "多米尼加共和国", 1809),
    Ecuador("Ecuador", "厄瓜多尔", 593),
    Egypt("Egypt", "埃及", 20),
    EI_Salvador("EI Salvador", "萨尔瓦多", 503),
    Estonia("Estonia", "爱沙尼亚", 372),
    Ethiopia("Ethiopia", "埃塞俄比亚", 251),
    Fiji("Fiji", "斐济", 679),
    Finland("Finland", "芬兰", 358),
    France("France", "法国", 33),
    French_Guiana("French Guiana", "法属圭亚那", 594),
    French_Polynesia("French Polynesia", "法属玻利尼西亚", 689),
    Gabon("Gabon", "加蓬", 241),
    Gambia("Gambia", "冈比亚", 220),
    Georgia("Georgia", "格鲁吉亚", 995),
    Germany("Germany", "德国", 49),
    Ghana("Ghana", "加纳", 233),
    Gibraltar("Gibraltar", "直布罗陀", 350),
    Greece("Greece", "希腊", 30),
    Grenada("Grenada", "格林纳达", 1473),
    Guam("Guam", "关岛", 1671),
    Guatemala("Guatemala", "危地马拉", 502),
    Guinea("Guinea", "几内亚", 224),
    Guyana("Guyana", "圭亚那", 592),
    Haiti("Haiti", "海地", 509),
    Honduras("Honduras", "洪都拉斯", 504),
    Hongkong("Hongkong", "香港", 852),
    Hungary("Hungary", "匈牙利", 36),
    Iceland("Iceland", "冰岛", 354),
    India("India", "印度", 91),
    Indonesia("Indonesia", "印度尼西亚", 62),
    Iran("Iran", "伊朗", 98),
    Iraq("Iraq", "伊拉克", 964),
    Ireland("Ireland", "爱尔兰", 353),
    Israel("Israel", "以色列", 972),
    Italy("Italy", "意大利", 39),
    Ivory_Coast("Ivory Coast", "科特迪瓦", 225),
    Jamaica("Jamaica", "牙买加", 1876),
    Japan("Japan", "日本", 81),
    Jordan("Jordan", "约旦", 962),
    Kampuchea_Cambodia("Kampuchea Cambodia", "柬埔寨", 855),
    /**
     * Code 7 is also held by Russia, which is declared later, so a first-match search for 7 yields
     * Kazakstan.
     */
    Kazakstan("Kazakstan", "哈萨克斯坦", 7),
    Kenya("Kenya", "肯尼亚", 254),
    Korea("Korea", "韩国", 82),
    Kuwait("Kuwait", "科威特", 965),
    Kyrgyzstan("Kyrgyzstan", "吉尔吉斯斯坦", 996),
    Laos("Laos", "老挝", 856),
    Latvia("Latvia", "拉脱维亚", 371),
    Lebanon("Lebanon", "黎巴嫩", 961),
    Lesotho("Lesotho", "莱索托", 266),
    Liberia("Liberia", "利比里亚", 231),
    Libya("Libya", "利比亚", 218),
    Liechtenstein("Liechtenstein", "列支敦士登", 423),
    Lithuania("Lithuania", "立陶宛", 370),
    Luxembourg("Luxembourg", "卢森堡", 352),
    Macao("Macao", "澳门", 853),
    Madagascar("Madagascar", "马达加斯加", 261),
    Malawi("Malawi", "马拉维", 265),
    Malaysia("Malaysia", "马来西亚", 60),
    Maldives("Maldives", "马尔代夫", 960),
    Mali("Mali", "马里", 223),
    Malta("Malta", "马耳他", 356),
    Mariana_Is("Mariana Is", "马里亚那群岛", 1670),
    Martinique("Martinique", "马提尼克", 596),
    Mauritius("Mauritius", "毛里求斯", 230),
    Mexico("Mexico", "墨西哥", 52),
    Moldova("Moldova", "摩尔多瓦", 373),
    Monaco("Monaco", "摩纳哥", 377),
    Mongolia("Mongolia", "蒙古", 976),
    Montserrat_Is("Montserrat Is", "蒙特塞拉特岛", 1664),
    Morocco("Morocco", "摩洛哥", 212),
    Mozambique("Mozambique", "莫桑比克", 258),
    Namibia("Namibia", "纳米比亚", 264),
    Nauru("Nauru", "瑙鲁", 674),
    Nepal("Nepal", "尼泊尔", 977),
    Netheriands_Antilles("Netheriands Antilles", "荷属安的列斯群岛", 599),
    Netherlands("Netherlands", "荷兰", 31),
    New_Zealand("New Zealand", "新西兰", 64),
    Nicaragua("Nicaragua", "尼加拉瓜", 505),
    Niger("Niger", "尼日尔", 227),
    Nigeria("Nigeria", "尼日利亚", 234),
    North_Korea("North Korea", "朝鲜", 850),
    Norway("Norway", "挪威", 47),
    Oman("Oman", "阿曼", 968),
    Pakistan("Pakistan", "巴基斯坦", 92),
    Panama("Panama", "巴拿马", 507),
    Papua_New_Cuinea("Papua New Cuinea", "巴布亚新几内亚", 675),
    Paraguay("Paraguay", "巴拉圭", 595),
    Peru("Peru", "秘鲁", 51),
    Philippines("Philippines", "菲律宾", 63),
    Poland("Poland", "波兰", 48),
    Portugal("Portugal", "葡萄牙", 351),
    Puerto_Rico("Puerto Rico", "波多黎各", 1787),
    Qatar("Qatar", "卡塔尔", 974),
    Reunion("Reunion", "留尼旺", 262),
    Romania("Romania", "罗马尼亚", 40),
    Russia("Russia", "俄罗斯", 7),
    /**
     * Saint_Lueia and St_Lucia carry the same Chinese name and code 1758, and Saint_Vincent and
     * St_Vincent share 1784; their English names differ, so matching on the nation string still
     * tells them apart.
     */
    Saint_Lueia("Saint Lueia", "圣卢西亚", 1758),
    Saint_Vincent("Saint Vincent", "圣文森特岛", 1784),
    Samoa_Eastern("Samoa Eastern", "东萨摩亚(美)", 684),
    Samoa_Western("Samoa Western", "西萨摩亚", 685),
    San_Marino("San Marino", "圣马力诺", 378),
    Sao_Tome_and_Principe("Sao Tome and Principe", "圣多美和普林西比", 239),
    Saudi_Arabia("Saudi Arabia", "沙特阿拉伯", 966),
    Senegal("Senegal", "塞内加尔", 221),
    Seychelles("Seychelles", "塞舌尔", 248),
    Sierra_Leone("Sierra Leone", "塞拉利昂", 232),
    Singapore("Singapore", "新加坡", 65),
    Slovakia("Slovakia", "斯洛伐克", 421),
    Slovenia("Slovenia", "斯洛文尼亚", 386),
    Solomon_Is("Solomon Is", "所罗门群岛", 677),
    Somali("Somali", "索马里", 252),
    South_Africa("South Africa", "南非", 27),
    Spain("Spain", "西班牙", 34),
    SriLanka("SriLanka", "斯里兰卡", 94),
    St_Lucia("St.Lucia", "圣卢西亚", 1758),
    St_Vincent("St.Vincent", "圣文森特", 1784),
    Sudan("Sudan", "苏丹", 249),
    Suriname("Suriname", "苏里南", 597),
    Swaziland("Swaziland", "斯威士兰", 268),
    Sweden("Sweden", "瑞典", 46),
    Switzerland("Switzerland", "瑞士", 41),
    Syria("Syria", "叙利亚", 963),
    Taiwan("Taiwan", "台湾省", 886),
    Tajikstan("Tajikstan", "塔吉克斯坦", 992),
    Tanzania("Tanzania", "坦桑尼亚", 255),
    Thailand("Thailand", "泰国", 66),
    Togo("Togo", "多哥", 228),
    Tonga("Tonga", "汤加", 676),
    Trinidad_and_Tobago("Trinidad and Tobago", "特立尼达和多巴哥", 1868),
    Tunisia("Tunisia", "突尼斯", 216),
    Turkey("Turkey", "土耳其", 90),
    Turkmenistan("Turkmenistan", "土库曼斯坦", 993),
    Uganda("Uganda", "乌干达", 256),
    Ukraine("Ukraine", "乌克兰", 380),
    United_Arab_Emirates("United Arab Emirates", "阿拉伯联合酋长国", 971),
    United_Kingdom("United Kingdom", "英国", 44),
    United_States_of_America("United States of America", "美国", 1),
    Uruguay("Uruguay", "乌拉圭", 598),
    Uzbekistan("Uzbekistan", "乌兹别克斯坦", 998),
    Venezuela("Venezuela", "委内瑞拉", 58),
    Vietnam("Vietnam", "越南", 84),
    Yemen("Yemen", "也门", 967),
    Yugoslavia("Yugoslavia", "南斯拉夫", 381),
    Zimbabwe("Zimbabwe", "津巴布韦", 263),
    /**
     * Zaire repeats code 243 of Democratic_Republic_of_the_Congo, and being declared later it
     * loses to that constant in a first-match search over values().
     */
    Zaire("Zaire", "扎伊尔", 243),
    Zambia("Zambia", "赞比亚", 260);

    /**
     * English name, which for most constants is the constant name with underscores turned into
     * spaces; St_Lucia maps to "St.Lucia" instead.
     */
    private String nation;
    /**
     * Chinese display name of the country or region.
     */
    private String nationName;
    /**
     * Held as an int, so the code has no plus sign or leading zeros, and a multi-digit code such
     * as 1264 is one number; a display string like +1264 has to be built from it.
     */
    private int areaCode;

    /**
     * Enum constructors run once per constant when the enum class is initialised, so these fields
     * start with exactly the values listed above.
     */
    PhoneAreaEnum(String nation, String nationName, int areaCode) {
        this.nation = nation;
        this.nationName = nationName;
        this.areaCode = areaCode;
    }

    public String getNation() {
        return nation;
    }

    /**
     * Enum constants are single shared instances, so this and the other setters change the value
     * seen by every holder of the constant for the rest of the process; nothing restores the
     * listed value.
     */
    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public int getAreaCode() {
        return areaCode;
    }

    /**
     * Changing a code here can create or remove a duplicate with another constant, which affects
     * any lookup that matches on the code.
     */
    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
}
