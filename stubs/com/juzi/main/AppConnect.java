package com.juzi.main;

import android.content.Context;

/**
 * Stand-in for the Juzi points wall, a billing service that is not rebuilt here. It answers unpaid:
 * the balance is 0 points until a test's own call to awardPoints gives some; spendPoints takes
 * them off.
 */
public class AppConnect {

	private static final AppConnect instance = new AppConnect();
	private int points = 0;

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public String getPoints(Context context) {
		return String.valueOf(points);
	}

	public void spendPoints(int amount, Context context) {
		points -= amount;
	}

	/** The offer wall, where a user earns points; the stand-in shows none. */
	public void showOffers(Context context) {
	}

	/** For tests only. */
	public void awardPoints(int amount) {
		points += amount;
	}
}
