/*
 * Holds a fixed catalogue of 66 titles and looks them up by numeric id. Each title is a
 * TitleRawData record carrying a display name, an explanation text, an effect code from the
 * TITLE_TYPE_ constants, an effect amount and a target parameter. The shared static rawDatas table
 * is the single source. Each RscDataTitle instance wraps every entry in an RscBitDataTitle that
 * also records the entry's zero-based position. Lookup by id depends on the table being stored in
 * ascending id order starting at TITLE_01.
 */
package com.peltaria.game.actionsachun2.rsc;

import java.util.ArrayList;

public class RscDataTitle {
    /**
     * Immutable record for one title: its fields are set once in the constructor and only read
     * through getters. applyType selects which TITLE_TYPE_ effect the title grants, and value and
     * target parameterise that effect. Neither is interpreted anywhere in this class.
     */
    public static class TitleRawData {
        private int id;
        private String name;
        private String explanation;
        private int applyType;
        private int value;
        private int target;

        public TitleRawData(int id, String name, String explanation, int applyType, int value, int target) {
            super();
            this.id = id;
            this.name = name;
            this.explanation = explanation;
            this.applyType = applyType;
            this.value = value;
            this.target = target;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExplanation() {
            return explanation;
        }

        public int getApplyType() {
            return applyType;
        }

        public int getValue() {
            return value;
        }

        public int getTarget() {
            return target;
        }
    }

    /**
     * Id 0 means no title; it has no table entry, so getTitleRscData returns null for it.
     */
    public static final int TITLE_NONE = 0;
    public static final int TITLE_01 = 1;
    public static final int TITLE_02 = 2;
    public static final int TITLE_03 = 3;
    public static final int TITLE_04 = 4;
    public static final int TITLE_05 = 5;
    public static final int TITLE_06 = 6;
    public static final int TITLE_07 = 7;
    public static final int TITLE_08 = 8;
    public static final int TITLE_09 = 9;
    public static final int TITLE_10 = 10;
    public static final int TITLE_11 = 11;
    public static final int TITLE_12 = 12;
    public static final int TITLE_13 = 13;
    public static final int TITLE_14 = 14;
    public static final int TITLE_15 = 15;
    public static final int TITLE_16 = 16;
    public static final int TITLE_17 = 17;
    public static final int TITLE_18 = 18;
    public static final int TITLE_19 = 19;
    public static final int TITLE_20 = 20;
    public static final int TITLE_21 = 21;
    public static final int TITLE_22 = 22;
    public static final int TITLE_23 = 23;
    public static final int TITLE_24 = 24;
    public static final int TITLE_25 = 25;
    public static final int TITLE_26 = 26;
    public static final int TITLE_27 = 27;
    public static final int TITLE_28 = 28;
    public static final int TITLE_29 = 29;
    public static final int TITLE_30 = 30;
    public static final int TITLE_31 = 31;
    public static final int TITLE_32 = 32;
    public static final int TITLE_33 = 33;
    public static final int TITLE_34 = 34;
    public static final int TITLE_35 = 35;
    public static final int TITLE_36 = 36;
    public static final int TITLE_37 = 37;
    public static final int TITLE_38 = 38;
    public static final int TITLE_39 = 39;
    public static final int TITLE_40 = 40;
    public static final int TITLE_41 = 41;
    public static final int TITLE_42 = 42;
    public static final int TITLE_43 = 43;
    public static final int TITLE_44 = 44;
    public static final int TITLE_45 = 45;
    public static final int TITLE_46 = 46;
    public static final int TITLE_47 = 47;
    public static final int TITLE_48 = 48;
    public static final int TITLE_49 = 49;
    public static final int TITLE_50 = 50;
    public static final int TITLE_51 = 51;
    public static final int TITLE_52 = 52;
    public static final int TITLE_53 = 53;
    public static final int TITLE_54 = 54;
    public static final int TITLE_55 = 55;
    public static final int TITLE_56 = 56;
    public static final int TITLE_57 = 57;
    public static final int TITLE_58 = 58;
    public static final int TITLE_59 = 59;
    public static final int TITLE_60 = 60;
    public static final int TITLE_61 = 61;
    public static final int TITLE_62 = 62;
    public static final int TITLE_63 = 63;
    public static final int TITLE_64 = 64;
    public static final int TITLE_65 = 65;
    public static final int TITLE_66 = 66;

    /**
     * One past the highest title id and the exclusive upper bound checked by getTitleRscData. With
     * ids 1 to 66 it equals rawDatas.length + 1. A new entry appended to rawDatas also needs this
     * raised, or its id will look up as null.
     */
    public static final int TITLE_MAX = 67;

    /**
     * Effect codes stored in TitleRawData.applyType. Several titles can share one code with
     * different amounts, for example TITLE_TYPE_MAP_TIME is used by TITLE_04, TITLE_34 and
     * TITLE_48 to TITLE_53. Not every code appears in the table.
     */
    public static final int TITLE_TYPE_COMBO_TIME = 0;
    public static final int TITLE_TYPE_FEVER_TIME = 1;
    public static final int TITLE_TYPE_COOKIE_BONUS = 2;
    public static final int TITLE_TYPE_MISSION_COUNT = 3;
    public static final int TITLE_TYPE_BONUS_CHANCE = 4;
    public static final int TITLE_TYPE_MAP_TIME = 5;
    public static final int TITLE_TYPE_EXE_BONUS = 6;
    public static final int TITLE_TYPE_PELTARIA_CHANCE = 7;
    public static final int TITLE_TYPE_BONUSMAP_TIME = 8;
    public static final int TITLE_TYPE_SCORE = 9;
    public static final int TITLE_TYPE_MISSION_SCORE = 10;
    public static final int TITLE_TYPE_1MINUTE_CLOCK = 11;
    public static final int TITLE_TYPE_HINT_TIME = 12;
    public static final int TITLE_TYPE_CHALLENGE_COOKIE = 13;
    public static final int TITLE_TYPE_ITEM_CHANCE = 14;
    public static final int TITLE_TYPE_ERASER_REMOVE = 15;
    public static final int TITLE_TYPE_TIME_UP = 16;
    public static final int TITLE_TYPE_CLEAR_BONUS = 17;
    /**
     * One past the last effect code, so it equals the number of codes, 18.
     */
    public static final int TITLE_TYPE_MAX = 18;

    /**
     * Entry order is significant: the entry at index i must carry id i + 1, because
     * getTitleRscData computes the index as titleId - 1 instead of searching by id. Inserting,
     * removing or reordering entries without keeping that pairing makes lookups return the wrong
     * title. Example: index 11 holds TITLE_12, whose applyType is TITLE_TYPE_BONUS_CHANCE, value
     * 25 and target 2.
     */
    public static final TitleRawData[] rawDatas = new TitleRawData[] {
            new TitleRawData(TITLE_01, "사천성의 달인", "패 제거 점수+1점", TITLE_TYPE_SCORE, 1, 0),
            new TitleRawData(TITLE_02, "사천성의 명인", "패 제거 점수+2점", TITLE_TYPE_SCORE, 2, 0),
            new TitleRawData(TITLE_03, "사천성의 대가", "패 제거 점수+3점", TITLE_TYPE_SCORE, 3, 0),
            new TitleRawData(TITLE_04, "모범생", "일반모드 맵 시간+2초", TITLE_TYPE_MAP_TIME, 2, 0),
            new TitleRawData(TITLE_05, "우등생", "보너스 게임 시간+1초", TITLE_TYPE_BONUSMAP_TIME, 1, 0),
            new TitleRawData(TITLE_06, "장학생", "1분모드 시간+2초", TITLE_TYPE_1MINUTE_CLOCK, 2, 0),
            new TitleRawData(TITLE_07, "초보자", "실행보너스 쿠키+1개", TITLE_TYPE_EXE_BONUS, 1, 0),
            new TitleRawData(TITLE_08, "숙련자", "실행보너스 쿠키+2개", TITLE_TYPE_EXE_BONUS, 2, 0),
            new TitleRawData(TITLE_09, "전문가", "실행보너스 쿠키+3개", TITLE_TYPE_EXE_BONUS, 3, 0),
            new TitleRawData(TITLE_10, "한계를 극복한", "1분모드 시간+1초", TITLE_TYPE_1MINUTE_CLOCK, 1, 0),
            new TitleRawData(TITLE_11, "한계를 뛰어넘은", "1분모드 시간+2초", TITLE_TYPE_1MINUTE_CLOCK, 2, 0),
            new TitleRawData(TITLE_12, "명사수", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 2),
            new TitleRawData(TITLE_13, "특급 사수", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 2),
            new TitleRawData(TITLE_14, "환경 미화원", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 5),
            new TitleRawData(TITLE_15, "환경 운동가", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 5),
            new TitleRawData(TITLE_16, "견습 조련사", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 4),
            new TitleRawData(TITLE_17, "수석 조련사", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 4),
            new TitleRawData(TITLE_18, "기둥 장인", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 8),
            new TitleRawData(TITLE_19, "기둥 명인", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 8),
            new TitleRawData(TITLE_20, "고블린 천적", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 7),
            new TitleRawData(TITLE_21, "고블린 헌터", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 7),
            new TitleRawData(TITLE_22, "남극 탐험대", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 9),
            new TitleRawData(TITLE_23, "남극 수호대", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 9),
            new TitleRawData(TITLE_24, "바다의 왕자", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 6),
            new TitleRawData(TITLE_25, "바다의 킹왕짱", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 6),
            new TitleRawData(TITLE_26, "슬라임 천적", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 10),
            new TitleRawData(TITLE_27, "슬라임 헌터", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 10),
            new TitleRawData(TITLE_28, "정글 탐험대", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 1),
            new TitleRawData(TITLE_29, "정글 수호대", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 1),
            new TitleRawData(TITLE_30, "도마뱀 천적", "선물상자패 등장확률+3%", TITLE_TYPE_BONUS_CHANCE, 25, 3),
            new TitleRawData(TITLE_31, "도마뱀 헌터", "선물상자패 등장확률+5%", TITLE_TYPE_BONUS_CHANCE, 50, 3),
            new TitleRawData(TITLE_32, "액션몬 지구대 사령관", "방해몬스터 제거시 미션횟수+1", TITLE_TYPE_MISSION_COUNT, 1, 0),
            new TitleRawData(TITLE_33, "패션니스타", "콤보 지속시간 +1초", TITLE_TYPE_COMBO_TIME, 1, 0),
            new TitleRawData(TITLE_34, "시간을 다스리는 자", "일반모드 맵 시간+5초", TITLE_TYPE_MAP_TIME, 5, 0),
            new TitleRawData(TITLE_35, "신나는 피버타임", "피버 지속시간 +1초", TITLE_TYPE_FEVER_TIME, 1, 0),
            new TitleRawData(TITLE_36, "쿠키 부자", "쿠키 획득량+1개", TITLE_TYPE_COOKIE_BONUS, 1, 0),
            new TitleRawData(TITLE_37, "쿠키 재벌", "쿠키 획득량+2개", TITLE_TYPE_COOKIE_BONUS, 2, 0),
            new TitleRawData(TITLE_38, "지우개질 고수", "지우개 사용시 2쌍 제거", TITLE_TYPE_ERASER_REMOVE, 1, 0),
            new TitleRawData(TITLE_39, "지우개질 달인", "지우개 사용시 3쌍 제거", TITLE_TYPE_ERASER_REMOVE, 1, 0),
            new TitleRawData(TITLE_40, "탐정", "힌트 지속효과 1초 증가", TITLE_TYPE_HINT_TIME, 1, 3),
            new TitleRawData(TITLE_41, "명탐정", "힌트 지속효과 1초 증가", TITLE_TYPE_HINT_TIME, 1, 3),
            new TitleRawData(TITLE_42, "해결사", "패섞기 후 낮은 확률로 쿠키패 등장", TITLE_TYPE_ITEM_CHANCE, 50, 4),
            new TitleRawData(TITLE_43, "전략가", "패섞기 후 높은 확률로 쿠키패 등장", TITLE_TYPE_ITEM_CHANCE, 75, 4),
            new TitleRawData(TITLE_44, "시간은 많아", "시계 사용효과+5초", TITLE_TYPE_TIME_UP, 5, 1),
            new TitleRawData(TITLE_45, "남는게 시간", "시계 사용효과+10초", TITLE_TYPE_TIME_UP, 10, 1),
            new TitleRawData(TITLE_46, "폭탄전문가", "폭탄 사용시 낮은 확률로 쿠키패 등장", TITLE_TYPE_ITEM_CHANCE, 50, 2),
            new TitleRawData(TITLE_47, "봄버맨", "폭탄 사용시 높은 확률로 쿠키패 등장", TITLE_TYPE_ITEM_CHANCE, 75, 2),
            new TitleRawData(TITLE_48, "사천성 고수", "일반모드 맵 시간+1초", TITLE_TYPE_MAP_TIME, 1, 0),
            new TitleRawData(TITLE_49, "사천성 초고수", "일반모드 맵 시간+2초", TITLE_TYPE_MAP_TIME, 2, 0),
            new TitleRawData(TITLE_50, "사천성 메달리스트", "일반모드 맵 시간+2초", TITLE_TYPE_MAP_TIME, 2, 0),
            new TitleRawData(TITLE_51, "사천성 마스터", "일반모드 맵 시간+3초", TITLE_TYPE_MAP_TIME, 3, 0),
            new TitleRawData(TITLE_52, "사천성 금메달리스트", "일반모드 맵 시간+3초", TITLE_TYPE_MAP_TIME, 3, 0),
            new TitleRawData(TITLE_53, "사천성 그랜드마스터", "일반모드 맵 시간+5초", TITLE_TYPE_MAP_TIME, 5, 0),
            new TitleRawData(TITLE_54, "완벽 추구", "보너스게임 시간+1초", TITLE_TYPE_BONUSMAP_TIME, 1, 0),
            new TitleRawData(TITLE_55, "완벽 주의", "보너스게임 시간+2초", TITLE_TYPE_BONUSMAP_TIME, 2, 0),
            new TitleRawData(TITLE_56, "초인", "보너스게임 시간+2초", TITLE_TYPE_BONUSMAP_TIME, 2, 0),
            new TitleRawData(TITLE_57, "슈퍼맨", "보너스게임 시간+3초", TITLE_TYPE_BONUSMAP_TIME, 3, 0),
            new TitleRawData(TITLE_58, "사천성 귀재", "보너스게임 시간+3초", TITLE_TYPE_BONUSMAP_TIME, 3, 0),
            new TitleRawData(TITLE_59, "사천성 신", "보너스게임 시간+5초", TITLE_TYPE_BONUSMAP_TIME, 5, 0),
            new TitleRawData(TITLE_60, "천사같은 마음", "1분모드 시간+2초", TITLE_TYPE_1MINUTE_CLOCK, 2, 0),
            new TitleRawData(TITLE_61, "맵 탐험가", "클리어 점수 보너스+50점", TITLE_TYPE_CLEAR_BONUS, 50, 0),
            new TitleRawData(TITLE_62, "맵 마스터", "클리어 점수 보너스+100점", TITLE_TYPE_CLEAR_BONUS, 100, 0),
            new TitleRawData(TITLE_63, "시간 여행자", "실행보너스 쿠키+1개", TITLE_TYPE_EXE_BONUS, 1, 0),
            new TitleRawData(TITLE_64, "시간 탐험대", "실행보너스 쿠키+2개", TITLE_TYPE_EXE_BONUS, 2, 0),
            new TitleRawData(TITLE_65, "도전자", "도전 성공시 획득쿠키+10개", TITLE_TYPE_CHALLENGE_COOKIE, 10, 0),
            new TitleRawData(TITLE_66, "챔피언", "도전 성공시 획득쿠키+20개", TITLE_TYPE_CHALLENGE_COOKIE, 20, 0), };
    
    /**
     * Pairs a title record with its zero-based position in rawDatas, so idx is always the title id
     * minus one. This is a non-static inner class, so code outside RscDataTitle needs an existing
     * RscDataTitle instance to create one.
     */
    public class RscBitDataTitle {
        private int idx;
        private TitleRawData trData;
        public int getIdx(){ return idx; }
        public TitleRawData getTitleRawData(){ return trData; }
        public RscBitDataTitle(int idx, TitleRawData data) {
            super();
            this.idx = idx;
            this.trData = data;
        }
    }
    /**
     * Built once in the constructor with one wrapper per rawDatas entry, in table order. Both
     * getTitleRscData methods read from it.
     */
    ArrayList<RscBitDataTitle> rscBitData;
    
    /**
     * Allocates the list at exactly the table size and wraps each entry in order. Afterwards, list
     * position, idx and title id minus one all refer to the same title. Every instance builds its
     * own wrappers, but each wrapper points at the same shared TitleRawData objects.
     */
    public RscDataTitle(){
        final int titleCount = rawDatas.length;
        rscBitData = new ArrayList<RscBitDataTitle>(titleCount);
        for(int i = 0; i < titleCount; i++)
        {
            rscBitData.add(new RscBitDataTitle(i, rawDatas[i]));
        }
    }
    /**
     * Converts a one-based title id to a list index by subtracting one. Ids 1 to 66 succeed; for
     * example, id 66 reads index 65, the TITLE_66 entry. Id 0 (TITLE_NONE), negative ids and ids
     * of 67 or more return null without touching the list, so callers must handle null. The bound
     * comes from TITLE_MAX, not from the list size, so the two must stay in step.
     */
    public RscBitDataTitle getTitleRscData(int titleId)
    {
        return (titleId > 0 && titleId < TITLE_MAX) ? rscBitData.get(titleId - 1) : null;
    }
    /**
     * Returns the instance's own list, not a copy. Adding, removing or reordering through this
     * reference changes what later id lookups return, because those lookups rely on list position.
     */
    public ArrayList<RscBitDataTitle> getTitleRscData()
    {
        return this.rscBitData;
    }
    /**
     * Counts the static table rather than the list, so it gives 66 even if a caller has changed
     * the list returned above. Valid ids run from 1 to this count.
     */
    public int getTitleRscCount()
    {
        return rawDatas.length;
    }
}
