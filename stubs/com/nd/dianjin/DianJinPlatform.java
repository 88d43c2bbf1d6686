/*
 * Stand-in for the DianJin offer-wall SDK, an ad service that is not rebuilt here. It shows no
 * offer wall and awards nothing, so it answers unpaid: the balance stays 0 unless a test sets it.
 */
package com.nd.dianjin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {

	public enum Oriention { SENSOR, PORTRAIT }

	private static float balance;
	private static int consumeActions;
	static AppActivatedListener appActivatedListener;
	private static OfferWallStateListener offerWallStateListener;

	/** For tests only: no app code raises the balance. */
	public static void setBalance(float newBalance) {
		balance = newBalance;
	}

	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void setAppActivatedListener(AppActivatedListener listener) {
		appActivatedListener = listener;
	}

	public static void setOfferWallStateListener(OfferWallStateListener listener) {
		offerWallStateListener = listener;
	}

	/** There is no wall to show: the state listener hears it open and close at once. */
	public static void showOfferWall(Context context, Oriention oriention) {
		if (offerWallStateListener != null) {
			offerWallStateListener.onOfferWallState(1);
			offerWallStateListener.onOfferWallState(0);
		}
	}

	public static void getBalance(Context context, final WebServiceListener<Float> listener) {
		post(new Runnable() {
			public void run() {
				listener.onResponse(0, balance);
			}
		});
	}

	public static void consume(Context context, final float amount, final WebServiceListener<Integer> listener) {
		post(new Runnable() {
			public void run() {
				if (balance >= amount) {
					balance -= amount;
					listener.onResponse(0, ++consumeActions);
				} else {
					listener.onResponse(6002, null);
				}
			}
		});
	}

	public static void destroy() {
		appActivatedListener = null;
		offerWallStateListener = null;
	}

	/** Answers come later on the main thread, as a web call's would. */
	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
