/*
 * Drives the static NativeBridge calls that the script layer makes, after starting MainActivity
 * through LuaLog, and checks what they do to the activity, system services and the log. Answers
 * that come later are read back with LuaLog.value or LuaLog.answer by callback id. Permission
 * flows are finished by calling onRequestPermissionsResult with the request code under test: 1
 * before a gallery pick, 2 for the camera, 3 for location and 4 for the storage directory. A test
 * can call grant first, so that the bridge's later checks see a permission as given.
 */
package com.cymero.vaeklv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;

import co.evrivel.LuaLog;
import co.evrivel.MainActivity;

import game.config.core.AppConfig;
import game.config.core.JsonKeys;
import game.text.core.ResourceStrings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    /**
     * Grants on the application's shadow, so later permission checks made through the activity see
     * these as given.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void deviceInfoOrientationAndVibration() throws Exception {
        MainActivity activity = LuaLog.start();
        assertEquals(Build.MODEL, NativeBridge.getDeviceModel());
        assertEquals(Build.BRAND, NativeBridge.getDeviceBrand());
        // getOsVersion joins Build.VERSION.RELEASE and a second part with '&'. In this test run
        // that part is 35.
        assertEquals(Build.VERSION.RELEASE + "&35", NativeBridge.getOsVersion());
        assertEquals("1.0", NativeBridge.getAppVersion());
        assertFalse(NativeBridge.getIsDebug());

        NativeBridge.setLandscape();
        // setLandscape and setPortrait give orientations 0 and 1, the values of
        // SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(0, activity.getRequestedOrientation());
        NativeBridge.setPortrait();
        assertEquals(1, activity.getRequestedOrientation());

        NativeBridge.vibrate();
        // vibrate always asks for a fixed 200 milliseconds.
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void openUrlAndShares() throws Exception {
        ShadowActivity shadow = shadowOf(LuaLog.start());
        NativeBridge.openURL("https://example.org/x");
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/x", view.getDataString());
        // A null URL starts nothing, so no intent is queued after the view intent above.
        NativeBridge.openURL(null);
        assertNull(shadow.getNextStartedActivity());

        NativeBridge.shareText("hello");
        // shareText wraps its send intent in a chooser, so the text sits in the inner intent under
        // EXTRA_INTENT.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));

        NativeBridge.shareTextToPackage("com.other", "hi");
        // With a target package, the started intent itself carries that package.
        assertEquals("com.other", shadow.getNextStartedActivity().getPackage());

        File image = new File(Environment.getExternalStorageDirectory(), "shot.png");
        NativeBridge.shareImageToPackage("com.other", "look", image.getPath());
        Intent share = shadow.getNextStartedActivity();
        // The image goes out as a content Uri under the app's file provider authority, and read
        // permission is the only flag set.
        assertEquals("com.evrivel.legend.teenap.fileprovide", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags());
    }

    @Test
    public void clipboardGivesBackWhatWasSet() throws Exception {
        LuaLog.start();
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", NativeBridge.getClipboardText());
        assertTrue(NativeBridge.setClipboardText("copied"));
        assertEquals("copied", NativeBridge.getClipboardText());
    }

    @Test
    public void locationAsksThenAnswersWithTheMostAccurateFix() throws Exception {
        MainActivity activity = LuaLog.start();
        NativeBridge.getLocation(3);
        // Without location permission, getLocation asks with request code 3 and answers only once
        // the result comes in.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denied result (-1) answers id 3 with code 2 and the permission-denied text.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        assertEquals(2, LuaLog.value(3, JsonKeys.code));
        assertEquals(ResourceStrings.get(JsonKeys.permissionDenied), LuaLog.value(3, JsonKeys.message));

        NativeBridge.getLocation(4);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The code-3 result answers the pending id 4, not 3. With the permissions granted but no
        // last known location set yet, the answer carries code 1.
        activity.onRequestPermissionsResult(3, new String[0], new int[] {0});
        assertEquals(1, LuaLog.value(4, JsonKeys.code));

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS at 5 m accuracy beats network at 50 m, so id 5 gets latitude 1.5 and longitude 2.5
        // from the GPS fix, not 9.5 and 10.5.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1.5, 5f));
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 9.5, 50f));
        NativeBridge.getLocation(5);
        assertEquals(0, LuaLog.value(5, JsonKeys.code));
        assertEquals(1.5, LuaLog.value(5, JsonKeys.latitude));
        assertEquals(2.5, LuaLog.value(5, JsonKeys.longitude));
    }

    /**
     * The longitude is the latitude plus one, so the answer's two values show which provider's fix
     * was picked.
     */
    private static Location fix(String provider, double degrees, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(degrees);
        location.setLongitude(degrees + 1);
        location.setAccuracy(accuracy);
        location.setTime(1L);
        return location;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsCroppedScaledAndSaved() throws Exception {
        MainActivity activity = LuaLog.start();
        File saved = new File(activity.getFilesDir(), "avatar.jpg");
        // The arguments are the save path, the pixel budget 2500, a crop flag and callback id 21.
        // With true, the crop intent carries an aspect X of 1, and the false in the gallery test
        // leaves it off.
        NativeBridge.requestCamera(saved.getPath(), 2500f, true, 21);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        grant(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        Intent capture = shadowOf(activity).getNextStartedActivity();
        // The camera is given a content Uri as its output, not a file path.
        assertEquals("content", ((Uri) capture.getParcelableExtra("output")).getScheme());

        // An OK result from the capture starts the crop step.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, crop.getIntExtra(ResourceStrings.get(JsonKeys.cropAspectX), 0));

        // Robolectric's MediaStore reads every picture as 100x100: 2500 pixels make it 50x50.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // A successful crop answers id 21 with code 0 and the path that was passed to
        // requestCamera.
        assertEquals(0, LuaLog.value(21, JsonKeys.code));
        assertEquals(saved.getPath(), LuaLog.value(21, JsonKeys.path));
        BitmapFactory.Options written = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved.getPath(), written);
        assertEquals("image/jpeg 50x50", written.outMimeType + " " + written.outWidth + "x" + written.outHeight);

        // A cancelled crop answers the same id again with code 1. LuaLog.value reads the latest
        // answer.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(1, LuaLog.value(21, JsonKeys.code));
    }

    @Test
    public void galleryPickAsksForStorageThenCropsThePick() throws Exception {
        MainActivity activity = LuaLog.start();
        NativeBridge.requestPickImage("/x.jpg", 100f, false, 22);
        // requestPickImage first asks with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A result of 0 counts as granted for code 1 even with no permission names, and it opens
        // the picker.
        activity.onRequestPermissionsResult(1, new String[0], new int[] {0});
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked Uri is passed on unchanged as the crop intent's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        assertFalse(crop.hasExtra(ResourceStrings.get(JsonKeys.cropAspectX)));
    }

    @Test
    public void packageInstalledAnswersTrueOrFalse() throws Exception {
        LuaLog.start();
        // The app's own package counts as installed, so code is the boolean true.
        NativeBridge.isPackageInstalled("com.evrivel.legend.teenap", 6);
        assertEquals(true, LuaLog.value(6, JsonKeys.code));
        NativeBridge.isPackageInstalled("no.such.app", 7);
        // A package that is not installed answers false and echoes its name under packageName.
        assertEquals("false no.such.app", LuaLog.value(7, JsonKeys.code) + " " + LuaLog.value(7, JsonKeys.packageName));
    }

    @Test
    public void storageDirIsMadeOnceGranted() throws Exception {
        MainActivity activity = LuaLog.start();
        // Until the code-4 request is answered as granted, getAppDataPath gives an empty string.
        assertEquals("", NativeBridge.getAppDataPath());
        activity.onRequestPermissionsResult(4, new String[0], new int[] {0});
        assertEquals(new File(AppConfig.storageDir).getAbsolutePath(), NativeBridge.getAppDataPath());

        File file = new File(AppConfig.storageDir, "save.dat");
        // A file that does not exist reads as "0".
        assertEquals("0", NativeBridge.getFileModifiedTime("save.dat"));
        assertTrue(file.createNewFile() && file.setLastModified(1700000000123L));
        // The time is given in whole seconds: 1700000000123 ms becomes 1700000000, and the
        // milliseconds are dropped.
        assertEquals("1700000000", NativeBridge.getFileModifiedTime("save.dat"));
    }

    @Test
    public void storageDirIsMadeAtStartWhenGranted() throws Exception {
        // With the permission granted before start, the directory is made during start, with no
        // permission result needed.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LuaLog.start();
        assertTrue(new File(AppConfig.storageDir).isDirectory());
    }

    @Test
    public void installReferrerIsEmptyWithoutThePlayStore() throws Exception {
        LuaLog.start();
        NativeBridge.getInstallReferrer(31);
        // The install referrer for id 31 answers with an empty string in this environment.
        assertEquals("", LuaLog.answer(31));
    }

    @Test
    public void sendCallbackAnswersOnceAndDropsIdZero() throws Exception {
        LuaLog.start();
        NativeBridge.sendCallback(0, "dropped");
        NativeBridge.sendCallback(8, "text");
        // Id 0 is dropped without a log line. The two lines are both for id 8: the call with its
        // text, and the release of the id.
        assertEquals(2, ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").size());
        assertEquals("text", LuaLog.answer(8));
        assertTrue(LuaLog.logged("Cocos2dxLuaJavaBridge", "release 8"));
    }
}
