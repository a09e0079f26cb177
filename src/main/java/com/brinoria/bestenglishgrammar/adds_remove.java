/*
 * Lists other apps as cards, each with a logo, background, title, description and a store link.
 * onResume calls ads_remove_fun, which rebuilds the list from scratch. It skips any index whose
 * package is marked in MainActivity.mPreferences or is already installed. The five arrays are
 * parallel: index i describes the same app in each.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class adds_remove extends Activity {

	/**
	 * All five arrays hold six entries, and adding an app means adding to each at the same index.
	 */
	String app_pack[]={"brinoria.math.aptitude","com.bharathdictionary","com.brinoria.bestenglishgrammar","brinoria.math.logicalreasoning","brinoria.numberreasoningpuzzle","brinoria.quiz"};
	/**
	 * One logo and one background per package, in the same order as app_pack.
	 */
	int app_logo[]={R.drawable.apt_logo,R.drawable.dictionary_logo,R.drawable.englishlogo,R.drawable.logic_logo,R.drawable.num_logo,R.drawable.quiz_logo};
	int ads_back[]={R.drawable.apt_ads,R.drawable.dictionary_ads,R.drawable.englishlogo,R.drawable.logical_ads,R.drawable.nrp_ads,R.drawable.quiz_ads};
	String app_tit[]={"Aptitude Test and Preparation","English to Tamil Dictionary","Basic English Grammar Practice","Logical Reasoning Test","Number Reasoning Puzzle","General Knowledge Quiz"};
	String app_desc[]={"Aptitude Test and Preparation app is a collection of quantitative ",
			"English to Tamil Dictionary free Offline Android App download is a quick reference guide with more than one meaning available for almost all words",
			"English Grammar Free is the structure of expressions in the English language.",
			"Logical reasoning Test plays a major role in all the competitive exams, bank exams and other entrance test of various institutions.",
			"Simple and addictive game version! It kindles the Curiosity to know about next levels. ",
			"GK Quiz is a form of game in which everything can assets their knowledge."};
	LinearLayout app_view;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.apps_viewlay);
        
		app_view=(LinearLayout)findViewById(R.id.app_view);	
	 		
    }
	@Override
	protected void onResume() {
		super.onResume();
		
		// Rebuilding on each resume means that coming back from the store after an install drops
		// that app's card.
		ads_remove_fun();
	}
	
	public void ads_remove_fun()
	{
		// Clearing first keeps repeated resumes from stacking duplicate cards.
		app_view.removeAllViews();
		for(int i=0;i<app_pack.length;i++)
		{	
			// The key is "Add_remove_app" plus the index, for example "Add_remove_app3". A card is
			// hidden when its stored value equals that index's package, and the "" default never
			// matches. This relies on MainActivity.mPreferences being assigned before this runs.
			String fun_pck=MainActivity.mPreferences.getString("Add_remove_app"+i, "");
			if(!fun_pck.equals(app_pack[i]))
			{
				// A card is added only when it is neither marked in preferences nor installed.
				if(!appInstalledOrNot(app_pack[i]))
				{
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// With a null parent, the layout parameters on the inflated root are not
					// applied.
					final View main = inflater.inflate(R.layout.app_view, null);
					TextView app_title=(TextView)main.findViewById(R.id.app_title);
			   		ImageView img_logo=(ImageView)main.findViewById(R.id.img_logo);
			   		ImageView back_img=(ImageView)main.findViewById(R.id.back_img);
			   		Button btn_ins=(Button)main.findViewById(R.id.btn_ins);
			   		TextView app_dec=(TextView)main.findViewById(R.id.app_dec);
			   		RatingBar ratingBar=(RatingBar)main.findViewById(R.id.ratingBar);
               
			   		ratingBar.setMax(5);
			   		// Every card shows the same fixed rating of 4.5 out of 5.
			   		ratingBar.setRating(4.5f);
			   
              
			   		app_title.setText(app_tit[i]);
			   		app_dec.setText(app_desc[i]);
				
			   		img_logo.setImageResource(app_logo[i]);
			   		back_img.setImageResource(ads_back[i]);
			   
			   		// The tag carries the index back to the listeners: the Integer 3 becomes "3"
			   		// through toString, parseInt turns it back into 3, and that selects
			   		// app_pack[3].
			   		main.setTag(i);
			   
			   		main.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							// Tapping the card and tapping the install button open the same store
							// URL, whose referrer parameter marks this screen as the source.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+app_pack[Integer.parseInt(main.getTag().toString())]+"&referrer=utm_source%3DADD_REMOVE")));
							
						}
					});
			   
			   		btn_ins.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+app_pack[Integer.parseInt(main.getTag().toString())]+"&referrer=utm_source%3DADD_REMOVE")));
					   		
						}
					});
			   		app_view.addView(main);
				}
			}
		}
	}
	
	/**
	 * Same test as in ShareApp1: true only when PackageManager resolves the package.
	 */
	private boolean appInstalledOrNot(String uri)
	{
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
