/*
 * Shared constants: key names for passing values between screens, fixed page addresses, small type
 * and result codes, and a mutable price.
 */
package com.cn.peltenor.common;

public class Constants {
	//网络 Action 键值
	public static final String ACTION_KEY = "apiv2.action";
	//常见占位字符串
	public static final String PLACEHOLDER_A = "";
	public static final String PLACEHOLDER_B = "";
	public static final String PLACEHOLDER_D = "";
	/**
	 * Not final, so any code can change PRICE at runtime, and every reader sees the latest value
	 * through this one static field.
	 */
	public static double PRICE = 199.0;

	public static final String OPENID_KEY = "openid";
	public static final String SCREEN_NAME_KEY = "screen_name";

	/** 传递 key */
	public static class Key{

		/**
		 * Key names differ in case and style, e.g. "RideCardList" next to "rideCard", so the
		 * sender and the receiver must use the same constant rather than retyping the string.
		 */
		public static final String RIDE_CARD = "rideCard";
		public static final String RIDE_CARD_LIST= "RideCardList";
		public static final String BIKE_ID = "bikeid";
		public static final String SCHOOL = "school";
		public static final String ACTIVITY = "activity";
		public static final String ORDER_DETAIL= "orderDetail";
		public static final String MONEY = "money";
		public static final String STUDENT = "student";
		public static final String JUMP_FLAG = "jumpflag";
		public static final String BALANCE = "balance";
		public static final String DEPOSIT = "deposit";
		public static final String USER_LEVEL = "userLevel";

	}

	/** URL的常量 */
	public static class Url {
		/**
		 * These page addresses are fixed at compile time, unlike AppConfig.BASE_URL, which a
		 * system property can replace.
		 */
		public static final String ABOUT_URL = "http://static.company.example/app/about";
		public static final String AGREEMENT_URL = "http://static.company.example/app/agreement";
		public static final String RECHARGE_AGREEMENT_URL = "http://static.company.example/app/recharge-agreement";
		public static final String COUPON_RULE_URL = "http://static.company.example/app/coupon-rule";
		public static final String CREDIT_SCORE_RULE_URL = "http://static.company.example/app/credit-score-rule";
		public static final String GUIDE_URL = "http://static.company.example/app/guide";
		public static final String DEPOSIT_AGREEMENT_URL = "http://static.company.example/app/deposit-agreement";
		public static final String STUDENT_ID_RULES_URL = "http://cdn.company.example/static/student-identification-rules.html";
		public static final String CHECK_IN_URL = "http://static.company.example/activity/check-in";
		public static final String CHECK_IN_INVITATION_URL = "http://static.company.example/activity/check-in-invitation";
		public static final String RED_PACKET_RULE_URL = "http://static.company.example/app/red-packet-rule";
		public static final String SHARE_BONUS_URL = "http://static.company.example/activity/share-bonus";
	}

	public static class Type{
		public static final int TYPE_ONE = 1;
		public static final int TYPE_HUNDRED = 100;
	}

	public static class ResultCode {
		/**
		 * The codes run in sequence from 100 to 104; CODE_A has the same value as
		 * Type.TYPE_HUNDRED, so the two cannot be told apart by value alone.
		 */
		public static final int CODE_A = 100;
		public static final int CODE_B = 101;
		public static final int CODE_C = 102;
		public static final int CODE_D = 103;
		public static final int CODE_E = 104;

	}

}
