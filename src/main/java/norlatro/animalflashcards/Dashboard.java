/*
 * Shows the category names from MyConstants.dashboard_items as a plain list. A tap starts the
 * activity named by MyConstants.CLASS_MAINACTIVITY, with the tapped name in the "category" extra.
 */
package norlatro.animalflashcards;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen: lists the categories, and a tap opens one in MainActivity.
 */
public class Dashboard extends ListActivity {

	MyConstants db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new MyConstants();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, db.dashboard_items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(MyConstants.CLASS_MAINACTIVITY);
		// position indexes the same array the adapter shows, so the extra is exactly the tapped
		// row's text.
		intent.putExtra("category", db.dashboard_items[position]);
		startActivity(intent);
	}
}
