/*
 * Holds the game's Korean user-facing text as constants, grouped into nested static classes by
 * screen or feature: locks, dialogs, network, rewards, profile, cookies, purchase, licensing, help
 * and skins. There is no logic or mutable state apart from three non-final cookie strings; callers
 * read the fields directly. Strings containing % specifiers follow java.util.Formatter syntax, so
 * their arguments must match each specifier in order and type: %d given a String throws, and too
 * few arguments throws. Several arrays are parallel pairs that line up by index, so adding or
 * removing an entry in one needs the same change in its partner.
 */
package com.peltaria.game.actionsachun2.rsc;

/**
 * Only a container: every nested class is public static final and holds public static fields, read
 * as RscDataString.Group.NAME.
 */
public class RscDataString {


	/**
	 * Messages for maps, pages and modes that are not yet available, including the tutorial
	 * variants that block every button but the one the tutorial expects.
	 */
	public static final class Lock {
		/**
		 * The single %s takes the grade the current map must be cleared with before the next map
		 * opens.
		 */
		public static final String	MSG_LOCK_MAP_NEXT		= "다음 맵은 잠겨있습니다. 현재 맵을 %s 등급으로 클리어 하셔야 합니다.";
		public static final String	MSG_LOCK_PAGE			= "다음 맵이 잠겨 있습니다.";
		public static final String	MSG_NOT_PAGE			= "현재 마지막페이지 입니다. 다음 맵이 없습니다.";
		public static final String	MSG_LOCK_TOTURIAL_SELMAP_BACK			= "1페이지의 [1번] 맵을 선택해주세요.";
		public static final String	MSG_LOCK_TOTURIAL_SELMAP_ETC			= "1페이지의 [1번] 맵을 선택해주세요. (게임 1회 플레이 후 이용할 수 있습니다)";
		public static final String	MSG_LOCK_TOTURIAL_LOBBY_BACK			= "[게임시작]을 해주세요.";
		public static final String	MSG_LOCK_TOTURIAL_LOBBY_ETC				= "[게임시작]을 해주세요. (게임 1회 플레이 후 이용할 수 있습니다.)";
		public static final String	MSG_LOCK_TOTURIAL_ONEMODE				= "일반모드 1,2페이지를 클리어 해야 이용할 수 있습니다.";
		
		public static final String	MSG_LOCK_TOTURIAL_MAINMENU				= "먼저 [일반모드]를 진행 해주세요.";
		public static final String	MSG_LOCK_TOTURIAL_CLEAR					= "[메뉴]버튼을 선택해주세요.";
		/**
		 * Same %s grade argument as MSG_LOCK_MAP_NEXT, but this text has no space before the grade
		 * word, so the argument is printed directly against it.
		 */
		public static final String	MSG_LOCK_INFORMATION	= "이전 맵을 %s등급 이상으로 클리어 해야 열립니다.";
		/**
		 * Pages 48 to 50 each have their own unlock rule: 48 opens when every page up to 47 is
		 * open, 49 when every map up to 48 is cleared, and 50 when every map up to 49 is cleared
		 * at medal grade or better.
		 */
		public static final String	MSG_INFORMATION_PAGE48	= "47페이지까지 모든 페이지를 오픈하면 자동으로 열려요!";
		public static final String	MSG_INFORMATION_PAGE49	= "48페이지까지 모든 맵을 클리어하면 자동으로 열려요!";
		public static final String	MSG_INFORMATION_PAGE50	= "49페이지까지 모든 맵을 메달 등급 이상으로 클리어하면 자동으로 열려요!";
		public static final String	MSG_LOCK_GUIDE_PAGE2	= "1페이지를 모두 클리어 하셔야 진행하실 수 있습니다.";
		public static final String	MSG_LOCK_GUIDE_PAGE3	= "2페이지를 모두 클리어 하셔야 진행하실 수 있습니다.";
		/**
		 * Three literals are joined at compile time; the run of spaces separates the
		 * three-plays-a-day limit from the unlock condition of 20 open map pages.
		 */
		public static final String	MSG_LOCK_ONEMODETODAY	= "1분 모드는 잠김이 풀리기 전까지 1일 3회만 이용할 수 있습니다."
																	+ "          "
																	+ "풀림조건: 맵 페이지 20개 오픈시 무제한 이용 가능";
		public static final String	MSG_OPEN_PAGE48			= "48페이지가 오픈 되었습니다.";
		public static final String	MSG_OPEN_PAGE49			= "49페이지가 오픈 되었습니다.";
		public static final String	MSG_OPEN_PAGE50			= "50페이지가 오픈 되었습니다.";
		public static final String	MSG_NOT_TSTORE_APP		= "해당 폰에서는 이용할 수 없는 기능 입니다.";
		public static final String	MSG_HOLD_GOODS			= "이미 구매하신 상품입니다.";


	}

	public static final class Dialog {
		/**
		 * Argument order is fixed: %s is the product name, then %d is the price in won, for
		 * example ("X", 1000) gives "[X] 구매하시겠습니까? 구매시 1000원...".
		 */
		public static final String	ALL_BUY					= "[%s] 구매하시겠습니까? 구매시 %d원의 정보이용료가 부가됩니다. (청약철회 불가)";
		/**
		 * %d is the page number being offered for purchase.
		 */
		public static final String	CURR_MAP_BUY			= "[%d 페이지]를 구매하시겠습니까?";
		public static final String	BUY_CANCEL				= "[%s] 구매가 취소되었습니다.";
		public static final String	IS_CLEARED_3PAGE		= "일반모드 1,2페이지를 클리어 해야 이용할 수 있습니다.";
		public static final String	IS_GOING_TSTORE_PAGE	= "재미있게 즐기고 계신가요? 여러분의 관심과 사랑이 게임을 개발 하는데 큰 힘이 됩니다! 평점 또는 댓글을 등록 하시겠습니까? (200쿠키 지급)";
		public static final String	IS_OPEN_ONE_MODE		= "1분 모드는 잠김이 풀리기 전까지 이용할수없습니다. [풀림조건: 맵 페이지 20개 오픈시 무제한 이용 가능]";

		/**
		 * This and the next string form a pair: the second is the follow-up question when the
		 * player has no challenge ticket and declines to buy one.
		 */
		public static final String	TRY_PAPER_PURCHASE		= "도전장이 없습니다. 도전장을 구매 하시겠습니까?";
		public static final String	TRY_PAPER_PURCHASE_FAIL	= "도전하지 않고 일반 모드로 게임을 진행 하시겠습니까?";

		/**
		 * %d is the cookie count, so 50 gives "쿠키 50개 획득".
		 */
		public static final String	REWARD_GAIN_STR_COOKIE	= "쿠키 %d개 획득";
		/**
		 * %s is the item name and %d its count, in that order, for example ("X", 2) gives "X 2개
		 * 획득".
		 */
		public static final String	REWARD_GAIN_STR_ITEM	= "%s %d개 획득";
		/**
		 * Fixed reward labels: a tutorial gift plus one named background skin, fever skin, time
		 * skin and character.
		 */
		public static final String	REWARD_GAIN_STR_TUTORIAL = "마법몬의 선물";
		public static final String	REWARD_GAIN_STR_SKIN_BG = "배경스킨[음악이 흐르는 언덕]";
		public static final String	REWARD_GAIN_STR_SKIN_FEVER = "피버스킨[악보 장식]";
		public static final String	REWARD_GAIN_STR_SKIN_TIME = "타임스킨[음표시계]";
		public static final String	REWARD_GAIN_STR_SKIN_CHARIC = "캐릭터[기사몬]";

	}

	public static final class Etc {
		/**
		 * The three bonus hours are literal text, not placeholders; only the %d cookie count is
		 * filled in.
		 */
		public static final String	MSG_BONUSTIME		= "8:00~9:00, 12:00~13:00, 18:00~19:00 사이에 실행하여 보너스 쿠키를 받으셨습니다. (%d쿠키 획득)";
		public static final String	ERROR				= "문제 발생";
	}

	public static final class Network {
		public static final String	MSG_COMMON_PROGRESS_SERVER_WAIT	= "서버에 연결중입니다. 잠시만 기다려 주세요.";
		
		public static final String	MSG_ERROR_UNAUTHORIZED_PHONENUMBER	= "인증되지 않은 전화번호입니다.";
		/**
		 * %d receives the numeric op code that was not recognised.
		 */
		public static final String	MSG_COMMON_UNKNOWN_OP_CODE			= "알수 없는 OP 코드입니다. opCode : %d";
		public static final String	MSG_RANKING_PROGRESS_TINSERT_WAIT	= "랭킹 등록 중";
		public static final String	MSG_RANKING_PROGRESS_SEARCH_TITLE	= "탑 랭킹 조회 중";
		public static final String	MSG_RANKING_SIGNUP					= "랭킹 등록";

		public static final String	MSG_ERROR_INVALID_PHONE_NUMBER		= "해당 휴대폰의 번호를 확인할 수 없습니다.";
		public static final String	MGS_ERROR_PHONENUMBER				= "USIM 확인이 필요 합니다.";

		public static final String	MSG_PROGRESS_TITLE_RANKING_INSERT	= "랭킹 등록";
		public static final String	MSG_PROGRESS_TITLE_GIFT				= "쿠키 선물하기";
		public static final String	MSG_PROGRESS_TITLE_RANKING_SEARCH	= "탑 랭킹 조회";
		public static final String	MSG_PROGRESS_TITLE_TAKE				= "쿠키 받기";

		public static final String	MSG_REPLY_REWORD			= "300 쿠키가 획득하였습니다.";
		/**
		 * Six literals joined at compile time into one message offering 300 cookies for a rating
		 * or comment.
		 */
		public static final String	MSG_REPLY_IS				= "/r/n                여기서 잠깐~!/r/n/r/n"
																		+ "지금 평점/댓글을 등록하시면/r/n"
																		+ "300쿠키를 드립니다!!!/r/n/r/n"
																		+ "여러분의 소중한 댓글이 게임을/r/n"
																		+ "만들 때 큰 힘이 됩니다./r/n"
																		+ "평점/댓글을 등록 하시겠습니까?";
		/**
		 * Developer-facing exception texts that name the packet class and the method that rejected
		 * the op code; %d is that code.
		 */
		public static final String	MSG_EXCEPTION_NONE_OPCODE_001		= "PacketReqRegistNormalRanking - GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d";
		public static final String	MSG_EXCEPTION_NONE_OPCODE_002		= "PacketReqOneMinuteRanking - GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d";
	}

	public static final class Reward {
		/**
		 * Four entries, in order bronze box, silver box, gold box and title; the three box texts
		 * differ only in the reward amounts (10, 20 or 30 cookies, or 1, 2 or 3 items), and the
		 * title entry ends right after its effect heading.
		 */
		public static final String	MSG_REWARD_BOX_INFO[]	= {
																	"<동상자>"
																			+ "/r/n" + " " + "/r/n"
																			+ "미션을 완료하면/r/n"
																			+ "받을 수 있어요!"
																			+ "/r/n"
																			+ " " + "/r/n" + " " + "/r/n"
																			+ "-보상내용-" + "/r/n"
																			+ " " + "/r/n"
																			+ "'쿠키10개'또는'아이템1개'"
																			+ "/r/n"
																			+ " " + "/r/n"
																			+ "낮은확률로 쿠키50개 등장!",
		"<은상자>"
				+ "/r/n" + " " + "/r/n"
				+ "미션을 완료하면/r/n"
				+ "받을 수 있어요!"
				+ "/r/n"
				+ " " + "/r/n" + " " + "/r/n"
				+ "-보상내용-" + "/r/n"
				+ " " + "/r/n"
				+ "'쿠키20개'또는'아이템2개'"
				+ "/r/n"
				+ " " + "/r/n"
				+ "낮은확률로 쿠키50개 등장!",
		"<금상자>"
				+ "/r/n" + " " + "/r/n"
				+ "미션을 완료하면/r/n"
				+ "받을 수 있어요!"
				+ "/r/n"
				+ " " + "/r/n" + " " + "/r/n"
				+ "-보상내용-" + "/r/n"
				+ " " + "/r/n"
				+ "'쿠키30개'또는'아이템3개'"
				+ "/r/n"
				+ " " + "/r/n"
				+ "낮은확률로 쿠키50개 등장!",
		"<타이틀>"
				+ "/r/n" + " " + "/r/n"
				+ "미션을 완료하면/r/n"
				+ "획득할 수 있어요!" + "/r/n" + " " + "/r/n" + " " + "/r/n" + "-효과-"
				+ "/r/n"		};

		/**
		 * Five entries, one more than MSG_REWARD_BOX_INFO: the reward label sits at index 3 here,
		 * so the title is index 4 here but index 3 there.
		 */
		public static final String	TEXT_REWARD_BOXTYPE[]	= { "동상자", "은상자", "금상자", "보상", "타이틀" };

	}
	public static final class InGame {
		public static final String	IS_ESCAPE				= "메인메뉴로 돌아가시겠습니까? 획득한 쿠키와 점수, 진행한 미션내용은 모두 사라집니다.";
	}
	
	public static final class MyInfo {
		/**
		 * Three pages of profile labels; each label in an entry lines up with the value at the
		 * same position in the TEXTS_RIGHT entry of the same index, with 8, 10 and 7 labels per
		 * page.
		 */
		public static final String	TEXTS_LEFT[]			= {

																	"게임 점수총 합 :"
																			+ "/r/n" + "/r/n" + "메달 :" + "/r/n"
																			+ "/r/n" + "공적 달성도 :"
																			+ "/r/n" + "/r/n" + "패 맞추기 :"
																			+ "/r/n" + "/r/n" + "미션 달성 :"
																			+ "/r/n" + "/r/n" + "맵 클리어 달성수 :"
																			+ "/r/n" + "/r/n" + "올 클리어 달성수 :"
																			+ "/r/n" + "/r/n" + "슈퍼 클리어 달성수 :",
		"고양이발자국 지운수 :"
				+ "/r/n" + "풍스터 사냥 횟수 :"
				+ "/r/n" + "펭귄 사냥 횟수 :"
				+ "/r/n" + "선인장 베기 횟수 :"
				+ "/r/n" + "유리격파 횟수 :"
				+ "/r/n" + "/r/n" + "거북이 제거 횟수 :"
				+ "/r/n" + "서큐버스 제거 횟수 :"
				+ "/r/n" + "바위정령 제거 횟수 :"
				+ "/r/n" + "슬라임 제거 횟수 :"
				+ "/r/n" + "앙마 제거 횟수 :",
		"도전 달성 :"
				+ "/r/n" + "/r/n" + "배경 스킨 획득 수 :"
				+ "/r/n" + "/r/n" + "타임 스킨 획득 수 :"
				+ "/r/n" + "/r/n" + "캐릭터 획득 수 :"
				+ "/r/n" + "/r/n" + "얻은 쿠키 :"
				+ "/r/n" + "/r/n" + "메달 획득 수 :"
				+ "/r/n" + "/r/n" + "실행보너스 획득 수 :",		};

		/**
		 * Value templates for TEXTS_LEFT, taking 14, 10 and 11 integer arguments per page. The
		 * medal line pads with %03d, so gold 3, silver 12, bronze 0 prints "금 : 003, 은 : 012, 동 :
		 * 000개".
		 */
		public static final String	TEXTS_RIGHT[]		= {
																"%d점"
																		+ "/r/n" + "/r/n"
																		+ "금 : %03d, 은 : %03d, 동 : %03d개"
																		+ "/r/n" + "/r/n"
																		+ "%d점"
																		+ "/r/n" + "/r/n"
																		+ "%d쌍"
																		+ "/r/n" + "/r/n"
																		+ "%d/%d회"
																		+ "/r/n" + "/r/n"
																		+ "%d/%d개"
																		+ "/r/n" + "/r/n"
																		+ "%d/%d개"
																		+ "/r/n" + "/r/n"
																		+ "%d/%d개",
		"%d개"
				+ "/r/n" + "%d마리"
				+ "/r/n" + "%d마리"
				+ "/r/n" + "%d개"
				+ "/r/n" + "%d개"
				+ "/r/n" + "/r/n" + "%d마리"
				+ "/r/n" + "%d마리"
				+ "/r/n" + "%d마리"
				+ "/r/n" + "%d마리"
				+ "/r/n" + "%d마리",
		"%d회"
				+ "/r/n" + "/r/n" + "%d/%d개"
				+ "/r/n" + "/r/n" + "%d/%d개"
				+ "/r/n" + "/r/n" + "%d/%d개"
				+ "/r/n" + "/r/n" + "%d개"
				+ "/r/n" + "/r/n" + "%d/%d개"
				+ "/r/n" + "/r/n" + "%d개",			};

		/**
		 * Separate pieces for assembling medal, score and ranking text outside the fixed
		 * TEXTS_RIGHT layout; TEXT_MEDAL_NUMBER pads to three digits like the medal line above.
		 */
		public static final String	TEXT_MEDAL_GOLD			= "금 : ";
		public static final String	TEXT_MEDAL_NUMBER		= "%03d";
		public static final String	TEXT_MEDAL_SILVER		= "은 : ";
		public static final String	TEXT_MEDAL_BRONZE		= "동 : ";
		public static final String	TEXT_SCORE_NUMBER		= "%d";
		public static final String	TEXT_USER				= "님";
		/**
		 * %04d zero-pads to at least four digits, so 42 prints "0042", while a number of five
		 * digits or more prints unpadded.
		 */
		public static final String	TEXT_USERNUMBER			= "%04d";
		public static final String	TEXT_SCORE				= "점";
		public static final String	TEXT_RATING				= "등";

	}

	public static final class ChallengeData {
		/**
		 * Texts for the record-challenge prompt: a title, two explanation lines noting that one
		 * challenge ticket is used, the goal, the reward heading and a cancel question.
		 */
		public static final String	MSG_CHALLENGE	= "기록 도전!";
		public static final String	MSG_EXPLAIN1	= "도전 하시겠습니까?";
		public static final String	MSG_EXPLAIN2	= "(도전장 1개 소모)";
		public static final String	MSG_GOAL1		= "도전목표";
		/**
		 * %d is the target score the map must be cleared with.
		 */
		public static final String	MSG_GOAL2		= "[%d]점 이상 클리어";
		public static final String	MSG_REWARD		= "성공 보상";
		public static final String	MSG_CANCEL		= "도전을 취소하고 게임을 진행 하시겠습니까?";
	}

	public static final class Mission {
		/**
		 * %d is the mission score shown in the reward alarm.
		 */
		public static final String	MSG_MISSION_REWARD_ALARM	= "[미션점수 %d점]";
	}

	public static final class Cookie {
		
		// 쿠키프리
		public static String COOKIE_FREE_EXPLAIN				= "무료충전 방법/r/n무료 충전하기 => 앱 설치 => 설치확인 => 충전한 쿠키 받기";
		/**
		 * This string and the ones above and below it are not final, unlike the rest of this file,
		 * so they can be reassigned at runtime and are not inlined into callers as compile-time
		 * constants.
		 */
		public static String COOKIE_FREE_TAKE_COOKIE			= "%d 쿠키를 받았습니다.";
		public static String COOKIE_FREE_NO_POINT				= "포인트가 하나도 없습니다. 무료 충전 앱을 설치 하셨다면 설치 확인 후 다시 시도해 주세요.";
		
		
		
		/**
		 * The 2000-cookie minimum and the 5-digit and 11-digit input limits in the next strings
		 * appear only as literal text here.
		 */
		public static final String	MSG_LIMIT_MIN_GIVE_COOKIES		= "쿠키 선물하기는 2000쿠키 이상부터 가능합니다.";
		public static final String	MSG_GIFT_SUCCESS				= "선물을 보냈습니다.";
		public static final String	MSG_ERROR_MYPHONENUMBER			= "자신의 전화번호로 쿠키를 선물할 수 없습니다.";
		public static final String	MSG_LIMIT_MAX_COOKIES			= "쿠키의 개수는 숫자 5자까지 사용할 수 있습니다.";
		public static final String	MSG_LIMIT_MAX_PHONENUMBER		= "전화번호는 숫자 11자까지 사용할 수 있습니다.";
		/**
		 * %s is the sender's name and %d the number of cookies received, in that order.
		 */
		public static final String	MSG_TAKE_SUCCESS				= "%s님에게 %d개의 쿠키를 받았습니다.";
		public static final String	MSG_TAKE_CONFIRM				= "선물을 받으시겠습니까?";
		public static final String	MSG_WRONG_COOKIES				= "잘못된 쿠키 개수입니다. 다시 입력해주세요";
		public static final String	MSG_WRONG_PHONENUMBER			= "잘못된 전화번호입니다. 다시 입력해주세요";
		public static final String	MSG_TAKE_EMPTY					= "받을 선물이 없습니다.";
		public static final String	TIP_CHARGE						= "충전 할 쿠키 개수를 선택해주세요.";

	}

	public static final class AppExit {
		/**
		 * Title, question and the two button labels of the exit dialog; CANCEKL is the negative
		 * button paired with OK.
		 */
		public static final String	TITLE	= "게임종료";
		public static final String	MESSAGE	= "게임을 완전히 종료 하시겠습니까?";
		public static final String	OK		= "네";
		public static final String	CANCEKL	= "아니오";
	}

	public static final class Buy {
		/**
		 * %s is the product name and %d the price in won, in that order.
		 */
		public static final String	MSG_BUY_IS_CASH	= "[%s] 구매시 %d 원의 정보이용료가 부가됩니다.(청약철회 불가)정말로 구매하시겠습니까?";
		/**
		 * %s is the product name and %d the cookie price.
		 */
		public static final String	MSG_BUY_IS_COOKIE	= "[%s]을 [%d]쿠키에 구매하시겠습니까?";
		/**
		 * The amount uses %s rather than %d, so a preformatted string or a number both print.
		 */
		public static final String	MSG_ONEMORE	= "결제를 재확인합니다. %s원 결제 하시겠습니까?";
		public static final String	ACCOUNT_PROGRESS_PURCHASE_WAIT	= "구매 프로세스 진행 중";
		public static final String	MSG_SUCCESS	= "[%s]을 구매하였습니다.";
		public static final String	ACCOUNT_PROGRESS_PURCHASE_SIGNUP	= "구매";
		/**
		 * Begins with a space so it reads correctly when placed after a product name.
		 */
		public static final String	ACCOUNT_RESPONSE_SUCCESS	= " 구매에 성공했습니다.";
		public static final String	ACCOUNT_RESPONSE_FAIL_SHORT_OF_COOKIE	= "쿠키가 부족합니다. 쿠키를 구매하시겠습니까?";
		public static final String	MSG_ERROR_NOT_COOKIES	= "쿠키가 부족합니다. 충전하시겠습니까?";
		public static final String	MSG_FAIL	= "구매에 실패하였습니다.";
	}

	public static final class AidlDefine {
		public static final String	TITLE_ERROR		= "인증 실패";
		/**
		 * Eleven license-failure messages picked by position; the code in parentheses is not the
		 * index, for example index 2 shows (0E) and index 3 shows (09).
		 */
		public static final String[]	MSG_ERRORS	= {
		"일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오.(04)",
		"일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오.(08)",
		"일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오.(0E)",
		"상품 구매내역 확인에 실패하였습니다. 자세한 사항은 고객센터로 문의 바랍니다.(09)",
		"Tstore 미가입된 단말입니다. 가입 후 이용을 해주시기 바랍니다.(0A)",
		"일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오.(0C)",
		"어플리케이션의 라이선스 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(0D)",
		"핸드폰 번호를 확인할 수 없습니다. USIM 장착여부 확인 및 USIM 잠금이 된 경우 해제를 해주시기 바랍니다. (11)",
		"어플리케이션의 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(12)",
		"핸드폰에서 데이타통신(3G, WIFI)이 되고 있지 않습니다. 핸드폰의 데이터 통신 설정부분을 확인 후 재 실행을 해 주십시오. (13)",
		"Tstore 전용프로그램이 설치 되어 있지 않습니다. Tstore 전용프로그램을 설치하신 후 재 실행을 해 주십시오. (14)",
		};
		/**
		 * %h prints the argument's hashCode in hexadecimal, so an Integer error code of 255 shows
		 * as "ff", and a null argument prints "null".
		 */
		public static final String	MSG_ERROR_FAIL_CRAETE	= "알수 없는 에러입니다. 자세한 사항은 고객센터로 문의바랍니다. error code : %h";
		public static final String	MSG_ERROR_UNKNOWN		= "알수 없는 에러입니다. 자세한 사항은 고객센터로 문의바랍니다. error code : %h";
	}

	public static final class HELP {
		/**
		 * Four tutorial dialog titles, paired by index with the four entries of MSG_GUIDE_CONTENT.
		 */
		public static final String	MSG_GUIDE_TITLE[]		= {
																	"첫시작!",
																	"설명 끝!",
																	"게임시작!",
																	"아이템 획득!"
		};
		
		/**
		 * The last entry is a single space, giving the fourth title, the item-gained step, a
		 * non-empty body.
		 */
		public static final String	MSG_GUIDE_CONTENT[]		= {
																	"안녕? 만나서 반가워~"
																	+ "/r/n" + "나는 마법몬 이라고 해"
																	+ "/r/n" +" "
																	+ "/r/n" + "액션사천성2 는 처음이지?"
																	+ "/r/n" + "게임방법에 대해 알려줄까?",
																	"어때? 어렵지 않지?"
																	+ "/r/n" + " "
																	+ "/r/n" + "이제 게임 방법에 대해 충분히 알겠어?",
																	
																	"좋아~!"
																	+ "/r/n" + "그럼 이제부터 액션사천성2를 즐겨볼까?"
																	+ "/r/n" + " "
																	+ "/r/n" + "함께 잘해보자구~!!!",
																	" "  
		};
		
		/**
		 * Seven rule titles paired by index with MSG_GUIDE_HOW_GAME_CONTENT: five game rules, then
		 * the regen system and the block system.
		 */
		public static final String	MSG_GUIDE_HOW_GAME_TITLE[]	= {
																	"게임규칙1",
																	"게임규칙2",
																	"게임규칙3",
																	"게임규칙4",
																	"게임규칙5",
																	"리젠시스템",
																	"블록시스템"
		};
		/**
		 * The rules say two tiles match when their path bends at most twice, with no other tile in
		 * the way, and that block tiles are removed after three touches.
		 */
		public static final String	MSG_GUIDE_HOW_GAME_CONTENT[]	= {
																	"같은 모양의 패를 제거할 수 있어요"
																	+ 
																	"/r/n"	+ "모양이 다르면 제거할 수 없어요", 

																	"패 사이의 길이 두번 이하로 꺽여야 제거가 가능해요",
																	"패 사이의 길에 다른패가 있거나,"
																	+ 
																	"/r/n"	+ "길이 3번 이상 꺽이면 제거할 수 없어요", 

																	"바로 옆이나 아래 붙어있는 패는 제거할 수 있어요"
																	, 

																	"시간 안에 화면안의 모든 패를 제거하면 승리해요"
																	+	"/r/n"	+ "제한시간이 지났는데 패가 남아있으면 패배해요", 

																	"리젠이 적용된 맵은 패 아래에 또 하나의 패가 있어요"
																	+ 
																	"/r/n"	+ "위쪽의 패를 제거하면 아래의 패가"
																	+ 
																	"/r/n"	+ "일정시간 후 서서히 등장해요", 

																	"블록패는 패 사이의 길을 방해해요"
																	+ 
																	"/r/n"	+ "블록패는 세번 터치하면 제거할 수 있어요"
		};
		/**
		 * Eleven headings paired by index with MSG_OBS_CONTENT: ten obstacle monsters, then a
		 * staff credits page.
		 */
		public static final String	MSG_OBS_TITLE[]			= {
																	"상냥한 꽃나무",
																	"풍선에 매달린 양", 
																	"꼬리가 긴 도마뱀", 
																	"큰 공 굴리는 코끼리", 
																	"엄청나게 큰 깡통" 
																	, 
																	"암흑의 문어백작", 
																	"혼돈의 고블린", 
																	"화가 난 기둥",
																	"기품의 황제 펭귄", 
																	"냉기의 슬라임",
																	"* 만든 몬스터들 *"
		};
		/**
		 * Each entry explains the gesture that removes or moves the obstacle at the same index in
		 * MSG_OBS_TITLE; the last entry is the credits text.
		 */
		public static final String	MSG_OBS_CONTENT[]		= {
																	"게임중 갑작스레 등장하는 꽃나무는"
																			+ 	"/r/n"		+ "몸통을 <위-아래> 또는 <아래-위>로"
																			+ 	"/r/n"		+ "드래그해서 잘라주세요",
																	"귀여운 양이 풍선에 매달려 화면을 가려요"
																			+ 	"/r/n"		+ "풍선을 힘차게 터치해서 터뜨려주세요",
																	"화면을 어지럽히는 도마뱀은"
																			+ 	"/r/n"	+ "몸통을 가로질러 드래그해서"
																			+ 	"/r/n"	+ "꼬리를 잘라야해요",
																	"느릿느릿 지나가는 코끼리는"
																			+ 	"/r/n"	+ "게임화면을 <좌-우> 또는 <우-좌>로"
																			+ 	"/r/n"	+ "드래그하면 빠르게 지나가요",
																	"거대한 깡통은 <위>,<아래>를 동시에 잡아"
																			+ 	"/r/n"	+ "가운데로 모아서 찌그러뜨리세요",
																	"문어가 여기저기 뿌린 먹물은"
																			+ 	"/r/n"	+ "신나게 문질러서 없애주세요",
																	"고블린은 패모양을 물음표로 바꿔버려요"
																			+ 	"/r/n"	+ "고블린을 잡고 드래그하면"
																			+ 	"/r/n"	+ "다른곳으로 이동시킬 수 있어요",
																	"기둥은 게임화면을 크게 뒤흔들어요"
																			+ 	"/r/n"	+ "기둥을 잡고 드래그하면"
																			+ 	"/r/n"	+ "다른곳으로 이동시킬 수 있어요",
																	"펭귄은 게임화면에 방해패를 떨어뜨려요"
																			+ 	"/r/n"	+ "펭귄을 잡고 드래그하면"
																			+ 	"/r/n"	+ "다른곳으로 이동시킬 수 있어요",
																	"슬라임은 패를 얼려버려요"
																			+ 	"/r/n"	+ "슬라임을 잡고 드래그하면"
																			+ 	"/r/n"	+ "다른곳으로 이동시킬 수 있어요",
																	"PD몬 : 한지호"
																			+ 	"/r/n"		+ " "
																			+ 	"/r/n"		+ "기획몬 : 윤서아, 한지호"
																			+ 	"/r/n"		+ " "
																			+ 	"/r/n"		+ "클라이언트몬 : 문하늘, 조민규, 임나래"
																			+ 	"/r/n"		+ " "
																			+ 	"/r/n"		+ "아트몬 : 송태윤, 배솔아, 권도하"
																			+ 	"/r/n"		+ " "
																			+ 	"/r/n"		+ "서버몬 : 유가람"
																			+ 	"/r/n"		+ " "
																			+ 	"/r/n"		+ "마케팅몬 : 남예린",
		};


		/**
		 * Sixteen headings paired by index with MSG_ETC_CONTENT; "보너스 게임" and "보너스 게임 설명" are two
		 * separate pages.
		 */
		public static final String	MSG_ETC_TITLE[]		= {
																"맵페이지",
																"콤보와 피버", 
																"맵 클리어", 
																"페이지 클리어", 
																"아이템" 
																, 
																"타임스킨", 
																"배경스킨",
																"피버스킨", 
																"캐릭터", 
																"미션", 
																"보상",
																"타이틀", 
																"보너스 게임", 
																"보너스 게임 설명",
																"도전", 
																"실행보너스" ,
		};

		/**
		 * The rules stated here include fever triggering after five combos, a 300-cookie challenge
		 * reward that needs a challenge ticket, and a launch bonus available three times a day.
		 */
		public static final String	MSG_ETC_CONTENT[]	= {
																"클리어 한 맵의 기록과 등급을 확인할 수 있고,"
																		+ 
																		"/r/n"		+ "플레이 할 맵을 선택할 수 있어요",
																"패를 없앤 후 일정시간안에 다음 패를 없애면 콤보"
																		+ 
																		"/r/n"		+ "콤보를 5번 하면 피버가 발동해요",
																"맵을 클리어한 점수에 따라"
																		+ 
																		"/r/n"		+ "다양한 등급을 획득할 수 있어요",
																"한 페이지를 모두 클리어하면 등급에 따라 "
																		+ 
																		"/r/n"		+ "올클리어, 슈퍼클리어, 퍼펙트클리어 를 달성해요",
																"여러가지 기능을 가진 아이템을 사용하면"
																		+ 
																		"/r/n"		+ "게임을 더 재미있게 플레이 할 수 있어요",
																
																"게임내 타임바를 예쁘게 꾸며주고"
																+ "/r/n" + "맵의 제한시간을 증가시켜줘요",
																"게임의 배경화면을 예쁘게 꾸며주고"
																+ "/r/n" + "콤보 또는 피버의 지속시간을 늘려줘요",
																"게임내 피버구슬을 예쁘게 꾸며주고"
																+ "/r/n" + "콤보 또는 피버의 지속시간을 늘려줘요",
																"캐릭터를 보유하고 있으면 대응하는"
																		+ 
																		"/r/n"		+ "방해몬스터를 손쉽게 물리칠 수 있어요",
																"게임을 진행하면서 여러가지 미션을"
																		+ 
																		"/r/n"		+ "달성하면 보상 상자를 열수 있어요",
																"미션의 난이도가 높을수록 보상이 좋아져요"
																		+ 
																		"/r/n"		+ "운이 좋으면 많은 양의 쿠키를 얻을 수도 있어요",
																"미션을 통해 여러가지 효과를 가진"
																		+ 
																		"/r/n"		+ "타이틀을 획득할 수 있어요",
																"게임 중 G,A,M,B,L,I,C를 모두 모으면"
																		+ 
																		"/r/n"		+ "신나는 보너스게임을 즐길 수 있어요",
																"쿠키와 아이템을 신나게 모을 수 있어요"
																		+ 
																		"/r/n"		+ "하지만 시간이 짧고 OUT패를 없애면"
																		+ 
																		"/r/n"		+ "바로 종료되버리니 집중해야 해요",
																"도전에 성공하면 300쿠키를 보상으로 획득해요"
																		+ 
																		"/r/n"		+ "단, 도전을 하려면 도전장 아이템이 있어야만 해요",
																"하루에 세번 정해진 시간에 액션사천성2를"
																		+ 
																		"/r/n"		+ "실행하면 보너스 쿠키를 받을 수 있어요",
		};

	}
	public static final class Skin {
		/**
		 * %d is the mission score needed before the skin can be equipped.
		 */
		public static final String	EQUIP_SKIN_NOT_AVAILABLE	= "미션점수  %d 점이 되어야 착용할수 있습니다. 미션점수는 [메인메뉴 > 미션] 에서 확인할 수 있습니다.";
		/**
		 * %s is the name of the skin being equipped.
		 */
		public static final String	MSG_EQUIP_IS	= "[%s]을  장착하시겠습니까?";
		public static final String	MSG_EQUIP_OK	= "스킨이 장착 되었습니다.";
		public static final String	TIP_BG			= "스킨을 오픈하면 게임 중에 나오는 배경화면을 꾸밀 수 있어요";
		public static final String	TIP_TIME		= "스킨을 오픈하면 게임 중에 나오는 타임바를 꾸밀 수 있어요";

	}
}
