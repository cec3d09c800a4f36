/*
 * Connects a game's script layer and a WebView page to Android services: device and app info,
 * clipboard, sharing intents, links, orientation, vibration, location lookup and photo capture or
 * gallery pick. Every static helper reads the static activity, so setActivity must run first; it
 * also fills clipboard and AppConfig.storageDir through initialize. Image requests store the
 * target path, size limit, square-crop flag and callback id in AppConfig. They then pass through a
 * permission request (codes 1 and 2), a camera or gallery activity (takePhotoRequestCode or 14), a
 * crop activity (12) and saveScaledImage, and a JSON result returns through sendCallback. Location
 * requests follow the same ask-then-resume pattern with code 3, and the instance methods
 * onActivityResult and onRequestPermissionsResult carry out the resumed steps.
 */
package com.cymero.vaeklv;

public class NativeBridge
{
	public static class JsBridge
	{
		@android.annotation.SuppressLint(value = {"JavascriptInterface"})
		@android.webkit.JavascriptInterface
		public void FBlogEvent(java.lang.String str, java.lang.String str2) throws org.json.JSONException
		{
			// Uses the shared static facebookCb, which initialize gives the activity and a started
			// session, so this relies on setActivity having run.
			com.cymero.vaeklv.NativeBridge.facebookCb.logEvent(str, str2);
		}

		@android.annotation.SuppressLint(value = {"JavascriptInterface"})
		@android.webkit.JavascriptInterface
		public void appsFlyer_Report(java.lang.String str, java.lang.String str2) throws
				org.json.JSONException
		{
			co.mobiwise.AfApplication.reportEvent(str, str2);
		}

		@android.annotation.SuppressLint(value = {"JavascriptInterface"})
		@android.webkit.JavascriptInterface
		public void closeWebView(java.lang.String str)
		{
			com.fenrozo.teenap.CallNameActivity.finishWithCallback(str);
		}

		@android.annotation.SuppressLint(value = {"JavascriptInterface"})
		@android.webkit.JavascriptInterface
		public void facebookShare(java.lang.String str, java.lang.String str2) throws org.json.JSONException
		{
			// Same facebookCb object as FBlogEvent; a fixed 0 goes ahead of the two strings,
			// unchanged.
			com.cymero.vaeklv.NativeBridge.facebookCb.shareContent(0, str, str2);
		}

		@android.annotation.SuppressLint(value = {"JavascriptInterface"})
		@android.webkit.JavascriptInterface
		public void nativeShare(java.lang.String str)
		{
			com.cymero.vaeklv.NativeBridge.shareText(str);
		}

		@android.annotation.SuppressLint(value = {"JavascriptInterface"})
		@android.webkit.JavascriptInterface
		public void whatsappShare(java.lang.String str)
		{
			// Targets a single package by id; if no app with that id can take the intent,
			// shareTextToPackage catches ActivityNotFoundException and nothing is shown.
			com.cymero.vaeklv.NativeBridge.shareTextToPackage("com.whatsapp", str);
		}
	}

	/**
	 * Set by setActivity; the static helpers dereference it directly, so calling one while it is
	 * still null throws NullPointerException.
	 */
	public static co.evrivel.MainActivity activity;
	/**
	 * Holds the most recent clip built by setClipboardText.
	 */
	public static android.content.ClipData clipData;
	/**
	 * Obtained in initialize; both clipboard helpers catch every exception, so a null here turns
	 * into an empty string or false.
	 */
	public static android.content.ClipboardManager clipboard;
	/**
	 * Single shared object made on the first getInstance call; the activity and permission result
	 * handlers are its instance methods.
	 */
	public static com.cymero.vaeklv.NativeBridge instance = null;
	/**
	 * Created when the class loads, before any activity exists; initialize later hands it the
	 * activity and starts its session.
	 */
	public static com.rensano.FaceBookCb facebookCb = new com.rensano.FaceBookCb();

	/**
	 * Creates the folder named by AppConfig.storageDir, which initialize fills just before calling
	 * this, so it must not run earlier; mkdirs also makes any missing parent folders and its
	 * result is not checked.
	 */
	public static void ensureStorageDir() {
		// Request code 4 makes onRequestPermissionsResult
		// create the directory afterwards.
		if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != android.content.pm.PackageManager.PERMISSION_GRANTED)
		{
			androidx.core.app.ActivityCompat.requestPermissions(activity, new java.lang.String[] {
					"android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
		}
		else
		{
			java.io.File file = new java.io.File(game.config.core.AppConfig.storageDir);
			if (!file.exists())
			{
				file.mkdirs();
			}
		}
	}

	/**
	 * Wrapping the intent in createChooser makes the system show an app picker each time, titled
	 * "Share With".
	 */
	public static void shareText(java.lang.String str)
	{
		android.content.Intent intent = new android.content.Intent();
		intent.setAction(android.content.Intent.ACTION_SEND);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, str);
		intent.setType("text/plain");
		activity.startActivity(android.content.Intent.createChooser(intent, "Share With"));
	}

	/**
	 * Reports the most accurate last known position to AppConfig.locationCallback as JSON: code 0
	 * with latitude and longitude, or code 1 when no provider has a fix. It never asks a provider
	 * for a new fix. When fine or coarse location permission is missing, it requests the missing
	 * ones with code 3 instead, and onRequestPermissionsResult calls it again on grant.
	 */
	public static void fetchLocation() throws org.json.JSONException {
		java.util.ArrayList<java.lang.String> arrayList = new java.util.ArrayList<>();
		if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != android.content.pm.PackageManager.PERMISSION_GRANTED)
		{
			arrayList.add("android.permission.ACCESS_FINE_LOCATION");
		}
		if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != android.content.pm.PackageManager.PERMISSION_GRANTED)
		{
			arrayList.add("android.permission.ACCESS_COARSE_LOCATION");
		}
		// Both permissions must already be granted; a single missing one sends control to the
		// request branch below.
		if (arrayList.size() == 0)
		{
			android.location.LocationManager locationManager = (android.location.LocationManager) activity.getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE);
			// true limits the list to providers that are currently enabled.
			java.util.List<java.lang.String> providers = locationManager.getProviders(true);
			android.location.Location bestLocation = null ;
			// keep the most accurate last known location over all enabled providers
			for (java.lang.String provider : providers)
			{
				android.location.Location location = locationManager.getLastKnownLocation(provider);
				// Accuracy is a radius in meters, so smaller is better: with fixes of 30 m and 12
				// m, the 12 m one is kept; providers with no fix return null and are skipped.
				if (location != null && (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()))
				{
					bestLocation = location;
				}

			}

			if (bestLocation == null)
			{
				// This fallback takes any cheap provider's last fix.
				android.location.Criteria criteria = new android.location.Criteria();
				criteria.setAccuracy(android.location.Criteria.ACCURACY_COARSE);
				criteria.setAltitudeRequired(false);
				criteria.setBearingRequired(false);
				criteria.setCostAllowed(true);
				criteria.setPowerRequirement(android.location.Criteria.POWER_LOW);
				// true again limits the choice to enabled providers; a null or empty name skips
				// the lookup and leaves bestLocation null, which gives code 1.
				java.lang.String bestProvider = locationManager.getBestProvider(criteria, true);
				if (!android.text.TextUtils.isEmpty(bestProvider))
				{
					bestLocation = locationManager.getLastKnownLocation(bestProvider);
				}

			}

			// Key names are not literals; each is resolved at run time through ResourceStrings
			// from a JsonKeys id.
			org.json.JSONObject json = new org.json.JSONObject();
			if (bestLocation == null)
			{
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.code), 1);
			}
			else
			{
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.latitude), bestLocation.getLatitude());
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.longitude), bestLocation.getLongitude());
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.code), 0);
			}

			sendCallback(game.config.core.AppConfig.locationCallback, json);
			// Clearing the id after one reply turns later sendCallback calls with it into no-ops,
			// since sendCallback drops ids of 0 or less, and getLocation then skips releasing it.
			game.config.core.AppConfig.locationCallback = 0;
		}
		else
		{
			// Asks only for the permissions still missing; code 3 routes the answer to
			// onRequestPermissionsResult.
			androidx.core.app.ActivityCompat.requestPermissions(activity, arrayList.toArray(new java.lang.String[arrayList.size()]), 3);
		}

	}

	/**
	 * Opens the gallery for images; the choice comes back to onActivityResult under request code
	 * 14, which passes the chosen Uri to cropImage.
	 */
	public static void pickImage()
	{
		android.content.Intent intent = new android.content.Intent("android.intent.action.PICK", null);
		intent.setDataAndType(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 14);
	}

	public static void setPortrait()
	{
		activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Starts the camera with a fresh empty output file in the external cache folder and keeps its
	 * Uri in AppConfig.photoUri, so onActivityResult can crop that file once the camera returns
	 * RESULT_OK.
	 */
	public static void takePhoto()
	{
		java.io.File file = new java.io.File(activity.getExternalCacheDir(), game.config.core.AppConfig.photoFileName);
		try
		{
			if (file.exists())
			{
				// Deleting first leaves an empty file, so no earlier photo remains at this path.
				file.delete();
			}

			file.createNewFile();
		}
		catch (java.io.IOException e2)
		{
			e2.printStackTrace();
		}

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
		{
			game.config.core.AppConfig.photoUri = android.net.Uri.fromFile(file);
		}
		else
		{
			// The authority must match a FileProvider declared in the app manifest, or
			// getUriForFile throws IllegalArgumentException.
			game.config.core.AppConfig.photoUri = androidx.core.content.FileProvider.getUriForFile(activity, "com.evrivel.legend.teenap.fileprovide", file);
		}

		android.content.Intent intent = new android.content.Intent("android.media.action.IMAGE_CAPTURE");
		// "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image to
		// photoUri rather than returning a small thumbnail.
		intent.putExtra("output", game.config.core.AppConfig.photoUri);
		activity.startActivityForResult(intent, game.config.core.AppConfig.takePhotoRequestCode);
	}

	public static java.lang.String getDeviceModel()
	{
		return android.os.Build.MODEL;
	}

	public static android.os.Vibrator vibrator;
	public static void vibrate()
	{
		vibrator = (android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		// Single-duration call: vibrates once for 200 ms.
		vibrator.vibrate(200);
	}

	/**
	 * Replaces any pending image request and then takes a photo, or first asks for camera
	 * permission with code 2 when it is not yet granted.
	 */
	public static void requestCamera(java.lang.String path, float maxSize, boolean cropSquare, int callbackId)
	{
		// Ids of 0 or less mean no callback is held, so there is nothing to release.
		if (game.config.core.AppConfig.imageCallback > 0)
		{
			org.cocos2dx.lib.Cocos2dxLuaJavaBridge.releaseLuaFunction(game.config.core.AppConfig.imageCallback);
		}

		// These values are read later by cropImage and the code-12 branch of onActivityResult, so
		// a second request before the first ends overwrites them.
		game.config.core.AppConfig.imagePath = path;
		game.config.core.AppConfig.imageCallback = callbackId;
		game.config.core.AppConfig.maxImageSize = maxSize;
		game.config.core.AppConfig.cropSquare = cropSquare;
		if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != android.content.pm.PackageManager.PERMISSION_GRANTED)
		{
			androidx.core.app.ActivityCompat.requestPermissions(activity, new java.lang.String[] {
					"android.permission.CAMERA"}, 2);
		}
		else
		{
			takePhoto();
		}

	}

	/**
	 * Sends text plus an image file to one named package; unlike shareText no chooser is shown,
	 * and a missing target app is only logged.
	 */
	public static void shareImageToPackage(java.lang.String packageStr, java.lang.String content, java.lang.String imgPath)
	{
		android.content.Intent intent = new android.content.Intent();
		intent.setAction(android.content.Intent.ACTION_SEND);
		try
		{
			java.io.File file = new java.io.File(imgPath);
			android.net.Uri uri;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
			{
				uri = android.net.Uri.fromFile(file);
			}
			else
			{
				uri = androidx.core.content.FileProvider.getUriForFile(activity, "com.evrivel.legend.teenap.fileprovide", file);
			}

			intent.setPackage(packageStr);
			intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
			intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
			intent.setType("image/png");
			// Lets the receiving app open the content Uri put in EXTRA_STREAM.
			intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(intent);
		}
		catch (android.content.ActivityNotFoundException e2)
		{
			e2.printStackTrace();
		}

	}

	/**
	 * The connection is asynchronous: this returns at once and the setup result reaches
	 * ReferrerListener, which is given both the client and referrerMethod.
	 */
	public static void getInstallReferrer(int referrerMethod)
	{
		com.android.installreferrer.api.InstallReferrerClient referrerClient =
				com.android.installreferrer.api.InstallReferrerClient.newBuilder(activity).
						build();
		referrerClient.startConnection
				(new game.callback.core.ReferrerListener(referrerClient, referrerMethod));
	}

	public static com.cymero.vaeklv.NativeBridge getInstance()
	{
		if (instance == null)
		{
			instance = new com.cymero.vaeklv.NativeBridge();
		}

		return instance;
	}

	public static boolean getIsDebug()
	{
		return false;
	}

	/**
	 * Replaces any held location callback, releasing the old Lua function first, then runs
	 * fetchLocation, which replies at once or after the permission prompt.
	 */
	public static void getLocation(int callbackId) throws org.json.JSONException {
		if (game.config.core.AppConfig.locationCallback > 0)
		{
			org.cocos2dx.lib.Cocos2dxLuaJavaBridge.releaseLuaFunction(game.config.core.AppConfig.locationCallback);
		}

		game.config.core.AppConfig.locationCallback = callbackId;
		fetchLocation();
	}

	public static java.lang.String getAppVersion()
	{
		try
		{
			// Any failure, such as a missing package entry, is logged and yields an empty string.
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (java.lang.Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same stored state as requestCamera, but checks write-storage permission, requested with code
	 * 1, before opening the gallery.
	 */
	public static void requestPickImage(java.lang.String path, float maxSize, boolean cropSquare, int callbackId)
	{
		if (game.config.core.AppConfig.imageCallback > 0)
		{
			org.cocos2dx.lib.Cocos2dxLuaJavaBridge.releaseLuaFunction(game.config.core.AppConfig.imageCallback);
		}

		game.config.core.AppConfig.maxImageSize = maxSize;
		game.config.core.AppConfig.imageCallback = callbackId;
		game.config.core.AppConfig.cropSquare = cropSquare;
		game.config.core.AppConfig.imagePath = path;
		if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != android.content.pm.PackageManager.PERMISSION_GRANTED)
		{
			androidx.core.app.ActivityCompat.requestPermissions(activity, new java.lang.String[] {
					"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
		}
		else
		{
			pickImage();
		}

	}

	public static java.lang.String getOsVersion()
	{
		// Example: release "13" on API level 33 gives "13&33".
		return android.os.Build.VERSION.RELEASE + "&" +
				android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * getPackageInfo throws for an unknown package, and the empty catch then leaves installed
	 * false; the reply carries that boolean under the code key and echoes the package name.
	 */
	public static void isPackageInstalled(java.lang.String packageName, int callbackId) throws
			org.json.JSONException
	{
		boolean installed = false;
		try
		{
			if (activity.getPackageManager().getPackageInfo(packageName, 0) != null)
			{
				installed = true;
			}

		}
		catch (java.lang.Exception ignore)
		{
		}

		org.json.JSONObject json = new org.json.JSONObject();
		json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.code), installed);
		json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.packageName), packageName);
		sendCallback(callbackId, json);
	}

	public static void runOnUi(java.lang.String paramStr, int callbackId)
	{
		// UiRunnable receives the string and callback id and runs later on the main thread; this
		// method returns before it runs.
		activity.runOnUiThread(new game.callback.core.UiRunnable(paramStr, callbackId));
	}

	/**
	 * Any failure, such as no app able to open the link or a null link, is swallowed, so the
	 * caller gets no sign of it.
	 */
	public static void openURL(java.lang.String link)
	{
		try
		{
			android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW");
			intent.setData(android.net.Uri.parse(link));
			activity.startActivity(intent);
		}
		catch (java.lang.Exception ignore)
		{
		}

	}

	/**
	 * Returns the absolute path of the hidden per-package folder that initialize stores in
	 * storageDir, or an empty string when it does not exist yet; getAbsolutePath drops the
	 * trailing slash that storageDir keeps.
	 */
	public static java.lang.String getAppDataPath()
	{
		java.lang.String encoded = android.util.Base64.encodeToString
				(activity.getPackageName().getBytes(), android.util.Base64.NO_WRAP);
		java.lang.String path = android.os.Environment.getExternalStorageDirectory() + "/." +
				encoded + "/";
		java.io.File dir = new java.io.File(path);
		if (!dir.exists())
		{
			return "";
		}
		else
		{
			return dir.getAbsolutePath();
		}

	}

	/**
	 * Ids of 0 or less mean no listener and are dropped; otherwise the activity's postCallback
	 * delivers a TextCallback carrying the value.
	 */
	public static void sendCallback(int callbackId, java.lang.String value)
	{
		if (callbackId > 0)
		{
			activity.postCallback(new game.callback.core.TextCallback(callbackId, value));
		}

	}

	/**
	 * JSON form of the overload above, with the same rule that ids of 0 or less are ignored.
	 */
	public static void sendCallback(int callbackId, org.json.JSONObject json)
	{
		if (callbackId > 0)
		{
			activity.postCallback(new game.callback.core.JsonCallback(callbackId, json));
		}

	}

	/**
	 * Reads only the first item; if that item has no text, getText returns null, the catch absorbs
	 * the NullPointerException and the empty string is returned.
	 */
	public static java.lang.String getClipboardText()
	{
		java.lang.String str = "";
		try
		{
			android.content.ClipData primaryClip = clipboard.getPrimaryClip();
			if (primaryClip == null)
			{
				return "";
			}

			str = primaryClip.getItemAt(0).getText().toString();
		}
		catch (java.lang.Exception ignore)
		{
		}

		return str;
	}

	public static boolean setClipboardText(java.lang.String str)
	{
		try
		{
			// The label comes from resources and describes the clip; only str is the copied
			// content.
			clipData = android.content.ClipData.newPlainText(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.clipLabel), str);
			clipboard.setPrimaryClip(clipData);

			return true;
		}
		catch (java.lang.Exception ignore)
		{
			return false;
		}

	}

	/**
	 * System.exit(0) right after finish ends the whole process instead of leaving it running in
	 * the background.
	 */
	public static void exitApp()
	{
		activity.finish();
		java.lang.System.exit(0);
	}

	public static void shareTextToPackage(java.lang.String packageStr, java.lang.String content)
	{
		android.content.Intent intent = new android.content.Intent();
		intent.setAction(android.content.Intent.ACTION_SEND);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
		intent.setType("text/plain");
		try
		{
			intent.setPackage(packageStr);
			activity.startActivity(intent);
		}
		catch (android.content.ActivityNotFoundException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Returns a file's last modified time in whole seconds since the epoch as a string, or "0"
	 * when the file is missing.
	 */
	public static java.lang.String getFileModifiedTime(java.lang.String str)
	{
		// This builds the same directory as initialize(): a dot-prefixed folder named by the
		// Base64 of the package name. NO_WRAP keeps a line break out of
		// the name.
		java.lang.String encoded = android.util.Base64.encodeToString(activity.getPackageName().getBytes(), android.util.Base64.NO_WRAP);
		java.lang.String path = android.os.Environment.getExternalStorageDirectory() +
				"/." + encoded + "/" + str;
		java.io.File targetFile = new java.io.File(path);
		if (targetFile.exists())
		{
			// Example: 12345678 ms becomes "12345678", and cutting three digits leaves "12345".
			java.lang.String timestamp = java.lang.String.valueOf
					(targetFile.lastModified());
			// drop the milliseconds digits to get seconds
			return timestamp.substring
					(0, timestamp.length() -
							3);
		}

		return "0";
	}

	public static void setLandscape()
	{
		activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public static java.lang.String getDeviceBrand()
	{
		return android.os.Build.BRAND;
	}

	/**
	 * Request codes: takePhotoRequestCode is the camera, 14 is the gallery pick and 12 is the
	 * crop. Every other code is forwarded to callbackManager.
	 */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) throws org.json.JSONException
	{
		// A cancelled camera returns without any callback, so the stored imageCallback stays
		// pending.
		if (requestCode == game.config.core.AppConfig.takePhotoRequestCode)
		{
			if (resultCode != android.app.Activity.RESULT_OK)
			{
				return;
			}

			// Crops the file at photoUri rather than intent data, because the camera was told to
			// write there.
			cropImage(game.config.core.AppConfig.photoUri);
		}
		else if (requestCode == 14)
		{
			if (resultCode != android.app.Activity.RESULT_OK)
			{
				return;
			}

			// The gallery returns the chosen image's Uri as the intent data.
			cropImage(intent.getData());
		}
		else if (requestCode == 12)
		{
			org.json.JSONObject json = new org.json.JSONObject();
			// Short-circuit order matters: a cancelled crop skips saveScaledImage and answers code
			// 1.
			if (resultCode == android.app.Activity.RESULT_OK && saveScaledImage(game.config.core.AppConfig.cropUri, game.config.core.AppConfig.imagePath))
			{
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.code), 0);
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.path), game.config.core.AppConfig.imagePath);
				sendCallback(game.config.core.AppConfig.imageCallback, json);
			}
			else
			{
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.code), 1);
				sendCallback(game.config.core.AppConfig.imageCallback, json);
			}

		}
		else
		{
			game.config.core.AppConfig.callbackManager.onActivityResult(requestCode, resultCode, intent);
		}

	}

	/**
	 * Resumes whichever request asked for permission; only the first grant result is checked,
	 * which for code 3 is the first of up to two location permissions.
	 */
	public void onRequestPermissionsResult(int requestCode, java.lang.String[] permissions, int[] grantResults) throws org.json.JSONException
	{
		if (requestCode == 1)
		{
			if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			{
				pickImage();
			}

		}
		else if (requestCode == 2)
		{
			if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			{
				takePhoto();
			}

		}
		else if (requestCode == 3)
		{
			if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			{
				fetchLocation();
			}
			else
			{
				// Denial is reported as code 2 with a message, and locationCallback is left as it
				// was.
				org.json.JSONObject json = new org.json.JSONObject();
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.code), 2);
				json.put(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.message), game.text.core.ResourceStrings.get(game.config.core.JsonKeys.permissionDenied));
				sendCallback(game.config.core.AppConfig.locationCallback, json);
			}

		}
		else if (requestCode == 4)
		{
			// Runs whatever the user answered; without the permission, mkdirs just returns false.
			java.io.File file = new java.io.File(game.config.core.AppConfig.storageDir);
			if (!file.exists())
			{
				file.mkdirs();
			}

		}

	}

	/**
	 * Sends the image to an activity that handles the CROP action, with output going to a fresh
	 * file in the external cache folder whose Uri is kept in AppConfig.cropUri for the code-12
	 * result.
	 */
	public void cropImage(android.net.Uri uri)
	{
		android.content.Intent intent = new android.content.Intent("com.android.camera.action.CROP");
		intent.putExtra(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.cropEnableKey), true);
		intent.putExtra(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.cropScaleKey), true);
		// A 1:1 aspect is requested only when the caller asked for a square crop.
		if (game.config.core.AppConfig.cropSquare)
		{
			intent.putExtra(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.cropAspectX), 1);
			intent.putExtra(game.text.core.ResourceStrings.get(game.config.core.JsonKeys.cropAspectY), 1);
		}

		intent.setDataAndType(uri, "image/*");
		java.io.File file = new java.io.File(activity.getExternalCacheDir(), game.config.core.AppConfig.cropFileName);
		try
		{
			if (file.exists())
			{
				file.delete();
			}

			file.createNewFile();
		}
		catch (java.io.IOException e2)
		{
			e2.printStackTrace();
		}

		game.config.core.AppConfig.cropUri = android.net.Uri.fromFile(file);
		intent.putExtra("output", game.config.core.AppConfig.cropUri);
		intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivityForResult(intent, 12);
	}

	/**
	 * Must be the first call: it stores the activity that every static helper uses and then runs
	 * initialize.
	 */
	public void setActivity(co.evrivel.MainActivity mainActivity)
	{
		activity = mainActivity;
		initialize();
	}

	/**
	 * Decodes the image at uri, scales both axes by one factor and writes it as JPEG at quality 80
	 * to path, returning true only when all of that finishes. A null uri returns false before the
	 * old file is touched.
	 */
	public boolean saveScaledImage(android.net.Uri uri, java.lang.String path)
	{
		if (uri == null)
		{
			return false;
		}

		java.io.File file = new java.io.File(path);
		if (file.exists())
		{
			file.delete();
		}

		try
		{
			file.createNewFile();
		}
		catch (java.io.IOException e3)
		{
			e3.printStackTrace();
		}

		try
		{
			java.io.FileOutputStream fileOutputStream = new java.io.FileOutputStream(file);
			try
			{
				android.graphics.Bitmap bitmap = android.provider.MediaStore.Images.Media
						.getBitmap(activity.getContentResolver(), uri);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Evaluated left to right as (maxImageSize / width) * height in float math; e.g.
				// 1000, width 500 and height 2000 give 4000, whose root is about 63.2.
				float sqrt = (float) java.lang.Math.sqrt(game.config.core.AppConfig.maxImageSize
						/ width * height);
				// scale down only when the height exceeds the computed target
				if (height > sqrt)
				{
					// Turns that target into a ratio: 63.2 / 2000 is about 0.032, applied to both
					// width and height.
					sqrt = sqrt / height;
				}
				else
				{
					sqrt = 1.0f;
				}

				android.graphics.Matrix matrix = new android.graphics.Matrix();
				matrix.postScale(sqrt, sqrt);
				// true asks for filtering, which smooths the scaled pixels.
				android.graphics.Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
						true).compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
				return true;
			}
			catch (java.io.FileNotFoundException e)
			{
				e.printStackTrace();
				return false;
			}
			catch (java.io.IOException e)
			{
				e.printStackTrace();
				return false;
			}
			finally
			{
				try
				{
					// Runs even after the close above; a second close on a FileOutputStream does
					// no harm, and any exception from it is ignored.
					fileOutputStream.close();
				}
				catch (java.io.IOException ignore)
				{
				}
			}

		}
		catch (java.io.FileNotFoundException e)
		{
			e.printStackTrace();
		}

		return false;
	}

	public void initialize()
	{
		// Order matters below: storageDir must be set before ensureStorageDir reads it, and
		// facebookCb gets the activity before initSession.
		clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		// NO_WRAP keeps the encoded name on one line so it can be used as a path segment.
		java.lang.String encoded = android.util.Base64.encodeToString(activity.getPackageName().getBytes(), android.util.Base64.NO_WRAP);
		// The dot prefix hides the folder from most file listings; it sits on shared external
		// storage, not in the app's private folder.
		game.config.core.AppConfig.storageDir = android.os.Environment.getExternalStorageDirectory() + "/." +
				encoded + "/";
		ensureStorageDir();
		facebookCb.setActivity(activity);
		facebookCb.initSession();
	}
}
