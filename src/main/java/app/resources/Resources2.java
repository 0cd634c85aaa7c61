/*
 * Groups int identifiers by kind into nested holder classes of static final constants, plus int
 * arrays and small int values under Styleable. No logic runs here, and the outer and nested
 * classes have private constructors, so they serve only as namespaces. Because the int fields are
 * compile-time constants, Java copies their values into the code that reads them, so changing one
 * needs every user recompiled.
 */
package app.resources;

public final class Resources2 {
  private Resources2() {}

  /**
   * Attr values rise in field order, and several reappear inside the Styleable arrays, e.g. attr3
   * is styleableArray2's only element.
   */
  public static final class Attr {
    public static final int attr1 = 2130968644;

    public static final int attr2 = 2130969126;

    public static final int attr3 = 2130969137;

    public static final int attr4 = 2130969240;

    public static final int attr5 = 2130969242;

    public static final int attr6 = 2130969243;

    public static final int attr7 = 2130969244;

    public static final int attr8 = 2130969245;

    public static final int attr9 = 2130969246;

    public static final int attr10 = 2130969247;

    public static final int attr11 = 2130969249;

    public static final int attr12 = 2130969250;

    public static final int attr13 = 2130969251;

    public static final int attr14 = 2130970112;

    private Attr() {}
  }

  /**
   * color1 and color2 are adjacent values, as are color3 and color4, with a gap between the pairs.
   */
  public static final class Color2 {
    public static final int color1 = 2131099676;

    public static final int color2 = 2131099677;

    public static final int color3 = 2131100541;

    public static final int color4 = 2131100542;

    private Color2() {}
  }

  /**
   * dimen1 to dimen8 form one run of consecutive values, and dimen9 to dimen23 form a second,
   * higher run.
   */
  public static final class Dimen {
    public static final int dimen1 = 2131165309;

    public static final int dimen2 = 2131165310;

    public static final int dimen3 = 2131165311;

    public static final int dimen4 = 2131165312;

    public static final int dimen5 = 2131165313;

    public static final int dimen6 = 2131165314;

    public static final int dimen7 = 2131165315;

    public static final int dimen8 = 2131165316;

    public static final int dimen9 = 2131166012;

    public static final int dimen10 = 2131166013;

    public static final int dimen11 = 2131166014;

    public static final int dimen12 = 2131166015;

    public static final int dimen13 = 2131166016;

    public static final int dimen14 = 2131166017;

    public static final int dimen15 = 2131166018;

    public static final int dimen16 = 2131166019;

    public static final int dimen17 = 2131166020;

    public static final int dimen18 = 2131166021;

    public static final int dimen19 = 2131166022;

    public static final int dimen20 = 2131166023;

    public static final int dimen21 = 2131166024;

    public static final int dimen22 = 2131166025;

    public static final int dimen23 = 2131166026;

    private Dimen() {}
  }

  /**
   * drawable1 to drawable8 are consecutive, then drawable9 skips one value and starts a second
   * consecutive run up to drawable12.
   */
  public static final class Drawable2 {
    public static final int drawable1 = 2131231242;

    public static final int drawable2 = 2131231243;

    public static final int drawable3 = 2131231244;

    public static final int drawable4 = 2131231245;

    public static final int drawable5 = 2131231246;

    public static final int drawable6 = 2131231247;

    public static final int drawable7 = 2131231248;

    public static final int drawable8 = 2131231249;

    public static final int drawable9 = 2131231251;

    public static final int drawable10 = 2131231252;

    public static final int drawable11 = 2131231253;

    public static final int drawable12 = 2131231254;

    private Drawable2() {}
  }

  /**
   * Field numbers do not follow numeric order: the odd fields id27 to id55, then id57 to id67,
   * then id1 to id7 together cover one unbroken run of values, while the rest are scattered
   * higher, and no two fields share a value.
   */
  public static final class Id {
    public static final int id1 = 2131361858;

    public static final int id2 = 2131361859;

    public static final int id3 = 2131361860;

    public static final int id4 = 2131361861;

    public static final int id5 = 2131361862;

    public static final int id6 = 2131361863;

    public static final int id7 = 2131361864;

    public static final int id8 = 2131361880;

    public static final int id9 = 2131361882;

    public static final int id10 = 2131361883;

    public static final int id11 = 2131361889;

    public static final int id12 = 2131361890;

    public static final int id13 = 2131361923;

    public static final int id14 = 2131361955;

    public static final int id15 = 2131362187;

    public static final int id16 = 2131362665;

    public static final int id17 = 2131362899;

    public static final int id18 = 2131362977;

    public static final int id19 = 2131362981;

    public static final int id20 = 2131363066;

    public static final int id21 = 2131363080;

    public static final int id22 = 2131363321;

    public static final int id23 = 2131363324;

    public static final int id24 = 2131363474;

    public static final int id25 = 2131363476;

    public static final int id26 = 2131363478;

    /**
     * id27 holds the lowest value in this class, one below the start of the run that id1
     * continues.
     */
    public static final int id27 = 2131361832;

    public static final int id28 = 2131363479;

    public static final int id29 = 2131361833;

    public static final int id30 = 2131363611;

    public static final int id31 = 2131361834;

    public static final int id32 = 2131363612;

    public static final int id33 = 2131361835;

    public static final int id34 = 2131363842;

    public static final int id35 = 2131361836;

    public static final int id36 = 2131363843;

    public static final int id37 = 2131361837;

    public static final int id38 = 2131363844;

    public static final int id39 = 2131361838;

    public static final int id40 = 2131363845;

    public static final int id41 = 2131361839;

    public static final int id42 = 2131363849;

    public static final int id43 = 2131361840;

    public static final int id44 = 2131363851;

    public static final int id45 = 2131361841;

    public static final int id46 = 2131363852;

    public static final int id47 = 2131361842;

    public static final int id48 = 2131363853;

    public static final int id49 = 2131361843;

    public static final int id50 = 2131363859;

    public static final int id51 = 2131361844;

    public static final int id52 = 2131363860;

    public static final int id53 = 2131361845;

    public static final int id54 = 2131364082;

    public static final int id55 = 2131361846;

    public static final int id56 = 2131364085;

    public static final int id57 = 2131361847;

    /**
     * id57 onward carry on the run begun by the odd fields from id27 to id55, one value apart.
     */
    public static final int id58 = 2131361848;

    public static final int id59 = 2131361849;

    public static final int id60 = 2131361850;

    public static final int id61 = 2131361851;

    public static final int id62 = 2131361852;

    public static final int id63 = 2131361853;

    public static final int id64 = 2131361854;

    public static final int id65 = 2131361855;

    public static final int id66 = 2131361856;

    public static final int id67 = 2131361857;

    private Id() {}
  }

  public static final class Layout {
    public static final int layout1 = 2131427419;

    private Layout() {}
  }

  /**
   * Mipmap values rise in field order but with uneven gaps, so no value can be derived from its
   * neighbour.
   */
  public static final class Mipmap {
    public static final int mipmap1 = 2131558521;

    public static final int mipmap2 = 2131558940;

    public static final int mipmap3 = 2131558941;

    public static final int mipmap4 = 2131558949;

    public static final int mipmap5 = 2131558950;

    public static final int mipmap6 = 2131558954;

    public static final int mipmap7 = 2131558955;

    private Mipmap() {}
  }

  public static final class Raw {
    public static final int raw1 = 2131953899;

    private Raw() {}
  }

  /**
   * Str values rise in field order; string1 and string2 are adjacent, as are string6 and string7.
   */
  public static final class Str {
    public static final int string1 = 2132017733;

    public static final int string2 = 2132017734;

    public static final int string3 = 2132017736;

    public static final int string4 = 2132017739;

    public static final int string5 = 2132017741;

    public static final int string6 = 2132018116;

    public static final int string7 = 2132018117;

    private Str() {}
  }

  /**
   * Holds int arrays and plain int values; only the arrays' references are final, and unlike the
   * int fields they are not compile-time constants, so readers get them through the field at run
   * time.
   */
  public static final class Styleable {
    /**
     * The fourth element equals Attr.attr1, and the other four match no Attr field.
     */
    public static final int[] styleableArray1 = {16843173, 16843551, 16844359, 2130968644, 2130969383};

    /**
     * The plain int fields hold values from 0 to 11, and used as indexes each must be paired with
     * an array longer than the value, e.g. 9 lies within styleableArray4 (10 elements) and
     * styleableArray5 (12 elements).
     */
    public static final int styleable1 = 9;

    public static final int[] styleableArray2 = {2130969137};

    public static final int styleable2 = 0;

    /**
     * The first six elements equal attr5 to attr10 in order, and the seventh has no Attr
     * counterpart.
     */
    public static final int[] styleableArray3 = {2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248};

    public static final int styleable3 = 1;

    /**
     * Five values outside Attr's range come first, then attr4, attr11, attr12, attr13 and attr14
     * in that order.
     */
    public static final int[] styleableArray4 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969249, 2130969250, 2130969251, 2130970112};

    public static final int styleable4 = 2;

    /**
     * Largest array at twelve elements, so 11 is its last valid index, and none of its values
     * match an Attr field.
     */
    public static final int[] styleableArray5 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int styleable5 = 3;

    /**
     * Shares its first element with styleableArray1.
     */
    public static final int[] styleableArray6 = {16843173, 16844052};

    public static final int styleable6 = 4;

    /**
     * From styleable5 to styleable13 the values climb one by one from 3 to 11.
     */
    public static final int styleable7 = 5;

    public static final int styleable8 = 6;

    public static final int styleable9 = 7;

    public static final int styleable10 = 8;

    public static final int styleable11 = 9;

    public static final int styleable12 = 10;

    public static final int styleable13 = 11;

    /**
     * After styleable13 the values restart at 0 in runs: 0 to 1, 0 to 4, 0 alone, 0 to 6 and 0 to
     * 8.
     */
    public static final int styleable14 = 0;

    public static final int styleable15 = 1;

    public static final int styleable16 = 0;

    public static final int styleable17 = 1;

    public static final int styleable18 = 2;

    public static final int styleable19 = 3;

    public static final int styleable20 = 4;

    public static final int styleable21 = 0;

    public static final int styleable22 = 0;

    public static final int styleable23 = 1;

    public static final int styleable24 = 2;

    public static final int styleable25 = 3;

    public static final int styleable26 = 4;

    public static final int styleable27 = 5;

    public static final int styleable28 = 6;

    /**
     * The closing run from 0 to 8 stays below 10, so each value fits styleableArray4 as well as
     * styleableArray5.
     */
    public static final int styleable29 = 0;

    public static final int styleable30 = 1;

    public static final int styleable31 = 2;

    public static final int styleable32 = 3;

    public static final int styleable33 = 4;

    public static final int styleable34 = 5;

    public static final int styleable35 = 6;

    public static final int styleable36 = 7;

    public static final int styleable37 = 8;

    /**
     * Private constructor, like that of every holder class here, keeps the class from being
     * instantiated.
     */
    private Styleable() {}
  }
}
