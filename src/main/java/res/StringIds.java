/*
 * Holds five string resource ids as mutable static int fields, read through the class name.
 */
package res;

/**
 * Resource identifiers.
 */
public abstract class StringIds {

    public static int stringSlotA = 2131886084;

    public static int stringSlotB = 2131886519;

    public static int stringSlotC = 2131886608;

    public static int stringSlotD = 2131886620;

    public static int stringSlotE = 2131886621;
}
