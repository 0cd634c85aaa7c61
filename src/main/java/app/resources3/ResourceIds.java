/*
 * Groups fixed integer resource identifiers by kind (attribute, drawable, view and styleable) in
 * nested holder classes, none of which can be instantiated.
 */
package app.resources3;

public final class ResourceIds {
    private ResourceIds() {}

    public static final class AttrIds {
        public static final int themeAttrId = 0x7f01006c;

        private AttrIds() {}
    }

    public static final class DrawableIds {
        public static final int drawableIdOne = 0x7f02000f;

        public static final int drawableIdTwo = 0x7f020010;

        public static final int drawableIdThree = 0x7f020011;

        public static final int drawableIdFour = 0x7f020012;

        public static final int drawableIdFive = 0x7f020013;

        public static final int drawableIdSix = 0x7f020014;

        private DrawableIds() {}
    }

    public static final class ViewIds {
        public static final int viewIdFirst = 0x7f0a0458;

        public static final int viewIdSecond = 0x7f0a0787;

        public static final int viewIdThird = 0x7f0a0935;

        private ViewIds() {}
    }

    public static final class StyleableIds {
        /**
         * The index constants below are positions in this array, so indexFirst through indexThird
         * select its three entries in order.
         */
        public static final int[] attrsAll = { 0x01010003, 0x010100d0, 0x010100d1 };

        public static final int indexFirst = 0;

        public static final int indexSecond = 1;

        public static final int indexThird = 2;

        /**
         * Holds the first and third values of attrsAll, so pairIndexSecond reads the same value
         * here that indexThird reads in attrsAll.
         */
        public static final int[] attrsPair = { 0x01010003, 0x010100d1 };

        public static final int pairIndexFirst = 0;

        public static final int pairIndexSecond = 1;

        private StyleableIds() {}
    }
}
