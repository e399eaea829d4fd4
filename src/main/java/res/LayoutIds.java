/*
 * Holds layout resource ids as static int fields on an abstract class, read through the class name
 * without creating an instance. There are eleven Upper fields and twenty-six Lower fields, all
 * written as plain numbers.
 */
package res;

/**
 * Resource identifiers.
 */
public abstract class LayoutIds {

    /**
     * No field is final, so none is a compile-time constant; values are read fresh at each use,
     * cannot be switch case labels, and any assignment elsewhere changes them for all readers.
     */
    public static int layoutUpperA = 2130903712;

    public static int layoutUpperB = 2130903713;

    public static int layoutUpperC = 2130903870;

    public static int layoutUpperD = 2130903903;

    public static int layoutUpperE = 2130903905;

    public static int layoutUpperF = 2130903926;

    public static int layoutUpperG = 2130903927;

    public static int layoutUpperH = 2130903971;

    public static int layoutUpperI = 2130904088;

    public static int layoutUpperJ = 2130904143;

    public static int layoutUpperK = 2130904144;

    /**
     * The Lower group runs from A to Z with one field per letter, twenty-six in total, and follows
     * the same mutable static rules as the Upper group.
     */
    public static int layoutLowerA = 2130903042;

    public static int layoutLowerB = 2130903043;

    public static int layoutLowerC = 2130903045;

    public static int layoutLowerD = 2130903049;

    public static int layoutLowerE = 2130903050;

    public static int layoutLowerF = 2130903064;

    public static int layoutLowerG = 2130903068;

    public static int layoutLowerH = 2130903071;

    public static int layoutLowerI = 2130903072;

    public static int layoutLowerJ = 2130903083;

    public static int layoutLowerK = 2130903084;

    public static int layoutLowerL = 2130903085;

    public static int layoutLowerM = 2130903101;

    public static int layoutLowerN = 2130903187;

    public static int layoutLowerO = 2130903205;

    public static int layoutLowerP = 2130903216;

    public static int layoutLowerQ = 2130903265;

    public static int layoutLowerR = 2130903267;

    public static int layoutLowerS = 2130903269;

    public static int layoutLowerT = 2130903270;

    public static int layoutLowerU = 2130903271;

    public static int layoutLowerV = 2130903321;

    public static int layoutLowerW = 2130903398;

    public static int layoutLowerX = 2130903425;

    public static int layoutLowerY = 2130903431;

    public static int layoutLowerZ = 2130903579;
}
