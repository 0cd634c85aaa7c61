package app.resources2;

/**
 * Holds integer resource identifiers as compile-time constants, grouped into nested holder classes
 * by resource kind. It also holds attribute arrays and the int positions that point into them.
 * Each holder has a private constructor, so none of these classes is instantiated and their
 * members are reached statically. A static final int is inlined into the code that uses it when
 * that code is compiled, so a changed value here reaches callers only after they are recompiled.
 */
public final class ResourceIds {
    private ResourceIds() {}
    /**
     * Several of these attribute values appear again as entries in the arrays of Styleables, so a
     * change here must be made in both places to keep them equal.
     */
    public static final class Attrs {
        private Attrs() {}
        /**
         * The same value is the fourth entry of attrsArrayA.
         */
        public static final int attrIdA = 2130968644;
        /**
         * attrIdB, attrIdI, attrIdJ, attrIdK and attrIdL are all entries of attrsArrayO.
         */
        public static final int attrIdB = 2130969240;
        /**
         * attrIdC through attrIdH are six of the seven entries of attrsArrayG; its remaining
         * entry, which lies between attrIdH and attrIdI, has no constant here.
         */
        public static final int attrIdC = 2130969242;
        public static final int attrIdD = 2130969243;
        public static final int attrIdE = 2130969244;
        public static final int attrIdF = 2130969245;
        public static final int attrIdG = 2130969246;
        public static final int attrIdH = 2130969247;
        public static final int attrIdI = 2130969249;
        public static final int attrIdJ = 2130969250;
        public static final int attrIdK = 2130969251;
        public static final int attrIdL = 2130970112;
    }
    public static final class Colors {
        private Colors() {}
        public static final int colorIdA = 2131100541;
        public static final int colorIdB = 2131100542;
        public static final int colorIdC = 2131100562;
        public static final int colorIdD = 2131100564;
    }
    /**
     * The values form two runs that rise by one, dimenIdA to dimenIdG and dimenIdH to dimenIdV.
     */
    public static final class Dimens {
        private Dimens() {}
        public static final int dimenIdA = 2131165309;
        public static final int dimenIdB = 2131165310;
        public static final int dimenIdC = 2131165311;
        public static final int dimenIdD = 2131165312;
        public static final int dimenIdE = 2131165313;
        public static final int dimenIdF = 2131165314;
        public static final int dimenIdG = 2131165315;
        public static final int dimenIdH = 2131166012;
        public static final int dimenIdI = 2131166013;
        public static final int dimenIdJ = 2131166014;
        public static final int dimenIdK = 2131166015;
        public static final int dimenIdL = 2131166016;
        public static final int dimenIdM = 2131166017;
        public static final int dimenIdN = 2131166018;
        public static final int dimenIdO = 2131166019;
        public static final int dimenIdP = 2131166020;
        public static final int dimenIdQ = 2131166021;
        public static final int dimenIdR = 2131166022;
        public static final int dimenIdS = 2131166023;
        public static final int dimenIdT = 2131166024;
        public static final int dimenIdU = 2131166025;
        public static final int dimenIdV = 2131166026;
    }
    /**
     * The values rise by one from letter to letter, except for one skipped value between
     * drawableIdH and drawableIdI.
     */
    public static final class Drawables {
        private Drawables() {}
        public static final int drawableIdA = 2131231242;
        public static final int drawableIdB = 2131231243;
        public static final int drawableIdC = 2131231244;
        public static final int drawableIdD = 2131231245;
        public static final int drawableIdE = 2131231246;
        public static final int drawableIdF = 2131231247;
        public static final int drawableIdG = 2131231248;
        public static final int drawableIdH = 2131231249;
        public static final int drawableIdI = 2131231251;
        public static final int drawableIdJ = 2131231252;
        public static final int drawableIdK = 2131231253;
        public static final int drawableIdL = 2131231254;
    }
    /**
     * idA to idZ rise with the letter, but idExtraA and idExtraB come first even though their
     * values are larger than all of those, so the fields are not in value order.
     */
    public static final class Ids {
        private Ids() {}
        public static final int idExtraA = 2131364082;
        public static final int idExtraB = 2131364085;
        public static final int idA = 2131361880;
        public static final int idB = 2131361882;
        public static final int idC = 2131361883;
        public static final int idD = 2131361889;
        public static final int idE = 2131361890;
        public static final int idF = 2131361923;
        public static final int idG = 2131361955;
        public static final int idH = 2131362187;
        public static final int idI = 2131362899;
        public static final int idJ = 2131362977;
        public static final int idK = 2131362981;
        public static final int idL = 2131363066;
        public static final int idM = 2131363080;
        public static final int idN = 2131363321;
        public static final int idO = 2131363324;
        public static final int idP = 2131363474;
        public static final int idQ = 2131363476;
        public static final int idR = 2131363478;
        public static final int idS = 2131363479;
        public static final int idT = 2131363611;
        public static final int idU = 2131363612;
        public static final int idV = 2131363851;
        public static final int idW = 2131363852;
        public static final int idX = 2131363853;
        public static final int idY = 2131363859;
        public static final int idZ = 2131363860;
    }
    public static final class Layouts {
        private Layouts() {}
        public static final int layoutIdA = 2131427419;
    }
    public static final class Menus {
        private Menus() {}
        public static final int menuIdA = 2131558940;
        public static final int menuIdB = 2131558941;
        public static final int menuIdC = 2131558949;
        public static final int menuIdD = 2131558950;
        public static final int menuIdE = 2131558954;
        public static final int menuIdF = 2131558955;
    }
    public static final class Strings {
        private Strings() {}
        public static final int stringIdA = 2131953899;
    }
    /**
     * Two groups of values, styleIdA to styleIdE and styleIdF to styleIdG, with gaps inside the
     * first group.
     */
    public static final class Styles {
        private Styles() {}
        public static final int styleIdA = 2132017733;
        public static final int styleIdB = 2132017734;
        public static final int styleIdC = 2132017736;
        public static final int styleIdD = 2132017739;
        public static final int styleIdE = 2132017741;
        public static final int styleIdF = 2132018116;
        public static final int styleIdG = 2132018117;
    }
    /**
     * Attribute arrays come with int position constants. A position is only meaningful for an
     * array of matching length, so reordering, inserting or removing an array entry shifts every
     * later position, and the matching constants must be updated with it.
     */
    public static final class Styleables {
        private Styleables() {}
        /**
         * Each array in this class lists its values in ascending order. This one has five entries,
         * the same count as the run styleableLowerB to styleableLowerF, which covers 0 to 4.
         */
        public static final int[] attrsArrayA = {
            16843173,
            16843551,
            16844359,
            2130968644,
            2130969383
        };
        /**
         * Seven entries, the same count as the run styleableLowerH to styleableLowerN, which
         * covers 0 to 6.
         */
        public static final int[] attrsArrayG = {
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248
        };
        /**
         * Ten entries, the same count as the run styleableLowerP to styleableLowerY, which covers
         * 0 to 9.
         */
        public static final int[] attrsArrayO = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969240,
            2130969249,
            2130969250,
            2130969251,
            2130970112
        };
        /**
         * Twelve entries, the same count as the run styleableUpperA to styleableUpperL, which
         * covers 0 to 11; no other array here is long enough for position 11.
         */
        public static final int[] attrsArrayZ = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
        };
        /**
         * Two entries, the same count as styleableUpperN and styleableUpperO, 0 and 1; Java allows
         * the trailing comma, and it adds no entry.
         */
        public static final int[] attrsArrayM = {
            16843173,
            16844052,
        };
        /**
         * Each run of positions starts at 0 and rises by one, so its last value is its length
         * minus one; e.g. twelve values run from 0 to 11.
         */
        public static final int styleableUpperA = 0;
        public static final int styleableUpperB = 1;
        public static final int styleableUpperC = 2;
        public static final int styleableUpperD = 3;
        public static final int styleableUpperE = 4;
        public static final int styleableUpperF = 5;
        public static final int styleableUpperG = 6;
        public static final int styleableUpperH = 7;
        public static final int styleableUpperI = 8;
        public static final int styleableUpperJ = 9;
        public static final int styleableUpperK = 10;
        public static final int styleableUpperL = 11;
        public static final int styleableLowerB = 0;
        public static final int styleableLowerC = 1;
        public static final int styleableLowerD = 2;
        public static final int styleableLowerE = 3;
        public static final int styleableLowerF = 4;
        public static final int styleableLowerH = 0;
        public static final int styleableLowerI = 1;
        public static final int styleableLowerJ = 2;
        public static final int styleableLowerK = 3;
        public static final int styleableLowerL = 4;
        public static final int styleableLowerM = 5;
        public static final int styleableLowerN = 6;
        public static final int styleableLowerP = 0;
        public static final int styleableLowerQ = 1;
        public static final int styleableLowerR = 2;
        public static final int styleableLowerS = 3;
        public static final int styleableLowerT = 4;
        public static final int styleableLowerU = 5;
        public static final int styleableLowerV = 6;
        public static final int styleableLowerW = 7;
        public static final int styleableLowerX = 8;
        public static final int styleableLowerY = 9;
        public static final int styleableUpperN = 0;
        public static final int styleableUpperO = 1;
    }
}
