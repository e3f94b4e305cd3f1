/*
 * Builds the shop catalogue in memory from a fixed static table. Each instance first creates 47
 * shop item records keyed by ids 1 to 47, then turns every table row into a stock record with a
 * resolved currency and price. Rows that point at an item also write their name, explanation and
 * limit onto that item record, so item lookups show the catalogue text. Callers read through
 * getRscShopItemData or the two public lists; destroy empties and drops both lists, after which
 * neither can be used.
 */
package com.peltaria.game.actionsachun2.purchase;

import java.util.ArrayList;

public class RscPurchaseData {
    /**
     * One catalogue row as written in the table. Row ids run 1 to 62 in table order, while number
     * restarts at 1 inside each location group.
     */
    public static class StockRscRawData{
        public int id;
        public String location;
        public int number;
        public String etc;
        public String name;
        public String explain;
        /**
         * In every row at most one of priceCookie and priceCash is nonzero, and the default
         * entries have both at zero; makeStockRscDatas picks the currency from whichever is set.
         */
        public int priceCookie;
        public int priceCash;
        public int limit;
        /**
         * Zero means the row grants no shop item; otherwise it is a 1-based id into itemRscDatas,
         * and itemCount says how many are granted.
         */
        public int itemId;
        public int itemCount;
        /**
         * Zero means no function; in this table every row with a nonzero funcId has itemId 0.
         */
        public int funcId;

        public StockRscRawData(int id, String location, int number, String name, String explain, int priceCookie, int priceCash, int limit, int itemId, int itemCount, int funcId) {
            this.id = id;
            this.location = location;
            this.number = number;
            this.name = name;
            this.explain = explain;
            this.priceCookie = priceCookie;
            this.priceCash = priceCash;
            this.limit = limit;
            this.itemId = itemId;
            this.itemCount = itemCount;
            this.funcId = funcId;
        }
    }

    /**
     * Static and shared by all instances; each constructor copies from it but never changes it.
     */
    public static StockRscRawData[] rawDatas = {
            new StockRscRawData(1,"아이템샵",1,"종합세트","모든 맵/캐릭터/스킨 을 얻어요.",0,13000,0,0,0,8),
            new StockRscRawData(2,"아이템샵",2,"모든 맵열기","잠겨있는 모든 맵을 열어요.",0,4900,0,0,0,2),
            new StockRscRawData(3,"아이템샵",3,"모든 캐릭터","모든 캐릭터를 얻어요.",0,4400,0,0,0,3),
            new StockRscRawData(4,"아이템샵",4,"모든 스킨","모든 배경/타임/피버 스킨을 얻어요.",0,5900,0,0,0,10),
            new StockRscRawData(5,"아이템샵",5,"모든 배경스킨","모든 배경 스킨을 얻어요.",0,2900,0,0,0,4),
            new StockRscRawData(6,"아이템샵",6,"모든 타임스킨","모든 타임 스킨을 얻어요.",0,2900,0,0,0,5),
            new StockRscRawData(7,"아이템샵",7,"모든 피버스킨","모든 피버 스킨을 얻어요.",0,2900,0,0,0,9),

            new StockRscRawData(8,"아이템샵",8,"아이템세트 30개","지우개/힌트/폭탄/패섞기/시계 아이템을 30개씩 얻어요.",0,2200,0,0,0,6),
            new StockRscRawData(9,"아이템샵",9,"지우개 3개","선택한 패 1쌍을 제거해줘요.(3개)",100,0,0,41,3,0),
            new StockRscRawData(10,"아이템샵",10,"힌트 3개","제거가능한 패 3쌍의 위치를 알려줘요.(3개)",100,0,0,44,3,0),
            new StockRscRawData(11,"아이템샵",11,"폭탄 3개","방해몬스터와 블록을 모두 제거해줘요.(3개)",100,0,0,43,3,0),
            new StockRscRawData(12,"아이템샵",12,"패섞기 3개","화면안의 모든 패를 다시 섞어줘요.(3개)",100,0,0,45,3,0),
            new StockRscRawData(13,"아이템샵",13,"시계 3개","남은 시간을 30초 더해줘요.(3개)",100,0,0,42,3,0),

            new StockRscRawData(14,"아이템샵",14,"도전장 10개","도전을 하기 위해서 필요해요.(10개)",0,1000,0,0,0,7),
            new StockRscRawData(15,"아이템샵",15,"도전장 30개","도전을 하기 위해서 필요해요.(30개)",0,2700,0,0,0,12),

            new StockRscRawData(16,"피버스킨샵",1,"나무열매 장식","기본으로 주어지는 장식",0,0,0,31,1,0),
            new StockRscRawData(17,"피버스킨샵",2,"악보 장식","피버 지속시간 +0.5초",300,0,0,32,1,0),
            new StockRscRawData(18,"피버스킨샵",3,"계기판 장식","피버 지속시간 +1초",400,0,200,33,1,0),
            new StockRscRawData(19,"피버스킨샵",4,"책갈피 장식","피버 지속시간 +1.5초",500,0,400,34,1,0),
            new StockRscRawData(20,"피버스킨샵",5,"파도 장식","피버 지속시간 +2초",600,0,600,35,1,0),
            new StockRscRawData(21,"피버스킨샵",6,"들꽃 장식","피버 지속시간 +2.5초",700,0,800,36,1,0),
            new StockRscRawData(22,"피버스킨샵",7,"이글루 장식","피버 지속시간 +3초",800,0,1000,37,1,0),
            new StockRscRawData(23,"피버스킨샵",8,"독수리 장식","피버 지속시간 +3.5초",900,0,1200,38,1,0),
            new StockRscRawData(24,"피버스킨샵",9,"배트가면 장식","콤보/피버 지속시간 +2초",1000,0,1500,39,1,0),
            new StockRscRawData(25,"피버스킨샵",10,"할로윈 장식","콤보/피버 지속시간 +2.5초",1200,0,2000,40,1,0),

            new StockRscRawData(26,"배경스킨샵",1,"평화로운 들판","기본으로 주어지는 배경",0,0,0,11,1,0),
            new StockRscRawData(27,"배경스킨샵",2,"음악이 흐르는 언덕","콤보 지속시간 +0.5초",300,0,0,12,1,0),
            new StockRscRawData(28,"배경스킨샵",3,"떴다 아이언몬","콤보 지속시간 +1초",400,0,200,13,1,0),
            new StockRscRawData(29,"배경스킨샵",4,"비내리는 창가","콤보 지속시간 +1.5초",500,0,400,14,1,0),
            new StockRscRawData(30,"배경스킨샵",5,"캐리비안 해적몬","콤보 지속시간 +2초",600,0,600,15,1,0),
            new StockRscRawData(31,"배경스킨샵",6,"천국의 정원","콤보 지속시간 +2.5초",700,0,800,16,1,0),
            new StockRscRawData(32,"배경스킨샵",7,"눈 덮인 겨울풍경","콤보 지속시간 +3초",800,0,1000,17,1,0),
            new StockRscRawData(33,"배경스킨샵",8,"신비로운 폭포","콤보 지속시간 +3.5초",900,0,1200,18,1,0),
            new StockRscRawData(34,"배경스킨샵",9,"날아라 배트몬","콤보/피버 지속시간 +2초",1000,0,1500,19,1,0),
            new StockRscRawData(35,"배경스킨샵",10,"밤하늘을 날아서","콤보/피버 지속시간 +2.5초",1200,0,2000,20,1,0),

            new StockRscRawData(36,"타임스킨샵",1,"잠자리 시계","기본으로 주어지는 시계",0,0,0,21,1,0),
            new StockRscRawData(37,"타임스킨샵",2,"음표 시계","일반모드 맵 시간 +3초 (1분모드 제외)",300,0,0,22,1,0),
            new StockRscRawData(38,"타임스킨샵",3,"로봇 시계","일반모드 맵 시간 +6초 (1분모드 제외)",400,0,200,23,1,0),
            new StockRscRawData(39,"타임스킨샵",4,"물방울 시계","일반모드 맵 시간 +9초 (1분모드 제외)",500,0,400,24,1,0),
            new StockRscRawData(40,"타임스킨샵",5,"조개껍질 시계","일반모드 맵 시간 +12초 (1분모드 제외)",600,0,600,25,1,0),
            new StockRscRawData(41,"타임스킨샵",6,"나비 시계","일반모드 맵 시간 +15초 (1분모드 제외)",700,0,800,26,1,0),
            new StockRscRawData(42,"타임스킨샵",7,"당근 시계","일반모드 맵 시간 +18초 (1분모드 제외)",800,0,1000,27,1,0),
            new StockRscRawData(43,"타임스킨샵",8,"무지개구름 시계","일반모드 맵 시간 +21초 (1분모드 제외)",900,0,1200,28,1,0),
            new StockRscRawData(44,"타임스킨샵",9,"앙마 시계","일반모드 맵 시간 +25초 (1분모드 제외)",1000,0,1500,29,1,0),
            new StockRscRawData(45,"타임스킨샵",10,"초승달 시계","일반모드 맵 시간 +30초 (1분모드 제외)",1200,0,2000,30,1,0),

            new StockRscRawData(46,"캐릭터샵",1,"기사몬","거대한 검으로 꽃나무를 단칼에 베어버려요.",700,0,0,1,1,0),
            new StockRscRawData(47,"캐릭터샵",2,"사격몬","정확한 사격으로 풍선을 한방에 터뜨려요.",700,0,0,2,1,0),
            new StockRscRawData(48,"캐릭터샵",3,"번개몬","도마뱀을 짜릿한 번개로 감전시켜요.",700,0,0,3,1,0),
            new StockRscRawData(49,"캐릭터샵",4,"조련몬","코끼리를 커다란 채찍으로 다스려요.",700,0,0,4,1,0),
            new StockRscRawData(50,"캐릭터샵",5,"천근몬","무거운 몸으로 깡통을 단번에 찌그러뜨려요.",700,0,0,5,1,0),
            new StockRscRawData(51,"캐릭터샵",6,"워터몬","문어를 쫓아내고 먹물을 말끔히 지워요.",900,0,0,6,1,0),
            new StockRscRawData(52,"캐릭터샵",7,"마법몬","신비한 마법으로 고블린의 수정구를 깨버려요.",900,0,0,7,1,0),
            new StockRscRawData(53,"캐릭터샵",8,"망치몬","커다란 망치로 기둥을 힘차게 내리쳐요",900,0,0,8,1,0),
            new StockRscRawData(54,"캐릭터샵",9,"에어몬","엄청난 바람으로 펭귄을 저멀리 날려버려요.",900,0,0,9,1,0),
            new StockRscRawData(55,"캐릭터샵",10,"불꽃몬","뜨거운 불꽃으로 슬라임을 까맣게 태워버려요.",900,0,0,10,1,0),

            new StockRscRawData(56,"쿠키샵",1,"쿠키1000개","쿠키 1000개 충전",0,1000,0,47,1000,0),
            new StockRscRawData(57,"쿠키샵",2,"쿠키2100개","쿠키 2100개 충전",0,2000,0,47,2100,0),
            new StockRscRawData(58,"쿠키샵",3,"쿠키4000개","쿠키 4000개 충전",0,3500,0,47,4000,0),
            new StockRscRawData(59,"쿠키샵",4,"쿠키10000개","쿠키 10000개 충전",0,8000,0,47,10000,0),
            new StockRscRawData(60,"쿠키샵",5,"쿠키20000개","쿠키 20000개 충전",0,15000,0,47,20000,0),
            new StockRscRawData(61,"쿠키샵",6,"쿠키30000개","쿠키 30000개 충전",0,21000,0,47,30000,0),

            new StockRscRawData(62,"맵선택",1,"맵 열기","선택된 맵을 오픈하시겠습니까?",500,0,0,0,0,1),
    };

    /**
     * Index i holds the item with id i + 1, which is what getRscShopItemData and makeStockRscDatas
     * rely on.
     */
    public ArrayList<RscShopItemData> itemRscDatas = new ArrayList<RscShopItemData>();
    /**
     * Filled in table order, so index i holds the stock whose id is i + 1.
     */
    public ArrayList<RscStockData> stockRscDatas = new ArrayList<RscStockData>();

    /**
     * The items must exist before makeStockRscDatas runs, because that pass writes row text into
     * them and silently skips any item id it cannot find.
     */
    public RscPurchaseData() {
        // instance shop item data
        for(int i=1;i<=47;++i) {
            // 47 covers the highest itemId in the table. Id 46 is never referenced, so that item
            // keeps whatever RscShopItemData sets up for itself.
            itemRscDatas.add(new RscShopItemData(i));
        }

        // make stocks
        makeStockRscDatas();
    }

    public void destroy() {
        // The null checks make a second call to destroy a no-op.
        if(stockRscDatas != null) {
            stockRscDatas.clear();
            stockRscDatas = null;
        }
        if(itemRscDatas != null) {
            itemRscDatas.clear();
            itemRscDatas = null;
        }
    }

    /**
     * Maps an id to index id - 1. For example, id 41 returns the item at index 40, while 0,
     * negative ids or ids above 47 return null. It must not be called after destroy, because
     * itemRscDatas is then null.
     */
    public RscShopItemData getRscShopItemData(int shopItemId) {
        int size = itemRscDatas.size();
        int idx = shopItemId - 1;
        if(idx >= 0 && idx < size) {
            return itemRscDatas.get(idx);
        }
        return null;
    }

    private void makeStockRscDatas() {
        int size = rawDatas.length;
        for(int i=0;i<size;++i) {
            StockRscRawData rawData = rawDatas[i];
            RscStockData stockData = new RscStockData();
            stockData.id = rawData.id;
            stockData.name = rawData.name;
            stockData.explain = rawData.explain;
            // A cookie price wins whenever it is positive. Row 9 gives currency 1 at price 100,
            // and row 1 gives currency 2 at 13000. Rows with both prices at zero, such as row 16,
            // fall to currency 2 at price 0.
            if(rawData.priceCookie > 0) {
                stockData.currencyType = 1;
                stockData.price = rawData.priceCookie;
            } else {
                stockData.currencyType = 2;
                stockData.price = rawData.priceCash;
            }
            if(rawData.itemId > 0) {
                stockData.itemId = rawData.itemId;
                stockData.itemCount = rawData.itemCount;
                // copy name, explain and limit into the shop item
                int idx = stockData.itemId - 1;
                int max = itemRscDatas.size();
                if(idx >= 0 && idx < max) {
                    RscShopItemData itemData = itemRscDatas.get(idx);
                    if(itemData != null) {
                        // Several rows can share an itemId. Rows 56 to 61 all target item 47, so
                        // the later row overwrites the earlier one and item 47 ends up with row
                        // 61's name and explanation and limit 0.
                        itemData.setName(rawData.name);
                        itemData.setExplain(rawData.explain);
                        itemData.setLimit(rawData.limit);
                    }
                }
            }
            // funcId and limit are copied only when positive. Otherwise they keep whatever value
            // RscStockData starts with.
            if(rawData.funcId > 0) {
                stockData.funcId = rawData.funcId;
            }
            if(rawData.limit > 0) {
                stockData.limit = rawData.limit;
            }
            // Every row produces exactly one stock record, including those with price 0 or no
            // item.
            stockRscDatas.add(stockData);
        }
    }
}
