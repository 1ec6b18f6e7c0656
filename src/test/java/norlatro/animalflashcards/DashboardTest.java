/*
 * Runs Dashboard under Robolectric. It checks that Dashboard is the package's launch activity and
 * that it lists six categories, ending with "Insects & Reptiles". It also checks that tapping row
 * 2 sends "Baby Animals" to an intent that resolves to MainActivity.
 */
package norlatro.animalflashcards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void launcherListsTheCategoriesAndATapOpensOne() {
		Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
		Intent launch = dashboard.getPackageManager().getLaunchIntentForPackage(MyConstants.APP_NAME);
		assertEquals(MyConstants.CLASS_DASHBOARDACTIVITY, launch.getComponent().getClassName());

		ListView list = dashboard.getListView();
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Insects & Reptiles", list.getAdapter().getItem(5));

		shadowOf(list).performItemClick(2);
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals("Baby Animals", started.getStringExtra("category"));
		// Resolving through the package manager proves the action string in CLASS_MAINACTIVITY
		// actually reaches MainActivity, not just that an intent was sent.
		assertEquals(MainActivity.class.getName(),
				dashboard.getPackageManager().resolveActivity(started, 0).activityInfo.name);
	}
}
