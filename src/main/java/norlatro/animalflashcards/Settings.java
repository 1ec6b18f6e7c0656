/*
 * Binds three check boxes and an interval spinner to string entries in the SharedPreferences file
 * MyConstants.SP_KEY. onCreate copies the stored values into the widgets, and onPause writes the
 * widget state back. Booleans are stored as "true" or "false" and the interval as the spinner's
 * item text, so readers must compare strings. Because saving happens on every pause, leaving the
 * screen by any route keeps the edits.
 */
package norlatro.animalflashcards;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

/**
 * Sets the four values MainActivity reads: speaker, autoplay, interval and random_prefs. They are
 * shown on opening and stored as strings when the screen is left.
 */
public class Settings extends Activity {

	CheckBox speaker_cb, autoplay_cb, random_cb;
	Spinner interval_sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		speaker_cb = (CheckBox) findViewById(R.id.settings_speaker);
		autoplay_cb = (CheckBox) findViewById(R.id.settings_autoplay);
		random_cb = (CheckBox) findViewById(R.id.settings_random);
		interval_sp = (Spinner) findViewById(R.id.settings_interval);
		ArrayAdapter<CharSequence> intervals = ArrayAdapter.createFromResource(this, R.array.intervals, android.R.layout.simple_spinner_item);
		interval_sp.setAdapter(intervals);

		SharedPreferences sharedPreferences = getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE);
		// A missing key reads as the empty string, which is not "true", so each box starts
		// unchecked until first saved.
		speaker_cb.setChecked("true".equals(sharedPreferences.getString("speaker", "")));
		autoplay_cb.setChecked("true".equals(sharedPreferences.getString("autoplay", "")));
		random_cb.setChecked("true".equals(sharedPreferences.getString("random_prefs", "")));
		// An unset interval shows as the list's first item; -1 also selects that one.
		interval_sp.setSelection(Math.max(0, intervals.getPosition(sharedPreferences.getString("interval", ""))));
	}

	@Override
	protected void onPause() {
		SharedPreferences.Editor editor = getSharedPreferences(MyConstants.SP_KEY, Context.MODE_PRIVATE).edit();
		editor.putString("speaker", String.valueOf(speaker_cb.isChecked()));
		editor.putString("autoplay", String.valueOf(autoplay_cb.isChecked()));
		editor.putString("random_prefs", String.valueOf(random_cb.isChecked()));
		editor.putString("interval", interval_sp.getSelectedItem().toString());
		// commit writes synchronously, so the four values are stored by the time onPause returns.
		editor.commit();
		super.onPause();
	}
}
