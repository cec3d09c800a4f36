package game.config.core;

import android.net.Uri;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.widget.ShareDialog;
import com.fbcallbacks.ShareCallback;

/**
 * State shared by NativeBridge and FaceBookCb: pending script callback ids, the image request's
 * settings and files, and the Facebook callbacks.
 */
public final class AppConfig {

    public static String storageDir;
    public static String photoFileName = "photo.jpg";
    public static String cropFileName = "crop.jpg";
    public static String imagePath;

    public static int locationCallback;
    public static int imageCallback;
    public static int takePhotoRequestCode = 11;
    public static int loginCallbackId;
    public static int shareCallbackId;

    public static float maxImageSize;
    public static boolean cropSquare;
    public static boolean canShowShareDialog;

    public static Uri photoUri;
    public static Uri cropUri;

    public static CallbackManagerImpl callbackManager;
    public static ShareDialog shareDialog;
    public static ShareCallback shareCallback;
}
