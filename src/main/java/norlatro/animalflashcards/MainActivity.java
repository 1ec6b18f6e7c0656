/*
 * Shows one category of animal flashcards as swipeable pages, with optional spoken names, animal
 * sounds, autoplay and shuffling. The category title from the launching Intent selects a word list
 * in MyConstants.fullDB. getFragments turns each word into a page, and playMedia turns the same
 * word into raw audio resource names. The page listener, the autoplay timer task and the tap
 * listener share currentPage and all call playMedia, while myIndex lets onResume replay the card
 * left on screen. The deck loops because its final page repeats the first.
 */
package norlatro.animalflashcards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {
	
	/**
	 * Preference values held as text; a missing key loads as an empty string, which the "true"
	 * checks treat as off.
	 */
	String categoryClicked, autoplay_prefs, interval_prefs, speaker, random_prefs;
	ArrayList<String> pictureDB;
    MyPageAdapter pageAdapter;
    TextView header_name;
    ImageView header_homeiv;
    Animation scale_anim;
    Timer timer = null;
	SmoothViewPager viewPager;
	/**
	 * MAX_CARDS is the index of the last page, the repeat of the first card; currentPage is the
	 * page autoplay and taps act on, and myIndex is the last page selected.
	 */
	int MAX_CARDS, currentPage, currentVolume, myIndex;
	MyConstants db;
	MediaPlayer mMediaPlayer;
	Typeface face;
	AdView adView;
	
	/**
	 * Application context, set in onCreate and used for assets, animations and the audio service.
	 */
	private static Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		context = getApplicationContext();
        face = Typeface.createFromAsset(context.getAssets(), MyConstants.APP_FONT);
		
		Intent intent = getIntent();
		
		db = new MyConstants();
		 
		categoryClicked = intent.getStringExtra("category");
		
		// Copies the category's array into a new list, so the shuffle below never reorders the
		// shared static array in MyConstants.
		pictureDB = new ArrayList<String>(Arrays.asList(db.fullDB.get(categoryClicked)));
		// Example: Domestic Animals has 15 entries, so MAX_CARDS is 14, the index of its trailing
		// Buffalo.
		MAX_CARDS = pictureDB.size()-1;
		
		random_prefs = LoadPreferences("random_prefs");
		if(random_prefs != null && random_prefs.equals("true")) {
			// Seeded from the clock, so each launch gives a different order.
			long seed = System.nanoTime();
			// The last index stays a repeat of the first card, so the deck still loops.
			Collections.shuffle(pictureDB.subList(0, MAX_CARDS), new Random(seed));
			pictureDB.set(MAX_CARDS, pictureDB.get(0));
		}
		
		mMediaPlayer = new MediaPlayer();
		scale_anim = AnimationUtils.loadAnimation(context, R.anim.scale);
		
		showAds();
		
		header_name = (TextView) findViewById(R.id.header_name);
		header_name.setText(categoryClicked);
        header_name.setTypeface(face);
        
        header_homeiv = (ImageView) findViewById(R.id.header_leftiv);
        header_homeiv.setVisibility(View.VISIBLE);
        header_homeiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, so the home icon closes this screen
                // like the back key.
                MainActivity.super.onBackPressed();
            }
        });
        

		ImageView settingsIcon = (ImageView) findViewById(R.id.header_rightiv);
		settingsIcon.setImageResource(R.drawable.settings);
		settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { 
                // Built from an action string, so it opens whichever activity answers to that
                // action.
                Intent intent = new Intent(MyConstants.CLASS_SETTINGSACTIVITY);
				startActivity(intent);
            }
        });
        
		showFlashcards();
	}
	
	private void showAds(){
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
	    adView.loadAd(adRequest);
	}
	
	private int checkMusicVolume() {
		AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    	// Returns the music stream level that the players below use; 0 means nothing will be
    	// heard.
    	return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public void showFlashcards() {
		currentPage = 0;
		myIndex = 0;
		
    	autoplay_prefs = LoadPreferences("autoplay");
		interval_prefs = LoadPreferences("interval");
		Log.v("Category Clicked",categoryClicked);
		
    	List<Fragment> fragments = getFragments();
		pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
		viewPager = (SmoothViewPager)findViewById(R.id.main_viewpager);
		// Keeps two pages built on each side of the current one, so nearby images are decoded
		// before the user swipes to them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pageAdapter);
		
		PageListener pageListener = new PageListener();
		viewPager.setOnPageChangeListener(pageListener);
		
		final GestureDetector tapGestureDetector = new GestureDetector(this, new TapGestureListener());
		
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				tapGestureDetector.onTouchEvent(event);
				// Returning false leaves the event unconsumed, so the pager still swipes while the
				// detector only watches for taps.
				return false;
			}
		});
		
		
		// Autoplay needs interval to hold a whole number of seconds; an empty or non-numeric value
		// makes parseInt throw.
		if(autoplay_prefs != null && autoplay_prefs.equals("true")) {
			pageSwitcher(Integer.parseInt(interval_prefs));
		}

		// Plays the first card at once, since the page listener does not fire for the initial
		// page.
		playMedia(0);
	}
		
	private List<Fragment> getFragments(){
		List<Fragment> fList = new ArrayList<Fragment>();
		
		for(int i=0;i<pictureDB.size();i++) {
			String picture_book_text = pictureDB.get(i);
			
			String picture_book = pictureDB.get(i);
			// Only the category is lowercased here, and spaces and ampersands are stripped: Wild
			// Animals and Lion give wildanimals_Lion, which the fragment lowercases later.
			picture_book = (categoryClicked.toLowerCase()+"_"+picture_book).replaceAll(" ", "").replaceAll("&","");
			// Baby entries hold parent/young pairs: Cow/Calf becomes image name
			// babyanimals_CowCalf and caption Cow - Calf.
			if(categoryClicked.equals("Baby Animals")) {
				picture_book = picture_book.replaceAll("/", "");
				picture_book_text = picture_book_text.replaceAll("/", " - ");
			} 

			Log.v("Picture Book",picture_book);
			fList.add(MainActivity_Fragment.newInstance(picture_book, picture_book_text));
		}
		return fList;		
	}
	
	private void playMedia(final int position) {
		// Re-read on every call, so a change made on the settings screen applies to the next card.
		speaker = LoadPreferences("speaker");
		if(speaker != null && speaker.equals("true")) {
			
			//Check and Inform if the volume is muted
	    	if(checkMusicVolume() == 0) {
	    		Toast.makeText(getApplicationContext(), "Please turn the Volume Up", Toast.LENGTH_LONG).show();
	    	}
			
			// Start playing the audio for this slide
			try {
				String play_track = pictureDB.get(position);
				// The whole name is lowercased after removing spaces, ampersands and slashes:
				// Insects & Reptiles and Ant give insectsreptiles_ant.
				play_track = (categoryClicked+"_"+play_track).replace(" ","").replace("&","").replace("/","").toLowerCase();
				
				Log.v("PlayTrack",play_track);
				
				// Releases any player still held before a new one is created, so tracks never
				// overlap.
				stopPlaying();
				
				// getIdentifier returns 0 when no raw resource has this name; MediaPlayer.create
				// then returns null and the catch below takes the resulting exception.
				int resID=getResources().getIdentifier(play_track, "raw", getPackageName());
				mMediaPlayer = MediaPlayer.create(MainActivity.this, resID);
				
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            mMediaPlayer.setLooping(false);
	            mMediaPlayer.start();  
	            
	            // Chains a second track once the spoken name finishes.
	            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
					@Override
					public void onCompletion(MediaPlayer arg0) {
						mMediaPlayer.stop();
						
						// Only the other categories get an animal sound afterwards: Domestic
						// Animals and Cow give s_domesticanimals_cow.
						if(!categoryClicked.equals("Sea Animals") && !categoryClicked.equals("Baby Animals") && !categoryClicked.equals("Insects & Reptiles")) {						
							String sound_track = pictureDB.get(position);
							sound_track = ("s_"+categoryClicked+"_"+sound_track).replace(" ", "").toLowerCase();
							
							Log.v("Cateogry",sound_track);
		
							try { 
								int resID=getResources().getIdentifier(sound_track, "raw", getPackageName());
								// The finished player is released here before the field is
								// replaced, since this path does not go through stopPlaying.
								mMediaPlayer.release();
								mMediaPlayer = MediaPlayer.create(MainActivity.this.getApplicationContext(), resID);
								
								mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					            mMediaPlayer.setLooping(false);
					            mMediaPlayer.start();
					            
							} catch(Exception e) {
								e.printStackTrace();
							}
							
						}
						
					}
	            });
			
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Nulling the field lets later calls tell that no player is held.
	 */
	private void stopPlaying() {
	    if (mMediaPlayer != null) {
	        mMediaPlayer.stop();
	        mMediaPlayer.release();
	        mMediaPlayer = null;
	    }
	}
	
	@Override
	public void onResume() {
		// Replays the card that was on screen, since onPause stopped its audio.
		playMedia(myIndex);
		if(adView != null) {
			adView.resume();
		}
		Log.v("Checking here", "Coming here");
		super.onResume();
	}
	
    @Override
    public void onPause() {
    	stopPlaying();
    	if(adView != null) {
			adView.pause();
		}
    	
    	// Cancelled while paused; onWindowFocusChanged starts a new timer when focus returns.
    	if(timer != null) {
    		timer.cancel();
    	}
    	
		super.onPause();
    }
 
    @Override
    public void onDestroy() {
    	stopPlaying();
    	if(adView != null) {
			adView.destroy();
		}
    	
    	if(timer != null) {
    		timer.cancel();
    	}

        super.onDestroy();
    }

	
	/**
	 * Cancels any previous timer first so only one autoplay timer runs; the first tick comes at
	 * once, then every seconds*1000 milliseconds. A value of 0 or less makes scheduleAtFixedRate
	 * throw.
	 */
	public void pageSwitcher(int seconds) {
		if(timer != null) {
			timer.cancel();
		}
		timer = new Timer(); // At this line a new Thread will be created
		timer.scheduleAtFixedRate(new RemindTask(), 0, seconds*1000); // delay in milliseconds
	}
	
	class RemindTask extends TimerTask {
		  public void run() {
		    // Timer ticks run on the timer's own thread, so the page change is posted to the UI
		    // thread, where views may be touched.
		    runOnUiThread(new Runnable() {
		      public void run() {
		    	  // Past the end the count returns to page 0; normally onPageSelected has already
		    	  // reset it on the last page.
		    	  if(currentPage > pictureDB.size()) {
		    		  viewPager.setCurrentItem(currentPage = 0);
				    } else {
				      viewPager.setCurrentItem(currentPage);
				      currentPage++;
				    }
		      }
		    });        
		  }
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if (hasFocus && autoplay_prefs != null && autoplay_prefs.equals("true")) {
			// Steps back one page because the new timer's first tick runs immediately, so the card
			// on screen is shown again rather than skipped.
			currentPage--;
			pageSwitcher(Integer.parseInt(interval_prefs)); 
		}
	}

	private class PageListener extends ViewPager.SimpleOnPageChangeListener {
		public void onPageSelected(int position) {
			// Both counters follow manual swipes as well as autoplay.
			myIndex = position;
			currentPage = position;
			playMedia(position);
			
    		// On the last page, the repeat of the first, a fresh adapter is set;
    		// ViewPager.setAdapter returns to page 0, which shows the same card, so the deck
    		// loops.
    		if(currentPage == MAX_CARDS) {
    			currentPage = 0;
    			List<Fragment> fragments = getFragments();
    			pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
    			viewPager = (SmoothViewPager)findViewById(R.id.main_viewpager);
    			viewPager.setAdapter(pageAdapter);
    		}
    	}		
	}
	
	/**
	 * Serves the prebuilt fragment list by position; the page count includes the repeated last
	 * card.
	 */
	private class MyPageAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;
		
	    public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

	    @Override
	    public Fragment getItem(int position) {
	        return this.fragments.get(position);
	    }

	    @Override
	    public int getCount() {
	        return this.fragments.size();
	    }
	}
		
	private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Replays the current card's audio with a scale animation only when autoplay is off.
			if(autoplay_prefs != null && (!autoplay_prefs.equals("true")) ) {
				viewPager.startAnimation(scale_anim);
				playMedia(currentPage);
			}
			
			return false;
		}
	}
	
	public void SavePreferences(String key, String value) {
    	SharedPreferences sharedPreferences = getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.putString(key, value);
    	// commit writes to storage before returning.
    	editor.commit();
    }
    
    public String LoadPreferences(String key) {
    	SharedPreferences sharedPreferences = getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE);
    	// Missing keys come back as an empty string, not null.
    	return sharedPreferences.getString(key, "");
    }
	
}
