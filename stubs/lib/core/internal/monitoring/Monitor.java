package lib.core.internal.monitoring;

/**
 * Stand-in for a part of the Facebook SDK core that its feature switch turns on.
 */
public final class Monitor {

    public static boolean enabled;

    public static void enable() {
        enabled = true;
    }
}
