/*
 * Checks MainActivity's audio in four parts. Every entry needs a picture and a name clip, and only
 * three categories also need an s_ sound clip. A card plays its name and then its sound, and
 * pausing drops the player. Muted music shows a toast. speakerOn turns the speaker preference on
 * and sets the music volume to 5 before each test.
 */
package norlatro.animalflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	static void setMusicVolume(int volume) {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	@Before
	public void speakerOn() {
		MainActivityTest.setPreference("speaker", "true");
		// Robolectric's player needs media info for each source to prepare. This answers every
		// source with a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
		setMusicVolume(5);
	}

	@Test
	public void everyEntryHasItsPictureAndClips() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		MyConstants db = new MyConstants();
		for (String category : db.dashboard_items) {
			for (String entry : db.fullDB.get(category)) {
				// Joins category and entry with "_", drops spaces, "&" and "/", then lowercases.
				// For example, "Insects & Reptiles" becomes insectsreptiles.
				String name = (category + "_" + entry).replace(" ", "").replace("&", "").replace("/", "").toLowerCase();
				assertNotEquals(name, 0, resources.getIdentifier(name, "drawable", MyConstants.APP_NAME));
				assertNotEquals(name, 0, resources.getIdentifier(name, "raw", MyConstants.APP_NAME));
				boolean sound = category.equals("Domestic Animals") || category.equals("Wild Animals") || category.equals("Birds");
				// The s_ clip must exist for exactly these three categories, so one added
				// elsewhere fails too.
				assertEquals(name, sound, resources.getIdentifier("s_" + name, "raw", MyConstants.APP_NAME) != 0);
			}
		}
	}

	static int playing(MainActivity activity) {
		return shadowOf(activity.mMediaPlayer).getSourceResId();
	}

	@Test
	public void cardPlaysItsNameThenItsSound() {
		ActivityController<MainActivity> controller = MainActivityTest.open("Domestic Animals");
		MainActivity activity = controller.get();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(R.raw.domesticanimals_buffalo, playing(activity));
		ShadowMediaPlayer name = shadowOf(activity.mMediaPlayer);
		// Finishing the name clip should switch to the s_ sound and leave the first player in END,
		// the state after release.
		name.invokeCompletionListener();
		assertEquals(R.raw.s_domesticanimals_buffalo, playing(activity));
		assertEquals(ShadowMediaPlayer.State.END, name.getState());

		activity.viewPager.setCurrentItem(4);
		assertEquals(R.raw.domesticanimals_cow, playing(activity));
		controller.pause();
		// Pausing must clear the player, and resuming replays the name of the card still shown.
		assertNull(activity.mMediaPlayer);
		controller.resume();
		assertEquals(R.raw.domesticanimals_cow, playing(activity));
	}

	@Test
	public void seaAnimalsPlayNoSound() {
		MainActivity activity = MainActivityTest.open("Sea Animals").get();
		assertEquals(R.raw.seaanimals_angelfish, playing(activity));
		shadowOf(activity.mMediaPlayer).invokeCompletionListener();
		// Sea animals have no s_ clip, so completion leaves the same source in place.
		assertEquals(R.raw.seaanimals_angelfish, playing(activity));
	}

	@Test
	public void mutedMusicAsksForVolume() {
		setMusicVolume(0);
		MainActivityTest.open("Birds");
		assertEquals("Please turn the Volume Up", ShadowToast.getTextOfLatestToast());
	}
}
