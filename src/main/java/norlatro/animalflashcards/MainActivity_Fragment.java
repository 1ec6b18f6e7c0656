/*
 * Displays one flashcard: its caption in the text font, and a picture looked up as a drawable by
 * name. MainActivity creates each page through newInstance, which stores both strings in the
 * fragment's arguments. onAttach loads the font, then onCreateView reads the arguments back to
 * build the view.
 */
package norlatro.animalflashcards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class MainActivity_Fragment extends Fragment {

	String picture, picture_text;
	Typeface face_textView;
	ViewAnimator viewAnimator;
	/**
	 * Application context taken from the attaching activity and used for assets and the package
	 * name.
	 */
	private static Context context;
	
	public static final MainActivity_Fragment newInstance(String picture, String picture_text){
		MainActivity_Fragment f = new MainActivity_Fragment();
		// Arguments travel in a Bundle, which the framework keeps when it recreates the fragment,
		// unlike constructor parameters.
		Bundle bdl = new Bundle();
		bdl.putString("picture", picture);
		bdl.putString("picture_text", picture_text);
		
		f.setArguments(bdl);
		return f;		
	}
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity.getApplicationContext();
	
		// Loaded on each attach, before onCreateView uses it.
		face_textView = Typeface.createFromAsset(context.getAssets(), MyConstants.APP_TEXTFONT);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
        picture = this.getArguments().getString("picture");
        picture_text = this.getArguments().getString("picture_text");
        
        View v = inflater.inflate(R.layout.main_fragment, container, false);
        TextView picture_tv = (TextView)v.findViewById(R.id.picture_tv);
        picture_tv.setText(picture_text);
        picture_tv.setTypeface(face_textView);
        // Turns the name into drawable form: wildanimals_Lion becomes wildanimals_lion.
        picture = picture.replace(" ", "");
		picture = picture.toLowerCase();
        
		Log.v("picture",picture);
		
		ImageView picture_img = (ImageView)v.findViewById(R.id.picture_iv);
		// 0 is returned when no drawable has this name.
		int animals_resID=getResources().getIdentifier(picture, "drawable", context.getPackageName());
		Bitmap icon = BitmapFactory.decodeResource(getResources(),animals_resID);				
		picture_img.setImageBitmap(icon);
		
        return v;
    }
 }
