package com.garlelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlelio.beans.Banniere;
import com.garlelio.beans.BanniereDynamique;
import com.garlelio.beans.BanniereExtensible;
import com.garlelio.behavior.AdBehavior;
import com.garlelio.behavior.DynamicAdBehavior;
import com.garlelio.imgthread.ImgListener;
import com.garlelio.imgthread.ImgThread;
import com.garlelio.loadingthread.LoadingThread;
import com.garlelio.parsethread.ParseListener;
import com.garlelio.parsethread.ParseThread;
import com.garlelio.webthread.WebException;
import com.garlelio.webthread.WebListener;
import com.garlelio.webthread.WebThread;
import com.c.cache.BannerParser;
import com.c.cache.CacheFiles;
import com.galvimex.andfluminense.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * Main Class used to display banner. This class proceeds to ad server calls and downoads the banners.
 * It implements :
 *  ImgListener : to get banners objects data
 *  ParseListener : to manage the parsing step
 *  WebListener : to manage the ad server calls result
 *  Runnable : to launche the GarleLioLibrary ... Cause of the pieces of the code used in this class 
 * and because it should work with threads ... it's just the easy way to have used the runnable intedface
 *
 */
public class GarleLioLibrary implements ImgListener, ParseListener, WebListener, Runnable {

	/**
	 * The SDK version
	 */
	private final static String SDK_VERSION = "5.1";

	/**
	 * 
	 * The Ad server url
	 * Each GarleLioLibrary will have one Ad Server
	 */
	private final static String AD_SERVER = "http://ads.example/app_iphone_3_0/";

	/**
	 * 
	 * Defines the SDK start time
	 */
	private long sdkStartTime;

	/**
	 * 
	 * Defines the differents steps times of SDK execution
	 */
	private long[] sdkStepsTimes = new long[11];

	/**The permierIstance of SDK  (static)*/
	private static GarleLioLibrary instance;
	
	/**
	 * 
	 * Main thread used to parse the ad server result
	 */
	private ParseThread spThread;

	/**
	 * 
	 * Main thread used to getImage from server
	 */
	private ImgThread imgThread;

	/**
	 * 
	 * Web ressource thread used when calling ad server
	 */
	private WebThread wThread;

	/**
	 * 
	 * This are time steps that enable us to count the time needed to get banners 
	 */
	public static final int SHOW_LOADING_IMAGES = 0;
	/**
	 * These values are indexes into sdkStepsTimes, which has 11 slots. END_SDK_PUB = 10 is the
	 * last slot, so any new step needs a bigger array.
	 */
	public static final int AD_SERVER_CALL = 1;
	public static final int AD_SERVER_RESPONSE = 2;
	public static final int START_LOADING_BANNER = 3;
	public static final int END_LOADING_BANNER = 4;
	public static final int START_LOADING_BIG_BANNER = 5;
	public static final int END_LOADING_BIG_BANNER = 6;
	public static final int START_LOADING_WEBVIEW = 7;
	public static final int END_LOADING_WEBVIEW = 8;
	public static final int INTERUPT_LOADING_WEBVIEW = 9;
	public static final int END_SDK_PUB = 10;

	/**
	 * 
	 * Needed paramters to use differents banners objects
	 */
	Activity context;
	private View view;
	int alid;
	private String pid;
	String type;
	private String lastType;
	private ViewGroup parentLayout;

	/**
	 * 
	 * The ImageView of each Banner
	 * For Extensible banner the "imgView" is the minimazed and "bigImgView" is the widen banner
	 */
	ImageView imgView;
	private ImageView bigImgView;

	/**
	 * 
	 * The buttons needed to manage an extensible Banner
	 * btnClose button close the Extensible Banner after the widening
	 * btnUp button widen an extensible banner
	 * btnDown button down (hide) the widen extensible banner
	 */
	private ImageButton btnClose;
	private ImageButton btnUp, btnDown;

	/**
	 * 
	 * Text views of the Retractable banner
	 */
	private TextView txtView, txtPub;

	/**
	 * 
	 * Webview used to display dynamic banners
	 */
	WebView webView;

	/**
	 * 
	 * MIME_TYPE : The mime_type needed in the Webview
	 */
	public final static String MIME_TYPE = "text/html";

	/**
	 * 
	 * ConnectivityManager :Class that answers queries about the state of network connectivity.
	 * It also notifies applications when network connectivity changes. Get it using Context.getSystemService(Context.CONNECTIVITY_SERVICE).
	 */
	private ConnectivityManager connec;

	/**
	 * 
	 * garleLioOptions : Main GarleLioLibrary options 
	 * Default behavior of GarleLioLibrary changes if you set value of a parameter
	 * An options exemple is the "ua"
	 * 
	 */
	GarleLioOptions garleLioOptions;

	private boolean bannerExtsDynDegrade = false;

	/**
	 * 
	 * Main banner parser instance has different methods that manage the parsing results and caching
	 */
	private BannerParser utils = BannerParser.getInstance();

	/**
	 * 
	 * Behavior used to display dynamic banners
	 */
	DynamicAdBehavior dynamicBehavior;

	/**
	 * 
	 *  the GarleLioLibrary behavior is put in the AdBehavior sub-class
	 */
	private AdBehavior behavior;

	/**
	 *  when this binary is true the banner moves to its degraded format
	 */
	private boolean moveToDegrade = false;

	/**
	 *  The progressBar displayed in the internal browser
	 */
	ProgressBar progess;

	/**
	 * when this binary is true !!!! dynamic banner is live !!
	 */
	private boolean dynamicPubIsDisplayed = false;

	/**
	 * 
	 * Views of the internal browser
	 */
	LinearLayout mparent;

	private LinearLayout mbuttonParent;
	private ImageView mcmdBack;
	WebView mwebView;
	private TextView mtxtToDisplay;

	/**
	 * when this binary is true !!!! The cache is empty and nothing to show !!!
	 */
	private boolean cacheIsEmpty = false;

	private LoadingThread loadThread;

	/**
	 * 
	 * Last banner type given by the server
	 */
	String typeFromServer;

	/**
	 * 
	 * The Internal browser listener interface
	 */

	InternalBrowserListener internalBrowserListener;


	/**
	 * GarleLioLibrary Static instance of SmallBanner
	 */
	private static GarleLioLibrary simpleBannerLibrary;

	/**
	 * GarleLioLibrary Static instance of RetractableBanner
	 */
	private static GarleLioLibrary retBannerLibrary;

	/**
	 * GarleLioLibrary Static instance of ExtensibleBanner
	 */
	private static GarleLioLibrary extBannerLibrary;

	/**
	 * GarleLioLibrary Static instance of SplashScreen
	 */
	private static GarleLioLibrary splashBannerLibrary;

	/**
	 * main Thread use to manage the ad call and the parsing  !!!
	 */
	private Thread th;


	/**
	 * very important :
	 * because this is a static SDK, we do not need to have multi instance of this class
	 * but we always need to call references to many objects
	 */
	private GarleLioLibrary(Activity context, String pid, int alid, GarleLioOptions garleLioOptions, 
			ImageView imgView, View view,ImageButton btnClose, WebView splashScreenWebView,String type) {
		// Every constructor overwrites the static instance. getSdkStartTime and getSdkStepsTimes
		// therefore report the most recently built library, and they throw before any add* call.
		instance = this;
		this.context = context;
		this.setImgView(imgView);
		this.view = view;
		this.webView = splashScreenWebView;
		this.btnClose = btnClose;
		this.pid	= pid;
		this.alid	= alid;
		this.type =type;
		lastType = type;
		// A null view falls back to the activity content root.
		if (this.view == null){
			this.view = this.context.findViewById(android.R.id.content);
		}
		if (garleLioOptions != null) {
			this.garleLioOptions = garleLioOptions;
		} else {
			this.garleLioOptions = new GarleLioOptions();
		}
		// Initiate user agent with the android defaut-value !!
		WebView wv = new WebView(this.getContext());	
		// The user agent always comes from a throwaway WebView, so any ua already set in the
		// options is replaced.
		this.garleLioOptions.setUa(wv.getSettings().getUserAgentString());
		// An interstitial needs the ImageView inside a LinearLayout inside a RelativeLayout. The
		// casts throw otherwise, and both containers are made visible here.
		if(type.equals("inter")){
			((RelativeLayout)((LinearLayout)imgView.getParent()).getParent()).setVisibility(View.VISIBLE);
			((LinearLayout)imgView.getParent()).setVisibility(View.VISIBLE);
			imgView.setVisibility(View.VISIBLE);
		}
		this.loadThread = new LoadingThread(context,this.getImgView(),this.type,getGarleLioOptions().isShowLoadingImages());
	}

	/**
	 * Main constructor of the static class 
	 * @param aContext
	 * @param aPid
	 * @param aAlid
	 * @param aGarleLioOptions
	 * @param aImgView
	 * @param aWebView
	 * @param aType
	 */
	private GarleLioLibrary(Activity aContext, String aPid, int aAlid, GarleLioOptions aGarleLioOptions, 
			ImageView aImgView, WebView aWebView,String aType) {
		instance = this;
		this.context = aContext;
		this.setImgView(aImgView);
		this.pid	= aPid;
		this.alid	= aAlid;
		this.type =aType;
		lastType = aType;
		// This constructor always uses the content root. For "inter" it only makes the direct
		// parent visible.
		this.view = this.context.findViewById(android.R.id.content);
		this.imgView = aImgView;
		if (aGarleLioOptions != null) {
			this.garleLioOptions = aGarleLioOptions;
		} else {
			this.garleLioOptions = new GarleLioOptions();
		}
		this.webView = aWebView;
		WebView wv = new WebView(context);
		this.garleLioOptions.setUa(wv.getSettings().getUserAgentString());
		if(aType.equals("inter")){
			((LinearLayout)imgView.getParent()).setVisibility(View.VISIBLE);
		}
		this.loadThread = new LoadingThread(context,this.getImgView(),this.type,getGarleLioOptions().isShowLoadingImages());
	}

	/**
	 * 
	 * constructor of the static class (used for extensible banner) 
	 * @param aContext
	 * @param aPid
	 * @param aAlid
	 * @param aPos
	 * @param aGarleLioOptions
	 * @param aImgViewMin
	 * @param aImgViewMax
	 * @param aWebView
	 * @param aBtnClose
	 * @param aBtnUp
	 * @param aBtnDown
	 */
	private GarleLioLibrary(Activity aContext, String aPid, int aAlid, boolean aPos, GarleLioOptions aGarleLioOptions, 
			ImageView aImgViewMin, ImageView aImgViewMax, WebView aWebView,
			ImageButton aBtnClose,ImageButton aBtnUp,ImageButton aBtnDown){

		instance = this;
		this.context = aContext;
		// The view that the behaviors place beside the big banner's frame: the layout of the small one
		this.view = (View) aImgViewMin.getParent().getParent();
		if (aGarleLioOptions != null) {
			this.garleLioOptions = aGarleLioOptions;
		} else {
			this.garleLioOptions = new GarleLioOptions();
		}
		this.garleLioOptions.setPosition (aPos);
		this.webView = aWebView;
		WebView wv = new WebView(this.getContext());
		this.garleLioOptions.setUa(wv.getSettings().getUserAgentString());
		this.pid	= aPid;
		this.alid	= aAlid;
		this.setImgView(aImgViewMin);
		this.setBigImgView(aImgViewMax);
		this.setBtnUp(aBtnUp);
		this.setBtnDown(aBtnDown);
		this.setBtnClose(aBtnClose);
		if(!this.garleLioOptions.isShowArrow()){
			this.btnUp.setVisibility(View.GONE);
			this.btnDown.setVisibility(View.GONE);
		}

		// The extensible layout must be RelativeLayout inside LinearLayout, and the LinearLayout
		// must hold RelativeLayout.LayoutParams. Otherwise the casts throw.
		LinearLayout linearlayoutMin = (LinearLayout)((RelativeLayout)this.getImgView().getParent()).getParent();
		RelativeLayout.LayoutParams layoutParamsMin = (android.widget.RelativeLayout.LayoutParams)linearlayoutMin.getLayoutParams();

		LinearLayout linearlayoutMax = (LinearLayout)((RelativeLayout)this.getBigImgView().getParent()).getParent();
		RelativeLayout.LayoutParams layoutParamsMax = (android.widget.RelativeLayout.LayoutParams)linearlayoutMax.getLayoutParams();

		// A position of false anchors both views to the parent bottom, and true anchors them to
		// the top. Both are always centred horizontally.
		if(!this.garleLioOptions.getPosition()){
			layoutParamsMin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			layoutParamsMax.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		}else{
			layoutParamsMin.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			layoutParamsMax.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}
		layoutParamsMin.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		layoutParamsMax.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);

		linearlayoutMin.setLayoutParams(layoutParamsMin);
		linearlayoutMax.setLayoutParams(layoutParamsMax);
		// The caller's type is not used for this constructor. Extensible banners always request
		// "23banner".
		this.type = "23banner";
		lastType = "23banner";
		this.loadThread = new LoadingThread(aContext,this.getImgView(),this.type,getGarleLioOptions().isShowLoadingImages());
	}

	/**
	 * 
	 * constructor of the static class (used for retractable banner) 
	 * @param aContext
	 * @param aPid
	 * @param aAlid
	 * @param aPos
	 * @param aGarleLioOptions
	 * @param aImgViewMin
	 * @param aTxtView
	 * @param aTxtPub
	 */
	private GarleLioLibrary(Activity aContext, String aPid, int aAlid, boolean aPos, GarleLioOptions aGarleLioOptions, 
			ImageView aImgViewMin, TextView aTxtView, TextView aTxtPub){

		instance = this;
		this.context = aContext;
		if (aGarleLioOptions != null) {
			this.garleLioOptions = aGarleLioOptions;
		} else {
			this.garleLioOptions = new GarleLioOptions();
		}
		WebView wv = new WebView(this.context);
		this.garleLioOptions.setUa(wv.getSettings().getUserAgentString());
		this.garleLioOptions.setPosition (aPos);
		this.type = "retbanner";
		this.lastType = "retbanner";

		this.pid	= aPid;
		this.alid	= aAlid;
		this.setImgView(aImgViewMin);
		this.setTxtView(aTxtView);
		this.setTxtPub(aTxtPub);

		LinearLayout linearlayoutMin = (LinearLayout)((RelativeLayout)this.getImgView().getParent()).getParent();
		RelativeLayout.LayoutParams layoutParamsMin = (RelativeLayout.LayoutParams)linearlayoutMin.getLayoutParams();

		RelativeLayout.LayoutParams imgViewMin = (RelativeLayout.LayoutParams)this.getImgView().getLayoutParams();
		RelativeLayout.LayoutParams textViewMin = (RelativeLayout.LayoutParams)this.getTxtView().getLayoutParams();

		// The text sits above the image when anchored to the bottom and below it when anchored to
		// the top. This keeps it between the banner and the screen centre.
		if(!this.garleLioOptions.getPosition()){
			layoutParamsMin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			imgViewMin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			textViewMin.addRule(RelativeLayout.ABOVE, this.getImgView().getId());
		}else{
			layoutParamsMin.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			imgViewMin.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			textViewMin.addRule(RelativeLayout.BELOW, this.getImgView().getId());
		}

		layoutParamsMin.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		linearlayoutMin.setLayoutParams(layoutParamsMin);
		this.getImgView().setLayoutParams(imgViewMin);
		this.getTxtView().setLayoutParams(textViewMin);
		this.getTxtPub().setVisibility(View.VISIBLE);
		this.getTxtView().setVisibility(View.VISIBLE);
		// Retractable banners never show loading images. The option is forced off before the
		// LoadingThread reads it.
		this.garleLioOptions.setShowLoadingImages(false);
		this.loadThread = new LoadingThread(this.context,this.getImgView(),this.type,getGarleLioOptions().isShowLoadingImages());

	}


	/**
	 * 
	 * For Dynamic banners
	 * This method modifyies the banner alid to the dynamic one !!
	 * -> Ex: intro init ==> intro   ExIn dynamic ==> introdyn
	 * wide_skyscraper is returned unchanged
	 * @param aBaner
	 * @return
	 */
	public static String dynamic(String aBaner){
		// For example, "intro" becomes "introdyn", while "wide_skyscraper" stays unchanged. A null
		// argument throws.
		if (aBaner.equals("wide_skyscraper"))
			return aBaner;
		else
			return aBaner + "dyn";
	}

	/**
	 * 
	 * Enble a launche the GarleLioLibrary 
	 * We need to start this thread because it uses many other parallel tasks and each one has its own thread 
	 */
	private void start(){
		// The start time is taken before the thread starts. sdkEnds measures every step against
		// it.
		this.sdkStartTime = System.currentTimeMillis();
		th = new Thread(this);
		th.start();
	}



	/**
	 * 
	 * Main method of the GarleLioLibrary static library 
	 */
	public void run() {
		// The splash path does not return early. After doDynamicSplashScreen, run() always
		// continues to the ad server call, so a cached splash and a fresh request happen in the
		// same run.
		if (this.type.equals("intro")){
			doDynamicSplashScreen();
		} else { 
			if (this.loadThread != null){
				// run() executes off the UI thread, so view changes are posted to it.
				this.context.runOnUiThread(new Runnable() {
					public void run() {
						ImageView img = getImgView();
						if(img != null)
							img.setVisibility(View.VISIBLE);
					}
				});
				this.sdkStepsTimes[SHOW_LOADING_IMAGES] = System.currentTimeMillis();
				this.loadThread.start();
			}
		}
		Map<String, String> params = this.garleLioOptions.getMap(this.context, this.pid, this.alid);
		// The confirm flag is added to every ad request on top of the option map.
		params.put("confirm", "1");
		JSONObject json = new JSONObject(params);
		Log.i("NXM","json to send :" + json.toString());
		String aAdServer = this.garleLioOptions.getAdServerUrl();
		if(aAdServer == null || aAdServer.equals("") || !(aAdServer.toLowerCase().startsWith("http://") || aAdServer.toLowerCase().startsWith("https://"))){
			Log.i("NXM","Url <<"+aAdServer+">> not valide !!");
			aAdServer = AD_SERVER;
			this.garleLioOptions.setAdServerUrl(AD_SERVER);
		}
		Log.i("NXM","url de l'ad server : "+ aAdServer);
		this.connec = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The request is sent with ISO-8859-1, and header encryption follows the options.
		wThread = new WebThread(aAdServer, AD_SERVER_CALL, json, connec,"ISO-8859-1",garleLioOptions.isCryptHttpHeader());
		wThread.setListener(this);
		this.sdkStepsTimes[AD_SERVER_CALL] = System.currentTimeMillis();
		wThread.start();
	}


	/**
	 * 
	 * method used when displaying a dynamic splash screen
	 */
	private void doDynamicSplashScreen() {
		Log.i("NXM"," call dynamic splash !!");
		if(this.webView == null){
			Log.i("NXM","Dynamic splash cannot call webView. try to display standar splash");
			doSplashScreen();
		}else{
			imgViewShow();

			if (this.loadThread != null){
				this.sdkStepsTimes[SHOW_LOADING_IMAGES] = System.currentTimeMillis();
				this.loadThread.start();
			}
			if (!this.garleLioOptions.isCacheEnabled()){
				Log.i("NXM","Cache not enabled");
			}else{				
				//get the cache file from cache			
				BanniereDynamique b = BannerParser.getDynamicBanner(this.context);
				// The cached dynamic banner is read, and the cache is then reset to "{}" before
				// the banner is used. So a cached entry is shown at most once, and run() still
				// calls the ad server afterwards.
				BannerParser.getInstance();
				//set cache to "{}";
				BannerParser.putPreference(this.context, "share_html", "{}");
				if(b == null ){
					Log.i("NXM","Cache is Empty : banner is null");
					webViewDefaultExecution();
				}else if (!b.getType().equals(GarleLioLibrary.dynamic("intro"))){
					webViewDefaultExecution();
				}else{
					String html = b.getDynamic_html();
					if (html != null && !html.equals("")){
						if (BannerParser.isOlderThanOneDay(b.getExpire())){
							Log.i("NXM","Cache is expired !!");
							webViewDefaultExecution();
						}else{
							Log.i("NXM","Cache is not expired "+ html.length());
							// Cached HTML is used only when it is non-empty and not older than one
							// day as judged by BannerParser. The loading animation is interrupted
							// before the dynamic behavior renders.
							if (b.getType().equals(GarleLioLibrary.dynamic("intro"))){
								if(this.loadThread!=null)
									this.loadThread.interrupt();
								DynamicAdBehavior db = new DynamicAdBehavior(this, b, b.getType(),true);
								this.spThread = new ParseThread();
								// The cached banner is stored in a fresh ParseThread so that
								// getSpThread() returns it to the behavior, just as after a server
								// parse.
								this.spThread.setBanniere(b);
								db.treatBanner();
							}else{
								webViewDefaultExecution();
							}
						}
					}else{
						Log.i("NXM","Cache is Empty !!");
						webViewDefaultExecution();
						this.cacheIsEmpty = true;
					}
				}
			}
		}
	}


	/**
	 * 
	 * method used when displaying a statis splash screen
	 */
	final void doSplashScreen() {

		imgViewShow();

		if (!this.garleLioOptions.isCacheEnabled()){
			Log.i("NXM","Cache not enabled");
		}else{				
			//get the cache file from cache			
			if(!CacheFiles.isCacheAvailable()){
				Log.i("NXM","Cache not available");
				if(this.loadThread!=null)
					this.loadThread.interrupt();
				this.imgViewDefaultExecution();
			}else{
				Bitmap[] cacheFile = null;
				cacheFile =CacheFiles.getCacheFile();
				// Only the first cached bitmap decides whether the cache is usable.
				if (cacheFile == null || cacheFile[0] == null){
					Log.i("NXM","Cache is Empty");
					if(this.loadThread!=null)
						this.loadThread.interrupt();
					imgViewDefaultExecution();
				}else{
					Banniere b = BannerParser.getBanner(this.context);
					BannerParser.getInstance();
					//set cache to "{}";
					BannerParser.putPreference(this.context, "share", "{}");
					if(b == null ){
						Log.i("NXM","Cache is Empty : banner is null");
						if(this.loadThread!=null)
							this.loadThread.interrupt();
						imgViewDefaultExecution();
					}else{
						if (BannerParser.isOlderThanOneDay(b.getExpire())){
							Log.i("NXM","Cache is expired");
							if(this.loadThread!=null)
								this.loadThread.interrupt();
							imgViewDefaultExecution();
						}else{
							Log.i("NXM","Cache is not expired "+ cacheFile[0].getWidth());
							// The banner is rendered from cache, the loading animation is stopped,
							// and the intro/interstitial is shown last.
							AdBehavior behav = new AdBehavior(this, b,cacheFile,null, type);
							behav.simpleBanner(this, cacheFile, b);
							if(this.loadThread!=null)
								this.loadThread.interrupt();
							behav.showIntroInterBanner(this.imgView, this.view);
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * called Runnable that hides webView and show IMageView
	 */
	private void imgViewDefaultExecution() {
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try{
					ImageView img = getImgView();
					if(img != null){	
						img.setVisibility(View.VISIBLE);
					}
					if(webView != null){
						webView.setVisibility(View.GONE);
						Log.i("NXM","showing webview"); 
					}
				}catch(Exception e){
					Log.e("NXM","exception !",e); 
				}finally{
					// The dynamic flag is reset in finally, so it is cleared even if changing
					// visibility threw.
					dynamicPubIsDisplayed = false;
					if(!cacheIsEmpty){
						// Restarted once only: a cache that stays empty would ask the server without end
						cacheIsEmpty = true;
						context.runOnUiThread(new Runnable(){
							public void run(){
								GarleLioLibrary.executeIntro();
							}
						});
					}
				}

			}
		});
	}

	/**
	 * called Runnable that hides IMageView
	 * and show webView
	 */
	private void webViewDefaultExecution() {
		context.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try{
					ImageView img = getImgView();
					if(img != null)
						img.setVisibility(View.GONE);
					if (webView != null){
						webView.setVisibility(View.VISIBLE);
						webView.setWebViewClient(new GarleLioWebViewClient());
					}else{
						Log.i("NXM","Error calling dynamic Splash : Cannot display due to null webView!!!");
					}
				}catch(Exception e){
					Log.e("NXM","exception !",e); 
				}finally{
					dynamicPubIsDisplayed = false;
					// When doDynamicSplashScreen found empty cached HTML it sets cacheIsEmpty, and
					// this posted block then skips restarting the intro. The flag is read when the
					// block runs on the UI thread, not when it is posted.
					if(!cacheIsEmpty){
						// Restarted once only: a cache that stays empty would ask the server without end
						cacheIsEmpty = true;
						context.runOnUiThread(new Runnable(){
							public void run(){
								GarleLioLibrary.executeIntro();
							}
						});
					}
				}

			}
		});
	}


	/**
	 * Defines the webView behavior for the differents banners types !!!
	 * For each banner type we need to display webView differently for a better result !
	 */
	public void webViewShow(){
		context.runOnUiThread(new Runnable(){
			public void run(){
				try{
					ImageView img = getImgView();
					int duration = 0 ;
					if(img != null)
						img.setVisibility(View.GONE);

					AdBehavior mainBehavior = loadThread.getBehavior();
					if (mainBehavior != null){
						if(loadThread.getBehavior().getDisplayRetractableBanner() != null){
							ImageButton imgHide = loadThread.getBehavior().getDisplayRetractableBanner().getImgHide();
							imgHide.setVisibility(View.GONE);
							// When a retractable banner was visible, its hide button is removed
							// and the WebView appears one second later. The pause runs on the UI
							// thread.
							duration = 1000;
						}
						if(loadThread.getBehavior().getAlignedLayout() != null){
							LinearLayout alignedLayout =(LinearLayout) loadThread.getBehavior().getAlignedLayout();
							alignedLayout.setVisibility(View.GONE);
						}
					}

					if (webView != null){
						if (duration > 0)
							Thread.sleep(duration);
						webView.setVisibility(View.VISIBLE);
						Log.i("NXM","showing webview");
					}else{
						Log.i("NXM","Error StartLoading intro : Cannot display due to null webView!!!");
					}

				}catch(Exception e){
					Log.e("NXM","exception !",e); 
				}
			}
		});
	}

	/**
	 * Shows the banner ImageView
	 */
	public void imgViewShow(){
		context.runOnUiThread(new Runnable(){
			public void run(){
				try{
					ImageView img = getImgView();
					if(img != null){	
						img.setVisibility(View.VISIBLE);	
						getImgView().getParent()
						.requestLayout();
					}
				}catch(Exception e){
					Log.e("NXM","exception !",e); 
				}
			}
		});
	}


	/** ------------------->
	 * The actions that can be perfored during the SDK life cycle
	 */

	/**
	 * Refresh simple banners
	 */
	public static void refreshSimpleBanner() {
		if (simpleBannerLibrary != null){
			// This needs an earlier add* call for the slot, since start() is what sets th. A
			// running launcher is interrupted before a new one starts.
			if(simpleBannerLibrary.th.isAlive())
				simpleBannerLibrary.th.interrupt();
			simpleBannerLibrary.start();
		}
	}

	/**
	 * !!!! The following banners use the  simple banner SDK
	 */
	public static void refreshMediumBanner() {
		// Medium, full, wide and half banners share the simple-banner slot. Refreshing any of them
		// reloads whichever simple banner was added last.
		GarleLioLibrary.refreshSimpleBanner();
	}
	public static void refreshFullBanner() {
		GarleLioLibrary.refreshSimpleBanner();
	}
	public static void refreshWideBanner() {
		GarleLioLibrary.refreshSimpleBanner();
	}
	public static void refreshHalfBanner() {
		GarleLioLibrary.refreshSimpleBanner();
	}
	/**
	 * The retractable banner do the same thing as the simple banner !!
	 * Refresh a retractable banner
	 */
	public static void refreshRetractable() {		
		if(retBannerLibrary != null){
			if(retBannerLibrary != null &&  retBannerLibrary.behavior != null 
					&& retBannerLibrary.behavior.getDisplayRetractableBanner() != null){

				// The retraction timer is cancelled so an old timer cannot act on the reloaded
				// banner.
				retBannerLibrary.behavior.getDisplayRetractableBanner().cancelTimer();
			}
			if(retBannerLibrary.th.isAlive())
				retBannerLibrary.th.interrupt();
			retBannerLibrary.start();
		}
	}

	/**
	 * Refresh an extensible banner
	 */
	public static void refreshExtensible() {
		if(extBannerLibrary != null){
			// The expanded view and its buttons are hidden so the reload starts from the minimised
			// state.
			extBannerLibrary.bigImgView.setVisibility(View.GONE);
			extBannerLibrary.btnClose.setVisibility(View.GONE);
			extBannerLibrary.btnUp.setVisibility(View.GONE);
			extBannerLibrary.btnDown.setVisibility(View.GONE);
			if(extBannerLibrary.th.isAlive())
				extBannerLibrary.th.interrupt();
			extBannerLibrary.start();
		}
	}

	/**
	 * Refresh a splash SCreen
	 */
	public static void executeIntro() {
		if(splashBannerLibrary != null){
			if(splashBannerLibrary.th.isAlive())
				splashBannerLibrary.th.interrupt();
			splashBannerLibrary.view.setVisibility(View.VISIBLE);
			((LinearLayout)splashBannerLibrary.imgView.getParent()).setVisibility(View.VISIBLE);
			((RelativeLayout)((LinearLayout)splashBannerLibrary.imgView.getParent()).getParent()).setVisibility(View.VISIBLE);
			splashBannerLibrary.imgView.setVisibility(View.VISIBLE);
			// Without a loading thread, the previous image is cleared so a stale splash is not
			// shown during reload.
			if(splashBannerLibrary.loadThread == null){
				splashBannerLibrary.imgView.setImageBitmap(null);
			}
			splashBannerLibrary.start();
		}
	}

	/**
	 * Deployes a retractable banner
	 */
	public static void deployeBanner(){
		if(retBannerLibrary != null &&  retBannerLibrary.behavior != null){
			// The retractable display object must exist here, because it is dereferenced without a
			// check.
			retBannerLibrary.behavior.getDisplayRetractableBanner().deployeRetractable();
		}
	}
	/** <-------------------------------------
	 */


	/**
	 * --------------------------> WebListener Implementation
	 */
	public void onError(WebException e) {
		Log.e("NXM",">> onError : "+e.getCode());
		//show Error Message
		showMessageError(e);
	}

	public void onFinish(String aIdCall, String aResults) {
		// Only a result whose call id matches the current ad server URL is parsed. Any other
		// result is logged and ignored, so no banner follows from it.
		if (aIdCall.equals(this.garleLioOptions.getAdServerUrl())){
			this.sdkStepsTimes[AD_SERVER_RESPONSE] = System.currentTimeMillis();
			Log.i("NXM",">> Web results : "+aResults);
			spThread = new ParseThread(aResults);
			spThread.setListener(this);
			spThread.start();
		} else {
			Log.e("NXM",">> No Web results : "+aResults);
		}
	}

	/**
	 * --------------------------> ParseListener Implementation
	 */
	/**
	 * Show the error !!!
	 */
	public void onParseError(WebException e) {
		showMessageError(e);
	}

	/**
	 *  This method changes the banner type
	 *  Example  full_banner ----> banner
	 * @param type : the first banner type
	 * @param initial : init binary of type
	 * @param second : second use of type
	 * @return replaced type
	 */
	private static String getChangedType(String type, String initial, String second) {
		return type.replace(initial,second);
	}

	/**
	 * When the Parsing step is finished
	 */
	public void onFinishParsing(final ParseThread passedSpThread, String passedTypeFromServer) {
		//The parsing steps should be finished
		Log.i("NXM","Parsing is finished");
		boolean showForcedBanner = false;
		this.spThread = passedSpThread;
		this.typeFromServer=passedTypeFromServer;
		// A full_banner slot may receive any type starting with "banner". That answer is displayed
		// through the plain banner path.
		if(lastType.equals("full_banner")){
			if (this.typeFromServer.startsWith("banner")){
				this.type = "banner";
				showForcedBanner = true;
			}
		}
		// An extensible slot answered with a simple banner is shown as exsimplebanner. The replace
		// keeps the dynamic suffix, so "bannerdyn" becomes "exsimplebannerdyn".
		if(lastType.equals("23banner") || lastType.equals("exbanner")){
			if(this.typeFromServer.equals("banner") || this.typeFromServer.equals(GarleLioLibrary.dynamic("banner"))){
				//the second answer : must be exsimplebanner
				this.typeFromServer = this.typeFromServer.replace("banner","exsimplebanner");
				this.type = "exsimplebanner";
				showForcedBanner = true;
			}
		}
		// A splash slot answered with an interstitial is shown as an intro, and "interdyn" becomes
		// "introdyn". The parsed banner's own type is updated too, so behaviors reading the bean
		// see the rewritten type.
		if(lastType.equals("intro")){
			if(this.typeFromServer.equals("inter") || this.typeFromServer.equals(GarleLioLibrary.dynamic("inter"))){
				//an interstitial answer is displayed as intro
				this.typeFromServer = this.typeFromServer.replace("inter","intro");
				this.spThread.getBanniere().setType(this.typeFromServer);
				showForcedBanner = true;
			}
		}			

		// Unless a rewrite above forced the type, the server answer must match what was asked for.
		// It may equal lastType or its dynamic form, or be the 23banner/exbanner swap in either
		// plain or dyn form. For example, lastType "banner" accepts "banner" or "bannerdyn" but
		// rejects "intro", and a rejected answer stops the flow here.
		if(!showForcedBanner){
			// do not attend if last alid is not the new one received
			// expcet in (23banner and exbanner) cases
			if(!(lastType.equals("23banner") && (this.typeFromServer.equals("exbanner") || this.typeFromServer.equals(GarleLioLibrary.dynamic("exbanner"))) )
					&&!(lastType.equals("exbanner") && (this.typeFromServer.equals("23banner") || this.typeFromServer.equals(GarleLioLibrary.dynamic("23banner")))) 
					&&!lastType.equals(this.typeFromServer) 
					&&!GarleLioLibrary.dynamic(lastType).equals(this.typeFromServer)){
				Log.i("NXM","Thread stopped  : bad alid !!! "+lastType + " != " + this.typeFromServer);
				this.showMessageError(null);
				return;
			}
		}
		//update type for custom format like halfpage or big banner
		if(this.typeFromServer.startsWith("full_banner")
				|| this.typeFromServer.startsWith("medium_rectangle")	
				|| this.typeFromServer.startsWith("halfpage")	
				|| this.typeFromServer.startsWith("wide_skyscraper"))
			this.type = "banner";

		// for example the banner is not a dynamic one ...
		boolean callStandardBanner = true;
		// Without a WebView, dynamic answers are never rendered as HTML. Every answer then goes
		// through the static image path.
		if(this.webView==null){
			Log.i("NXM","display standard banner");
		}else{
			if(typeFromServer.endsWith("dyn")){
				Log.i("NXM","banner dynamic from server !!");
				// Types ending in "dyn" are assumed to have been parsed into a BanniereDynamique.
				// A null or empty HTML body falls through to the static path with
				// callStandardBanner still true.
				if(((BanniereDynamique)this.spThread.getBanniere()).getDynamic_html() == null 
						|| ((BanniereDynamique)this.spThread.getBanniere()).getDynamic_html().equals("")){
					Log.i("NXM","Code HTML empty !!!, pass to degraded format");
				}else{
					//extensible dynamic banners: the static banner is downloaded first
					if(this.typeFromServer.equals(GarleLioLibrary.dynamic("exbanner")) 
							|| this.typeFromServer.equals(GarleLioLibrary.dynamic("23banner"))){

						// For extensible dynamic banners, the static image is downloaded before
						// the dynamic behavior is built. The bitmaps passed to this callback are
						// not kept here.
						String[] aUrls = {((BanniereDynamique)this.spThread.getBanniere()).getBannerdyn()};
						ImgThread bannerThread = new ImgThread(this, aUrls  , typeFromServer);
						bannerThread.setListener(new ImgListener() {
							@Override
							public void onFinishDownloading(Bitmap[] aArrayBitmap,Bitmap[] aArrayLBitmap, String atype) {
								// This reads passedSpThread, the parse result of this call, rather
								// than the spThread field, which may have been replaced by the
								// time the download ends. typeFromServer, however, is read from
								// the field at callback time.
								dynamicBehavior = new DynamicAdBehavior(GarleLioLibrary.this, (BanniereDynamique)passedSpThread.getBanniere(), typeFromServer);
								dynamicBehavior.treatBanner();
							}

							@Override
							public void onErrorDownloading(WebException we) {
								showMessageError(we);
							}
						});	
						GarleLioLibrary.this.sdkStepsTimes[START_LOADING_BANNER] = System.currentTimeMillis();
						bannerThread.start();
					} else {
						Log.i("NXM","showing dynamic ad");
						// The static banner, which stands in when the page does not load, is
						// downloaded beside it.
						String[] aUrls = {((BanniereDynamique)this.spThread.getBanniere()).getBannerdyn()};
						ImgThread bannerThread = new ImgThread(this, aUrls  , typeFromServer);
						bannerThread.setListener(new ImgListener() {
							@Override
							public void onFinishDownloading(Bitmap[] aArrayBitmap,Bitmap[] aArrayLBitmap, String atype) {
								if (loadThread != null)
									loadThread.interrupt();
								displayImage(getImgView(), aArrayBitmap);
							}

							@Override
							public void onErrorDownloading(WebException we) {
								showMessageError(we);
							}
						});
						bannerThread.start();
						String modType = typeFromServer;
						//full_banner, medium_rectangle and halfpage are displayed as banner
						modType = GarleLioLibrary.getChangedType(modType, "full_banner","banner");
						modType = GarleLioLibrary.getChangedType(modType, "medium_rectangle","banner");
						modType = GarleLioLibrary.getChangedType(modType, "halfpage","banner");
						dynamicBehavior = new DynamicAdBehavior(this, (BanniereDynamique)this.spThread.getBanniere(), modType);
						dynamicBehavior.treatBanner();
					}
					callStandardBanner = false;
				}
			}
		}
		if (callStandardBanner){
			// this part used when displaying standrd banner on a sddk with webview
			Log.i("NXM","showing static ad");
			launchNormalSDK();
		}
	}

	/**
	 * --------------------------> ImgListener Implementation
	 */
	public void onErrorDownloading(WebException e) {
		showMessageError(e);
	}

	/**
	 * when img download is finished
	 * Show and hide the corresponding webView !
	 */
	public void onFinishDownloading(Bitmap[] aArrayBitmap,Bitmap[] aArrayLBitmap,String atype) {
		Log.i("NXM","end of downloading banner ...");
		// The loading animation is stopped first, even when the download then turns out empty.
		if (loadThread != null){
			this.loadThread.interrupt();
		}
		// close the wait message
		context.runOnUiThread(new Runnable(){
			public void run(){
				GarleLioLibrary.this.getImgView().setVisibility(View.VISIBLE);
			}
		});
		// A null array or a null first bitmap counts as a failed download, reported as
		// WebException code 4.
		if (aArrayBitmap == null || aArrayBitmap[0] == null){
			Log.i("NXM","Banner is downloaded as null ...");
			showMessageError(WebException.getException(WebException.NULL_BANNER));
		}else{
			if (this.garleLioOptions.getGarleLioListener() != null) {
				// Listener callbacks are posted to the UI thread.
				this.context.runOnUiThread(new Runnable(){;
				public void run(){;
				GarleLioLibrary.this.garleLioOptions.getGarleLioListener().bannerDownloadHasFinished(GarleLioLibrary.this.getTypeFromServer());
				}
				});
			}
			this.context.runOnUiThread(new Runnable() {
				public void run() {
					try{
						// displays basic prg bar !! on loading images
						if (loadThread != null) {
							loadThread.loadingImages();
						}
					}catch(Exception e){
						Log.e("NXM","exception !",e);
					}
				}
			});

			// behavior is kept in a field because refreshRetractable and deployeBanner reach the
			// retractable view through it.
			this.behavior = new AdBehavior(this, this.spThread.getBanniere(), aArrayBitmap, aArrayLBitmap, atype);
			if (loadThread != null)
				loadThread.setBehavior(this.behavior);
			this.behavior.treatBanner();

		}
	}

	/**
	 * The classic  method launched when the activity calls the sdk !!
	 * The normal SDK is to print a standard Image dowloaded from the ad server
	 */

	public void launchNormalSDK(){
		Log.e("NXM","SDK NORMAL");
		DisplayMetrics metrics = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if (this.type.equals("23banner") ||
				this.type.equals("exbanner")){
			BanniereExtensible tmpBanner = new BanniereExtensible();
			String[] aUrls ;
			String[] alUrls;
			// A dynamic bean is copied into a BanniereExtensible so the casts below succeed. Only
			// the fields listed here carry over to the copy.
			if (! (this.spThread.getBanniere() instanceof BanniereExtensible)){
				BanniereDynamique tmp = (BanniereDynamique)this.spThread.getBanniere();
				tmpBanner.setCode(tmp.getCode());
				tmpBanner.setType(tmp.getType());
				tmpBanner.setAlid(tmp.getAlid());
				tmpBanner.setBanner(tmp.getBanner());
				tmpBanner.setLbanner(tmp.getLbanner());
				tmpBanner.setAction(tmp.getAction());
				tmpBanner.setClic(tmp.getClic());
				tmpBanner.setExpire(tmp.getExpire());

				this.spThread.setBanniere(tmpBanner);
			}
			// On screens above 240 dpi with no HD pair, transformImageToHD is set so
			// getResizedBitmap doubles the standard images. At 240 dpi or below the flag keeps
			// whatever value it had.
			if(metrics.densityDpi > 240 && 
					(((BanniereExtensible)this.spThread.getBanniere()).getlHdBanner() == null 
					|| ((BanniereExtensible)this.spThread.getBanniere()).getlHdBanner().trim().equals("")
					|| ((BanniereExtensible)this.spThread.getBanniere()).getHdBanner() == null 
					|| ((BanniereExtensible)this.spThread.getBanniere()).getHdBanner().trim().equals("")
					)){
				this.transformImageToHD=true;
			}else if(metrics.densityDpi > 240){
				this.transformImageToHD = false;
			}
			if(metrics.densityDpi > 240 && 
					((BanniereExtensible)this.spThread.getBanniere()).getlHdBanner() != null 
					&&!((BanniereExtensible)this.spThread.getBanniere()).getlHdBanner().trim().equals("")
					&&((BanniereExtensible)this.spThread.getBanniere()).getHdBanner() != null 
					&&!((BanniereExtensible)this.spThread.getBanniere()).getHdBanner().trim().equals("")
					){
				//managing hdBanner
				if(this.spThread.getBanniere().getHdLandscapeBanner()  != null 
						&& !this.spThread.getBanniere().getHdLandscapeBanner().trim().equals("")
						&& ((BanniereExtensible)this.spThread.getBanniere()).getlHdLandscpaeBanner()  != null 
						&& !((BanniereExtensible)this.spThread.getBanniere()).getlHdLandscpaeBanner().trim().equals("")
						){
					// Index 0 holds the portrait image and index 1 the landscape image. Landscape
					// is requested only when both of its URL fields are non-blank. The second
					// array runs parallel to the first.
					aUrls = new String[2];
					alUrls = new String[2];
					aUrls[0]=this.spThread.getBanniere().getHdBanner();
					aUrls[1]=this.spThread.getBanniere().getHdLandscapeBanner();
					alUrls[0]=((BanniereExtensible)this.spThread.getBanniere()).getlHdBanner();
					alUrls[1]=((BanniereExtensible)this.spThread.getBanniere()).getlHdLandscpaeBanner();
				}else{
					aUrls = new String[1];
					alUrls = new String[1];
					aUrls[0]=this.spThread.getBanniere().getHdBanner();
					alUrls[0]=((BanniereExtensible)this.spThread.getBanniere()).getlHdBanner();
				}
			}else{
				//paint standard format
				if(this.spThread.getBanniere().getLandscapeBanner()  != null 
						&&!this.spThread.getBanniere().getLandscapeBanner().equals("")
						&& ((BanniereExtensible)this.spThread.getBanniere()).getlLandscapebanner() != null
						&&!((BanniereExtensible)this.spThread.getBanniere()).getlLandscapebanner().equals("")){
					aUrls = new String[2];
					alUrls = new String[2];
					aUrls[0]=this.spThread.getBanniere().getBanner();
					aUrls[1]=this.spThread.getBanniere().getLandscapeBanner();
					alUrls[0]=((BanniereExtensible)this.spThread.getBanniere()).getLbanner();
					alUrls[1]=((BanniereExtensible)this.spThread.getBanniere()).getlLandscapebanner();
				}else{
					aUrls = new String[1];
					alUrls = new String[1];
					aUrls[0]=this.spThread.getBanniere().getBanner();
					alUrls[0]=((BanniereExtensible)this.spThread.getBanniere()).getLbanner();
				}
			}
			// The extensible path passes two URL arrays, while the other path below passes one.
			this.imgThread = new ImgThread(this, aUrls,alUrls  , this.type);
		}else {
			String[] aUrls ;
			if(metrics.densityDpi > 240 &&
					(this.spThread.getBanniere().getHdBanner() == null 
					|| this.spThread.getBanniere().getHdBanner().trim().equals("")
					)){
				this.transformImageToHD=true;
			}else if(metrics.densityDpi > 240){
				this.transformImageToHD = false;
			}
			if(metrics.densityDpi > 240 &&
							this.spThread.getBanniere().getHdBanner() != null 
							&&!this.spThread.getBanniere().getHdBanner().trim().equals("") ) {
				if(this.spThread.getBanniere().getHdLandscapeBanner()  != null 
						&&!this.spThread.getBanniere().getHdLandscapeBanner().trim().equals("")){
						Log.i("NXM","banner hd to display  "+this.spThread.getBanniere().getHdBanner() +" landscape "+this.spThread.getBanniere().getHdLandscapeBanner());
						aUrls = new String[2];
						aUrls[0]=this.spThread.getBanniere().getHdBanner();
						aUrls[1]=this.spThread.getBanniere().getHdLandscapeBanner();
				}else{
						Log.i("NXM","banner hd to display  "+this.spThread.getBanniere().getHdBanner());
						aUrls = new String[1];
						aUrls[0]=this.spThread.getBanniere().getHdBanner();
				}
				
			}else{
				//paint standard format
				if(this.spThread.getBanniere().getLandscapeBanner()  != null 
						&&!this.spThread.getBanniere().getLandscapeBanner().trim().equals("")){
					Log.i("NXM","banner landscape to display  "+this.spThread.getBanniere().getBanner());
					aUrls = new String[2];
					aUrls[0]=this.spThread.getBanniere().getBanner();
					aUrls[1]=this.spThread.getBanniere().getLandscapeBanner();
				}else{
					Log.i("NXM","banner to display  "+this.spThread.getBanniere().getHdBanner());
					aUrls = new String[1];
					aUrls[0]=this.spThread.getBanniere().getBanner();
				}
			}
			this.imgThread = new ImgThread(this, aUrls  , this.type);
		}

		Log.d("NXM", "visibility ... "+imgView.getVisibility());
		if (this.imgThread != null){
			this.imgThread.setListener(this);
			this.imgThread.start();
		}
	}


	public void displayImageWithBackground(ImageView aImage, Bitmap[] arrayBitmap, int res){

		class ShowImageWithBackground implements Runnable {
			ImageView aImage;
			int res;
			Bitmap[] arrayBitmap;
			ShowImageWithBackground(ImageView aImage, int res,Bitmap[] arrayBitmap){
				this.aImage = aImage;
				this.res = res;
				this.arrayBitmap = arrayBitmap;
			}
			public void run(){
				// Only the first bitmap of the array is shown. The arguments are held in fields
				// because the runnable executes later on the UI thread.
				aImage.setImageBitmap(arrayBitmap[0]);
				aImage.setBackgroundResource(res);
			}
		}

		context.runOnUiThread(new ShowImageWithBackground(aImage,res,arrayBitmap));
	}

	public void displayImage(ImageView aImage, Bitmap[] arrayBitmap){
		class ShowImage implements Runnable {
			ImageView aImage;
			Bitmap[] arrayBitmap;
			ShowImage(Bitmap[] arrayBitmap,ImageView aImage){
				this.aImage = aImage;
				this.arrayBitmap = arrayBitmap;
			}
			public void run(){
				aImage.setImageBitmap(arrayBitmap[0]);
			}
		}

		context.runOnUiThread(new ShowImage(arrayBitmap,aImage));
	}

	public void displayImage(Drawable aDrawable){	
		class ShowDrawable implements Runnable {
			Drawable aDrawable;
			ShowDrawable(Drawable aDrawable){
				this.aDrawable = aDrawable;
			}
			public void run(){
				GarleLioLibrary.this.getImgView().setImageDrawable(this.aDrawable);
			}
		}

		context.runOnUiThread(new ShowDrawable(aDrawable));
	}

	public void dismissImageViewLayout(){
		// The parent is read on the calling thread and must be a LinearLayout. It is hidden on the
		// UI thread.
		LinearLayout mLayout = (LinearLayout)this.getImgView().getParent();
		class DismissView implements Runnable {
			LinearLayout mlayout;
			DismissView(LinearLayout mlayout){
				this.mlayout = mlayout;
			}
			public void run(){
				mlayout.setVisibility(View.GONE);
			}
		}

		context.runOnUiThread(new DismissView(mLayout));
	}

	protected void showMessageError(WebException e) {
		class MessageSender implements Runnable {

			public void run(){
				if (GarleLioLibrary.this.garleLioOptions.getGarleLioListener() != null)
					GarleLioLibrary.this.garleLioOptions.getGarleLioListener().sdkHasFailed(GarleLioLibrary.this.getLastType());
			}
		}
		this.context.runOnUiThread(new MessageSender());
	}

	/**
	 * These butons, parents and vies are used to load the Internal brwser content
	 */
	/**
	 * creates parent linear layout
	 */
	private void createParentLinear(){
		mparent = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams layoutParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mparent.setLayoutParams(layoutParams);
		mparent.setOrientation(LinearLayout.VERTICAL);
		mparent.setBackgroundColor(Color.BLACK);
	}

	/**
	 * creates parent linear layout Child : Buttons Webview
	 */
	private void createButton(String url){
		Resources r = this.getContext().getResources();
		mcmdBack = new ImageView(this.getContext());
		// The back button is 40dp square, which is 80px at density 2.0. The 2dp left margin below
		// becomes 4px at that density.
		Float  backSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				40, r.getDisplayMetrics());
		LinearLayout.LayoutParams layoutParamsBack = 
				new LinearLayout.LayoutParams(backSize.intValue(),backSize.intValue());
		layoutParamsBack.gravity=Gravity.CENTER;
		Float  backMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				2, r.getDisplayMetrics());
		layoutParamsBack.leftMargin = backMargin.intValue();
		mcmdBack.setLayoutParams(layoutParamsBack);
		try {
			if(this.garleLioOptions.getWebViewButtonBackImage()==null)
				mcmdBack.setBackground(r.getDrawable(R.drawable.ab_solid_dark_red));
			else
				mcmdBack.setBackground(this.garleLioOptions.getWebViewButtonBackImage());
		} catch (Exception e) {
			// A failing custom back image falls back to the built-in drawable.
			mcmdBack.setBackground(r.getDrawable(R.drawable.ab_solid_dark_red));
		}
		mcmdBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// close the internal browser
				closeInternalBrowser();
			}
		});

		mtxtToDisplay = new TextView(this.getContext());
		Float  progressSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				30, r.getDisplayMetrics());
		LinearLayout.LayoutParams layoutParamsTxt = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTxt.gravity=Gravity.CENTER;
		// With a weight of 10 out of the bar's weightSum of 10, the title takes all the width left
		// by the back button and progress bar.
		layoutParamsTxt.weight=10;
		mtxtToDisplay.setLayoutParams(layoutParamsTxt);
		mtxtToDisplay.setText(this.getGarleLioOptions().getWebViewTitle());
		mtxtToDisplay.setGravity(Gravity.CENTER);

		progess = new ProgressBar(this.getContext());
		LinearLayout.LayoutParams layoutParamsProgess = 
				new LinearLayout.LayoutParams(progressSize.intValue(),progressSize.intValue());
		layoutParamsProgess.gravity=Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		progess.setLayoutParams(layoutParamsProgess);

		mbuttonParent = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams layoutParamsButtonsParent = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		mbuttonParent.setLayoutParams(layoutParamsButtonsParent);
		mbuttonParent.setWeightSum(10);

		mbuttonParent.addView(mcmdBack);
		mbuttonParent.addView(mtxtToDisplay);
		mbuttonParent.addView(progess);
		mbuttonParent.setBackground(r.getDrawable(R.drawable.abc_action_bar_item_background_material));
		mbuttonParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the bar steps back in the browser history. With no history left, it
				// closes the internal browser.
				if(mwebView.canGoBack())
					mwebView.goBack();
				else{
					closeInternalBrowser();
				}
			}
		});
	}

	/**
	 * creates the internal browser web view
	 */
	private void createWebView(String aUrl){

		mwebView = new WebView(this.getContext());
		LinearLayout.LayoutParams layoutParamsWebview = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mwebView.setLayoutParams(layoutParamsWebview);
		mwebView.getSettings().setJavaScriptEnabled(true);

		mwebView.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progess.setVisibility(View.VISIBLE);
			};

			@Override
			public void onPageFinished(WebView view, String url) {
				progess.setVisibility(View.GONE);
			}

			public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
				// The description and URL are HTML-escaped, and String.valueOf turns a null into
				// the text "null". The error page stays for 5000 ms before the browser view is
				// removed.
				mwebView.loadData("Ooops Error " + errorCode + ": " + TextUtils.htmlEncode(String.valueOf(description)) + ": " +TextUtils.htmlEncode(String.valueOf(failingUrl)), "text/html", "ISO-8859-1");	
				progess.setVisibility(View.VISIBLE);
				//after 5 seconds close the webView
				new Handler().postDelayed(new Runnable() { 
					public void run() { 
						closeInternalBrowser();
					} 
				}, 5000);
			}
		});


		mwebView.requestFocus();
		mwebView.loadUrl(aUrl);

	}

	/**
	 * Removes the internal browser, if still shown, and tells its listener
	 */
	private void closeInternalBrowser(){
		ViewGroup browserParent = (ViewGroup) mparent.getParent();
		if(browserParent != null){
			browserParent.removeView(mparent);
			if(internalBrowserListener != null)
				internalBrowserListener.onInternalBrowserClosed();
		}
	}

	/**
	 * Add and show all views 
	 */
	private void _addContent(){
		// The header is added before the WebView so it sits on top. The whole browser is laid over
		// the activity as extra content.
		mparent.addView(mbuttonParent);
		mparent.addView(mwebView);
		this.getContext().getWindow().addContentView(mparent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Open url Entry method of Internal Browser
	 * Add a listener for methods getting feedBack from Webview
	 * @param aUrl: The opening url
	 * @param aContent: the content type ("web" opens the internal browser when the browser type is 1)
	 * @param aListener: Gives the Adbpx listener
	 */
	public void openUrl(String aUrl,String aContent,InternalBrowserListener aListener){
		this.internalBrowserListener = aListener;
		Log.i("NXM","url to open = " + aUrl);
		// Browser type 2 always uses the internal browser. Type 1 uses it only for content "web",
		// compared case-insensitively. Everything else goes to an ACTION_VIEW intent, and a
		// failure to start it is only logged.
		if(this.garleLioOptions.getUseBrowserType()==2 || (this.garleLioOptions.getUseBrowserType()==1 && aContent!=null && aContent.equalsIgnoreCase("web"))){
			//open the internal browser
			createParentLinear();
			createWebView(aUrl);
			createButton(aUrl);
			_addContent();
		}else{
			Log.i("NXM","opening default navigator !");
			Intent openBrowserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(aUrl));
			try{
				this.context.startActivity(openBrowserIntent);
			}catch(Exception e){				
				Log.e("test", "bad url");
			}
		}
	}

	public void openUrl(String aUrl,String aContent){
		this.openUrl(aUrl,aContent,null);
	}
	
	/** <---------------------------------------------------
	 */

	public void sdkEnds(){
		
		sdkStepsTimes[END_SDK_PUB] = System.currentTimeMillis();
		// This turns absolute timestamps into offsets from sdkStartTime. Steps never reached hold
		// 0 and would go negative, so they are clamped to 0. For example, start 1000 and a
		// response at 1350 gives 350. Calling sdkEnds twice in one run turns those offsets into 0,
		// so it belongs once per run.
		for(int i = 0; i< sdkStepsTimes.length;i++ ){
			long d = sdkStepsTimes[i] - sdkStartTime;
			if (d < 0){
				d = 0;
			}
			sdkStepsTimes[i] = d;
		}
		
		if (this.garleLioOptions.getGarleLioListener() != null){
			this.context.runOnUiThread(new Runnable(){;
				public void run(){;
					GarleLioLibrary.this.garleLioOptions.getGarleLioListener().sdkIsDisplayed(GarleLioLibrary.this.getTypeFromServer());
				}
			});
		}
	}

	public void setAlid(int aAlid) {
		this.alid = aAlid;
	}
	public int getAlid() {
		return this.alid;
	}

	public void setPid(String aPid) {
		this.pid = aPid;
	}
	public String getPid() {
		return this.pid;
	}

	public Activity getContext() {
		return context;
	}

	/**
	 * @param aImgView the aImgView to set
	 */
	public void setImgView(ImageView aImgView) {
		this.imgView = aImgView;
	}
	/**
	 * @return the ImgView
	 */
	public ImageView getImgView() {
		return imgView;
	}


	/**
	 * @param aImgThread the aImgThread to set
	 */
	public void setImgThread(ImgThread aImgThread) {
		this.imgThread = aImgThread;
	}
	/**
	 * @return the ImgThread
	 */
	public ImgThread getImgThread() {
		return imgThread;
	}


	/**
	 * @param aSpThread the aSpThread to set
	 */
	public void setSpThread(ParseThread aSpThread) {
		this.spThread = aSpThread;
	}
	/**
	 * @return the spThread
	 */
	public ParseThread getSpThread() {
		return spThread;
	}

	/**
	 * @param aBigImgView the aBigImgView to set
	 */
	public void setBigImgView(ImageView aBigImgView) {
		this.bigImgView = aBigImgView;
	}
	/**
	 * @return the bigImgView
	 */
	public ImageView getBigImgView() {
		return bigImgView;
	}

	/**
	 * @param aBtnUp the aBtnUp to set
	 */
	public void setBtnUp(ImageButton aBtnUp) {
		this.btnUp = aBtnUp;
	}
	/**
	 * @return the btnUp
	 */
	public ImageButton getBtnUp() {
		return btnUp;
	}

	/**
	 * @param aBtnDown the aBtnDown to set
	 */
	public void setBtnDown(ImageButton aBtnDown) {
		this.btnDown = aBtnDown;
	}
	/**
	 * @return the btnDown
	 */
	public ImageButton getBtnDown() {
		return btnDown;
	}

	/**
	 * @param aBtnClose the btnClose to set
	 */
	public void setBtnClose(ImageButton aBtnClose) {
		this.btnClose = aBtnClose;
	}
	/**
	 * @return the btnClose
	 */
	public ImageButton getBtnClose() {
		return btnClose;
	}

	/**
	 * @param aTxtView the txtView to set
	 */
	public void setTxtView(TextView aTxtView) {
		this.txtView = aTxtView;
	}
	/**
	 * @return the txtView
	 */
	public TextView getTxtView() {
		return txtView;
	}

	/**
	 * @param aTxtPub the txtPub to set
	 */
	public void setTxtPub(TextView aTxtPub) {
		this.txtPub = aTxtPub;
	}
	/**
	 * @return the txtPub
	 */
	public TextView getTxtPub() {
		return txtPub;
	}

	/**
	 * Options are created lazily, so this getter never returns null.
	 */
	public com.garlelio.GarleLioOptions getGarleLioOptions() {
		if(this.garleLioOptions==null)
			this.garleLioOptions = new GarleLioOptions();
		return garleLioOptions;
	}
	public void setGarleLioOptions(GarleLioOptions garleLioOptions) {
		this.garleLioOptions = garleLioOptions;
	}
	/**
	 * @param parentLayout the parentLayout to set
	 */
	public void setParentLayout(ViewGroup parentLayout) {
		this.parentLayout = parentLayout;
	}
	/**
	 * @return the parentLayout
	 */
	public ViewGroup getParentLayout() {
		return parentLayout;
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
	 * @param view the view to set
	 */
	public void setView(View view) {
		this.view = view;
	}
	/**
	 * @return the view
	 */
	public View getView() {
		return view;
	}

	/**
	 * @param webView the webView to set
	 */
	public void setWebView(WebView webView) {
		this.webView = webView;
	}
	/**
	 * @return the webView
	 */
	public WebView getWebView() {
		return webView;
	}

	/**
	 * @param dynamicBehavior the dynamicBehavior to set
	 */
	public void setDynamicBehavior(DynamicAdBehavior dynamicBehavior) {
		this.dynamicBehavior = dynamicBehavior;
	}
	/**
	 * @return the dynamicBehavior
	 */
	public DynamicAdBehavior getDynamicBehavior() {
		return dynamicBehavior;
	}

	/**
	 * @param moveToDegrade the moveToDegrade to set
	 */
	public void setMoveToDegrade(boolean moveToDegrade) {
		this.moveToDegrade = moveToDegrade;
	}
	/**
	 * @return the moveToDegrade
	 */
	public boolean isMoveToDegrade() {
		return moveToDegrade;
	}

	/**
	 * @param dynamicPubIsDisplayed the dynamicPubIsDisplayed to set
	 */
	public void setDynamicPubIsDisplayed(boolean dynamicPubIsDisplayed) {
		this.dynamicPubIsDisplayed = dynamicPubIsDisplayed;
	}
	/**
	 * @return the dynamicPubIsDisplayed
	 */
	public boolean isDynamicPubIsDisplayed() {
		return dynamicPubIsDisplayed;
	}

	
	/**
	 * @param loadThread the loadThread to set
	 */
	public void setLoadThread(LoadingThread loadThread) {
		this.loadThread = loadThread;
	}
	/**
	 * @return the loadThread
	 */
	public LoadingThread getLoadThread() {
		return loadThread;
	}

	/**
	 * @param cacheIsEmpty the cacheIsEmpty to set
	 */
	public void setCacheIsEmpty(boolean cacheIsEmpty) {
		this.cacheIsEmpty = cacheIsEmpty;
	}
	/**
	 * @return the cacheIsEmpty
	 */
	public boolean isCacheIsEmpty() {
		return cacheIsEmpty;
	}

	
	/**
	 * @param typeFromServer the typeFromServer to set
	 */
	public void setTypeFromServer(String typeFromServer) {
		this.typeFromServer = typeFromServer;
	}
	/**
	 * @return the typeFromServer
	 */
	public String getTypeFromServer() {
		return typeFromServer;
	}

	/**
	 * @param sdkStartTime the sdkStartTime to set
	 */
	public void setSdkStartTime(long sdkStartTime) {
		this.sdkStartTime = sdkStartTime;
	}

	/**
	 * @param sdkStepsTimers the sdkStepsTimers to set
	 */
	public void setSdkStepsTimes(long[] sdkStepsTimers) {
		// A copy is stored, so later changes to the caller's array do not affect the timings.
		this.sdkStepsTimes = sdkStepsTimers.clone();
	}
	
	public void setSdkStepTime(int step,long time){
		// An index at or above the array length (11) is ignored instead of throwing.
		if(step < this.sdkStepsTimes.length){
			this.sdkStepsTimes[step] = time;
		}
	}

	/**
	 * @param bannerExtsDynDegrade the bannerExtsDynDegrade to set
	 */
	public void setBannerExtsDynDegrade(boolean bannerExtsDynDegrade) {
		this.bannerExtsDynDegrade = bannerExtsDynDegrade;
	}
	/**
	 * @return the bannerExtsDynDegrade
	 */
	public boolean isBannerExtsDynDegrade() {
		return bannerExtsDynDegrade;
	}

	/**
	 * @return the sdkStartTime
	 */
	public static long getSdkStartTime() {
		// This reads the last constructed library, whatever its banner type.
		return instance.sdkStartTime;
	}
	
	/**
	 * @return the sdkStepsTimers
	 */
	public static long[] getSdkStepsTimes() {
		return instance.sdkStepsTimes;
	}
	
	/**
	 * Version of the SDK 
	 * @return the sdkVersion
	 */

	public static String getSdkVersion() {
		return SDK_VERSION;
	}
	/**
	 * getting the static AD_SERVER 
	 * @return the adServer
	 */
	public static String getAdServer() {
		return AD_SERVER;
	}
	/**
	 * Gives the current user agent
	 * @return the ua
	 */
	public static String getUa(Context aContext) {
		// Each call builds a new WebView just to read its default user agent.
		WebView wv = new WebView(aContext);
		return wv.getSettings().getUserAgentString();
	}

	public String getLastType() {
		return lastType;
	}
	public void setLastType(String lastType) {
		this.lastType = lastType;
	}

	/**
	 * The frame the close button of a splash or interstitial is added to: the activity's content
	 */
	public ViewGroup getLayout() {
		return (ViewGroup) this.context.findViewById(android.R.id.content);
	}

	/**
	 * The frame of an extensible banner's big banner: the layout around its RelativeLayout
	 */
	public View getFl() {
		return (View) this.bigImgView.getParent().getParent();
	}

	/**
	 * The static banner that stands in the slot while no dynamic one is shown
	 */
	public View getStubBanner() {
		return this.imgView;
	}

	/**
	 * Whether a dynamic ad plays its video full screen; nothing in the library reads it
	 */
	public void setVideoDisplayed(boolean videoDisplayed) {
	}

	/**
	 * After an interstitial: its views are hidden again, as executeIntro found them
	 */
	public void reinitDisplayForInterstitiel() {
		LinearLayout layout = (LinearLayout) this.imgView.getParent();
		layout.setVisibility(View.GONE);
		((View) layout.getParent()).setVisibility(View.GONE);
	}

	/**
	 * After a splash or interstitial: back to the host's session
	 */
	public void treatmentInterstitialAndSplash() {
		GarleLioLibrary.getInSession(this.context, getNetworkChecker(), getBannerList());
	}

	/**
	 * The network checker of the ad calls
	 */
	public ConnectivityManager getNetworkChecker() {
		return this.connec;
	}

	/**
	 * The banners of the session, beside the splash and the interstitial
	 */
	public List<GarleLioLibrary> getBannerList() {
		return Arrays.asList(simpleBannerLibrary, retBannerLibrary, extBannerLibrary);
	}

	/**
	 * Back in the session once a splash or interstitial is over: the activity's banners, which it
	 * covered, are loaded again when the network is up. Returns whether they are.
	 */
	public static boolean getInSession(Activity activity, ConnectivityManager checker, List<GarleLioLibrary> banners) {
		NetworkInfo network = checker == null ? null : checker.getActiveNetworkInfo();
		if (network == null || !network.isConnected())
			return false;
		for (GarleLioLibrary banner : banners) {
			if (banner != null && banner.context == activity)
				banner.start();
		}
		return true;
	}

	/**
	 *  Entry methods of static type
	 *  Modify object default value and start process
	 */

	/**
	 * The following methods are the simple behaviors of applications
	 */
	
	public static void addSmallBanner(Activity aContext, String aPid, int aAlid, GarleLioOptions garleLioOptions, 
			ImageView aImgView, WebView splashScreenWebView){
		// Each add* call replaces the static slot for its kind and starts loading at once.
		simpleBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,garleLioOptions,aImgView,splashScreenWebView,"banner");
		simpleBannerLibrary.start();
	}

	
	public static void addFulllBanner(Activity aContext, String aPid, int aAlid, GarleLioOptions garleLioOptions, 
			ImageView aImgView, WebView splashScreenWebView){
		simpleBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,garleLioOptions,aImgView,splashScreenWebView,"full_banner");
		simpleBannerLibrary.start();
	}
	
	public static void addMediumBanner(Activity aContext, String aPid, int aAlid, GarleLioOptions garleLioOptions, 
			ImageView aImgView, WebView splashScreenWebView){
		simpleBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,garleLioOptions,aImgView,splashScreenWebView,"medium_rectangle");
		simpleBannerLibrary.start();
	}
	
	public static void addHalfBanner(Activity aContext, String aPid, int aAlid, GarleLioOptions garleLioOptions, 
			ImageView aImgView, WebView splashScreenWebView){
		simpleBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,garleLioOptions,aImgView,splashScreenWebView,"halfpage");
		simpleBannerLibrary.start();
	}
	
	public static void addWideBanner(Activity aContext, String aPid,int aAlid, GarleLioOptions garleLioOptions, 
			ImageView aImgView){
		// A wide skyscraper gets no WebView, so it is always displayed as a static image.
		simpleBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,garleLioOptions,aImgView,null,"wide_skyscraper");
		simpleBannerLibrary.start();
	}
	
	
	public static void addExtBanner(Activity aContext, String aPid, int aAlid, boolean aPos, GarleLioOptions garleLioOptions, 
			ImageView aImgViewMin, ImageView aImgViewMax, WebView aWebView,ImageButton aBtnClose, ImageButton aBtnUp, ImageButton aBtnDown){
		extBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,aPos,garleLioOptions,aImgViewMin,aImgViewMax,aWebView,
				aBtnClose,aBtnUp,aBtnDown);
		extBannerLibrary.start();
	}

	public static void addRetBanner(Activity aContext, String apid, int aAlid,boolean aPos,  
			GarleLioOptions garleLioOptions, ImageView aImgView, TextView aTxtView, TextView aTxtPub){
		retBannerLibrary = new GarleLioLibrary(aContext,apid,aAlid,aPos, garleLioOptions,aImgView,aTxtView,aTxtPub);
		retBannerLibrary.start();
	}

	public static void addSplashScreenBanner(Activity aContext, String aPid, int aAlid, GarleLioOptions aGarleLioOptions, 
			ImageView aImgView, ImageButton aBtnClose, WebView splashScreenWebView){
		// The content root is passed as the host view for the splash.
		splashBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,aGarleLioOptions,aImgView,aContext.findViewById(android.R.id.content),
				aBtnClose,splashScreenWebView,"intro");
		splashBannerLibrary.start();
	}
	public static void addInsterstitielBanner(Activity aContext, String aPid, int aAlid, GarleLioOptions aGarleLioOptions, 
			ImageView aImgView, ImageButton aBtnClose, WebView splashScreenWebView){
		// Interstitials share the splash slot, so executeIntro also restarts an interstitial added
		// last.
		splashBannerLibrary = new GarleLioLibrary(aContext,aPid,aAlid,aGarleLioOptions,aImgView,aContext.findViewById(android.R.id.content),
				aBtnClose,splashScreenWebView,"inter");
		splashBannerLibrary.start();
	}
	
	/**
	 * whether standard images must be scaled up on high density screens
	 */
	boolean transformImageToHD= false;
	/**
	 * Scales the downloaded bitmaps to the screen density
	 * @param bitmapFromServer
	 */
	public Bitmap[] getResizedBitmap(Bitmap[] bitmapFromServer) {
		DisplayMetrics metrics = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Scaling applies only at 120 dpi (x0.75), 240 dpi (x1.5), or above 240 dpi when
		// transformImageToHD is set (x2). For example, 320x48 becomes 240x36, 480x72 or 640x96.
		// Any other density returns the input array itself, unscaled.
		if(metrics.densityDpi==240||metrics.densityDpi==120||(metrics.densityDpi>240 && transformImageToHD)){
			Bitmap resized[];
			// The result has two slots only when a non-null second bitmap exists. Null entries are
			// skipped in the loop, so their slots stay null.
			if(bitmapFromServer.length>1 && bitmapFromServer[1]!=null)
				resized = new Bitmap[2];
			else
				resized = new Bitmap[1];
			for (int i = 0; i < bitmapFromServer.length; i++) {
				float width=1;
				float height=1;
				if(metrics.densityDpi==240)
					width = height = 1.5f; 
				else if(metrics.densityDpi>240 && transformImageToHD)
					width = height = 2f;
				else if(metrics.densityDpi==120)
					width = height = 0.75f; 								  						
				Matrix matrix = new Matrix();
				matrix.postScale(width, height);
				if(bitmapFromServer[i] != null)
					resized[i] = Bitmap.createBitmap(bitmapFromServer[i],0,0,bitmapFromServer[i].getWidth(),bitmapFromServer[i].getHeight(), matrix,true);					
			}
			return resized;
		}
		return bitmapFromServer;
	}
}
