/*
 * A ViewPager subclass that only adds constructors, so it behaves as a plain ViewPager and can be
 * declared in layout XML.
 */
package norlatro.animalflashcards;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that holds a category's cards.
 */
public class SmoothViewPager extends ViewPager {

	public SmoothViewPager(Context context) {
		super(context);
	}

	public SmoothViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
