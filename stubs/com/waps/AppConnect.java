/*
 * Stand-in for the ad service's SDK (not served by any registry). It shows no ads and reaches
 * no server: it keeps a local point balance, which starts at 0 (unpaid) and which only a test's
 * own call to awardPoints raises, and it records and logs the other calls it gets.
 */
package com.waps;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppConnect {
	public static final String CURRENCY_NAME = "积分";

	private static AppConnect instance;

	private int points = 0;
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Starts a session for the app: makes the one instance, with a balance of 0.
	 */
	public static AppConnect getInstance(String appId, String pid, Context context) {
		instance = new AppConnect();
		instance.record("getInstance " + appId + " " + pid);
		return instance;
	}

	/**
	 * @return the instance made by getInstance(appId, pid, context), or null when none was made
	 */
	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("not enough points: " + points + " < " + amount);
			return;
		}
		points -= amount;
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	/** For tests only: the app never earns points from this stand-in. */
	public void awardPoints(int amount) {
		points += amount;
	}

	public void showOffers(Context context) {
		record("showOffers");
	}

	public void showMore(Context context) {
		record("showMore");
	}

	public void showFeedback() {
		record("showFeedback");
	}

	public void setAdViewClassName(String className) {
		record("setAdViewClassName " + className);
	}

	public void setPushIcon(int resId) {
		record("setPushIcon " + resId);
	}

	public void setPushAudio(boolean on) {
		record("setPushAudio " + on);
	}

	/** The calls this instance got, in order. */
	public List<String> getCalls() {
		return calls;
	}

	private void record(String call) {
		calls.add(call);
		System.out.println("AppConnect stand-in: " + call);
	}
}
