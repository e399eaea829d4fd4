/*
 * Holds a set of dimension resource ids as static int fields on an abstract class, so callers read
 * them through the class name without an instance.
 */
package res;

/**
 * Resource identifiers.
 */
public abstract class DimenIds {

    /**
     * The fields are not final, so they are not compile-time constants; they cannot be switch case
     * labels, and any assignment elsewhere changes the value for every reader.
     */
    public static int dimenSlotA = 2131099670;

    public static int dimenSlotB = 2131099671;

    public static int dimenSlotC = 2131099689;

    public static int dimenSlotD = 2131099690;

    public static int dimenSlotE = 2131099702;

    public static int dimenSlotF = 2131099703;

    public static int dimenSlotG = 2131099707;

    public static int dimenSlotH = 2131099708;

    public static int dimenSlotI = 2131099709;

    public static int dimenSlotJ = 2131100835;

    public static int dimenSlotK = 2131100836;

    public static int dimenSlotL = 2131100838;

    public static int dimenSlotM = 2131100839;
}
