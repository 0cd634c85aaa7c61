/*
 * Holds integer resource ids in one nested holder class per kind, plus styleable arrays whose
 * companion constants give positions inside them. Every int field is a static final literal, so
 * readers in other classes inline its value at compile time. Changing a value here therefore takes
 * effect only once those classes are recompiled. None of the classes can be instantiated.
 */
package app.resources4;

/** Resource ids of the module, grouped by resource kind. */
public final class ResourceIds {

    /**
     * The private constructor keeps this holder from being instantiated; it only namespaces the
     * nested classes.
     */
    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int a = 2131427419;
        private LayoutIds() {
        }
    }

    /**
     * Holds 28 ids named a to z and then A and B, with values rising as the letters advance. A new
     * entry keeps that order only if it is placed by value.
     */
    public static final class ViewIds {
        public static final int a = 2131361880;
        public static final int b = 2131361882;
        public static final int c = 2131361883;
        public static final int d = 2131361889;
        public static final int e = 2131361890;
        public static final int f = 2131361923;
        public static final int g = 2131361955;
        public static final int h = 2131362187;
        public static final int i = 2131362899;
        public static final int j = 2131362977;
        public static final int k = 2131362981;
        public static final int l = 2131363066;
        public static final int m = 2131363080;
        public static final int n = 2131363321;
        public static final int o = 2131363324;
        public static final int p = 2131363474;
        public static final int q = 2131363476;
        public static final int r = 2131363478;
        public static final int s = 2131363479;
        public static final int t = 2131363611;
        public static final int u = 2131363612;
        public static final int v = 2131363851;
        public static final int w = 2131363852;
        public static final int x = 2131363853;
        public static final int y = 2131363859;
        public static final int z = 2131363860;
        public static final int A = 2131364082;
        public static final int B = 2131364085;
        private ViewIds() {
        }
    }

    /**
     * Six menu ids; the values rise but are not contiguous, for example b = 2131558941 is followed
     * by c = 2131558949.
     */
    public static final class MenuIds {
        public static final int a = 2131558940;
        public static final int b = 2131558941;
        public static final int c = 2131558949;
        public static final int d = 2131558950;
        public static final int e = 2131558954;
        public static final int f = 2131558955;
        private MenuIds() {
        }
    }

    /**
     * Twelve drawable ids: a to h run consecutively from 2131231242 to 2131231249, then one value
     * is skipped before i = 2131231251 through l = 2131231254.
     */
    public static final class DrawableIds {
        public static final int a = 2131231242;
        public static final int b = 2131231243;
        public static final int c = 2131231244;
        public static final int d = 2131231245;
        public static final int e = 2131231246;
        public static final int f = 2131231247;
        public static final int g = 2131231248;
        public static final int h = 2131231249;
        public static final int i = 2131231251;
        public static final int j = 2131231252;
        public static final int k = 2131231253;
        public static final int l = 2131231254;
        private DrawableIds() {
        }
    }

    /**
     * Four color ids; a and b are adjacent values, c and d are two apart.
     */
    public static final class ColorIds {
        public static final int a = 2131100541;
        public static final int b = 2131100542;
        public static final int c = 2131100562;
        public static final int d = 2131100564;
        private ColorIds() {
        }
    }

    /**
     * Twenty-two dimension ids in two consecutive runs: a to g (2131165309 to 2131165315) and h to
     * v (2131166012 to 2131166026).
     */
    public static final class DimenIds {
        public static final int a = 2131165309;
        public static final int b = 2131165310;
        public static final int c = 2131165311;
        public static final int d = 2131165312;
        public static final int e = 2131165313;
        public static final int f = 2131165314;
        public static final int g = 2131165315;
        public static final int h = 2131166012;
        public static final int i = 2131166013;
        public static final int j = 2131166014;
        public static final int k = 2131166015;
        public static final int l = 2131166016;
        public static final int m = 2131166017;
        public static final int n = 2131166018;
        public static final int o = 2131166019;
        public static final int p = 2131166020;
        public static final int q = 2131166021;
        public static final int r = 2131166022;
        public static final int s = 2131166023;
        public static final int t = 2131166024;
        public static final int u = 2131166025;
        public static final int v = 2131166026;
        private DimenIds() {
        }
    }

    public static final class StringIds {
        public static final int a = 2131953899;
        private StringIds() {
        }
    }

    /**
     * Seven style ids; a to e lie close together and f, g form a separate adjacent pair.
     */
    public static final class StyleIds {
        public static final int a = 2132017733;
        public static final int b = 2132017734;
        public static final int c = 2132017736;
        public static final int d = 2132017739;
        public static final int e = 2132017741;
        public static final int f = 2132018116;
        public static final int g = 2132018117;
        private StyleIds() {
        }
    }

    /**
     * Several of these twelve ids reappear as literals in the styleable arrays below: a in array
     * a, c to h as the first six entries of array g, and b, i, j, k, l in array o. The arrays do
     * not reference these fields, so a change here must be copied there by hand.
     */
    public static final class AttrIds {
        public static final int a = 2130968644;
        public static final int b = 2130969240;
        public static final int c = 2130969242;
        public static final int d = 2130969243;
        public static final int e = 2130969244;
        public static final int f = 2130969245;
        public static final int g = 2130969246;
        public static final int h = 2130969247;
        public static final int i = 2130969249;
        public static final int j = 2130969250;
        public static final int k = 2130969251;
        public static final int l = 2130970112;
        private AttrIds() {
        }
    }

    /**
     * Each int[] lists attribute ids in ascending order, and the int constants declared right
     * after it are zero-based positions into that array, one per entry. Inserting or removing an
     * entry shifts every index constant that follows it.
     */
    public static final class StyleableIds {
        /**
         * Array a has five entries, so b to f run from 0 to 4; its last two entries are AttrIds.a
         * and 2130969383, which has no AttrIds constant.
         */
        public static final int[] a = new int[]{16843173, 16843551, 16844359, 2130968644, 2130969383};
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;

        /**
         * Array g has seven entries indexed by h to n (0 to 6). The first six match AttrIds.c to
         * AttrIds.h; the seventh, 2130969248, has no AttrIds constant.
         */
        public static final int[] g = new int[]{2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248};
        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;
        public static final int m = 5;
        public static final int n = 6;

        /**
         * Array o has ten entries indexed by p to y (0 to 9). The five smaller values come first,
         * followed by AttrIds.b, i, j, k and l in ascending order.
         */
        public static final int[] o = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969249, 2130969250, 2130969251, 2130970112};
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;

        /**
         * Array z has twelve entries indexed by A to L (0 to 11); all 26 lowercase names are
         * already used above in this class.
         */
        public static final int[] z = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        public static final int K = 10;
        public static final int L = 11;

        /**
         * Array M has two entries indexed by N (0) and O (1); its first value equals the first
         * entry of array a.
         */
        public static final int[] M = new int[]{16843173, 16844052};
        public static final int N = 0;
        public static final int O = 1;

        private StyleableIds() {
        }
    }
}
