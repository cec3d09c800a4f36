package lib.core.internal.filters.rules;

/**
 * Stand-in for a part of the Facebook SDK core that its feature switch turns on.
 */
public final class RuleManager {

    public static boolean enabled;

    public static void enable() {
        enabled = true;
    }
}
