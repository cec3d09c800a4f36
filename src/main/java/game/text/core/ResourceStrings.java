package game.text.core;

/**
 * Gives the text that a hidden string stands for; no decoding is kept here, so the text is the
 * hidden string itself.
 */
public final class ResourceStrings {

    public static String get(String hidden) {
        return hidden;
    }
}
