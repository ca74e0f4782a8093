// Plain stand-in for the MoPub ad SDK's banner: no network, loadAd shows a placeholder strip.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setTesting(boolean testing) {
	}

	public void loadAd() {
		removeAllViews();
		addView(placeholder(getContext(), Color.DKGRAY));
	}

	public void destroy() {
		removeAllViews();
	}

	/** A solid block of the given colour with the word "Ad" in white. */
	static TextView placeholder(Context context, int color) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
