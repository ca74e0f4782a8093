// Plain stand-in for the MoPub ad SDK's interstitial: no network, a load answers on the main
// thread with a ready placeholder, which show() puts over the activity until back or a tap.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class MoPubInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
		void onInterstitialShown(MoPubInterstitial interstitial);
		void onInterstitialClicked(MoPubInterstitial interstitial);
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private InterstitialAdListener listener;
	private boolean ready;
	private Dialog ad;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void setTesting(boolean testing) {
	}

	/** Answers later, never from inside the call, as the network would. */
	public void load() {
		handler.post(() -> {
			ready = true;
			listener.onInterstitialLoaded(this);
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (!ready)
			return;
		ready = false;
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView view = MoPubView.placeholder(activity, Color.BLUE);
		view.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(view);
		dialog.setOnDismissListener(d -> listener.onInterstitialDismissed(this));
		dialog.show();
		ad = dialog;
		listener.onInterstitialShown(this);
	}

	/** Takes a showing ad away without callbacks and drops any load still on its way. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		ready = false;
		if (ad != null) {
			ad.setOnDismissListener(null);
			ad.dismiss();
		}
	}
}
