/*
 * Drives MainActivity under Robolectric through a few helpers. open builds the activity with a
 * category extra and drains the main looper. tap and waitForPage simulate touches and elapsed
 * time. Preferences are stored with setPreference before open so that the new activity sees them.
 * The tests cover the header and card count, the restart at MAX_CARDS, the tap pulse, autoplay
 * while paused and resumed, and shuffled order.
 */
package norlatro.animalflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Uses the same preferences file Settings writes, with commit so the value is stored before
	 * the next activity is built.
	 */
	static void setPreference(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	static ActivityController<MainActivity> open(String category) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(MyConstants.CLASS_MAINACTIVITY).putExtra("category", category)).setup();
		// Runs messages posted during setup so assertions see settled views.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static MainActivity_Fragment card(MainActivity activity, int position) {
		return (MainActivity_Fragment) ((FragmentPagerAdapter) activity.pageAdapter).getItem(position);
	}

	@Test
	public void categoryShowsItsNameAndOneCardPerEntry() {
		MainActivity activity = open("Baby Animals").get();
		assertEquals("Baby Animals", ((TextView) activity.findViewById(R.id.header_name)).getText().toString());
		assertEquals(MyConstants.baby_animals.length, activity.viewPager.getAdapter().getCount());

		MainActivity_Fragment first = card(activity, 0);
		assertEquals("Cow - Calf", ((TextView) first.getView().findViewById(R.id.picture_tv)).getText().toString());
		assertNotNull(((ImageView) first.getView().findViewById(R.id.picture_iv)).getDrawable());
	}

	@Test
	public void reachingTheLastCardStartsTheDeckOver() {
		MainActivity activity = open("Sea Animals").get();
		PagerAdapter before = activity.viewPager.getAdapter();
		// Index MAX_CARDS is where the activity is expected to install a new adapter and return to
		// page 0.
		activity.viewPager.setCurrentItem(activity.MAX_CARDS);
		assertNotSame(before, activity.viewPager.getAdapter());
		assertEquals(0, activity.viewPager.getCurrentItem());
	}

	static void tap(MainActivity activity) {
		long now = SystemClock.uptimeMillis();
		// DOWN and UP at the same point, 50 ms apart, make a tap with no drag rather than a swipe.
		activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		// Advances the looper clock one second so delayed posts from the tap run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void tapPulsesOnlyWithAutoplayOff() {
		MainActivity activity = open("Birds").get();
		tap(activity);
		assertTrue(activity.scale_anim.hasStarted());

		setPreference("autoplay", "true");
		setPreference("interval", "5");
		ActivityController<MainActivity> controller = open("Birds");
		tap(controller.get());
		assertFalse(controller.get().scale_anim.hasStarted());
		controller.pause().destroy();
	}

	static int waitForPage(MainActivity activity, int atLeast) throws InterruptedException {
		// Polls up to 30 times, 100 ms of real sleep each, so about 3 s at most, idling the looper
		// after each sleep. It stops early once the page reaches atLeast.
		for (int i = 0; i < 30 && activity.viewPager.getCurrentItem() < atLeast; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity.viewPager.getCurrentItem();
	}

	@Test
	public void autoplayMovesOnAndStopsWhilePaused() throws InterruptedException {
		setPreference("autoplay", "true");
		// A 1 s interval lets at least one advance fit inside waitForPage's 3 s bound.
		setPreference("interval", "1");
		ActivityController<MainActivity> controller = open("Wild Animals");
		MainActivity activity = controller.get();
		try {
			assertTrue(waitForPage(activity, 1) >= 1);
			controller.pause();
			// A tick already posted before the pause may still land.
			shadowOf(Looper.getMainLooper()).idle();
			int paused = activity.viewPager.getCurrentItem();
			// While paused, the page must still equal paused after the full poll, since
			// waitForPage only stops early on reaching paused + 1.
			assertEquals(paused, waitForPage(activity, paused + 1));
			// Both resume and window focus are delivered, as on a real return to the screen,
			// before the page is expected to move again.
			controller.resume().windowFocusChanged(true);
			assertTrue(waitForPage(activity, paused + 1) > paused);
		} finally {
			controller.destroy();
		}
	}

	@Test
	public void randomOrderShufflesTheSameCardsAndStillLoops() {
		setPreference("random_prefs", "true");
		MainActivity activity = open("Birds").get();
		List<String> sorted = new ArrayList<String>(activity.pictureDB.subList(0, activity.MAX_CARDS));
		// A shuffle that happened to keep the original order would fail here.
		assertNotEquals(Arrays.asList(MyConstants.birds), activity.pictureDB);
		Collections.sort(sorted);
		List<String> expected = new ArrayList<String>(Arrays.asList(MyConstants.birds).subList(0, activity.MAX_CARDS));
		Collections.sort(expected);
		// Sorting both sides compares them as multisets, so the check is that the same birds
		// appear with none lost or doubled.
		assertEquals(expected, sorted);
		// The last index repeats the first card, so the rebuild to page 0 skips no card.
		assertEquals(activity.pictureDB.get(0), activity.pictureDB.get(activity.MAX_CARDS));
	}

	@Test
	public void homeIconLeavesTheCategory() {
		MainActivity activity = open("Domestic Animals").get();
		activity.findViewById(R.id.header_leftiv).performClick();
		assertTrue(activity.isFinishing());
	}
}
