/*
 * Shows a screen of sound buttons, each playing a bundled clip through one shared MediaPlayer,
 * with a banner ad and full-screen ads from AdManager. Every tap first goes through stopPlaying,
 * which releases any clip still playing and adds one to a tap counter. Button10 plays nothing and
 * uses that counter to decide when to try a full-screen ad. AdManager must be constructed in
 * onCreate before any handler or back press calls getInstance, and onDestroy releases both the
 * player and the ads.
 */
package com.rendavel.policescanner;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rendavel.utils.AdManager;

public class Police extends Activity
{
	/**
	 * Current player, or null when nothing is playing; only one clip exists at a time because each
	 * handler releases the old player before creating the next.
	 */
	MediaPlayer ses;
	/**
	 * Counts calls to stopPlaying (taps, back presses and destroy) since the last full-screen ad
	 * that Button10 managed to show.
	 */
	private int counter=0;
	
	@Override
	public void onBackPressed() {
		// Sound stops even when this back press shows an ad instead of leaving.
		stopPlaying();	
		// True means AdManager showed its ready interstitial and will finish the activity when the
		// ad is dismissed, so the default back handling must not also run.
		if(!AdManager.getInstance().onBackPressed())
			super.onBackPressed();
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setButtonHandlers();
		enableButtons(false);
		
		setContentView(R.layout.police);
		// Sets the AdManager singleton that later handlers reach through getInstance, and starts
		// loading the interstitial and the banner in the adview.
		new AdManager(this,findViewById(R.id.adview), false);
	
		TextView button01=(TextView) findViewById(R.id.Button01); 
		button01.setOnClickListener(new OnClickListener() { 
			@Override 
				public void onClick(View v) { 
						// Releasing first keeps two clips from playing over each other and frees
						// the old player.
						stopPlaying();
						
						ses= MediaPlayer.create(Police.this,R.raw.s1);
				 		ses.start();		 	
					} 
				});
				TextView button02=(TextView) findViewById(R.id.Button02); 
				button02.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
						
						ses= MediaPlayer.create(Police.this,R.raw.s2);
				 		ses.start();		 	
						} 
				});
				TextView button03=(TextView) findViewById(R.id.Button03); 
				button03.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
						
						ses= MediaPlayer.create(Police.this,R.raw.s3);
					 	ses.start();		 	
					} 
				});
				TextView button04=(TextView) findViewById(R.id.Button04); 
				button04.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
						
						ses= MediaPlayer.create(Police.this,R.raw.s4);
					 	ses.start();		 	
						} 
				});
				TextView button05=(TextView) findViewById(R.id.Button05); 
				button05.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
						
						ses= MediaPlayer.create(Police.this,R.raw.s5);
					 	ses.start();		 	
						} 
				});
				TextView button06=(TextView) findViewById(R.id.Button06); 
				button06.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
						
						ses= MediaPlayer.create(Police.this,R.raw.s6);
					 	ses.start();		 	
						} 
				});
				TextView button07=(TextView) findViewById(R.id.Button07); 
				button07.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s7);
					 	ses.start();		 	
						} 
				});
				TextView button08=(TextView) findViewById(R.id.Button08); 
				button08.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s8);
					 	ses.start();		 	
						} 
				});
				TextView button09=(TextView) findViewById(R.id.Button09);
				button09.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s9);
					 	ses.start();		 	
						} 
				});				
				TextView button10=(TextView) findViewById(R.id.Button10);
				button10.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
						
						// Example: from counter 0, four sound taps leave it at 4, and this tap's
						// own stopPlaying makes it 5, so the ad is tried. If no ad is ready, the
						// counter keeps growing and the next Button10 tap tries again.
						if (counter>4)
							if (AdManager.getInstance().showFullScreen2())
							{							
								counter=0;
							}
					}
				});				
				TextView button11=(TextView) findViewById(R.id.Button11);
				button11.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s11);
					 	ses.start();		 	
						} 
				});				
				TextView button12=(TextView) findViewById(R.id.Button12);
				button12.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s12);
					 	ses.start();		 	
						} 
				});				
				TextView button13=(TextView) findViewById(R.id.Button13);
				button13.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s13);
					 	ses.start();		 	
						} 
				});				
				TextView button14=(TextView) findViewById(R.id.Button14);
				button14.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();
				
						ses= MediaPlayer.create(Police.this,R.raw.s14);
					 	ses.start();		 	
						} 
				});				
				TextView button15=(TextView) findViewById(R.id.Button15);
				button15.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();

						// Clip numbers stop matching button numbers here: Button15 plays s16 and
						// Button16 plays s10, and no button plays s15.
						ses= MediaPlayer.create(Police.this,R.raw.s16);
					 	ses.start();		 	
						} 
				});				
				TextView button16=(TextView) findViewById(R.id.Button16);
				button16.setOnClickListener(new OnClickListener() { 
				@Override 
					public void onClick(View v) { 
						stopPlaying();

						ses= MediaPlayer.create(Police.this,R.raw.s10);
					 	ses.start();		 	
						} 
				});				
			
	}

	private void setButtonHandlers()
	{
	}

	private void enableButtons(boolean b)
	{
	}

	/**
	 * Stops and releases the player, then nulls the field so a later call skips it; the counter
	 * goes up on every call, even when nothing was playing.
	 */
	private void stopPlaying()
	{
		if (ses != null)
		{
			ses.stop();
			ses.release();
			ses = null;
		}
		counter++;
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the current player, so no sound outlives the screen.
		stopPlaying();
		AdManager.getInstance().onDestroy();
	}	

}
