/*
 * Runs one dynamic ad on the views held by the sdk object. treatBanner picks open and close
 * animations from the options, prepares the views for the ad type, then hands the URL to a
 * GarleLioPubWebViewLoader that reports back to this object. A failed load ends in
 * onDefaultLaunch, which shows the stub banner; a good load ends in onDynamicLaunch, which
 * installs video handling and hides the stub, while onDynamicLaunchConfirmed shows the close
 * button and may schedule a timed close. Expandable banners open on taps, arrow clicks or drags
 * and close through slide animations whose listeners bring back the small banner. Timer tasks and
 * animation listeners share the fields with UI callbacks and post view changes through
 * runOnUiThread.
 */
package com.garlelio.behavior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.garlelio.GarleLioLibrary;
import com.garlelio.GarleLioPubWebViewLoader;
import com.garlelio.GarleLioWebViewListener;
import com.garlelio.InternalBrowserListener;
import com.garlelio.Log;
import com.garlelio.beans.Banniere;
import com.garlelio.beans.BanniereDynamique;
import com.garlelio.insterstitiel.FilpAnimation;
import com.garlelio.webthread.GarleLioNXMWebThreadListener;
import com.garlelio.webthread.WebThread;
import com.c.cache.BannerParser;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives one dynamic ad (banner, expandable banner, interstitial or splash) on the views held by
 * the GarleLioLibrary. It answers taps, drags, web view load results and internal browser closes.
 * Most view changes are posted through runOnUiThread because callers such as Timer tasks run off
 * the UI thread.
 */
public class DynamicAdBehavior implements android.view.View.OnClickListener,
		android.view.View.OnTouchListener, GarleLioWebViewListener,
		InternalBrowserListener {

	/**
	 * Ad type string; treatBanner and onClick compare it with GarleLioLibrary.dynamic(...) results
	 * to choose a branch, while pubClickRequested tests it against literal prefixes.
	 */
	String								type;
	GarleLioLibrary						sdk;
	/**
	 * Created only in onDynamicLaunchConfirmed when the banner has a timer, and cancelled on
	 * close, click or video end. While it is non-null, onInternalBrowserClosed knows a timed close
	 * was set up and re-arms it.
	 */
	Timer								timerClose;

	/**
	 * Task that getTimerTaskForInterstitiel builds and timerClose runs once after dureePub
	 * seconds.
	 */
	private TimerTask					timerInterstitiel;
	/**
	 * Display time in seconds, read from the banner's timer delay, or 4 when that can't be parsed.
	 */
	private int							dureePub;
	/**
	 * Ad data; init overwrites its lbannersize with the screen height, and pubClickRequested may
	 * change its action from "inapp" to "web".
	 */
	BanniereDynamique					banner;
	private int[]						screenDimensions	= new int[2];

	/**
	 * Slide distance in pixels for the expandable banner's show and hide animations.
	 */
	private int							lbannersize;
	/**
	 * Screen height in pixels, set once in init; onTouch ignores drags longer than this and uses
	 * it as the start offset of an upward deploy.
	 */
	private int							webViewHeight;
	/**
	 * When true, a cached splash is shown and loaded at once instead of being saved to
	 * preferences.
	 */
	private boolean						launchedFromDoDynamicSplash	= false;

	/**
	 * URL or HTML source handed to the web view loader, set by setUrlToLoad.
	 */
	private String						urlToOpen;
	Bitmap								favicon				= null;
	/**
	 * Raw screen coordinates of the current drag: start* at ACTION_DOWN, last* at the latest
	 * accepted ACTION_MOVE.
	 */
	float								lastX, lastY;
	float								startX, startY;
	boolean								isDeployed			= false;
	boolean								firstDeploy			= true;
	/**
	 * Snap-back slide built in onTouch when a drag ends short of the deploy threshold.
	 */
	private TranslateAnimation			hideNotDeployedImage;
	/**
	 * Slide that closes the expanded banner; its end listener is replaced with
	 * hideCloseBtnClicked.
	 */
	TranslateAnimation					hideImage;
	/**
	 * Slide that opens the expanded banner; onTouch rebuilds it after each deploying drag so it
	 * starts from where the finger left the banner.
	 */
	private TranslateAnimation			showImage;

	/**
	 * Open and close animations stored by testTimer; fadeOut becomes the close effect of the timed
	 * interstitial close.
	 */
	Animation							fadeIn, fadeOut;
	/**
	 * Grandparent LinearLayouts of the image view and the web view, found by walking up two
	 * parents.
	 */
	LinearLayout						layoutSmallBanner, layoutBigBanner;
	boolean								goOn			= true;

	/**
	 * Video state shared by the web chrome client callbacks, the media listeners and _endVideo;
	 * all three are null when no native video is showing.
	 */
	VideoView							myVideo;
	FrameLayout							myFrameLayout;
	WebChromeClient.CustomViewCallback	mycallback;

	/**
	 * Small banner bitmap passed to one constructor; it is only stored and returned.
	 */
	Bitmap								smallImage;

	/**
	 * Attached to showImage, so the close button appears once the expanded banner has finished
	 * sliding in.
	 */
	Animation.AnimationListener	showCloseBtnAnimationListener	= new Animation.AnimationListener() {
																	@Override
																	public void onAnimationEnd(
																			Animation anim) {
																		// The close button is skipped only for a type equal,
																		// ignoring case, to dynamic("banner"); a type
																		// starting with dynamic("intro") gets it in all
																		// cases.
																		if (!type
																				.equalsIgnoreCase(GarleLioLibrary
																						.dynamic("banner"))
																				|| (type.startsWith(GarleLioLibrary.dynamic("intro"))))
																			showCloseBtn();
																	}

																	@Override
																	public void onAnimationRepeat(
																			Animation animation) {
																	}

																	@Override
																	public void onAnimationStart(
																			Animation animation) {
																	}
																};

	/**
	 * Runs after the expanded banner has slid away. It replaces the slide's own listener, so it
	 * too shows the small banner again and hides the big one and its web view. The close button
	 * goes invisible. If arrows are enabled, the arrow for the current side comes back: down when
	 * getPosition() is true (top placement), up otherwise.
	 */
	Animation.AnimationListener	hideCloseBtnClicked				= new Animation.AnimationListener() {
																	@Override
																	public void onAnimationEnd(
																			Animation anim) {
																		// The view changes are posted to the UI thread so
																		// the listener also works when the animation ends
																		// off that thread.
																		sdk.getContext()
																				.runOnUiThread(
																						new Runnable() {
																							public void run() {
																								sdk.getImgView().setVisibility(View.VISIBLE);
																								layoutSmallBanner.setVisibility(View.VISIBLE);
																								layoutBigBanner.setVisibility(View.GONE);
																								sdk.getWebView().setVisibility(View.GONE);
																								sdk.getBtnClose()
																										.setVisibility(
																												View.INVISIBLE);
																								if (sdk.getGarleLioOptions()
																										.isShowArrow()) {
																									if (sdk.getGarleLioOptions()
																											.getPosition())
																										sdk.getBtnDown()
																												.setVisibility(
																														View.VISIBLE);
																									else
																										sdk.getBtnUp()
																												.setVisibility(
																														View.VISIBLE);
																								}
																							}
																						});
																	}

																	@Override
																	public void onAnimationRepeat(
																			Animation animation) {
																	}

																	@Override
																	public void onAnimationStart(
																			Animation animation) {
																	}
																};

	/**
	 * Runs when a partly dragged banner snaps back without deploying. It replaces the slide's own
	 * listener, so it too shows the small banner again and hides the big one and its web view. The
	 * arrow for the current side is removed with GONE, not INVISIBLE.
	 */
	Animation.AnimationListener	hideBannerNotDeloyed			= new Animation.AnimationListener() {
																	@Override
																	public void onAnimationEnd(
																			Animation anim) {
																		sdk.getContext()
																				.runOnUiThread(
																						new Runnable() {
																							public void run() {
																								sdk.getImgView().setVisibility(View.VISIBLE);
																								layoutSmallBanner.setVisibility(View.VISIBLE);
																								layoutBigBanner.setVisibility(View.GONE);
																								sdk.getWebView().setVisibility(View.GONE);
																								if (sdk.getGarleLioOptions()
																										.getPosition()) {
																									sdk.getBtnDown()
																											.setVisibility(
																													View.GONE);
																								} else {
																									sdk.getBtnUp()
																											.setVisibility(
																													View.GONE);
																								}
																							}
																						});
																	}

																	@Override
																	public void onAnimationRepeat(
																			Animation animation) {
																	}

																	@Override
																	public void onAnimationStart(
																			Animation animation) {
																	}
																};

	/**
	 * Runs when the native video finishes: the web view goes back into its frame and the whole
	 * interstitial is closed.
	 */
	MediaPlayer.OnCompletionListener	completionListener			= new MediaPlayer.OnCompletionListener() {
																		@Override
																		public void onCompletion(
																				MediaPlayer mediaPlayer) {
																			sdk.setVideoDisplayed(false);
																			myFrameLayout
																					.setVisibility(View.VISIBLE);
																			myFrameLayout
																					.addView(sdk.getWebView());
																			// Pauses the page's own video element so its sound
																			// does not keep playing once the native player is
																			// gone.
																			sdk.getWebView()
																					.loadUrl(
																							"javascript:function videoPlayerPause() {var videoPlayer = document.querySelector('video');videoPlayer.pause();};videoPlayerPause();");
																			// Cancelling first stops a pending timed close from
																			// running again after this close.
																			if (timerClose != null)
																				timerClose.cancel();
																			closeInterstitiel();
																		}
																	};

	/**
	 * On a playback error the native player is hidden and the ad falls back to the web view page.
	 */
	MediaPlayer.OnErrorListener			errorListener				= new MediaPlayer.OnErrorListener() {
																		@Override
																		public boolean onError(
																				MediaPlayer mp, int what,
																				int extra) {
																			myVideo.setVisibility(View.GONE);
																			sdk.getWebView()
																					.loadUrl(
																							"javascript:function videoPlayerPause() {videojs('flsh_vid').pause();};videoPlayerPause();");
																			sdk.getWebView()
																					.setVisibility(View.VISIBLE);
																			// Returning false tells the MediaPlayer the error
																			// was not handled here.
																			return false;
																		}
																	};

	/**
	 * Plain constructor; the splash flag keeps its default of false.
	 */
	public DynamicAdBehavior(GarleLioLibrary sdk, BanniereDynamique banner,
			String type) {
		this.sdk = sdk;
		this.banner = banner;
		this.type = type;
		init();
	}

	/**
	 * Used when the ad is started from the dynamic splash path, which makes a cached intro show at
	 * once in treatBanner.
	 */
	public DynamicAdBehavior(GarleLioLibrary sdk, BanniereDynamique banner,
			String type, boolean launchedFromSplash) {
		this.sdk = sdk;
		this.banner = banner;
		this.type = type;
		setLaunchedFromDoDynamicSplash(launchedFromSplash);
		init();
	}

	/**
	 * Same as the plain constructor but also keeps the small banner bitmap.
	 */
	public DynamicAdBehavior(GarleLioLibrary sdk, BanniereDynamique banner,
			Bitmap small, String type) {
		this.sdk = sdk;
		this.banner = banner;
		this.smallImage = small;
		this.type = type;
		init();

	}

	/**
	 * Writes the screen height into the banner as a string, e.g. "800" on an 800 px tall screen;
	 * the animation builders later parse that value to scale their durations.
	 */
	private void init() {
		webViewHeight = sdk.getContext().getResources().getDisplayMetrics().heightPixels;
		banner.setLbannersize("" + webViewHeight);
	}

	/**
	 * Picks the page to load: dynamic_html when it is non-empty, otherwise clic, otherwise "".
	 * With dynamic_html "" and clic null the result is "".
	 */
	private void setUrlToLoad() {
		urlToOpen = banner.getDynamic_html();
		if ((urlToOpen == null) || (urlToOpen.equals("")))
			urlToOpen = banner.getClic();

		if (urlToOpen == null)
			urlToOpen = "";
	}

	/**
	 * Main entry point: builds the animations, prepares views for the type, then either caches the
	 * intro bean and returns, shows a cached splash and returns, or hides the views and loads
	 * urlToOpen.
	 */
	public void treatBanner() {
		// Index 0 is the width and index 1 the height in pixels.
		screenDimensions = getDimensionsOfScreen(sdk.getContext());

		setUrlToLoad();

		Animation open = null;
		Animation close = null;

		// Half the width is the x pivot and half the height the y pivot. For a 480x800 view the
		// pivot is (240, 400).
		int midWidth = sdk.getView().getWidth() / 2;
		int midHeight = sdk.getView().getHeight() / 2;

		// Option values 1 to 4 pick the open effect; any other value falls to the default
		// near-instant fade.
		switch (sdk.getGarleLioOptions().getTypeOpenAnimation()) {
		case 1:

			open = new FilpAnimation(sdk.getView(), sdk.getView(), midWidth,
					midHeight, false);
			break;
		case 2:

			// Animation.ABSOLUTE is 0, so the web view slides in from one full web view width to
			// its left.
			open = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE - sdk.getWebView().getWidth(),
					0, 0, 0);
			open.setDuration(1000);
			open.setFillAfter(true);
			break;
		case 3:

			open = new AlphaAnimation(0, 1);
			open.setDuration(1000);
			open.setFillAfter(true);
			break;
		case 4:

			// Grows from nothing to full size around the centre pivot computed above.
			open = new ScaleAnimation(0, 1, 0, 1, midWidth, midHeight);
			open.setDuration(1000);
			open.setFillAfter(true);
			break;
		default:
			// A 1 ms fade means the ad appears at once when no open effect is configured.
			open = new AlphaAnimation(0, 1);
			open.setDuration(1);
			open.setFillAfter(true);
		}

		switch (sdk.getGarleLioOptions().getTypeCloseAnimation()) {

		case 1:
			close = new FilpAnimation(sdk.getWebView(), sdk.getWebView(),
					midWidth, midHeight, false);
			break;
		case 2:

			// Mirrors case 2 of the open effect: slides out one web view width to the right.
			close = new TranslateAnimation(0, sdk.getWebView().getWidth(), 0, 0);
			close.setDuration(1000);
			close.setFillAfter(true);
			break;
		case 3:

			close = new AlphaAnimation(1, 0);
			close.setDuration(1000);
			close.setFillAfter(true);
			break;

		case 4:

			close = new ScaleAnimation(1, 0, 1, 0, midWidth, midHeight);
			close.setDuration(1000);
			close.setFillAfter(true);
			break;

		default:
			// A 1 ms fade makes the default close effectively instant.
			close = new AlphaAnimation(1, 0);
			close.setDuration(1);
			close.setFillAfter(true);
		}

		// When the close effect ends the web view is hidden and emptied, and the small image view
		// comes back and takes clicks again.
		close.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				sdk.getWebView().setVisibility(View.GONE);
				sdk.getWebView()
						.loadUrl(
								"about:blank;javascript:document.write('<html><head></head><body></body></html>');javascript:document.innerHTML = ''");
				sdk.getImgView().setOnClickListener(DynamicAdBehavior.this);
				sdk.getImgView().setVisibility(View.VISIBLE);
			}

		});

		Log.v("NXM", "Type of banner : " + type);

		// Logic to know which kind of banner we'll show
		if (type.equals(GarleLioLibrary.dynamic("banner"))) {
			Log.i("NXM", "display dynamic simple banner");
			// Simple banners store no animations, so a timed close for them takes the no-animation
			// branch of getTimerTaskForInterstitiel.
			testTimer(null, null, "banner");
		}
		if (type.equals(GarleLioLibrary.dynamic("inter"))) {
			Log.i("NXM", "display dynamic Inter banner");
			// Interstitials keep both effects; fadeOut is later passed to the timed close task.
			testTimer(open, close, "inter");
		}
		if (type.equals(GarleLioLibrary.dynamic("exsimplebanner"))) {
			Log.i("NXM",
					"display dynamic simple banner instead of expandable !");
			goOn = false;
			// Assumes the image view and the web view each sit in a RelativeLayout inside a
			// LinearLayout; any other layout makes these casts throw ClassCastException.
			RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
			layoutSmallBanner = (LinearLayout) rlSmallBanner.getParent();
			RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
			layoutBigBanner = (LinearLayout) rlBigBanner.getParent();
			// Hides both small and big banners and their arrows, so this type shows neither
			// expandable layout.
			sdk.getContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					layoutBigBanner.setVisibility(View.GONE);
					layoutSmallBanner
							.setVisibility(View.GONE);
					if (sdk.getGarleLioOptions().isShowArrow()) {
						sdk.getBtnClose().setVisibility(View.GONE);
						if (sdk.getGarleLioOptions().getPosition())
							sdk.getBtnDown().setVisibility(View.GONE);
						else
							sdk.getBtnUp().setVisibility(View.GONE);
					}
				}
			});
		}

		// The loader reports success or failure through this object's GarleLioWebViewListener
		// methods.
		GarleLioPubWebViewLoader bWVLoader = new GarleLioPubWebViewLoader(sdk,
				sdk.getWebView(), this.banner.getClicdyn());
		bWVLoader.setGarleLioWebViewListener(this);
		bWVLoader.setType(type);
		bWVLoader.setUrlToLoad(urlToOpen);

		if (type.equals(GarleLioLibrary.dynamic("intro"))) {
			Log.i("NXM", "display dynamic splash screen banner");

			if (sdk.getGarleLioOptions().isCacheEnabled()) {
				// A splash started from the splash path is shown at once: the image is hidden and
				// loses its listeners, and the web view is brought to the front.
				if (launchedFromDoDynamicSplash) {

					Runnable rb = new Runnable() {
						@Override
						public void run() {
							sdk.getImgView().setVisibility(View.GONE);
							sdk.getImgView().setOnClickListener(null);
							sdk.getImgView().setOnTouchListener(null);
							sdk.getWebView().setVisibility(View.VISIBLE);
							sdk.getWebView().bringToFront();
							if (sdk.getGarleLioOptions().isClosable())
								showCloseBtn();
						}
					};
					sdk.getContext().runOnUiThread(rb);
					// Returning right after the load skips the hiding runnables below, which would
					// hide the web view just shown.
					testTimer(open, close, "intro");
					bWVLoader.loadUrl(urlToOpen);
					return;

				} else {
					// Without the splash flag nothing is displayed: the bean is turned into JSON
					// and saved so a later splash can use it.
					Log.i("NXM",
							"Cache is enabled, store the html code and the bean html");
					if (null == this.banner) {
						Log.i("NXM", "Default comportement : no cache");
						return;
					} else {
						try {
							BannerParser.getInstance();
							JSONObject bannerToJSONObject = new JSONObject();
							bannerToJSONObject.put("code", banner.getCode());
							bannerToJSONObject.put("type", banner.getType());
							bannerToJSONObject.put("alid", banner.getAlid());
							bannerToJSONObject.put("banner", banner.getBanner());
							if (banner.getIdFormat() != null)
								bannerToJSONObject.put("id_format", banner.getIdFormat());
							bannerToJSONObject.put("action",banner.getAction());
							if (banner.getClic() != null)
								bannerToJSONObject.put("clic", banner.getClic());
							bannerToJSONObject.put("dynamic_html",banner.getDynamic_html());
							if (banner.getExpire() != null) {
								bannerToJSONObject.put("expire",banner.getExpire());
							}
							if (banner.getBannerdyn() != null)
								bannerToJSONObject.put("bannerdyn", banner.getBannerdyn());
							if (banner.getText() != null)
								bannerToJSONObject.put("text", banner.getText());
							if (banner.getDynamic_html() != null)
								bannerToJSONObject.put("dynamic_html", banner.getDynamic_html());
							if (banner.getTimer() != null)
								bannerToJSONObject.put("timer", banner.getTimer());
							if (banner.getTimerdelay() != null)
								bannerToJSONObject.put("timerdelay", banner.getTimerdelay());
							if (banner.getClicdyn() != null)
								bannerToJSONObject.put("clicdyn", banner.getClicdyn());
							if (banner.getAuto_load() != null)
								bannerToJSONObject.put("auto_load", banner.getAuto_load());
							// Written in all cases, unlike the optional fields, which are left out
							// when null.
							bannerToJSONObject.put("maintain_banner", banner.isMnt());
							if (banner.getConfirmUrl() != null)
								bannerToJSONObject.put("confirm_url", banner.getConfirmUrl());
							if(banner.getHdBanner() != null)
								bannerToJSONObject.put("bannerhd", banner.getHdBanner());
							if(banner.getLandscapeBanner() != null)
								bannerToJSONObject.put("banner_landscape", banner.getLandscapeBanner());
							if(banner.getHdLandscapeBanner() != null)
								bannerToJSONObject.put("bannerhd_landscape", banner.getHdLandscapeBanner());
							if(banner.getClicInApp() != null)
								bannerToJSONObject.put("clicinapp", banner.getClicInApp());
							
							String BanniereShareHtml = bannerToJSONObject.toString();
							BannerParser.getInstance();
							// Stored under the "share_html" key, then the method returns without
							// loading the web view.
							BannerParser.putPreference(sdk.getContext(), "share_html",BanniereShareHtml);
							return;
						} catch (JSONException e) {
							Log.e("NXM", "Error when saving bean dynamicBanner for cache");
							return;
						}

					}
				}

			} else {
				// This case run when Cache is disabled mode
				testTimer(open, close, "intro");
				Log.i("NXM",
						"Cache is not enabled, showing the splash WebView");
			}

		}
		// Hidden here, after the intro's cache paths: their returns keep the web view they show
		TimerTask tache = new TimerTask() {
			@Override
			public void run() {
				sdk.getImgView().setVisibility(View.GONE);
				sdk.getWebView().setVisibility(View.GONE);
				sdk.getImgView().setOnTouchListener(null);
			}
		};
		sdk.getContext().runOnUiThread(tache);
		// Both expandable types share one setup, then are placed at the top or bottom by the
		// position option.
		if (type.equals(GarleLioLibrary.dynamic("23banner"))
				|| type.equals(GarleLioLibrary.dynamic("exbanner"))) {
			Log.i("NXM", "display dynamic extensible banner");

			treatementExtensibleDynamic(banner, urlToOpen);

			// getPosition() false means bottom placement.
			if (!sdk.getGarleLioOptions().getPosition()) {
				positionnerEnBas(sdk);
			} else {
				positionnerEnHaut(sdk);
			}

		}

		// Hides both views again and drops the image listeners before the load starts.
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				sdk.getImgView().setVisibility(View.GONE);
				sdk.getWebView().setVisibility(View.GONE);
				sdk.getImgView().setOnClickListener(null);
				sdk.getImgView().setOnTouchListener(null);
			}
		};
		sdk.getContext().runOnUiThread(rb);
		// Start time for this load; onDynamicLaunch or onDefaultLaunch records its end or
		// interruption.
		sdk.setSdkStepTime(GarleLioLibrary.START_LOADING_WEBVIEW,
				System.currentTimeMillis());
		bWVLoader.loadUrl(urlToOpen);
	}

	/**
	 * Marks the ad as shown and wires the close button to cancel the timer, stop any video, play
	 * the close effect if one is given, and close the interstitial.
	 */
	protected void treatementSplashAndInterstitiel(final Animation animation) {
		sdk.setDynamicPubIsDisplayed(true);
		sdk.getBtnClose().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (timerClose != null)
							timerClose.cancel();
						_endVideo();
						if (animation != null)
							sdk.getWebView().startAnimation(animation);
						closeInterstitiel();
					}
				});
	}

	/**
	 * Re-arms the timed close after the in-app browser is dismissed, but only when a timer was
	 * created before, that is when the banner has a timer.
	 */
	@Override
	public void onInternalBrowserClosed() {
		if (timerClose != null)
			onDynamicLaunchConfirmed(null, type);
	}

	/**
	 * Handles a click inside the ad page. The close timer is cancelled first so the ad can't
	 * vanish while the click is handled.
	 */
	@Override
	public void pubClickRequested(String url) {
		if (timerClose != null)
			timerClose.cancel();
		Log.e("NXM", "pubClickRequested >> maintain_banner : "+banner.isMnt());
		Log.e("NXM", "pubClickRequested >> type : "+type);
		// Without maintain_banner an intro or interstitial closes on click; with it, the ad stays
		// and the close button is shown.
		if (!banner.isMnt()) {
			_endVideo();
			if (type.startsWith("intro")
					|| type.startsWith("inter")
					|| type.startsWith("introinter")) {
				closeInterstitiel();
			}
		} else {
			if (type.startsWith("intro")
					|| type.startsWith("inter")
					|| type.startsWith("introinter")) {
				showCloseBtn();
			}
		}
		
		// The in-app path runs only for action "inapp" with a non-empty clicinapp URL that the
		// app's listener accepts through shouldOpenURL.
		if ((banner.getAction() != null) && (banner.getAction().equals("inapp")) && (banner.getClicInApp() !=null)
				&& !(banner.getClicInApp().equals(""))
				&& sdk.getGarleLioOptions().getGarleLioListener().shouldOpenURL(banner.getClicInApp())) {
			Log.i("NXM","Envoi confirmation clic background start");
			ConnectivityManager connManager = (ConnectivityManager) sdk
					.getContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			// The click URL is requested first; the in-app URL is opened from the thread's
			// listener callback.
			WebThread wtClick = new WebThread(banner.getClic(),
					2, connManager, "UTF-8",
					false);
			wtClick.setListener(new GarleLioNXMWebThreadListener() {

				@Override
				public void doAsyncTask() {
					sdk.openUrl(banner.getClicInApp(), banner.getAction(),
							DynamicAdBehavior.this);
				}
			});
			wtClick.start();
		} else {
			// When the in-app path is not taken, action "inapp" becomes "web" on the banner
			// itself, so later clicks see "web" too.
			if ((banner.getAction()!=null) && (banner.getAction().equals("inapp"))) 
				banner.setAction("web"); 
			// A null or empty URL opens nothing.
			if (url != null && !(url.equals(""))) {
				sdk.openUrl(url, banner.getAction(), DynamicAdBehavior.this);
			}
		}
	}

	/**
	 * Acts only when the sdk's type is "inter" or "intro", read from the sdk and not from the type
	 * argument.
	 */
	@Override
	public void onDynamicLaunchConfirmed(String url, String type) {
		String timer;
		if (sdk.getType().equals("inter")
				|| sdk.getType().equals("intro")) {

			timer = banner.getTimer();
			// The close button shows when the ad is closable or has no usable timer, i.e. timer is
			// null, empty or "false".
			if (sdk.getGarleLioOptions().isClosable()
					|| sdk.getGarleLioOptions().isClosableDyn() || timer == null
					|| timer.equalsIgnoreCase("false") || timer.equals("")) {
				sdk.getContext().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						sdk.getBtnClose().setVisibility(View.VISIBLE);
						sdk.getBtnClose().bringToFront();
						sdk.getBtnClose().invalidate();
					}
				});
			}

			// Any other timer value schedules an automatic close.
			if (!(timer == null || timer.equalsIgnoreCase("false") || timer.equals(""))) {
				try {
					// A delay of " 10 " becomes 10 and the close runs after 10 000 ms; a null or
					// non-numeric delay falls back to 4 seconds.
					dureePub = Integer.parseInt(banner.getTimerdelay().trim());
				} catch (Exception e) {
					dureePub = 4;
				}
				timerInterstitiel = getTimerTaskForInterstitiel(fadeOut);
				// A new Timer is made on each call, so a call after onInternalBrowserClosed starts
				// a fresh countdown.
				timerClose = new Timer();
				timerClose.schedule(timerInterstitiel, dureePub * 1000);
			}
		}
	}

	/**
	 * Posts its work, so it can be called from Timer, media or click threads alike.
	 */
	protected void closeInterstitiel() {
		sdk.getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.getWebView().setVisibility(View.GONE);
				sdk.getWebView().loadUrl("about:blank");
				sdk.getBtnClose().setVisibility(View.GONE);
				sdk.setDynamicPubIsDisplayed(false);
			}
		});
	}

	/**
	 * Sets up an expandable banner: finds the two layouts, picks slide directions from the
	 * position option, shows the small banner and wires taps to onClick.
	 */
	protected void treatementExtensibleDynamic(BanniereDynamique dynamicBanner,
			String url) {
		RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
		layoutSmallBanner = (LinearLayout) rlSmallBanner.getParent();
		RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
		layoutBigBanner = (LinearLayout) rlBigBanner.getParent();
		
		try {
			lbannersize = Integer.parseInt(banner.getLbannersize());
		} catch (Exception e) {
			lbannersize = 230;
		}
		
		// The slide distance ends up as the screen height in pixels, e.g. 800 on an 800 px tall
		// screen.
		lbannersize = sdk.getContext().getResources().getDisplayMetrics().heightPixels;
		// Bottom placement opens upward with the up arrow; top placement opens downward with the
		// down arrow.
		if (!sdk.getGarleLioOptions().getPosition()) {
			sdk.getContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sdk.getBtnUp().setVisibility(View.VISIBLE);
				}
			});
			showImage = animationShowImageUp(lbannersize);
			hideImage = animationHideImageDown(lbannersize);
		} else {
			sdk.getContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sdk.getBtnDown().setVisibility(View.VISIBLE);
				}
			});
			showImage = animationShowImageDown(lbannersize);
			hideImage = animationHideImageUp(lbannersize);
		}

		// These listeners replace the ones the builders attach, so hiding ends in
		// hideCloseBtnClicked.
		showImage.setAnimationListener(showCloseBtnAnimationListener);
		hideImage.setAnimationListener(hideCloseBtnClicked);

		goOn = false;
		sdk.getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				layoutSmallBanner.setVisibility(View.VISIBLE);
				layoutBigBanner.setVisibility(View.GONE);
			}
		});

		// Both animation fields become null for expandable banners.
		testTimer(null, null, "23banner");
		sdk.getBtnClose().setOnClickListener(this);

		// The image only takes taps when the banner has a non-empty click URL.
		if (imageIsClickable(dynamicBanner.getClic())) {
			sdk.getImgView().setClickable(true);
			sdk.getImgView().setOnClickListener(this);
		} else
			sdk.getImgView().setClickable(false);
	}

	/**
	 * Touches views directly, so callers must be on the UI thread.
	 */
	final void showCloseBtn() {
		sdk.getBtnClose().setVisibility(View.VISIBLE);
		sdk.getBtnClose().bringToFront();
		sdk.getBtnClose().setClickable(true);
	}

	/**
	 * Fallback display used when the dynamic load fails: the stub banner is shown.
	 */
	public void launchNormal() {
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				sdk.getStubBanner().setVisibility(View.VISIBLE);
			}
		};
		sdk.getContext().runOnUiThread(rb);
	}

	/**
	 * Sends the display confirmation before hiding the stub banner so the dynamic ad shows
	 * instead.
	 */
	public void launchDynamic(String type) {
		confirmDiplay();
		Log.i("NXM", "load webview finish before 5 seconds");
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				sdk.getStubBanner().setVisibility(View.GONE);
			}
		};
		sdk.getContext().runOnUiThread(rb);
	}

	/**
	 * Nothing is sent when the confirm URL is null, empty or only whitespace.
	 */
	private void confirmDiplay() {
		Log.i("NXM", "test envoi confirmation");
		if ((banner.getConfirmUrl() != null)
				&& (!banner.getConfirmUrl().trim().equals(""))) {
			ConnectivityManager connManager = (ConnectivityManager) sdk
					.getContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			WebThread wtConfirm = new WebThread(banner.getConfirmUrl(),
					2, connManager, "UTF-8",
					false);
			// The listener is empty, so no follow-up runs after the request.
			wtConfirm.setListener(new GarleLioNXMWebThreadListener() {
				@Override
				public void doAsyncTask() {
				}
			});
			wtConfirm.start();
		}
	}

	/**
	 * Only stores the two animations in fadeIn and fadeOut; no timer is started here.
	 */
	protected void testTimer(final Animation open, final Animation close,
			String type) {

		this.fadeIn = open;
		this.fadeOut = close;
	}

	/**
	 * Any value but null or "false" (ignoring case) counts as true, so "no" gives true.
	 */
	protected boolean autoLoadBanniere(String auto_load) {
		return (auto_load == null || auto_load.equalsIgnoreCase("false")) ? false
				: true;
	}

	/**
	 * True when the banner size fits the screen height; a non-numeric size throws
	 * NumberFormatException to the caller, unlike the animation builders, which fall back.
	 */
	protected boolean deployWebView(BanniereDynamique banner) {
		int[] screenDimensions = getDimensionsOfScreen(sdk.getContext());
		int maxValue = Integer.parseInt(banner.getLbannersize().trim());
		if (maxValue <= screenDimensions[1]) {
			return true;

		}
		return false;
	}

	/**
	 * A click URL is usable only when it is non-null and non-empty.
	 */
	protected boolean imageIsClickable(String clic) {
		if ((clic == null) || (clic.equals(""))) {
			return false;
		}
		return true;
	}

	/**
	 * For non-expandable types a tap on the image opens the click URL with an ACTION_VIEW intent;
	 * for expandable types taps on the image or arrows open the big banner and the close button
	 * slides it away.
	 */
	@Override
	public void onClick(View v) {
		if (!type.equals(GarleLioLibrary.dynamic("23banner"))
				&& !type.equals(GarleLioLibrary.dynamic("exbanner"))
				&& v == sdk.getImgView()) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(banner
					.getClic()));
			sdk.getContext().startActivity(i);
		} else {
			// Swaps the small layout for the big one and starts showImage, so
			// treatementExtensibleDynamic must have built it first.
			if ((v == sdk.getImgView()) || (v == sdk.getBtnUp())
					|| (v == sdk.getBtnDown())) {
				sdk.getImgView().setVisibility(View.GONE);
				RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
				LinearLayout small = (LinearLayout) rlSmallBanner.getParent();
				small.setVisibility(View.INVISIBLE);
				RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
				rlBigBanner.setVisibility(View.VISIBLE);
				sdk.getWebView().setVisibility(View.VISIBLE);
				sdk.getWebView().bringToFront();
				sdk.getImgView().setVisibility(View.INVISIBLE);
				// Keeps the big banner at its end position after the slide finishes.
				showImage.setFillAfter(true);

				RelativeLayout rl = (RelativeLayout) sdk.getWebView().getParent();
				LinearLayout big = (LinearLayout) rl.getParent();
				big.startAnimation(showImage);
			}

			// hideImage ends in hideCloseBtnClicked, which brings the small banner back.
			if (v == sdk.getBtnClose()) {
				sdk.getBtnClose().setVisibility(View.GONE);
				RelativeLayout rl = (RelativeLayout) sdk.getWebView().getParent();
				LinearLayout big = (LinearLayout) rl.getParent();
				big.startAnimation(hideImage);
			}
		}
	}

	/**
	 * Drags the big banner open from the image or an arrow. Returning true consumes every event,
	 * so these views get no click callback and taps are caught in ACTION_UP instead.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if ((v == sdk.getBtnUp()) || (v == sdk.getBtnDown())
				|| (v == sdk.getImgView())) {
			DisplayMetrics metrics = new DisplayMetrics();
			sdk.getContext().getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				startY = event.getRawY();
				lastY = event.getRawY();
				startX = event.getRawX();
				lastX = event.getRawX();
				break;

			case MotionEvent.ACTION_MOVE:
				float currentX = event.getRawX();
				float currentY = event.getRawY();

				// Positive when the finger moved up. On top placement with a 600 px web view,
				// dragging down 200 px gives diff -200 and top padding -600 + 200 = -400,
				// revealing 200 px.
				int diff = (int) (startY - currentY);

				// Moves longer than webViewHeight are dropped and do not update last*, so the
				// release uses the last accepted point.
				if (Math.abs(diff) <= webViewHeight) {
					lastY = currentY;
					lastX = currentX;
					if (sdk.getGarleLioOptions().getPosition())
						layoutBigBanner.setPadding(0, -sdk.getWebView().getHeight() - diff, 0, 0);
					else
						layoutBigBanner.setPadding(0, 0, 0, sdk.getWebView().getHeight() - diff);
					sdk.getWebView().setVisibility(View.VISIBLE);
					layoutBigBanner.setVisibility(View.VISIBLE);
					layoutBigBanner.setBackgroundColor(sdk.getGarleLioOptions().getDefaultBackgroundColor());
					sdk.getWebView().bringToFront();
				} else {
					return true;
				}
				break;

			// Padding is reset before the slide animation takes over the position.
			case MotionEvent.ACTION_UP:
				layoutBigBanner.setPadding(0, 0, 0, 0);
				int totalDiff = (int) (startY - lastY);
				// Deploys on a tap (under 5 px in both axes) or on a drag past half the web view
				// height: with a 600 px web view, 350 px deploys and 200 px snaps back.
				if (((Math.abs(startX - lastX) < 5.0F) && (Math
						.abs(startY - lastY) < 5.0F))
						|| (Math.abs(totalDiff) > (sdk.getWebView().getHeight() / 2))) {

					sdk.getImgView().setVisibility(View.INVISIBLE);
					sdk.getWebView().setVisibility(View.VISIBLE);
					layoutBigBanner.setVisibility(View.VISIBLE);

					if (sdk.getGarleLioOptions().isShowArrow()) {
						if (sdk.getGarleLioOptions().getPosition())
							sdk.getBtnDown().setVisibility(View.INVISIBLE);
						else
							sdk.getBtnUp().setVisibility(View.INVISIBLE);
					}
					layoutBigBanner.setBackgroundColor(sdk.getGarleLioOptions().getDefaultBackgroundColor());

					// the big banner is now showing , deploy upside (in
					// case position == false)
					if (!sdk.getGarleLioOptions().getPosition()) {
						showImage = animationShowImageUp(webViewHeight
								- totalDiff, 0);
					} else
						showImage = animationShowImageDown(totalDiff
								+ sdk.getWebView().getHeight(), 0);

					layoutBigBanner.startAnimation(showImage);

					showImage.setAnimationListener(showCloseBtnAnimationListener);
				} else { // hide the opened small banner

					// Snap-back from the dragged offset: on bottom placement a 600 px web view
					// dragged 200 px slides from 400 to 600.
					if (sdk.getGarleLioOptions().getPosition())
						hideNotDeployedImage = animationHideImageUp(
								-sdk.getWebView().getHeight() - totalDiff,
								sdk.getWebView().getHeight());
					else
						hideNotDeployedImage = animationHideImageDown(
								sdk.getWebView().getHeight() - totalDiff,
								sdk.getWebView().getHeight());

					hideNotDeployedImage
							.setAnimationListener(hideBannerNotDeloyed);

					layoutBigBanner.startAnimation(hideNotDeployedImage);
				}
				// Keeps both arrows above the banner layouts after the animation starts.
				sdk.getBtnDown().bringToFront();
				sdk.getBtnUp().bringToFront();
				break;
			}
		}

		// Reached for all events, including those from other views, which are also consumed.
		sdk.getBtnClose().invalidate();
		return true;
	}

	/**
	 * Duration scales with distance: 1200 ms times the distance over the banner size, in integer
	 * math. With size 800, sliding 400 px takes 600 ms; an unreadable size falls back to 230 dp in
	 * pixels.
	 */
	protected TranslateAnimation animationShowImageUp(int from, int to) {
		TranslateAnimation a = new TranslateAnimation(0, 0, from, to);
		a.setStartOffset(100);
		a.setFillEnabled(true);
		float density = sdk.getContext().getResources().getDisplayMetrics().density;
		int bannerSize;
		try {
			bannerSize = Integer.parseInt(banner.getLbannersize().trim());
		} catch (Exception e) {
			bannerSize = (int) (density * 230.0F);
		}
		a.setDuration(1200 * Math.abs(to - from) / bannerSize);

		return a;
	}

	/**
	 * Slides from the given offset to the resting position.
	 */
	protected TranslateAnimation animationShowImageUp(int from) {
		return animationShowImageUp(from, 0);
	}

	/**
	 * The start offset is negated, so the banner comes from above; no start delay, unlike the
	 * upward version.
	 */
	protected TranslateAnimation animationShowImageDown(int from, int to) {
		TranslateAnimation a = new TranslateAnimation(0, 0, -from, to);
		a.setFillEnabled(true);
		float density = sdk.getContext().getResources().getDisplayMetrics().density;
		int bannerSize;
		try {
			bannerSize = Integer.parseInt(banner.getLbannersize().trim());
		} catch (Exception e) {
			bannerSize = (int) (density * 230.0F);
		}
		a.setDuration(1200 * Math.abs(to - from) / bannerSize);
		return a;
	}

	protected TranslateAnimation animationShowImageDown(int from) {
		return animationShowImageDown(from, 0);
	}

	/**
	 * Slides down and, at the end, restores the small banner and hides the big one; callers may
	 * replace this listener, as treatementExtensibleDynamic and onTouch do.
	 */
	protected TranslateAnimation animationHideImageDown(int from, int to) {

		TranslateAnimation a = new TranslateAnimation(0, 0, from, to);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation anim) {
				sdk.getContext().runOnUiThread(new Runnable() {
					public void run() {
						sdk.getBtnUp().setVisibility(View.GONE);
						sdk.getImgView().setVisibility(View.VISIBLE);
						RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
						layoutSmallBanner = (LinearLayout) rlSmallBanner.getParent();
						layoutSmallBanner.setVisibility(View.VISIBLE);
						RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
						layoutBigBanner = (LinearLayout) rlBigBanner.getParent();
						layoutBigBanner.setVisibility(View.GONE);
						sdk.getWebView().setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		a.setStartOffset(100);
		a.setFillEnabled(true);
		float density = sdk.getContext().getResources().getDisplayMetrics().density;
		int bannerSize;
		try {
			bannerSize = Integer.parseInt(banner.getLbannersize().trim());
		} catch (Exception e) {
			bannerSize = (int) (density * 230.0F);
		}
		// Hiding uses a 1000 ms base instead of 1200, so closing is faster than opening over the
		// same distance.
		a.setDuration(1000 * Math.abs(to - from) / bannerSize);
		return a;
	}

	/**
	 * Slides from the resting position down by the given distance.
	 */
	protected TranslateAnimation animationHideImageDown(int to) {
		return animationHideImageDown(0, to);
	}

	/**
	 * The end offset is negated, so the banner leaves upward. From -400 to 600 gives a move from
	 * -400 to -600, 200 px, which takes 250 ms with size 800.
	 */
	protected TranslateAnimation animationHideImageUp(int from, int to) {
		TranslateAnimation a = new TranslateAnimation(0, 0, from, -to);
		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation anim) {
				sdk.getContext().runOnUiThread(new Runnable() {
					public void run() {
						sdk.getBtnDown().setVisibility(View.GONE);
						sdk.getImgView().setVisibility(View.VISIBLE);
						RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
						layoutSmallBanner = (LinearLayout) rlSmallBanner.getParent();
						layoutSmallBanner.setVisibility(View.VISIBLE);
						RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
						layoutBigBanner = (LinearLayout) rlBigBanner.getParent();
						layoutBigBanner.setVisibility(View.GONE);
						sdk.getWebView().setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		a.setStartOffset(0);
		a.setFillEnabled(true);
		float density = sdk.getContext().getResources().getDisplayMetrics().density;
		int bannerSize;
		try {
			bannerSize = Integer.parseInt(banner.getLbannersize().trim());
		} catch (Exception e) {
			bannerSize = (int) (density * 230.0F);
		}
		a.setDuration(1000 * Math.abs(-to - from) / bannerSize);
		return a;
	}

	/**
	 * Slides from the resting position up by the given distance.
	 */
	protected TranslateAnimation animationHideImageUp(int to) {
		return animationHideImageUp(0, to);
	}

	/**
	 * 
	 * @param close a Animation object to animate the close effect on banner
	 * @return the timertask object to launch by timer
	 */
	protected TimerTask getTimerTaskForInterstitiel( final Animation close) {
		// The returned task runs on the Timer thread, so all view work is posted to the UI thread.
		return new TimerTask() { 
			@Override
			public void run() {
				// With an animation, the close plays on the big banner layout and the cleanup
				// waits for it to end.
				if (close != null) {
					sdk.getContext().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							final RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
							LinearLayout bigBannerPrincipalLayout = (LinearLayout) rlBigBanner.getParent();
							bigBannerPrincipalLayout .startAnimation(close);
						}
					});

					close.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation anim) {
							sdk.getContext().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// For an intro the stub banner is shown and brought forward to
									// take the ad's place.
									if (sdk.getType().equals("intro")) {
										sdk.getStubBanner().setVisibility(View.VISIBLE);
										sdk.getStubBanner().bringToFront();
									}
									sdk.getWebView().loadUrl("about:blank");
									sdk.getWebView().setVisibility(View.GONE);
									sdk.getBtnClose().setVisibility(View.GONE);
									sdk.setDynamicPubIsDisplayed(false);
									// After the ad is cleared the sdk resets its interstitial
									// display and runs its interstitial and splash handling.
									sdk.reinitDisplayForInterstitiel();
									sdk.treatmentInterstitialAndSplash();
								}
							});
						}
						@Override
						public void onAnimationRepeat(Animation arg0) {
						}
						@Override
						public void onAnimationStart(Animation arg0) {
						}
					});
				} else { // no animation is configured
					sdk.getContext().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (sdk.getType().equals("intro")) {
								sdk.getStubBanner().setVisibility(View.VISIBLE);
								sdk.getStubBanner().bringToFront();
							}
							sdk.getWebView().loadUrl("about:blank");
							sdk.getWebView().setVisibility(View.GONE);
							sdk.getBtnClose().setVisibility(View.GONE);
							sdk.setDynamicPubIsDisplayed(false);
							sdk.reinitDisplayForInterstitiel();
							sdk.treatmentInterstitialAndSplash();
						}
					});

				}
			}
		};
	}

	/**
	 * Returns width then height in pixels, read from the activity's default display.
	 */
	protected int[] getDimensionsOfScreen(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		return new int[] { metrics.widthPixels + 1,
				metrics.heightPixels };
	}

	/**
	 * Put the banner to the top.
	 */
	protected void positionnerEnHaut(final GarleLioLibrary sdk) {
		sdk.getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.getBtnUp().setVisibility(View.VISIBLE);
				sdk.getBtnDown().setVisibility(View.GONE);
				sdk.getImgView().setVisibility(View.VISIBLE);
				RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
				LinearLayout small = (LinearLayout) rlSmallBanner.getParent();
				RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
				LinearLayout big = (LinearLayout) rlBigBanner.getParent();

				// The small layout is padded by the web view height and the big one pulled up by
				// the same amount; onTouch's top-placement drag starts from this -height offset.
				small.setPadding(0, 0, 0, sdk.getWebView().getHeight());
				small.invalidate();

				big.setPadding(0, -sdk.getWebView().getHeight(), 0, 0);
				big.invalidate();
			}
		});
	}

	/**
	 * Put the banner to the bottom.
	 */
	protected void positionnerEnBas(final GarleLioLibrary sdk) {

		sdk.getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				sdk.getBtnDown().setVisibility(View.VISIBLE);
				sdk.getBtnUp().setVisibility(View.GONE);
				sdk.getImgView().setVisibility(View.VISIBLE);
				RelativeLayout rlSmallBanner = (RelativeLayout) sdk.getImgView().getParent();
				LinearLayout small = (LinearLayout) rlSmallBanner.getParent();

				RelativeLayout rlBigBanner = (RelativeLayout) sdk.getWebView().getParent();
				LinearLayout big = (LinearLayout) rlBigBanner.getParent();

				// The mirror of the top setup: the big banner is pushed down by the web view
				// height.
				small.setPadding(0, sdk.getWebView().getHeight(), 0, 0);
				small.invalidate();
				big.setPadding(0, 0, 0, sdk.getWebView().getHeight());
				big.invalidate();
			}
		});
	}

	/**
	 * Plain accessors; setting type after treatBanner changes how later clicks and link callbacks
	 * branch.
	 */
	public void setSdk(GarleLioLibrary sdk) {
		this.sdk = sdk;
	}

	public GarleLioLibrary getSdk() {
		return sdk;
	}

	public void setBanner(BanniereDynamique banner) {
		this.banner = banner;
	}

	public Banniere getBanner() {
		return banner;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setScreenDimensions(int[] screenDimensions) {
		this.screenDimensions = screenDimensions;
	}

	public int[] getScreenDimensions() {
		return screenDimensions;
	}

	public void setLaunchedFromDoDynamicSplash(boolean launchedFromDoDynamicSplash) {
		this.launchedFromDoDynamicSplash = launchedFromDoDynamicSplash;
	}

	public boolean isLaunchedFromDoDynamicSplash() {
		return launchedFromDoDynamicSplash;
	}

	public void setSmallImage(Bitmap smallImage) {
		this.smallImage = smallImage;
	}

	public Bitmap getSmallImage() {
		return smallImage;
	}

	/**
	 * Called when the loader falls back to the default banner; records the interruption time and
	 * shows the stub.
	 */
	@Override
	public void onDefaultLaunch(String url, String type) {
		Log.i("NXM", " >> onDefaultLaunch : url  = " + url);
		Log.i("NXM", " >> onDefaultLaunch : type = " + type);
		sdk.setSdkStepTime(GarleLioLibrary.INTERUPT_LOADING_WEBVIEW,
				System.currentTimeMillis());
		launchNormal();
	}

	/**
	 * Called when the dynamic page loads; the chrome client is installed before the stub is hidden
	 * so page videos can go native.
	 */
	@Override
	public void onDynamicLaunch(String url, String type) {
		Log.i("NXM", " >> onDynamicLaunch");
		sdk.setSdkStepTime(GarleLioLibrary.END_LOADING_WEBVIEW,
				System.currentTimeMillis());
		applyWebChromeClient();
		launchDynamic(type);
	}

	private void applyWebChromeClient() {
		sdk.getWebView().setWebChromeClient(new WebChromeClient() {
			// video
			@Override
			public void onHideCustomView() {
				// Puts the web view back in place of the native video and clears the video fields.
				Log.i("NXM", " >> onHideCustomView ()");
				if (myVideo != null)
					myVideo.setVisibility(View.GONE);
				sdk.setVideoDisplayed(false);
				if (mycallback != null)
					mycallback.onCustomViewHidden();
				if (myFrameLayout != null) {
					myFrameLayout.removeAllViews();
					myFrameLayout.addView(sdk.getWebView());
					myFrameLayout.setVisibility(View.VISIBLE);
				}
				myFrameLayout = null;
				myVideo = null;
				mycallback = null;
			}

			@Override
			public View getVideoLoadingProgressView() {
				Log.i("NXM", " >> getVideoLoadingProgressView()");
				// Null means no custom progress view while a video loads.
				return null;
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				Log.i("NXM", " >> onShowCustomView (View, CVC)");
				// The custom view is cast to VideoView; any other view type throws
				// ClassCastException. The web view's parent must be a FrameLayout for the same
				// reason.
				myVideo = (VideoView) view;
				myFrameLayout = (FrameLayout) sdk.getWebView().getParent();

				myVideo.setOnCompletionListener(completionListener);
				myVideo.setOnErrorListener(errorListener);
				myVideo.start();

				mycallback = callback;
				// The frame's children are replaced by the video, so the web view is off screen
				// until onHideCustomView, completion or _endVideo runs.
				myFrameLayout.removeAllViews();
				myFrameLayout.addView(myVideo);
				myVideo.requestFocus();
				myFrameLayout.setVisibility(View.VISIBLE);
				sdk.setVideoDisplayed(true);
			}

		});
	}

	/**
	 * Stops any native video and clears the video fields; the page pause script runs even when no
	 * native video was showing.
	 */
	final void _endVideo() {
		if (myVideo != null) {
			myVideo.stopPlayback();
			myVideo.setVisibility(View.GONE);
		}
		if (mycallback != null)
			mycallback.onCustomViewHidden();
		sdk.getWebView()
				.loadUrl(
						"javascript:var vid=document.querySelector('video'); if (vid!=null) vid.pause();");
		mycallback = null;
		myVideo = null;
	}

}
