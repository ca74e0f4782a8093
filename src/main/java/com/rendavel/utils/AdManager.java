package com.rendavel.utils;

import android.app.Activity;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * Loads and shows a banner and an interstitial for one activity. The ad is shown once when it
 * first loads, on demand, or on back press.
 */
public class AdManager implements MoPubInterstitial.InterstitialAdListener{

	private MoPubView moPubView;
	private MoPubInterstitial mInterstitial;
	private boolean isExiting;
	private boolean firstOpen;
	private boolean testMode;
	private Activity activity;
	/**
	 * The last constructed manager wins. It stays null until one is built.
	 */
	private static AdManager instance;
	public static AdManager getInstance(){
		return instance;
	}

	public AdManager(Activity activity, View moPubView, Boolean test){
		instance = this;
		this.activity = activity;
		this.testMode = test;
		isExiting = false;
		firstOpen = true;
		
		boolean isTablet = Utils.isTablet(activity);
		
		// Full Screen
		if(isTablet){
			mInterstitial = new MoPubInterstitial(activity, Utils.fullTabletAdUnitID);
		}else{
			mInterstitial = new MoPubInterstitial(activity, Utils.fullAdUnitID);
		}
		
		mInterstitial.setInterstitialAdListener(this);
		mInterstitial.setTesting(testMode);
		mInterstitial.load();
		
		// Banner
		if(moPubView != null){
			this.moPubView = (MoPubView) moPubView;
			
			// Banner	
			this.moPubView.setAdUnitId(Utils.bannerAdUnitID);
			this.moPubView.setTesting(testMode);
			this.moPubView.loadAd();
		}
	}

	public void showFullScreen(){
		if(mInterstitial.isReady())
			mInterstitial.show();
	}
	
	/**
	 * Returns whether an ad was shown, so callers can reset their own pacing.
	 */
	public Boolean showFullScreen2(){
		if(mInterstitial.isReady())
		{	mInterstitial.show();
			return true;
		}
		else
		{
			return false;
		}	
	}
	
	public void onDestroy(){
		mInterstitial.destroy();
		if(moPubView != null)
			moPubView.destroy();
	}

	// Eger exiting yapdiysan mesela back button a basinca, sen fulscreene basip, ordan donusunde activity finishi cagirsin
	public boolean onBackPressed(){
		// True only when an ad is shown. The caller must then not finish the activity itself.
		boolean isHandled = true;
		if(mInterstitial.isReady()){
			isExiting = true;
			mInterstitial.show();
		}else
			isHandled = false;
		
		return isHandled;
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		// Birinci Show'da firstOpen cagrilmamis olmasi ve ready olmasi sebebiyle biz ready olunca, birinci show'u gosterecegiz..
		if(interstitial.isReady() && firstOpen){
			// Cleared before show, so later loads never pop an ad on their own.
			firstOpen = false;
			mInterstitial.show();
		}
	}
	
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode errorCode) {
		// Eger yuklenemediyse (internet baglantisinin kesilmesi vs gibi), bir daha denesin yuklemeyi..
		mInterstitial.load();
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		// Eger Back basinca dismiss oldu ise uygulamayi kapat yani activity'yi finish et..
		if(isExiting)
			activity.finish();
		else{
			// Reloads so the next show call finds a ready ad.
			mInterstitial.load();
		}	
	}
}
