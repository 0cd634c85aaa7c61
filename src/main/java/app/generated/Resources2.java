/*
 * Integer resource ids, one nested holder class per kind, plus arrays of attribute ids with index
 * constants for reading values back by position. Field names spell their value in hex:
 * attr_7f040044 holds 2130968644, which is 0x7f000000 (2130706432) plus 0x040044 (262212). Android
 * packs such an id as a package byte, a type byte and a 16-bit entry, so within one nested class
 * the byte after 0x7f stays fixed. Each int field is a compile-time constant that Java copies into
 * every class that reads it, so a changed value reaches those classes only when they are
 * recompiled.
 */
package app.generated;

/**
 * Resource constants; each field is named after its resource id in hex.
 */
public final class Resources2 {
  /**
   * Private and never called, so the holder can't be instantiated; like each nested class's
   * private constructor, it leaves only static access.
   */
  private Resources2() {
  }

  /**
   * Attribute ids, all with type byte 0x04, ranging from 0x7f040044 to 0x7f040600; several of them
   * reappear inside the Styleable arrays.
   */
  public static final class Attr {
    /**
     * 0x7f040044 = 2130968644; the same number is entry 3 of styleable_7f040044, matching
     * styleable_7f040044_7f040044 = 3.
     */
    public static final int attr_7f040044 = 2130968644;

    public static final int attr_7f0401c1 = 2130969025;

    /**
     * 2130969240 is entry 5 of styleable_7f040298, the array named after this id.
     */
    public static final int attr_7f040298 = 2130969240;

    public static final int attr_7f04029a = 2130969242;

    public static final int attr_7f04029b = 2130969243;

    public static final int attr_7f04029c = 2130969244;

    public static final int attr_7f04029d = 2130969245;

    public static final int attr_7f04029e = 2130969246;

    public static final int attr_7f04029f = 2130969247;

    public static final int attr_7f0402a1 = 2130969249;

    public static final int attr_7f0402a2 = 2130969250;

    public static final int attr_7f0402a3 = 2130969251;

    public static final int attr_7f040326 = 2130969382;

    public static final int attr_7f040339 = 2130969401;

    public static final int attr_7f04033a = 2130969402;

    public static final int attr_7f04033b = 2130969403;

    public static final int attr_7f04036c = 2130969452;

    public static final int attr_7f040376 = 2130969462;

    public static final int attr_7f040377 = 2130969463;

    public static final int attr_7f040523 = 2130969891;

    /**
     * 0x7f040600 = 2130970112, the last entry (index 9) of styleable_7f040298.
     */
    public static final int attr_7f040600 = 2130970112;

    private Attr() {
    }
  }

  /**
   * Colour ids with type byte 0x06; 0x7f06037d is 2131100541, that is 2130706432 + 6 * 65536 +
   * 0x037d (893).
   */
  public static final class Color2 {
    public static final int color_7f06037d = 2131100541;

    public static final int color_7f06037e = 2131100542;

    public static final int color_7f060392 = 2131100562;

    public static final int color_7f060394 = 2131100564;

    private Color2() {
    }
  }

  /**
   * Dimension ids with type byte 0x07, in two runs that step by one: 2131165309 to 2131165315
   * (entries 0x007d to 0x0083) and 2131166012 to 2131166026 (entries 0x033c to 0x034a).
   */
  public static final class Dimen {
    public static final int dimen_7f07007d = 2131165309;

    public static final int dimen_7f07007e = 2131165310;

    public static final int dimen_7f07007f = 2131165311;

    public static final int dimen_7f070080 = 2131165312;

    public static final int dimen_7f070081 = 2131165313;

    public static final int dimen_7f070082 = 2131165314;

    public static final int dimen_7f070083 = 2131165315;

    public static final int dimen_7f07033c = 2131166012;

    public static final int dimen_7f07033d = 2131166013;

    public static final int dimen_7f07033e = 2131166014;

    public static final int dimen_7f07033f = 2131166015;

    public static final int dimen_7f070340 = 2131166016;

    public static final int dimen_7f070341 = 2131166017;

    public static final int dimen_7f070342 = 2131166018;

    public static final int dimen_7f070343 = 2131166019;

    public static final int dimen_7f070344 = 2131166020;

    public static final int dimen_7f070345 = 2131166021;

    public static final int dimen_7f070346 = 2131166022;

    public static final int dimen_7f070347 = 2131166023;

    public static final int dimen_7f070348 = 2131166024;

    public static final int dimen_7f070349 = 2131166025;

    public static final int dimen_7f07034a = 2131166026;

    private Dimen() {
    }
  }

  /**
   * Drawable ids with type byte 0x08, running from 0x7f08020a (2131231242) to 0x7f080216
   * (2131231254).
   */
  public static final class Drawable2 {
    public static final int drawable_7f08020a = 2131231242;

    public static final int drawable_7f08020b = 2131231243;

    public static final int drawable_7f08020c = 2131231244;

    public static final int drawable_7f08020d = 2131231245;

    public static final int drawable_7f08020e = 2131231246;

    public static final int drawable_7f08020f = 2131231247;

    public static final int drawable_7f080210 = 2131231248;

    public static final int drawable_7f080211 = 2131231249;

    public static final int drawable_7f080213 = 2131231251;

    public static final int drawable_7f080214 = 2131231252;

    public static final int drawable_7f080215 = 2131231253;

    public static final int drawable_7f080216 = 2131231254;

    private Drawable2() {
    }
  }

  /**
   * View ids with type byte 0x0a, from 0x7f0a0028 (2131361832) up to 0x7f0a0902 (2131364098).
   */
  public static final class Id {
    public static final int id_7f0a0042 = 2131361858;

    public static final int id_7f0a0043 = 2131361859;

    public static final int id_7f0a0044 = 2131361860;

    public static final int id_7f0a0045 = 2131361861;

    public static final int id_7f0a0046 = 2131361862;

    public static final int id_7f0a0047 = 2131361863;

    public static final int id_7f0a0048 = 2131361864;

    public static final int id_7f0a0058 = 2131361880;

    public static final int id_7f0a005a = 2131361882;

    public static final int id_7f0a005b = 2131361883;

    public static final int id_7f0a0061 = 2131361889;

    public static final int id_7f0a0062 = 2131361890;

    public static final int id_7f0a0083 = 2131361923;

    public static final int id_7f0a00a3 = 2131361955;

    public static final int id_7f0a00a6 = 2131361958;

    public static final int id_7f0a018b = 2131362187;

    public static final int id_7f0a0369 = 2131362665;

    public static final int id_7f0a03d3 = 2131362771;

    public static final int id_7f0a0453 = 2131362899;

    public static final int id_7f0a04a1 = 2131362977;

    public static final int id_7f0a04a5 = 2131362981;

    public static final int id_7f0a04fa = 2131363066;

    public static final int id_7f0a0508 = 2131363080;

    public static final int id_7f0a05f2 = 2131363314;

    public static final int id_7f0a05f9 = 2131363321;

    public static final int id_7f0a05fc = 2131363324;

    /**
     * Declaration order here is not numeric, with low entries from 0x0028 alternating with high
     * ones; the order changes no value, since each field is its own constant.
     */
    public static final int id_7f0a0028 = 2131361832;

    public static final int id_7f0a0691 = 2131363473;

    public static final int id_7f0a0029 = 2131361833;

    public static final int id_7f0a0692 = 2131363474;

    public static final int id_7f0a002a = 2131361834;

    public static final int id_7f0a0694 = 2131363476;

    public static final int id_7f0a002b = 2131361835;

    public static final int id_7f0a0696 = 2131363478;

    public static final int id_7f0a002c = 2131361836;

    public static final int id_7f0a0697 = 2131363479;

    public static final int id_7f0a002d = 2131361837;

    public static final int id_7f0a0719 = 2131363609;

    public static final int id_7f0a002e = 2131361838;

    public static final int id_7f0a071b = 2131363611;

    public static final int id_7f0a002f = 2131361839;

    public static final int id_7f0a071c = 2131363612;

    public static final int id_7f0a0030 = 2131361840;

    public static final int id_7f0a07bd = 2131363773;

    public static final int id_7f0a0031 = 2131361841;

    public static final int id_7f0a0802 = 2131363842;

    public static final int id_7f0a0032 = 2131361842;

    public static final int id_7f0a0803 = 2131363843;

    public static final int id_7f0a0033 = 2131361843;

    public static final int id_7f0a0804 = 2131363844;

    public static final int id_7f0a0034 = 2131361844;

    public static final int id_7f0a0805 = 2131363845;

    public static final int id_7f0a0035 = 2131361845;

    public static final int id_7f0a0809 = 2131363849;

    public static final int id_7f0a0036 = 2131361846;

    public static final int id_7f0a080b = 2131363851;

    public static final int id_7f0a0037 = 2131361847;

    public static final int id_7f0a080c = 2131363852;

    public static final int id_7f0a0038 = 2131361848;

    public static final int id_7f0a080d = 2131363853;

    public static final int id_7f0a0039 = 2131361849;

    public static final int id_7f0a0813 = 2131363859;

    public static final int id_7f0a003a = 2131361850;

    public static final int id_7f0a0814 = 2131363860;

    public static final int id_7f0a003b = 2131361851;

    public static final int id_7f0a08f2 = 2131364082;

    public static final int id_7f0a003c = 2131361852;

    public static final int id_7f0a08f5 = 2131364085;

    public static final int id_7f0a003d = 2131361853;

    public static final int id_7f0a0902 = 2131364098;

    public static final int id_7f0a003e = 2131361854;

    public static final int id_7f0a003f = 2131361855;

    public static final int id_7f0a0040 = 2131361856;

    public static final int id_7f0a0041 = 2131361857;

    private Id() {
    }
  }

  /**
   * Layout ids with type byte 0x0b; layout_7f0b0018 is 2130706432 + 11 * 65536 + 24 = 2131427352.
   */
  public static final class Layout {
    public static final int layout_7f0b0018 = 2131427352;

    public static final int layout_7f0b005b = 2131427419;

    private Layout() {
    }
  }

  /**
   * Mipmap ids with type byte 0x0d, for example 0x7f0d0079 = 2131558521.
   */
  public static final class Mipmap {
    public static final int mipmap_7f0d0079 = 2131558521;

    public static final int mipmap_7f0d021c = 2131558940;

    public static final int mipmap_7f0d021d = 2131558941;

    public static final int mipmap_7f0d0225 = 2131558949;

    public static final int mipmap_7f0d0226 = 2131558950;

    public static final int mipmap_7f0d022a = 2131558954;

    public static final int mipmap_7f0d022b = 2131558955;

    private Mipmap() {
    }
  }

  /**
   * String ids with type byte 0x13: 0x7f130180 = 2130706432 + 19 * 65536 + 384 = 2131952000.
   */
  public static final class Strings {
    public static final int strings_7f130180 = 2131952000;

    public static final int strings_7f1308eb = 2131953899;

    private Strings() {
    }
  }

  /**
   * Style ids with type byte 0x14: 0x7f140245 = 2130706432 + 20 * 65536 + 581 = 2132017733.
   */
  public static final class Style {
    public static final int style_7f140245 = 2132017733;

    public static final int style_7f140246 = 2132017734;

    public static final int style_7f140248 = 2132017736;

    public static final int style_7f14024b = 2132017739;

    public static final int style_7f14024d = 2132017741;

    public static final int style_7f1403c4 = 2132018116;

    public static final int style_7f1403c5 = 2132018117;

    public static final int style_7f1404fa = 2132018426;

    private Style() {
    }
  }

  /**
   * Attribute arrays and the positions of their entries; an index constant is named
   * after its array and the attribute it points to.
   */
  public static final class Styleable {
    /**
     * Positions in styleable_7f040298; the suffix names the id stored there, so index 0 holds
     * 16844082, which is 0x01010532.
     */
    public static final int styleable_7f040298_01010532 = 0;

    public static final int styleable_7f040298_01010533 = 1;

    public static final int styleable_7f040298_0101053f = 2;

    public static final int styleable_7f040298_0101056f = 3;

    public static final int styleable_7f040298_01010570 = 4;

    /**
     * At index 5 the 0x0101 ids give way to 0x7f04 ids: styleable_7f040298[5] is 2130969240, the
     * same value as Attr.attr_7f040298.
     */
    public static final int styleable_7f040298_7f040298 = 5;

    public static final int styleable_7f040298_7f0402a1 = 6;

    public static final int styleable_7f040298_7f0402a2 = 7;

    public static final int styleable_7f040298_7f0402a3 = 8;

    public static final int styleable_7f040298_7f040600 = 9;

    /**
     * Positions 0 to 11 in styleable_0101019d, whose twelve entries are all 0x0101 ids; index 0
     * holds 16843165, that is 0x0101019d.
     */
    public static final int styleable_0101019d_0101019d = 0;

    public static final int styleable_0101019d_0101019e = 1;

    public static final int styleable_0101019d_010101a1 = 2;

    public static final int styleable_0101019d_010101a2 = 3;

    public static final int styleable_0101019d_010101a3 = 4;

    public static final int styleable_0101019d_010101a4 = 5;

    public static final int styleable_0101019d_01010201 = 6;

    public static final int styleable_0101019d_0101020b = 7;

    public static final int styleable_0101019d_01010510 = 8;

    public static final int styleable_0101019d_01010511 = 9;

    public static final int styleable_0101019d_01010512 = 10;

    public static final int styleable_0101019d_01010513 = 11;

    /**
     * Index 0 of the two-entry styleable_010101a5 holds 16843173 (0x010101a5), and index 1 holds
     * 16844052 (0x01010514).
     */
    public static final int styleable_010101a5_010101a5 = 0;

    public static final int styleable_010101a5_01010514 = 1;

    /**
     * 0x010101a5 sits at index 0 here too, yet these constants are valid only against
     * styleable_7f040044; an index from one array must not be used with another.
     */
    public static final int styleable_7f040044_010101a5 = 0;

    public static final int styleable_7f040044_0101031f = 1;

    public static final int styleable_7f040044_01010647 = 2;

    public static final int styleable_7f040044_7f040044 = 3;

    /**
     * Index 4 holds 2130969383, that is 0x7f040327, the last and largest id in styleable_7f040044.
     */
    public static final int styleable_7f040044_7f040327 = 4;

    /**
     * Indices into the two-entry styleable_7f040326: 2130969382 (0x7f040326), then 2130969891
     * (0x7f040523).
     */
    public static final int styleable_7f040326_7f040326 = 0;

    public static final int styleable_7f040326_7f040523 = 1;

    /**
     * Index 0 holds 16842931 (0x010100b3), the only 0x0101 id in styleable_7f040339; indices 1 to
     * 6 are 0x7f04 ids.
     */
    public static final int styleable_7f040339_010100b3 = 0;

    public static final int styleable_7f040339_7f040339 = 1;

    public static final int styleable_7f040339_7f04033a = 2;

    public static final int styleable_7f040339_7f04033b = 3;

    public static final int styleable_7f040339_7f04036c = 4;

    public static final int styleable_7f040339_7f040376 = 5;

    public static final int styleable_7f040339_7f040377 = 6;

    /**
     * Seven positions, 0 to 6, in styleable_7f04029a, whose entries run from 2130969242 to
     * 2130969248, each one above the last.
     */
    public static final int styleable_7f04029a_7f04029a = 0;

    public static final int styleable_7f04029a_7f04029b = 1;

    public static final int styleable_7f04029a_7f04029c = 2;

    public static final int styleable_7f04029a_7f04029d = 3;

    public static final int styleable_7f04029a_7f04029e = 4;

    public static final int styleable_7f04029a_7f04029f = 5;

    /**
     * Index 6 holds 2130969248, that is 0x7f0402a0 = 2130706432 + 262144 + 672.
     */
    public static final int styleable_7f04029a_7f0402a0 = 6;

    /**
     * Each array lists its ids in ascending numeric order, so 0x0101 ids come before 0x7f ids, and
     * each contains the id it is named after. The index constants above are the only map from name
     * to position, so inserting, removing or reordering an entry means renumbering every index
     * constant for that array.
     */
    public static final int[] styleable_7f040044 = { 16843173, 16843551, 16844359, 2130968644, 2130969383 };

    public static final int[] styleable_7f040326 = { 2130969382, 2130969891 };

    public static final int[] styleable_7f040339 = { 16842931, 2130969401, 2130969402, 2130969403, 2130969452, 2130969462, 2130969463 };

    public static final int[] styleable_7f04029a = { 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248 };

    /**
     * Ten entries, so valid indices are 0 to 9; the array is named after its entry at index 5
     * rather than its first.
     */
    public static final int[] styleable_7f040298 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969249, 2130969250, 2130969251, 2130970112 };

    /**
     * Twelve entries, from 16843165 to 16844051, read through the twelve styleable_0101019d_*
     * indices.
     */
    public static final int[] styleable_0101019d = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    /**
     * Two entries; the id 16843173 also opens styleable_7f040044, at index 0 there as it is here.
     */
    public static final int[] styleable_010101a5 = { 16843173, 16844052 };

    private Styleable() {
    }
  }
}
