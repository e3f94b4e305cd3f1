/*
 * Holds the fixed script of a guided walkthrough as one static table of dialogue entries. Each
 * entry pairs a numeric id, a stage value, a speaker code, a Korean title and message, a button
 * kind and an optional drawable. The int constants name the ids, speaker codes and button kinds,
 * and the table is built from them once, when the class is initialised. Readers get the whole
 * table or its length through two instance methods, then read each entry through the nested
 * holder's getters. Entries are stored in id order, so an entry's array position is its id minus
 * one.
 */
package com.peltaria.game.actionsachun2.rsc;

import com.peltaria.game.actionsachun2.R;

/**
 * Has no instance state of its own, so every instance gives the same view of the one static table;
 * the two instance methods only forward to it, but an instance is still needed to call them.
 */
public class RscDataTutorial {

    /**
     * Ids run from 1 to 77 with no gaps, and each is used by exactly one entry of rawDatas in the
     * same order, so the entry for TUTORIAL_ID_k sits at rawDatas[k - 1]. For example,
     * TUTORIAL_ID_30 is at rawDatas[29]. Any code that indexes by id minus one depends on new
     * entries being appended at the matching position.
     */
    public final static int TUTORIAL_ID_01 = 1;
    public final static int TUTORIAL_ID_02 = 2;
    public final static int TUTORIAL_ID_03 = 3;
    public final static int TUTORIAL_ID_04 = 4;
    public final static int TUTORIAL_ID_05 = 5;
    public final static int TUTORIAL_ID_06 = 6;
    public final static int TUTORIAL_ID_07 = 7;
    public final static int TUTORIAL_ID_08 = 8;
    public final static int TUTORIAL_ID_09 = 9;
    public final static int TUTORIAL_ID_10 = 10;
    public final static int TUTORIAL_ID_11 = 11;
    public final static int TUTORIAL_ID_12 = 12;
    public final static int TUTORIAL_ID_13 = 13;
    public final static int TUTORIAL_ID_14 = 14;
    public final static int TUTORIAL_ID_15 = 15;
    public final static int TUTORIAL_ID_16 = 16;
    public final static int TUTORIAL_ID_17 = 17;
    public final static int TUTORIAL_ID_18 = 18;
    public final static int TUTORIAL_ID_19 = 19;
    public final static int TUTORIAL_ID_20 = 20;
    public final static int TUTORIAL_ID_21 = 21;
    public final static int TUTORIAL_ID_22 = 22;
    public final static int TUTORIAL_ID_23 = 23;
    public final static int TUTORIAL_ID_24 = 24;
    public final static int TUTORIAL_ID_25 = 25;
    public final static int TUTORIAL_ID_26 = 26;
    public final static int TUTORIAL_ID_27 = 27;
    public final static int TUTORIAL_ID_28 = 28;
    public final static int TUTORIAL_ID_29 = 29;
    public final static int TUTORIAL_ID_30 = 30;
    public final static int TUTORIAL_ID_31 = 31;
    public final static int TUTORIAL_ID_32 = 32;
    public final static int TUTORIAL_ID_33 = 33;
    public final static int TUTORIAL_ID_34 = 34;
    public final static int TUTORIAL_ID_35 = 35;
    public final static int TUTORIAL_ID_36 = 36;
    public final static int TUTORIAL_ID_37 = 37;
    public final static int TUTORIAL_ID_38 = 38;
    public final static int TUTORIAL_ID_39 = 39;
    public final static int TUTORIAL_ID_40 = 40;
    public final static int TUTORIAL_ID_41 = 41;
    public final static int TUTORIAL_ID_42 = 42;
    public final static int TUTORIAL_ID_43 = 43;
    public final static int TUTORIAL_ID_44 = 44;
    public final static int TUTORIAL_ID_45 = 45;
    public final static int TUTORIAL_ID_46 = 46;
    public final static int TUTORIAL_ID_47 = 47;
    public final static int TUTORIAL_ID_48 = 48;
    public final static int TUTORIAL_ID_49 = 49;
    public final static int TUTORIAL_ID_50 = 50;
    public final static int TUTORIAL_ID_51 = 51;
    public final static int TUTORIAL_ID_52 = 52;
    public final static int TUTORIAL_ID_53 = 53;
    public final static int TUTORIAL_ID_54 = 54;
    public final static int TUTORIAL_ID_55 = 55;
    public final static int TUTORIAL_ID_56 = 56;
    public final static int TUTORIAL_ID_57 = 57;
    public final static int TUTORIAL_ID_58 = 58;
    public final static int TUTORIAL_ID_59 = 59;
    public final static int TUTORIAL_ID_60 = 60;
    public final static int TUTORIAL_ID_61 = 61;
    public final static int TUTORIAL_ID_62 = 62;
    public final static int TUTORIAL_ID_63 = 63;
    public final static int TUTORIAL_ID_64 = 64;
    public final static int TUTORIAL_ID_65 = 65;
    public final static int TUTORIAL_ID_66 = 66;
    public final static int TUTORIAL_ID_67 = 67;
    public final static int TUTORIAL_ID_68 = 68;
    public final static int TUTORIAL_ID_69 = 69;
    public final static int TUTORIAL_ID_70 = 70;
    public final static int TUTORIAL_ID_71 = 71;
    public final static int TUTORIAL_ID_72 = 72;
    public final static int TUTORIAL_ID_73 = 73;
    public final static int TUTORIAL_ID_74 = 74;
    public final static int TUTORIAL_ID_75 = 75;
    public final static int TUTORIAL_ID_76 = 76;
    public final static int TUTORIAL_ID_77 = 77;

    /**
     * One past the last id. There are 77 entries, so a loop that starts at TUTORIAL_ID_01 and runs
     * while the id stays below 78 visits each id once. Using 78 itself as an id would give index
     * 77, which is past the end of the table whose length getGuideRscCount reports.
     */
    public final static int TUTORIAL_ID_MAX = 78;


    /**
     * Speaker codes stored in each entry's CharicType slot; the three values run consecutively
     * from 0. Every entry whose button is BTN_TYPE_CONFIRM uses MAGICMON_02, but that code also
     * appears once with BTN_TYPE_NEXT, in TUTORIAL_ID_42.
     */
    public final static int CHARACTER_DIRECTION_MAGICMON_01 = 0;
    public final static int CHARACTER_DIRECTION_MAGICMON_02 = 1;
    /**
     * Used by one entry only, TUTORIAL_ID_69; the other 76 entries use one of the two MAGICMON
     * codes.
     */
    public final static int CHARACTER_DIRECTION_KNIGHTMON_01 = 2;

    /**
     * Button kinds for each entry's btnType slot. There are 19 CONFIRM entries and 58 NEXT
     * entries, and every run of NEXT entries ends at a CONFIRM entry. For example, id 1 is NEXT
     * and id 2 is CONFIRM, and ids 16 to 21 are NEXT and id 22 is CONFIRM. No two CONFIRM entries
     * are adjacent, and the table ends with one at id 77.
     */
    public final static int BTN_TYPE_CONFIRM = 0;
    public final static int BTN_TYPE_NEXT = 1;

    /**
     * Built once during class initialisation, from positional arguments in this order: id, stage,
     * speaker, title, message, button kind, image. The image is either 0 or an R.drawable id, and
     * Android does not assign 0 to a generated resource, so 0 marks an entry with no picture. The
     * array reference is final, but its slots can still be reassigned.
     */
    public static final TutorialRawData rawDatas[] = {

            new TutorialRawData(TUTORIAL_ID_01, 3, CHARACTER_DIRECTION_MAGICMON_01,

                    "튜토리얼 시작"
                    , "어서와! 환영해~ 처음이라 궁금한게 많지? 지금부터 게임의 기초적인 것들을 알려줄게~"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_02, 3, CHARACTER_DIRECTION_MAGICMON_02,
                    "튜토리얼 진행"
                    , "당분간은 나만 믿고 따라오렴~ 내 말대로 잘 따라하면 좋은 선물도 줄꺼야~♥"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_03, 3, CHARACTER_DIRECTION_MAGICMON_01,
                    "메인화면"
                    , "자, 여기는 '메인화면'이야~ '상점', '미션보기', '도움말', '내정보' 등 기본 메뉴들을 실행할 수 있고"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_04, 3, CHARACTER_DIRECTION_MAGICMON_01,
                    "메인화면"
                    , "우측 하단에는 '카페'와 '페이스북' 으로 이동하는 작은 버튼이 있어. 나중에 꼭 한번 가봐~"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_05, 3, CHARACTER_DIRECTION_MAGICMON_02,
                    "일반모드 시작"
                    , "지금은 우선 [일반모드] 를 선택해볼까?"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_06, 4, CHARACTER_DIRECTION_MAGICMON_01,
                    "맵페이지"
                    , "잘했어~ 여기는 플레이 할 맵을 선택할 수 있는 '맵페이지' 야"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_01),

            new TutorialRawData(TUTORIAL_ID_07, 4, CHARACTER_DIRECTION_MAGICMON_01,
                    "맵페이지"
                    , "한 페이지는 9개의 맵이 있고 플레이한 맵의 '기록'과 '등급'을 볼 수 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_01),

            new TutorialRawData(TUTORIAL_ID_08, 4, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "아직은 대부분 맵이 잠겨있지? 우선 [1번] 맵을 선택해"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_09, 4, CHARACTER_DIRECTION_MAGICMON_01,
                    "맵 오픈"
                    , "우와~ 보여? 잠겨있던 2번 맵이 열렸어! 그리고 클리어한 1번 맵의 기록과 등급도 보이지?"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_10, 4, CHARACTER_DIRECTION_MAGICMON_01,
                    "맵 오픈"
                    , "이렇게 맵을 하나씩 9개를 모두 클리어 하면 다음 페이지로 넘어가는거야~ 어때 간단하지? 호호"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_11, 4, CHARACTER_DIRECTION_MAGICMON_01,
                    "맵 오픈"
                    , "자, 이제 액션사천성2의 기초를 배웠으니까 지금부터 1페이지를 스스로 클리어해봐"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_12, 4, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "1페이지의 9개 맵을 모두 '올 클리어' 하면 좋은 선물을 줄게~ 파이팅♥"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_13, 5, CHARACTER_DIRECTION_MAGICMON_01,
                    "대기실"
                    , "좋아~ 잘 따라오는걸? 호호~ 이곳은 게임을 시작하기 전 준비를 할 수 있는 '대기실' 이야"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_14, 5, CHARACTER_DIRECTION_MAGICMON_01,
                    "대기실"
                    , "착용중인 스킨과 보유중인 아이템을 확인할 수 있고, 상점을 이용할 수 있어"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_15, 5, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "우선 [게임시작]을 눌러서 빨리 게임을 한번 해보자!"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_16, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "게임 플레이"
                    , "두근두근~ 긴장되지? 본격적으로 게임을 시작하기 전에 꼭 알아야 할 것이 있어~"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_17, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "콤보와 피버"
                    , "바로 '콤보'와 '피버'시스템이야. 중요하니까 잘 기억해야해"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_02),

            new TutorialRawData(TUTORIAL_ID_18, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "콤보와 피버"
                    , "패를 없앤 후 일정시간 안에 다음 패를 없애면 '콤보' 가 발생해. "
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_02),

            new TutorialRawData(TUTORIAL_ID_19, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "콤보와 피버"
                    , "그렇게 콤보를 다섯번 성공하면 '피버' 가 발동. 피버상태에서는 콤보수가 점점 증가해"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_02),

            new TutorialRawData(TUTORIAL_ID_20, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "콤보와 피버"
                    , "때문에 '콤보와 피버의 지속시간' 을 잘 유지하면 높은 점수를 획득할 수 있어 호호~"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_02),

            new TutorialRawData(TUTORIAL_ID_21, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "콤보와 피버"
                    , "지속시간은 게임화면 좌측 상단의 '콤보바와 피버구슬' 을 보면 알 수 있을꺼야"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_02),

            new TutorialRawData(TUTORIAL_ID_22, 8, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "이해가 됐지? 자, 그럼 시작한다~ 시간 안에 모든 패를 없애야해! 파이팅♥"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_23, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "보너스 게임",
                    "앗! 방금 '보너스패' 를 맞췄어! 운이 좋은데? 호호~"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_24, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "보너스 게임",
                    "지금처럼 보너스패를 맞춰서 G,A,M,B,L,I,C 를 모두 모으면 '보너스게임' 이 시작돼"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_12),

            new TutorialRawData(TUTORIAL_ID_25, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "보너스 게임",
                    "보너스게임이 시작되면 제한시간 동안 '쿠키와 아이템' 을 공짜로 얻을 수 있어~"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_15),


            new TutorialRawData(TUTORIAL_ID_26, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "보너스 게임",
                    "단, 시간이 짧고 실수로 'OUT패' 를 없애면 바로 종료되니까 집중해야해~"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_15),

            new TutorialRawData(TUTORIAL_ID_27, 8, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "그럼 행운을 빌어~ 보너스게임을 많이 즐길 수 있길 바래~호호"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_28, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "아이템"
                    , "잠깐! 혹시 '아이템' 에 대해서는 알고있어?"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_29, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "아이템 사용"
                    , "우선 사용방법은 간단해. 화면 아래 '아이템슬롯' 에서 보유하고 있는 아이템을 터치하면 사용이 돼"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_30, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "지우개",
                    "지우개를 사용하면 '원하는 패 한쌍을 제거' 할 수 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_04),

            new TutorialRawData(TUTORIAL_ID_31, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "시계",
                    "시계는 '게임의 남은시간'을 늘려줘"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_04),

            new TutorialRawData(TUTORIAL_ID_32, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "폭탄",
                    "폭탄은 모든 '방해효과와 블럭패를 없애주는 효과' 가 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_04),

            new TutorialRawData(TUTORIAL_ID_33, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "힌트",
                    "힌트를 사용하면 '제거 가능한 패의 위치' 를 알려줘"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_04),

            new TutorialRawData(TUTORIAL_ID_34, 8, CHARACTER_DIRECTION_MAGICMON_01,
                    "패섞기",
                    "마지막으로 패섞기를 사용하면 '화면안의 모든 패를 섞어줘'"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_04),

            new TutorialRawData(TUTORIAL_ID_35, 8, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "게임을 하다가 필요할 때 아이템을 사용하면 많은 도움이 된다는걸 알아둬~ 호호"
                    , BTN_TYPE_CONFIRM, R.drawable.bg_guide_tutorial_04),

            new TutorialRawData(TUTORIAL_ID_36, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "게임 클리어",
                    "아주 잘했어! 시간 안에 클리어했네~ 제법인걸? 호호~"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_37, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "게임 점수",
                    "게임 점수는 설명했던 '콤보와 피버'에 신경 쓰면 더 높게 받을 수 있을꺼야"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_38, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "클리어 등급",
                    "그리고 게임 '클리어 점수'에 따라 여러가지 '등급'을 받을 수가 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_03),

            new TutorialRawData(TUTORIAL_ID_39, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "클리어 등급",
                    "물론 높은 등급을 받을수록 좋겠지? 그러기 위해선 역시 실력을 쌓아야해~ 호호"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_03),

            new TutorialRawData(TUTORIAL_ID_40, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "진행 메뉴",
                    "게임이 끝난 후에는 '맵 페이지'로 돌아가거나, 현재 맵을 '재시작' 또는 '다음맵' 을 바로 플레이 할 수 있어"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_41, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "지금은 우선 맵페이지로 돌아가볼까? 화면 하단 세 개의 버튼 중 첫번 째 [메뉴] 버튼을 눌러"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_42, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "페이지 클리어",
                    "축하해~!! 드디어 1페이지를 모두 클리어했구나~ 특히 9번 맵은 조금 어려웠을텐데 잘했어!!"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_43, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "페이지 클리어",
                    "실력이 그새 많이 늘었는걸~ 내가 다 뿌듯해지는구나~ 호호"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_44, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "페이지 클리어",
                    "자, 이렇게 한 페이지를 모두 클리어하게 되면 맵 페이지에 변화가 생길거야"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_45, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "클리어 증표",
                    "화면에서 맵 성적에 따라서 획득한 클리어 증표가 생기는 걸 볼 수 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_16),

            new TutorialRawData(TUTORIAL_ID_46, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "클리어 증표",
                    "퍼펙트 클리어 증표를 받으려면 아마 연습을 많이 해야할껄~ 열심히 실력을 쌓도록 해! 호호"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_16),

            new TutorialRawData(TUTORIAL_ID_47, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "마법몬의 선물",
                    "아차, 선물을 주기로 했었지! 자 받아~ 내가 주는 선물♥(확인을 누른후 선물을 받으세요)"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_48, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "배경스킨",
                    "착용 아이템인 '배경스킨' 은 게임 배경화면을 이쁘게 꾸며주고 '콤보나 피버의 지속시간' 을 늘려줘"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_06),

            new TutorialRawData(TUTORIAL_ID_49, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "스킨 착용",
                    "꼭 착용해서 유용하게 쓰길 바래~(상점 > 스킨샵 > 배경스킨샵 에서 확인할 수 있습니다.)"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_06),

            new TutorialRawData(TUTORIAL_ID_50, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행"
                    , "자, 이제부터는 2페이지를 플레이할 수 있어~ 이번에도 모두 클리어하면 다른 선물을 줄게~ 파이팅♥"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_51, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "미션달성",
                    "와~ '미션'을 달성했구나? 게임을 진행하다보면 지금처럼 여러가지 미션을 할 수 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_09),

            new TutorialRawData(TUTORIAL_ID_52, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "미션보기",
                    "메인메뉴에서 '미션' 버튼를 누르면 어떤 미션이 있는지 확인할 수 있고 진행 상황도 알 수 있을꺼야"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_09),

            new TutorialRawData(TUTORIAL_ID_53, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "미션보상",
                    "미션을 달성하면 미션의 난이도에 따라 '보상'으로 '동, 은, 금 상자' 중에 한가지를 줘"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_10),

            new TutorialRawData(TUTORIAL_ID_54, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "미션점수",
                    "그리고 보상과 함께 '미션점수' 도 함께 획득해. 점수는 메인메뉴 > 미션으로 가면 확인할 수 있어"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_10),

            new TutorialRawData(TUTORIAL_ID_55, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "착용제한",
                    "성능이 좋은 스킨은 '착용제한' 있어서 일정 미션점수를 달성해야 착용할 수 있으니 수시로 확인해줘~"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_56, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "타이틀",
                    "아참, '타이틀' 을 주는 미션도 있는데, '타이틀' 이 생기면 정말 많은 도움이 될꺼야 호호~"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_11),

            new TutorialRawData(TUTORIAL_ID_57, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행",
                    "아무튼 미션은 여러가지로 도움이 되니까 꾸준히 해야해~ 알았지? 자~ 그럼 계속해서 파이팅♥"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_58, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "2페이지 클리어",
                    "우와~ 실력이 정말 많이 늘었구나? 대단해♥"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_59, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "마법몬의 선물",
                    "2페이지까지 모두 클리어한 기념으로 선물을 줄게~ 자 받으렴! (확인을 누른후 선물을 받으세요)"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_60, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "피버스킨",
                    "착용 아이템인 '피버스킨' 은 피버구슬을 예쁘게 꾸며주고 '콤보나 피버의 지속시간' 을 늘려줘"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_07),

            new TutorialRawData(TUTORIAL_ID_61, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "피버스킨",
                    "꼭 착용해서 사용해봐~ 호호(상점 > 스킨샵 > 피버스킨샵에서 확인할 수 있습니다)"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_07),

            new TutorialRawData(TUTORIAL_ID_62, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "1분모드",
                    "참, 그리고 이제 1분모드에 대해서 살짝 알려줄게~ 1분모드는 맵페이지를 20개이상 오픈하면 그때부터 즐길 수 있어~"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_63, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "1분모드",
                    "주어진 시간 딱 1분! 무한으로 끊임없이 생성되는 패를 없애면서 최고 점수를 기록하는 모드야"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_64, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "랭킹",
                    "많은 유저들이 1분모드에서 '랭킹등록'을 하며 실력을 뽐내고 있어. 너도 열심히 해서  순위에 한번 올라봐! 호호~"
                    , BTN_TYPE_NEXT, 0),


            new TutorialRawData(TUTORIAL_ID_65, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "작별인사",
                    "자, 이젠 내가 알려줄 수 있는 기초는 다 알려준 거 같구나~ 이제부터는 혼자서도 문제가 없겠어! "
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_66, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "튜토리얼 종료"
                    , "나중에 혹시 궁금한게 생기면 메인화면 '도움말' 을 참고하면 돼~ 게임에 대해 자세히 설명 되어있으니까~ 난 그럼 이만! 안녕♥"
                    , BTN_TYPE_CONFIRM, 0),







            new TutorialRawData(TUTORIAL_ID_67, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "방해몬스터",
                    "갑자기 나타나는 꽃나무 녀석들 때문에 귀찮지? 베어도 베어도 계속 나오니까 ㅠ.ㅠ"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_68, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "마법몬의 선물",
                    "네가 힘들어하는 거 같아서 도움을 좀 줄까 해~ 자 받아!(확인을 누른후 선물을 받으세요)"
                    , BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_69, 9, CHARACTER_DIRECTION_KNIGHTMON_01,
                    "캐릭터: 기사몬",
                    "누구냐! 내친구를 괴롭히는게! 꽃나무쯤은 이 몸이 가볍게 처리해주지! 하하하!!"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_70, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "캐릭터 보유",
                    "기사몬은 언제나 기운이 넘치네♥ 앞으로 '기사몬' 이 널 도와줄꺼야"
                    , BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_71, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "캐릭터 구입",
                    "다른 '캐릭터' 친구들은 캐릭터샵에서 만날 수 있어(상점 > 캐릭터샵에서 확인할 수 있습니다)"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_08),

            new TutorialRawData(TUTORIAL_ID_72, 9, CHARACTER_DIRECTION_MAGICMON_01,
                    "캐릭터",
                    "처치가 힘든 방해몬스터는 그에 맞서는 캐릭터를 구입해서 쉽게 퇴치하라구~"
                    , BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_08),

            new TutorialRawData(TUTORIAL_ID_73, 9, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행",
                    "자 그럼 계속 진행해볼까? 힘내라구~",
                    BTN_TYPE_CONFIRM, 0),




            new TutorialRawData(TUTORIAL_ID_74, 10, CHARACTER_DIRECTION_MAGICMON_01,
                    "게임 오버",
                    "힝..ㅠ.ㅠ 저런… 시간이 부족했구나.. 아쉽게도 게임 오버가 되었어ㅠ.ㅠ",
                    BTN_TYPE_NEXT, 0),

            new TutorialRawData(TUTORIAL_ID_75, 10, CHARACTER_DIRECTION_MAGICMON_02,
                    "마법몬의 선물",
                    "괜찮아~ 그럴수도 있지! 자, 힘내라는 뜻에서 선물!(확인을 누른후 선물을 받으세요)",
                    BTN_TYPE_CONFIRM, 0),

            new TutorialRawData(TUTORIAL_ID_76, 10, CHARACTER_DIRECTION_MAGICMON_01,
                    "타임스킨",
                    "착용 아이템인 '타임스킨'은 타임바를 이쁘게 꾸며주고 '일반모드 맵 시간' 을 늘려줘",
                    BTN_TYPE_NEXT, R.drawable.bg_guide_tutorial_05),

            new TutorialRawData(TUTORIAL_ID_77, 10, CHARACTER_DIRECTION_MAGICMON_02,
                    "게임 진행",
                    "타임스킨을 착용하면 게임 시간이 늘어나서 좀더 쉽게 게임을 클리어할 수 있을꺼야~ 자, 그럼 다시 힘내서 파이팅♥",
                    BTN_TYPE_CONFIRM, 0),

    };

    /**
     * Returns the shared static array itself rather than a copy, so a slot a caller overwrites is
     * seen by every later reader. The entries in it have no setters, so their fields cannot be
     * changed through the returned array.
     */
    public TutorialRawData[] getTutorialRscData() {
        return rawDatas;
    }

    /**
     * Returns the table length, which is 77 with the shown entries. That is TUTORIAL_ID_MAX minus
     * one, so adding an entry without also raising that constant breaks the relation.
     */
    public int getGuideRscCount() {
        return rawDatas.length;
    }

    /**
     * One dialogue step. Every field is private, is set only by the constructor and is read only
     * through getters. No value is validated, so a wrong id, speaker code or button kind is stored
     * as given.
     */
    public static class TutorialRawData {

        /**
         * Meant to equal one of the TUTORIAL_ID constants. Nothing here checks range or
         * uniqueness; only the way the table is written keeps ids 1 to 77 unique.
         */
        private int id;
        /**
         * Stage values never decrease through the table: 3 for ids 1 to 5, 4 for ids 6 to 12, 5
         * for ids 13 to 15, 8 for ids 16 to 35, 9 for ids 36 to 73 and 10 for ids 74 to 77. Values
         * 6 and 7 are never used. Filtering the table for stage 5 therefore gives ids 13, 14 and
         * 15, at indices 12 to 14.
         */
        private int stage;
        /**
         * Holds one of the CHARACTER_DIRECTION codes, 0 to 2. The field keeps this capitalised
         * spelling, and so does its getter.
         */
        private int CharicType;
        /**
         * Short heading text. Consecutive entries often repeat the same heading; for example, ids
         * 17 to 21 share one title.
         */
        private String strTitle;
        /**
         * Body message, stored exactly as written. Some values end with a trailing space, as in
         * ids 18 and 65, and the getter returns that space as part of the text.
         */
        private String strExplain;
        /**
         * Holds BTN_TYPE_CONFIRM (0) or BTN_TYPE_NEXT (1) in every shown entry.
         */
        private int btnType;
        /**
         * Holds an R.drawable resource id, or 0 when the entry has no picture. Consecutive entries
         * often reuse one drawable; for example, ids 30 to 35 all use bg_guide_tutorial_04.
         * TUTORIAL_ID_35 is the only CONFIRM entry with a picture; every other entry with a
         * picture is a NEXT entry.
         */
        private int imgPhotoName;

        /**
         * Stores the arguments as given, in the order id, stage, speaker code, title, message,
         * button kind, image. Five of the seven parameters are int, so swapping two of them still
         * compiles; each table row must follow this exact order.
         */
        public TutorialRawData(int id, int stage, int CharicType, String strTitle, String strExplain, int btnType, int imgPhotoName) {
            this.id = id;
            this.stage = stage;
            this.CharicType = CharicType;
            this.strTitle = strTitle;
            this.strExplain = strExplain;
            this.btnType = btnType;
            this.imgPhotoName = imgPhotoName;
        }

        public int getId() {
            return id;
        }

        /**
         * The lowercase s is part of the public method name, so callers must use it as spelled.
         */
        public int getstage() {
            return stage;
        }

        /**
         * Returns the stored speaker code, one of the CHARACTER_DIRECTION values 0 to 2 in the
         * shown table.
         */
        public int getCharicType() {
            return CharicType;
        }

        public String getStrTitle() {
            return strTitle;
        }

        /**
         * Returns the strExplain field. The getter and the field have different names, so a text
         * search for one will not find the other.
         */
        public String getStrExplanation() {
            return strExplain;
        }

        /**
         * Callers should compare this against BTN_TYPE_CONFIRM and BTN_TYPE_NEXT rather than the
         * raw values 0 and 1, so the meaning stays tied to the constants.
         */
        public int getBtnType() {
            return btnType;
        }

        /**
         * Returns 0 for the entries without a picture, so callers should check for 0 before using
         * the value as a drawable resource id.
         */
        public int getImgPhotoName() {
            return imgPhotoName;
        }
    }
}
