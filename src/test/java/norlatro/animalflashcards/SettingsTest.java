/*
 * Follows MainActivity's right header icon to Settings and checks a full save and restore cycle.
 * It covers defaults on first open, edits stored as strings when the controller pauses, and the
 * same values shown by a fresh Settings instance.
 */
package norlatro.animalflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsIconOpensSettingsAndLeavingStoresThem() {
		MainActivity activity = MainActivityTest.open("Birds").get();
		activity.findViewById(R.id.header_rightiv).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.class.getName(), activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);

		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class, started).setup();
		Settings settings = controller.get();
		assertFalse(settings.speaker_cb.isChecked());
		// With no stored interval, the spinner falls back to its first entry, which is expected to
		// be "3".
		assertEquals("3", settings.interval_sp.getSelectedItem());
		settings.speaker_cb.setChecked(true);
		settings.autoplay_cb.setChecked(true);
		settings.interval_sp.setSelection(2);
		// Pausing runs Settings.onPause, the only place the widget values are written.
		controller.pause();

		SharedPreferences preferences = activity.getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE);
		assertEquals("true", preferences.getString("speaker", null));
		assertEquals("true", preferences.getString("autoplay", null));
		// The untouched random box is stored too, as "false", because onPause writes all four
		// keys.
		assertEquals("false", preferences.getString("random_prefs", null));
		// Selection index 2 of the intervals array is expected to read "10".
		assertEquals("10", preferences.getString("interval", null));

		Settings reopened = Robolectric.buildActivity(Settings.class, started).setup().get();
		assertTrue(reopened.speaker_cb.isChecked());
		assertTrue(reopened.autoplay_cb.isChecked());
		assertFalse(reopened.random_cb.isChecked());
		assertEquals("10", reopened.interval_sp.getSelectedItem());
	}
}
