/*
 * Holds drawable resource ids as static int fields on an abstract class that is never
 * instantiated; callers read each value through the class name. The fields come in two groups,
 * sixteen Upper fields and twenty-six Lower fields, and the ids are kept as plain numbers rather
 * than taken from a generated resource class.
 */
package res;

/**
 * Resource identifiers.
 */
public abstract class DrawableIds {

    /**
     * These fields are not final, so Java does not copy their values into callers when compiling;
     * every read fetches the current value, and any code may reassign one and affect every later
     * reader.
     */
    public static int drawableUpperA = 2131231096;

    public static int drawableUpperB = 2131231097;

    public static int drawableUpperC = 2131231098;

    public static int drawableUpperD = 2131231099;

    public static int drawableUpperE = 2131231100;

    public static int drawableUpperF = 2131231104;

    public static int drawableUpperG = 2131231116;

    public static int drawableUpperH = 2131231120;

    public static int drawableUpperI = 2131231138;

    public static int drawableUpperJ = 2131231139;

    public static int drawableUpperK = 2131231157;

    public static int drawableUpperL = 2131231158;

    public static int drawableUpperM = 2131231171;

    public static int drawableUpperN = 2131231172;

    public static int drawableUpperO = 2131231173;

    public static int drawableUpperP = 2131231178;

    /**
     * The Lower group holds twenty-six fields, one for each letter from A to Z; like the Upper
     * group, they are mutable static ints and cannot serve as switch case labels.
     */
    public static int drawableLowerA = 2131230768;

    public static int drawableLowerB = 2131230769;

    public static int drawableLowerC = 2131230770;

    public static int drawableLowerD = 2131230773;

    public static int drawableLowerE = 2131230774;

    public static int drawableLowerF = 2131230776;

    public static int drawableLowerG = 2131230781;

    public static int drawableLowerH = 2131230783;

    public static int drawableLowerI = 2131230784;

    public static int drawableLowerJ = 2131230792;

    public static int drawableLowerK = 2131230820;

    public static int drawableLowerL = 2131230846;

    public static int drawableLowerM = 2131230847;

    public static int drawableLowerN = 2131230853;

    public static int drawableLowerO = 2131230854;

    public static int drawableLowerP = 2131230860;

    public static int drawableLowerQ = 2131230886;

    public static int drawableLowerR = 2131230917;

    public static int drawableLowerS = 2131230981;

    public static int drawableLowerT = 2131231051;

    public static int drawableLowerU = 2131231085;

    public static int drawableLowerV = 2131231086;

    public static int drawableLowerW = 2131231087;

    public static int drawableLowerX = 2131231093;

    public static int drawableLowerY = 2131231094;

    public static int drawableLowerZ = 2131231095;
}
