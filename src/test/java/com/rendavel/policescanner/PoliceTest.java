/*
 * Robolectric tests that drive the Police sound board through its buttons, its back key and its
 * lifecycle, and check sound, banner and interstitial behaviour. Before each test, launch() lets
 * MediaPlayer.create build players, starts the activity and drains the main looper so the posted
 * interstitial load answers. Sound is checked through the shadow of the activity's ses player. Ads
 * are counted as shown dialogs, and closeAd() presses back on one, then idles so the reload that
 * follows can answer.
 */
package com.rendavel.policescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.rendavel.utils.AdManager;
import com.rendavel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PoliceTest {

	private ActivityController<Police> controller;
	private Police police;

	@Before
	public void launch() {
		// Tells the host that every sound exists, so MediaPlayer.create can build a player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(400, 0));
		controller = Robolectric.buildActivity(Police.class).setup();
		police = controller.get();
		// Without this drain the interstitial load never answers, so no ad would be ready and the
		// first ad would never show.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int adsShown() {
		// The interstitial opens each ad as a Dialog, so this count is the number of ads shown in
		// the test.
		return ShadowDialog.getShownDialogs().size();
	}

	/** Closes the ad on screen with back, as the user does, and lets what follows run. */
	private static void closeAd() {
		// Back dismisses the dialog and fires its dismiss listener; idle() then runs the load
		// answer that is posted to the main looper.
		ShadowDialog.getLatestDialog().onBackPressed();
		idle();
	}

	private void click(int id) {
		police.findViewById(id).performClick();
	}

	@Test
	public void opensSoundBoardWithBannerAndShowsTheFirstAdOnce() {
		for (int n = 1; n <= 16; n++) {
			// Builds names such as "Button07" through %02d and looks them up, so all sixteen
			// buttons are covered.
			int id = police.getResources().getIdentifier(String.format("Button%02d", n), "id", police.getPackageName());
			assertFalse(((TextView) police.findViewById(id)).getText().toString().isEmpty());
		}
		MoPubView banner = police.findViewById(R.id.adview);
		assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

		assertEquals(1, adsShown());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		closeAd();
		assertEquals(1, adsShown());
	}

	@Test
	public void soundButtonsPlayTheirSoundOneAtATime() {
		// Button10 is left out because it stops sound instead of playing one; the pairs show
		// Button15 plays s16 and Button16 plays s10.
		int[] buttons = { R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06,
				R.id.Button07, R.id.Button08, R.id.Button09, R.id.Button11, R.id.Button12, R.id.Button13,
				R.id.Button14, R.id.Button15, R.id.Button16 };
		int[] sounds = { R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s4, R.raw.s5, R.raw.s6, R.raw.s7, R.raw.s8, R.raw.s9,
				R.raw.s11, R.raw.s12, R.raw.s13, R.raw.s14, R.raw.s16, R.raw.s10 };
		MediaPlayer previous = null;
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(sounds[i], shadowOf(police.ses).getSourceResId());
			assertEquals(State.STARTED, shadowOf(police.ses).getState());
			// Each new click must end the player before it, so at most one sound plays at a time.
			if (previous != null)
				assertEquals(State.END, shadowOf(previous).getState());
			previous = police.ses;
		}
	}

	@Test
	public void buttonTenStopsTheSoundAndShowsAnAdAfterMoreThanFourClicks() {
		// The launch ad must be dismissed before another load can make an ad ready.
		closeAd();
		click(R.id.Button01);
		click(R.id.Button01);
		MediaPlayer playing = police.ses;
		click(R.id.Button01);
		click(R.id.Button10);
		assertEquals(State.END, shadowOf(playing).getState());
		assertNull(police.ses);
		// Three Button01 clicks plus one Button10 click make four counted clicks, so clicks on any
		// button count.
		assertEquals("four clicks give no ad", 1, adsShown());

		// This fifth click passes four and shows the ready ad.
		click(R.id.Button10);
		assertEquals(2, adsShown());

		// The shown ad restarted the count.
		closeAd();
		for (int i = 0; i < 4; i++)
			click(R.id.Button10);
		assertEquals(2, adsShown());
		click(R.id.Button10);
		assertEquals(3, adsShown());

		// With no ad ready the count keeps growing, and the next ready ad is shown.
		for (int i = 0; i < 5; i++)
			click(R.id.Button10);
		// The third ad is still on screen, so none is ready and these five clicks only raise the
		// count.
		assertEquals(3, adsShown());
		closeAd();
		click(R.id.Button10);
		assertEquals(4, adsShown());

		closeAd();
		AdManager.getInstance().showFullScreen();
		assertEquals(5, adsShown());
		closeAd();
		// Showing an ad uses up the ready one, and the next load waits for its dismissal, so the
		// second call returns false.
		assertTrue(AdManager.getInstance().showFullScreen2());
		assertFalse(AdManager.getInstance().showFullScreen2());
		assertEquals(6, adsShown());
	}

	@Test
	public void backWithAnAdReadyShowsItAndFinishesWhenItIsClosed() {
		closeAd();
		click(R.id.Button01);
		MediaPlayer playing = police.ses;
		police.onBackPressed();
		assertEquals(State.END, shadowOf(playing).getState());
		assertEquals(2, adsShown());
		// Finishing waits for the ad to be dismissed.
		assertFalse(police.isFinishing());
		closeAd();
		assertTrue(police.isFinishing());
	}

	@Test
	public void backWithNoAdReadyFinishesAtOnce() {
		// The launch ad was never closed, so no ad is ready here.
		police.onBackPressed();
		assertTrue(police.isFinishing());
	}

	@Test
	public void adIsLoadedAgainAfterAFailureAndAfterADismissal() {
		AdManager.getInstance().onInterstitialFailed(null, MoPubErrorCode.NO_CONNECTION);
		idle();
		assertTrue(AdManager.getInstance().showFullScreen2());
		closeAd();
		assertTrue(AdManager.getInstance().showFullScreen2());
	}

	@Test
	public void tabletIsSixInchesOrMore() {
		assertFalse(Utils.isTablet(RuntimeEnvironment.getApplication()));
		assertFalse("no metrics means a phone", Utils.isTablet(null));
		// At mdpi, 160 dots per inch, 800 by 1280 dp is 5 by 8 inches, a diagonal of about 9.4
		// inches.
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp-mdpi");
		assertTrue(Utils.isTablet(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void destroyTakesAwayTheInterstitialAndTheBanner() {
		click(R.id.Button01);
		MediaPlayer playing = police.ses;
		controller.destroy();
		idle();
		assertEquals(State.END, shadowOf(playing).getState());
		// The launch ad was never closed, so it is the dialog that destroy must take away.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(AdManager.getInstance().showFullScreen2());
		assertEquals(0, ((ViewGroup) police.findViewById(R.id.adview)).getChildCount());
	}
}
