package com.garlelio.behavior;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlelio.GarleLioLibrary;
import com.garlelio.Log;
import com.garlelio.beans.Banniere;
import com.garlelio.display.DisplayExpandableBanner;
import com.garlelio.display.DisplayRetractableBanner;
import com.garlelio.display.DisplaySimpleBanner;
import com.garlelio.insterstitiel.FilpAnimation;
import com.c.cache.BannerParser;
import com.c.cache.CacheFiles;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a received banner into display decisions by type string: the resultat* fields start at -1
 * and hold the codes computed here, which the Display* classes then receive.
 */
public class AdBehavior {
	/*
	 * Constantes Comportement par Défaut/banneresPubliques
	 * */
	public static final String TYPE_BANNER = "banner";
	public static final String TYPE_INTRO_BANNER = "intro";
	public static final String TYPE_INTER_BANNER = "inter";
	public static final String TYPE_INTRO_INTER_BANNER="introinter";
	public static final String TYPE_RET_BANNER = "retbanner";
	public static final String TYPE_EXT_BANNER2 = "exbanner";
	public static final String TYPE_EXT_BANNER = "23banner";
	public static final String TYPE_EXT_SIMPLE_BANNER = "exsimplebanner";
	
	public static final String TYPE_FULL_BANNER = "full_banner";
	public static final String TYPE_HALF_BANNER = "halfpage";
	
	public static final String TYPE_WIDE_BANNER = "wide_skyscraper";
	public static final String TYPE_MEDIUM_BANNER = "medium_rectangle";

	public static final int DISPLAY_NOTHING = 0;
	public static final int DISPLAY_DEFAULT_IMAGE = 1;
	public static final int DISPLAY_NORMAL = 2;
	public static final int DISPLAY_WITH_BACKGROUND_COLOR = 3;
	public static final int DISPLAY_TRANSPARENT = 4;
	public static final int DISPLAY_WITH_SCALE = 5;
	public static final int CLICKABLE_IMAGE = 6;
	public static final int NON_CLICKABLE_IMAGE = 7;
	public static final int DEPLOYE_IMAGE = 10;
	public static final int DONT_DEPLOYE_IMAGE = 11;
	public static final int NO_BIG_BANNER = 12;

	private int[] screenDimensions = new int[2];
	private int[] smallBannerDimensions = new int[2];
	private int[] bigBannerDimensions = new int[2];
	
	private int resultatDefaultImage = -1;
	private int resultatDimensions = -1;
	private int resultatDimensionsBigBanner = -1;
	private int resultatDeployerImage = -1;
	private int resultatBigBanner = -1;
	private int resultatClic = -1;
	
	GarleLioLibrary sdk;
	Banniere banner;
	Bitmap[] smallBanner;
	private Bitmap bigBanner[];
	private String type;
	
	private DisplayRetractableBanner displayRetractableBanner;
	
	Animation openAnimation;
	
	/* Pour le close*/
	private Animation closeAnimation;
	Timer timer;
	
	public AdBehavior(GarleLioLibrary sdk, Banniere banner, Bitmap[] smallBanner, Bitmap[] bigBanner, String type){
			
			this.sdk = sdk;
			
			this.banner = banner;
			this.smallBanner = smallBanner;
			this.bigBanner = bigBanner;
			this.type = type;
	}
	
	/**
	 * Each type test is separate rather than else-if, so one call can run several branches. In
	 * each branch the result codes are computed first, because the display objects read them
	 * through the getters when they are built.
	 */
	public void treatBanner(){
		
		if(type.equals(TYPE_BANNER) || type.equals(TYPE_EXT_SIMPLE_BANNER)){
			
			simpleBanner(this.sdk,this.smallBanner,this.banner);
		
			// Built only after simpleBanner, so the getters return this call's codes rather than
			// -1 or values left from an earlier call.
			DisplaySimpleBanner displaySimpleBanner = new DisplaySimpleBanner(this.sdk,this.smallBanner,this.banner);
			displaySimpleBanner.displayBanner(this.getResultatDefaultImage(), this.getResultatDimensions(), this.getResultatClic());
		
		}
		
		if(type.equals(TYPE_RET_BANNER)){
			
			// A retractable banner has no web view: as below, only a degraded dynamic ad has one to clean
			if(sdk.isBannerExtsDynDegrade()){
				sdk.getContext().runOnUiThread(new Runnable(){
					public void run(){
						sdk.getWebView().loadUrl("about:blank");
					}
				});
			}
			/* On recup le parent et son parent */
			LinearLayout parent =(LinearLayout) ((RelativeLayout) sdk.getImgView().getParent()).getParent();
			
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)sdk.getTxtView().getLayoutParams();
			
			simpleBanner(this.sdk,this.smallBanner,this.banner);
			this.displayRetractableBanner = new DisplayRetractableBanner(this.sdk, this.smallBanner, this.banner,parent,params);
			this.displayRetractableBanner.displayBanner(this.getResultatDefaultImage(), this.getResultatDimensions(), this.getResultatClic());
		}
		
		if(type.equals(TYPE_EXT_BANNER) || type.equals(TYPE_EXT_BANNER2)){
			//Degradé bas
			if(sdk.isBannerExtsDynDegrade()){
				sdk.getContext().runOnUiThread(new Runnable(){
					public void run(){
						// Clean webview
						sdk.getWebView().loadUrl("about:blank");
						
					}
				});
			}
			this.expandableBanner(this.sdk, this.smallBanner,this.bigBanner, this.banner);
			// When there is no big banner, resultatDimensionsBigBanner and resultatDeployerImage
			// are not set by expandableBanner and keep their previous values, -1 on a new
			// instance.
			DisplayExpandableBanner displayExpandableBanner = new DisplayExpandableBanner(this.sdk, this.smallBanner, this.bigBanner, this.getResultatDimensionsBigBanner(), this.getResultatDeployerImage());
			displayExpandableBanner.displayBanner(this.getResultatDefaultImage(), this.getResultatDimensions(), this.getResultatClic(), this.getResultatBigBanner());
				
		}
		
		if(type.equals(TYPE_EXT_SIMPLE_BANNER)){
			
		}
		
		if(type.equals(TYPE_INTRO_BANNER)){
			
			// With the cache on, this branch never shows the splash: it only stores the image and
			// the banner description for a later launch, and every path ends in a return.
			if(sdk.getGarleLioOptions().isCacheEnabled()) {
				Log.i("NXM", "Cache is enabled, trying to cache the splash image");
				/**
				 * The splash image was showed but not in cache
				 */
				if(banner == null) {
					Log.i("NXM", "Default comportement : no cache");
					return;
				}
				
				if(!CacheFiles.isCacheWritable()) {
					Log.i("NXM", "Cache is not writable");
					return;
				}
				
				/**
				 * Saving the image in cache
				 */
				if(smallBanner != null) {
					if(!CacheFiles.saveBitmaps(smallBanner)) {
						Log.i("NXM", "Cannot save cache file");
						return;
					}
				}
				/**
				 * Saving the banner in preferences
				 */
				try {
					BannerParser.getInstance();
					// The description is stored as one JSON string under the preference key
					// "share"; anything that reads it back must use these same key names.
					JSONObject data = new JSONObject();
					data.put("code", banner.getCode());
					data.put("type", banner.getType());
					data.put("alid", banner.getAlid());
					data.put("banner", banner.getBanner());
					data.put("action", banner.getAction());
					data.put("clic", banner.getClic());
					data.put("expire", banner.getExpire());
					data.put("maintain_banner", banner.isMnt());
					data.put("confirm_url", banner.getConfirmUrl());
					data.put("bannerhd", banner.getHdBanner());
					data.put("banner_landscape", banner.getLandscapeBanner());
					data.put("bannerhd_landscape", banner.getHdLandscapeBanner());
					data.put("clicinapp", banner.getClicInApp());
					
					String banner_str = data.toString();
					
					// save
					BannerParser.getInstance();
					BannerParser.putPreference(sdk.getContext(), "share", banner_str);
					
				} catch (JSONException e) {
					Log.i("NXM", "Error when saving bean banner for cache");
				}
				
				return;
			}else {
				/**
				 * The splash image is not in cache (each time)
				 */
				Log.i("NXM", "Cache is not enabled, showing the splash image");
				this.simpleBanner(this.sdk, this.smallBanner, this.banner);
				this.compareHeigthDimensions(this.sdk, this.smallBanner);
				
				showIntroInterBanner(sdk.getImgView(), sdk.getView());
			}
		}
		
		if(type.equals(TYPE_INTER_BANNER)){
	
			// Switches caching off in the shared options object, so later calls that use the same
			// options see it off too.
			sdk.getGarleLioOptions().setCacheEnabled(false);
			Log.i("NXM", "Showing interstitiel banner");
			this.simpleBanner(this.sdk,this.smallBanner,this.banner);
			showIntroInterBanner(sdk.getImgView(), sdk.getView());
		}
	}
	
	public void showCloseButton(){
		if(sdk.getGarleLioOptions().isClosable() || sdk.getGarleLioOptions().isClosableStatic()){
			
			if(sdk.getBtnClose() != null){
				
				sdk.getContext().runOnUiThread(new Runnable(){
					public void run(){
						sdk.getImgView().setClickable(false);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(sdk.getGarleLioOptions().getCloseButtonWidth(),sdk.getGarleLioOptions().getCloseButtonHeigth(),Gravity.TOP | Gravity.RIGHT);	
						// A splash shown again by executeIntro keeps the button added the first time
						if(sdk.getBtnClose().getParent() == null)
							sdk.getLayout().addView(sdk.getBtnClose(),lp);
						sdk.getBtnClose().setOnClickListener(new View.OnClickListener(){
							public void onClick(View v){
								closeBanner();
							}
						});
					}
				});
			
			} 
		}
	}
	
	/**
	 * Builds openAnimation and closeAnimation from option
	 * codes: 1 flip, 2 slide, 3 fade, 4 scale, and any other value gives an animation with no
	 * visible change. The close animation is kept for close(). The scale pivot is the screen
	 * centre, so a 1080x1920 screen scales around 540,960.
	 */
	public void showIntroInterBanner(final ImageView imgView, final View view){
		int[] size = this.getDimensionsOfScreen(sdk.getContext());
		
		// The middle of the image, in whole pixels: a width of 301 gives 150. A view that has not
		// been laid out yet gives 0.
		int x = imgView.getWidth()/2;
		int y = imgView.getHeight()/2;
		
		int animationType = sdk.getGarleLioOptions().getTypeOpenAnimation();

		switch(animationType) {
		
			case 1:
				openAnimation = new FilpAnimation(view, view, x, y, false);
				break;
			case 2:
				openAnimation = new TranslateAnimation(-imgView.getWidth(), 0, 0, 0);
				openAnimation.setDuration(1000);
				openAnimation.setFillAfter(true);
				break;
			case 3:
				openAnimation = new AlphaAnimation(0, 1); 
				openAnimation.setDuration(1000); 
				openAnimation.setFillAfter(true);
				break;
			case 4:
				openAnimation = new ScaleAnimation(0,1,0,1,size[0]/2,size[1]/2);
				openAnimation.setDuration(1000); 
				openAnimation.setFillAfter(true);
				break;
			default:
				// Alpha 1 to 1 still runs for 1000 ms, so onAnimationEnd, and with it the close
				// button, comes one second after the start.
				openAnimation = new AlphaAnimation(1, 1); 
				openAnimation.setDuration(1000); 
				openAnimation.setFillAfter(true);
				break;
		}
		
		animationType = sdk.getGarleLioOptions().getTypeCloseAnimation();

		switch(animationType) {
		
			case 1:
				setCloseAnimation(new FilpAnimation(view, view, x, y, false));
				break;
			case 2:
				setCloseAnimation( new TranslateAnimation(0, imgView.getWidth(), 0, 0));
				getCloseAnimation().setDuration(1000);
				getCloseAnimation().setFillAfter(true);
				break;
			case 3:
				setCloseAnimation( new AlphaAnimation(1, 0)); 
				getCloseAnimation().setDuration(1000); 
				getCloseAnimation().setFillAfter(true);
				break;
			case 4:
				setCloseAnimation( new ScaleAnimation(1,0,1,0,size[0]/2,size[1]/2));
				getCloseAnimation().setDuration(1000); 
				getCloseAnimation().setFillAfter(true);
				break;
			default:
				setCloseAnimation( new AlphaAnimation(1, 1)); 
				// The no-effect close lasts only 1 ms, so the end listener runs almost at once.
				getCloseAnimation().setDuration(1); 
				getCloseAnimation().setFillAfter(true);
				break;
		}
		
		// The image becomes clickable and the close button appears only when the open animation
		// ends. The auto-close timer starts only when the closable time option is above 0.
		openAnimation.setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation arg0) {
				sdk.getImgView().setClickable(true);
				showCloseButton();
				if(sdk.getGarleLioOptions().getTimeClosable() > 0) {
					scheduleCloseTimer();
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				// The banner is put in place as it opens: its image, its click and its confirmation
				DisplaySimpleBanner displaySimpleBanner = new DisplaySimpleBanner(sdk, smallBanner, banner);
				displaySimpleBanner.displayBanner(getResultatDefaultImage(), getResultatDimensions(), getResultatClic());
			}
			
		});
		
		getCloseAnimation().setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation arg0) {
				// A slide-out (code 2) is not set to GONE: fillAfter leaves the view moved aside
				// by its own width.
				if(sdk.getGarleLioOptions().getTypeCloseAnimation() != 2) {
					sdk.getImgView().setVisibility(View.GONE);
				}
				imgView.setDrawingCacheEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
		});
		
		sdk.getContext().runOnUiThread(new Runnable(){
			
			public void run(){
				// The animation runs on view while imgView is the view made visible, so the two may
				// be different views.
				view.startAnimation(openAnimation);
				imgView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Each call creates a new Timer and does not cancel one made by an earlier call. The task runs
	 * once, 4000 ms after scheduling.
	 */
	public void scheduleCloseTimer() {
		 timer = new Timer();
		 
		 TimerTask tt = new TimerTask() {
			
			@Override
			public void run() {

				sdk.getContext().runOnUiThread(new Runnable(){
					public void run(){
						closeBanner();
					}
				});
				// This runs on the timer thread, so it may start before the UI block posted above
				// has run.
				GarleLioLibrary.getInSession(sdk.getContext(), sdk.getNetworkChecker(), sdk.getBannerList());
		
			}
		};
		
		timer.schedule(tt, 4000);
	}
	
	/**
	 * Closes the banner, on the main thread: by the auto-close timer or a tap on the close button.
	 */
	void closeBanner(){
		close(sdk.getImgView(), sdk.getView());
		// Clearing both closable flags stops showCloseButton from adding the
		// button again later.
		sdk.getGarleLioOptions().setClosable(false);
		sdk.getGarleLioOptions().setClosableStatic(false);
		sdk.getBtnClose().setVisibility(View.GONE);
		sdk.getImgView().setVisibility(View.GONE);
		// A view that still holds its finished open animation is drawn even when GONE.
		sdk.getView().clearAnimation();
		sdk.getView().setVisibility(View.GONE);
	}
	
	/**
	 * Plays closeAnimation, which is set only in showIntroInterBanner, so that method must run first.
	 */
	public void close(final View imgView, final View view){
		sdk.getContext().runOnUiThread(new Runnable(){
			
			public void run(){
				imgView.startAnimation(closeAnimation);

			}
		});
	}
	
	public void pause(){
		/* L'application s'éxecute en background */
		sdk.getContext().runOnUiThread(new Runnable(){
			public void run(){
				sdk.getWebView().onPause();
				sdk.getWebView().pauseTimers();
			}
		});
	}
	
	public void reload(){
		/* L'application revient au premier plan */
		sdk.getContext().runOnUiThread(new Runnable(){
			public void run(){
				sdk.getWebView().onResume();
				sdk.getWebView().resumeTimers();
			}
		});
	}
	
	/**
	 * Computes the codes for a single-image banner. With no image, only resultatDefaultImage is
	 * set, and the dimension and click codes keep their earlier values. A retractable banner with
	 * no Banniere is treated as clickable. Other types with no Banniere leave resultatClic
	 * unchanged.
	 */
	public void simpleBanner(GarleLioLibrary sdk,Bitmap[] image,Banniere b){
		
		if(image == null){
			this.resultatDefaultImage = this.testIfDefaultImageIsSet(sdk);
		}else{
			this.resultatDimensions = this.compareWidthDimensions(sdk,image);
			if(b != null){
				this.resultatClic = testClic(b.getClic());
			}else if(b == null && this.type.equals(TYPE_RET_BANNER)){
				this.resultatClic = CLICKABLE_IMAGE;
			}
		}
	}
	
	/**
	 * The small image needs a non-null first element, and the big one needs a non-null first
	 * element too. Without a big image the widgets are hidden and NO_BIG_BANNER is recorded. A
	 * position option of false puts the banner at the bottom.
	 */
	protected void expandableBanner(GarleLioLibrary sdk,Bitmap[] image, Bitmap[] bigImage,Banniere banner){
		if(image != null && image[0] != null){
			if(bigImage != null && bigImage[0] != null){
				this.bigBannerDimensions = this.getDimensionsOfBanner(bigImage);
				this.screenDimensions = this.getDimensionsOfScreen(sdk.getContext());
				
				this.resultatDimensionsBigBanner = this.compareWidthDimensions(sdk,bigImage);
				this.resultatDeployerImage = DEPLOYE_IMAGE;
			}else{
				this.hideWidgets(sdk);
				this.resultatBigBanner = NO_BIG_BANNER;
			}
			
			this.resultatDimensions = this.compareWidthDimensions(sdk,image);
			
			if(banner != null){
				this.resultatClic = testClic(banner.getClic());
			}
			
			if(!sdk.getGarleLioOptions().getPosition()){
				this.positionnerEnBas(sdk);
			}else{
				this.positionnerEnHaut(sdk);
			}
		}else{
			
			this.hideWidgets(sdk);
			
			/*
			 * Ils n'ont rien envoyé donc ça veut dire qu'on va à l'image par défaut
			 * */
			this.resultatDefaultImage = this.testIfDefaultImageIsSet(sdk);
		
		}	
	}
	
	private void hideWidgets(final GarleLioLibrary sdk){
		sdk.getContext().runOnUiThread(new Runnable(){
			public void run(){
				sdk.getImgView().setVisibility(View.GONE);
				sdk.getFl().setVisibility(View.GONE);
			}
		});
	}
	
	protected void positionnerEnHaut(final GarleLioLibrary sdk){
		sdk.getContext().runOnUiThread(new Runnable(){
			public void run(){
		
				RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)sdk.getView().getLayoutParams();
				
				positionView(sdk.getFl(),"fl");
				positionView(sdk.getImgView(),"iv");
				positionView(sdk.getView(),"v");
				
				sdk.getView().setLayoutParams(params);
			}
		});
	}
	
	/**
	 * Reads the layout params on the calling thread but changes them on the UI thread. "fl" is
	 * centred, "iv" is aligned to fl's left, right and top, and "v" goes below fl. Rules add to
	 * any already set, and any other tag only gets fill-parent size.
	 */
	protected void positionView(final View v,final String tag){
		
		final RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)v.getLayoutParams();
		
		sdk.getContext().runOnUiThread(new Runnable(){
			public void run(){
				params.width=LayoutParams.FILL_PARENT;
				params.height=LayoutParams.FILL_PARENT;
				
				
				if(tag.equals("v")){
					params.addRule(RelativeLayout.BELOW, getSdk().getFl().getId());
				}else if(tag.equals("iv")){
					params.addRule(RelativeLayout.ALIGN_LEFT,sdk.getFl().getId());
					params.addRule(RelativeLayout.ALIGN_RIGHT,sdk.getFl().getId());
					params.addRule(RelativeLayout.ALIGN_TOP,sdk.getFl().getId());
				}else if(tag.equals("fl")){
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
				}
				
				v.setLayoutParams(params);
			}
		});
	}
	
	protected void positionnerEnBas(final GarleLioLibrary sdk){
		sdk.getContext().runOnUiThread(new Runnable(){
			public void run(){
				
				sdk.getFl().setClickable(false);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sdk.getView().getLayoutParams();
				
				// On API 17 and later RIGHT_OF is added as well. Earlier versions get only the
				// bottom alignment.
				if(android.os.Build.VERSION.SDK_INT >= 17){
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.RIGHT_OF);
				}else{
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				
				sdk.getView().setLayoutParams(params);
				sdk.getImgView().setVisibility(View.VISIBLE);
			
				// Type 1 shifts fl right by its own width, and any other value shifts it left. The
				// width is read when the block runs, so it is 0 if fl has not been laid out.
				if(sdk.getGarleLioOptions().getTypeBottom() == 1){
					sdk.getFl().setX(sdk.getFl().getWidth());
					
				}else{
					//type Bottom à 0 --  celui par défaut
					sdk.getFl().setX(-sdk.getFl().getWidth());
					
				}
				
			}
		});
	}
	
	/**
	 * Returns DISPLAY_DEFAULT_IMAGE when the options hold a default image. Otherwise it returns
	 * DISPLAY_NOTHING, and for an interstitial it also hides the view.
	 */
	private int testIfDefaultImageIsSet(GarleLioLibrary sdk){
		/*
		 * Teste le contenu de l'image passée en paramètre
		 * Si l'image est définie, l'image par défaut sera utilisée
		 *  DISPLAY_DEFAULT_IMAGE = 1;
		 *  Si l'image n'est pasdéfinie, rien ne sera affiché
		 */
		if(sdk.getGarleLioOptions().getDefaultImage() != null){
			return DISPLAY_DEFAULT_IMAGE;
		}else{
			if(sdk.getType() == TYPE_INTER_BANNER){
				sdk.getContext().runOnUiThread(new Runnable(){
					public void run(){
						sdk.getView().setVisibility(View.GONE);
					}
				});
			}
			return DISPLAY_NOTHING;
		}
	}
	
	/**
	 * Any non-null clic value makes the image clickable.
	 */
	private int testClic(String clic){
		if(clic == null){
			return NON_CLICKABLE_IMAGE;
		}else{
			return CLICKABLE_IMAGE;
		}
	}
	
	/**
	 * Compares widths and overwrites the stored screen and banner sizes. With a 1080-pixel-wide
	 * screen, a 720-wide banner gives the background-colour or transparent code, and a banner 1080
	 * wide or wider gives DISPLAY_NORMAL.
	 */
	protected int compareWidthDimensions(GarleLioLibrary sdk,Bitmap[] image){
		this.screenDimensions = this.getDimensionsOfScreen(sdk.getContext());
		this.smallBannerDimensions = this.getDimensionsOfBanner(image);
		
		if (this.screenDimensions[0] > this.smallBannerDimensions[0]){
			if(sdk.getGarleLioOptions().getDefaultBackgroundColor() != Color.TRANSPARENT){
				return DISPLAY_WITH_BACKGROUND_COLOR;
			}else{
				return DISPLAY_TRANSPARENT; 
			}
				
		}else{
			return DISPLAY_NORMAL;
		}
	}
	
	protected int compareHeigthDimensions(GarleLioLibrary sdk,Bitmap[] image){
		this.screenDimensions = this.getDimensionsOfScreen(sdk.getContext());
		this.smallBannerDimensions = this.getDimensionsOfBanner(image);
		
		if (this.screenDimensions[1] > this.smallBannerDimensions[1]){
			if(sdk.getGarleLioOptions().getDefaultBackgroundColor() != Color.TRANSPARENT){
				return DISPLAY_WITH_BACKGROUND_COLOR;
			}else{
				return DISPLAY_TRANSPARENT; 
			}
		}else{
			return DISPLAY_NORMAL;
		}
	}
	
	/**
	 * Gives pixel sizes of the default display in the orientation current at the time of the call.
	 */
	protected int[] getDimensionsOfScreen(Activity activity){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		int[] tab = new int[2];
		
		tab[0] = displaymetrics.widthPixels;
		tab[1] = displaymetrics.heightPixels;
		
		return tab;
	}
	
	/**
	 * The second image is used only in landscape, with an array of exactly two and a non-null
	 * second element. Every other case reads the first element, which must then be non-null.
	 */
	protected int[] getDimensionsOfBanner(Bitmap[] image){
		
		int[] tab = new int[2];
		
		/* Si on est en mode paysage et qu'on a reçu deux images
		 * effectuer le test pour l'image paysage uniquement
		 * */
		if(sdk.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && image.length == 2 && image[1] != null){
			
			tab[0] = image[1].getWidth();
			tab[1] = image[1].getHeight();
		}else {
		
			tab[0] = image[0].getWidth();
			tab[1] = image[0].getHeight();
		}
		return tab;
	}

	/**
	 * The layout, aligned to the top or bottom of the screen, that holds a retractable banner
	 */
	public View getAlignedLayout() {
		return displayRetractableBanner == null ? null : (View) sdk.getImgView().getParent().getParent();
	}

	/**
	 * @param banner the banner to set
	 */
	public void setBanner(Banniere banner) {
		this.banner = banner;
	}

	/**
	 * @return the banner
	 */
	public Banniere getBanner() {
		return banner;
	}

	/**
	 * @param smallBanner the smallBanner to set
	 */
	public void setSmallBanner(Bitmap[] smallBanner) {
		this.smallBanner = smallBanner;
	}

	/**
	 * @return the smallBanner
	 */
	public Bitmap[] getSmallBanner() {
		return smallBanner;
	}

	/**
	 * @param bigBanner the bigBanner to set
	 */
	public void setBigBanner(Bitmap[] bigBanner) {
		this.bigBanner = bigBanner;
	}

	/**
	 * @return the bigBanner
	 */
	public Bitmap[] getBigBanner() {
		return bigBanner;
	}

	/**
	 * @param screenDimensions the screenDimensions to set
	 */
	public void setScreenDimensions(int[] screenDimensions) {
		this.screenDimensions = screenDimensions;
	}

	/**
	 * @return the screenDimensions
	 */
	public int[] getScreenDimensions() {
		return screenDimensions;
	}

	/**
	 * @param smallBannerDimensions the smallBannerDimensions to set
	 */
	public void setSmallBannerDimensions(int[] smallBannerDimensions) {
		this.smallBannerDimensions = smallBannerDimensions;
	}

	/**
	 * @return the smallBannerDimensions
	 */
	public int[] getSmallBannerDimensions() {
		return smallBannerDimensions;
	}

	/**
	 * @param bigBannerDimensions the bigBannerDimensions to set
	 */
	public void setBigBannerDimensions(int[] bigBannerDimensions) {
		this.bigBannerDimensions = bigBannerDimensions;
	}

	/**
	 * @return the bigBannerDimensions
	 */
	public int[] getBigBannerDimensions() {
		return bigBannerDimensions;
	}

	/**
	 * @param sdk the sdk to set
	 */
	public void setSdk(GarleLioLibrary sdk) {
		this.sdk = sdk;
	}

	/**
	 * @return the sdk
	 */
	public GarleLioLibrary getSdk() {
		return sdk;
	}

	/**
	 * @param resultatDefaultImage the resultatDefaultImage to set
	 */
	public void setResultatDefaultImage(int resultatDefaultImage) {
		this.resultatDefaultImage = resultatDefaultImage;
	}

	/**
	 * @return the resultatDefaultImage
	 */
	public int getResultatDefaultImage() {
		return resultatDefaultImage;
	}

	/**
	 * @param resultatDimensions the resultatDimensions to set
	 */
	public void setResultatDimensions(int resultatDimensions) {
		this.resultatDimensions = resultatDimensions;
	}

	/**
	 * @return the resultatDimensions
	 */
	public int getResultatDimensions() {
		return resultatDimensions;
	}

	/**
	 * @param resultatClic the resultatClic to set
	 */
	public void setResultatClic(int resultatClic) {
		this.resultatClic = resultatClic;
	}

	/**
	 * @return the resultatClic
	 */
	public int getResultatClic() {
		return resultatClic;
	}

	/**
	 * @param resultatDimensionsBigBanner the resultatDimensionsBigBanner to set
	 */
	public void setResultatDimensionsBigBanner(int resultatDimensionsBigBanner) {
		this.resultatDimensionsBigBanner = resultatDimensionsBigBanner;
	}

	/**
	 * @return the resultatDimensionsBigBanner
	 */
	public int getResultatDimensionsBigBanner() {
		return resultatDimensionsBigBanner;
	}

	/**
	 * @param resultatDeployerImage the resultatDeployerImage to set
	 */
	public void setResultatDeployerImage(int resultatDeployerImage) {
		this.resultatDeployerImage = resultatDeployerImage;
	}

	/**
	 * @return the resultatDeployerImage
	 */
	public int getResultatDeployerImage() {
		return resultatDeployerImage;
	}

	/**
	 * @param resultatBigBanner the resultatBigBanner to set
	 */
	public void setResultatBigBanner(int resultatBigBanner) {
		this.resultatBigBanner = resultatBigBanner;
	}

	/**
	 * @return the resultatBigBanner
	 */
	public int getResultatBigBanner() {
		return resultatBigBanner;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param displayRetractableBanner the displayRetractableBanner to set
	 */
	public void setDisplayRetractableBanner(DisplayRetractableBanner displayRetractableBanner) {
		this.displayRetractableBanner = displayRetractableBanner;
	}

	/**
	 * @return the displayRetractableBanner
	 */
	public DisplayRetractableBanner getDisplayRetractableBanner() {
		return displayRetractableBanner;
	}

	/**
	 * @param closeAnimation the close animation to set
	 */
	public void setCloseAnimation(Animation closeAnimation) {
		this.closeAnimation = closeAnimation;
	}

	/**
	 * @return the close animation
	 */
	public Animation getCloseAnimation() {
		return closeAnimation;
	}

	/**
	 * @return the timer
	 */
	public Timer getTimer() {
		return timer;
	}
}
