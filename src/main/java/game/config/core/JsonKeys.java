/*
 * Holds key names and texts as constants that callers pass through ResourceStrings.get, which
 * returns them unchanged, so the values below are the actual keys that get written. For example,
 * errorCodeKey is the key under which ShareCallback.result stores the answer's code.
 */
package game.config.core;

/**
 * Key names and texts that the code hides from a reader; each is read through
 * game.text.core.ResourceStrings.get.
 */
public final class JsonKeys {

    public static final String callbackIdKey = "pgr3cdx";
    public static final String errorCodeKey = "fqzcwjc";
    public static final String messageKey = "dxqm7vb";
    public static final String code = "sczfk33";
    public static final String latitude = "zczzrck";
    public static final String longitude = "cxgnsgx";
    public static final String packageName = "fznx4hf";
    public static final String path = "zz3jqfx";
    public static final String message = "5dzc2jv";
    public static final String permissionDenied = "4xs7ptz";
    public static final String clipLabel = "tqnk8h5";
    public static final String cropEnableKey = "7kdznwv";
    public static final String cropScaleKey = "p6tn2df";
    public static final String cropAspectX = "wsh7pgv";
    public static final String cropAspectY = "sc4d7xz";
}
