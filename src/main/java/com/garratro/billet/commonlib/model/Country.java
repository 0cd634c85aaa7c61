/*
 * Holds a fixed table of countries, each with an ISO code, a dial code, a flag resource and an
 * English name. It uses the table both as selectable list items and to split a phone number into a
 * country and its local part. getAll builds the table once, filters it against the platform's ISO
 * country list and caches it, and findByIsoCode, splitNumber and getId all walk that cached list.
 * splitNumber reduces a number to its digits, asks each country's matchesNumber whether it
 * applies, and keeps the match with the longest dial digits. Numbers starting with 7, and with 373
 * when BilletApp.rpRegionEnabled is set, are settled by explicit rules rather than plain prefix
 * matching.
 */
package com.garratro.billet.commonlib.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import app.compat.ResourceCompat;
import app.selection.ListItem;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;
import com.garratro.billet.finger.res.FlagResIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Both constructors are package-private, so outside code gets instances only through getAll,
 * findByIsoCode or splitNumber.
 */
public class Country implements ListItem {
    /**
     * Drawable resource id of the flag, used by both createView and getIcon.
     */
    private final int flagResId;
    /**
     * The ASCII digits of dialCode, computed once in the constructor, for example "+1-268" becomes
     * "1268". Prefix matching, numeric sorting, search and equality all use this form rather than
     * the display text.
     */
    @NonNull
    public final String dialDigits;
    /**
     * Compared case-sensitively by the getAll filter and by equals, but case-insensitively by
     * findByIsoCode.
     */
    @NonNull
    private final String isoCode;
    /**
     * The dial code as written in the table, keeping '+' and '-', and shown unchanged by
     * getDialCodeText.
     */
    @NonNull
    private final String dialCode;
    /**
     * English name, returned by getDisplayName whatever language is requested.
     */
    @NonNull
    private final String countryName;

    /**
     * Takes the name as the second argument and forwards everything to the main constructor in
     * that constructor's argument order.
     */
    @Deprecated
    Country(String isoCode, String nameEn, String dialCode, @DrawableRes int flag, String currency) {
        this(isoCode, dialCode, flag, currency, nameEn);
    }

    Country(@NonNull String isoCode, @NonNull String dialCode, @DrawableRes int flag, @NonNull String currency, @NonNull String nameEn) {
        this.isoCode = isoCode;
        this.countryName = nameEn;
        this.dialCode = dialCode;
        // Deriving the digits here means matchesNumber, the comparator and search never reparse
        // the display text.
        this.dialDigits = digitsOnly(dialCode);
        this.flagResId = flag;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountryName() {
        return countryName;
    }

    @Nullable
    public static Country findByIsoCode(@Nullable String isoCode) {
        for (Country country : getAll()) {
            if (country.isoCode.equalsIgnoreCase(isoCode)) {
                return country;
            }
        }

        return null;
    }

    /**
     * Parses the digits-only dial code as an int; the longest value in the table, 441481 for
     * Guernsey, fits easily.
     */
    private static int dialCodeValue(Country country) {
        return Integer.parseInt(country.dialDigits);
    }

    /**
     * Stays null until the first getAll call fills it; after that the same list instance is
     * returned to every caller.
     */
    private static List<Country> cachedCountries = null;

    @NonNull
    public static Comparator<Country> comparingDialCode() {
        return Comparator.comparingInt(Country::dialCodeValue);
    }

    @NonNull
    public static List<Country> getAll() {
        if (null == cachedCountries) {
            // Several entries share a dial code (CA and US on +1, RU and KZ on +7, three DO
            // entries and two PR entries). splitNumber and the 7 and 373 rules in matchesNumber
            // decide between them.
            Country[] data = new Country[]{
                    new Country("AD", "+376", FlagResIds.AD, "EUR", "Andorra"),
                    new Country("AE", "+971", FlagResIds.AE, "AED", "United Arab Emirates"),
                    new Country("AF", "+93", FlagResIds.AF, "AFN", "Afghanistan"),
                    new Country("AG", "+1-268", FlagResIds.AG, "XCD", "Antigua and Barbuda"),
                    new Country("AI", "+1-264", FlagResIds.AI, "XCD", "Anguilla"),
                    new Country("AL", "+355", FlagResIds.AL, "ALL", "Albania"),
                    new Country("AM", "+374", FlagResIds.AM, "AMD", "Armenia"),
                    new Country("AN", "+599", FlagResIds.AN, "ANG", "Netherlands Antilles"),
                    new Country("AO", "+244", FlagResIds.AO, "AOA", "Angola"),
                    new Country("AQ", "+672", FlagResIds.AQ, "USD", "Antarctica"),
                    new Country("AR", "+54", FlagResIds.AR, "ARS", "Argentina"),
                    new Country("AS", "+1-684", FlagResIds.AS, "USD", "American Samoa"),
                    new Country("AT", "+43", FlagResIds.AT, "EUR", "Austria"),
                    new Country("AU", "+61", FlagResIds.AU, "AUD", "Australia"),
                    new Country("AW", "+297", FlagResIds.AW, "AWG", "Aruba"),
                    new Country("AZ", "+994", FlagResIds.AZ, "AZN", "Azerbaijan"),
                    new Country("BA", "+387", FlagResIds.BA, "BAM", "Bosnia and Herzegovina"),
                    new Country("BB", "+1-246", FlagResIds.BB, "BBD", "Barbados"),
                    new Country("BD", "+880", FlagResIds.BD, "BDT", "Bangladesh"),
                    new Country("BE", "+32", FlagResIds.BE, "EUR", "Belgium"),
                    new Country("BF", "+226", FlagResIds.BF, "XOF", "Burkina Faso"),
                    new Country("BG", "+359", FlagResIds.BG, "BGN", "Bulgaria"),
                    new Country("BH", "+973", FlagResIds.BH, "BHD", "Bahrain"),
                    new Country("BI", "+257", FlagResIds.BI, "BIF", "Burundi"),
                    new Country("BJ", "+229", FlagResIds.BJ, "XOF", "Benin"),
                    new Country("BL", "+590", FlagResIds.BL, "EUR", "Saint Barthelemy"),
                    new Country("BM", "+1-441", FlagResIds.BM, "BMD", "Bermuda"),
                    new Country("BN", "+673", FlagResIds.BN, "BND", "Brunei"),
                    new Country("BO", "+591", FlagResIds.BO, "BOB", "Bolivia"),
                    new Country("BR", "+55", FlagResIds.BR, "BRL", "Brazil"),
                    new Country("BS", "+1-242", FlagResIds.BS, "BSD", "Bahamas"),
                    new Country("BT", "+975", FlagResIds.BT, "BTN", "Bhutan"),
                    new Country("BW", "+267", FlagResIds.BW, "BWP", "Botswana"),
                    new Country("BY", "+375", FlagResIds.BY, "BYR", "Belarus"),
                    new Country("BZ", "+501", FlagResIds.BZ, "BZD", "Belize"),
                    new Country("CA", "+1", FlagResIds.CA, "CAD", "Canada"),
                    new Country("CC", "+61", FlagResIds.CC, "AUD", "Cocos Islands"),
                    new Country("CD", "+243", FlagResIds.CD, "CDF", "Democratic Republic of the Congo"),
                    new Country("CF", "+236", FlagResIds.CF, "XAF", "Central African Republic"),
                    new Country("CG", "+242", FlagResIds.CG, "XAF", "Republic of the Congo"),
                    new Country("CH", "+41", FlagResIds.CH, "CHF", "Switzerland"),
                    new Country("CI", "+225", FlagResIds.CI, "XOF", "Ivory Coast"),
                    new Country("CK", "+682", FlagResIds.CK, "NZD", "Cook Islands"),
                    new Country("CL", "+56", FlagResIds.CL, "CLP", "Chile"),
                    new Country("CM", "+237", FlagResIds.CM, "XAF", "Cameroon"),
                    new Country("CN", "+86", FlagResIds.CN, "CNY", "China"),
                    new Country("CO", "+57", FlagResIds.CO, "COP", "Colombia"),
                    new Country("CR", "+506", FlagResIds.CR, "CRC", "Costa Rica"),
                    new Country("CU", "+53", FlagResIds.CU, "CUP", "Cuba"),
                    new Country("CX", "+61", FlagResIds.CX, "AUD", "Christmas Island"),
                    new Country("CV", "+238", FlagResIds.CV, "CVE", "Cape Verde"),
                    new Country("CW", "+599", FlagResIds.CW, "ANG", "Curacao"),
                    new Country("CY", "+357", FlagResIds.CY, "EUR", "Cyprus"),
                    new Country("CZ", "+420", FlagResIds.CZ, "CZK", "Czech Republic"),
                    new Country("DE", "+49", FlagResIds.DE, "EUR", "Germany"),
                    new Country("DJ", "+253", FlagResIds.DJ, "DJF", "Djibouti"),
                    new Country("DK", "+45", FlagResIds.DK, "DKK", "Denmark"),
                    new Country("DM", "+1-767", FlagResIds.DM, "XCD", "Dominica"),
                    new Country("DO", "+1-809", FlagResIds.DO, "DOP", "Dominican Republic"),
                    new Country("DO", "+1-829", FlagResIds.DO, "DOP", "Dominican Republic"),
                    new Country("DO", "+1-849", FlagResIds.DO, "DOP", "Dominican Republic"),
                    new Country("DZ", "+213", FlagResIds.DZ, "DZD", "Algeria"),
                    new Country("EC", "+593", FlagResIds.EC, "USD", "Ecuador"),
                    new Country("EE", "+372", FlagResIds.EE, "EUR", "Estonia"),
                    new Country("EG", "+20", FlagResIds.EG, "EGP", "Egypt"),
                    new Country("EH", "+212", FlagResIds.EH, "MAD", "Western Sahara"),
                    new Country("ER", "+291", FlagResIds.ER, "ERN", "Eritrea"),
                    new Country("ES", "+34", FlagResIds.ES, "EUR", "Spain"),
                    new Country("ET", "+251", FlagResIds.ET, "ETB", "Ethiopia"),
                    new Country("FI", "+358", FlagResIds.FI, "EUR", "Finland"),
                    new Country("FJ", "+679", FlagResIds.FJ, "FJD", "Fiji"),
                    new Country("FK", "+500", FlagResIds.FK, "FKP", "Falkland Islands"),
                    new Country("FM", "+691", FlagResIds.FM, "USD", "Micronesia"),
                    new Country("FO", "+298", FlagResIds.FO, "DKK", "Faroe Islands"),
                    new Country("FR", "+33", FlagResIds.FR, "EUR", "France"),
                    new Country("GA", "+241", FlagResIds.GA, "XAF", "Gabon"),
                    new Country("GB", "+44", FlagResIds.GB, "GBP", "United Kingdom"),
                    new Country("GD", "+1-473", FlagResIds.GD, "XCD", "Grenada"),
                    new Country("GE", "+995", FlagResIds.GE, "GEL", "Georgia"),
                    new Country("GG", "+44-1481", FlagResIds.GG, "GGP", "Guernsey"),
                    new Country("GH", "+233", FlagResIds.GH, "GHS", "Ghana"),
                    new Country("GI", "+350", FlagResIds.GI, "GIP", "Gibraltar"),
                    new Country("GL", "+299", FlagResIds.GL, "DKK", "Greenland"),
                    new Country("GM", "+220", FlagResIds.GM, "GMD", "Gambia"),
                    new Country("GN", "+224", FlagResIds.GN, "GNF", "Guinea"),
                    new Country("GQ", "+240", FlagResIds.GQ, "XAF", "Equatorial Guinea"),
                    new Country("GR", "+30", FlagResIds.GR, "EUR", "Greece"),
                    new Country("GT", "+502", FlagResIds.GT, "GTQ", "Guatemala"),
                    new Country("GU", "+1-671", FlagResIds.GU, "USD", "Guam"),
                    new Country("GW", "+245", FlagResIds.GW, "XOF", "Guinea-Bissau"),
                    new Country("GY", "+592", FlagResIds.GY, "GYD", "Guyana"),
                    new Country("HK", "+852", FlagResIds.HK, "HKD", "Hong Kong"),
                    new Country("HN", "+504", FlagResIds.HN, "HNL", "Honduras"),
                    new Country("HR", "+385", FlagResIds.HR, "HRK", "Croatia"),
                    new Country("HT", "+509", FlagResIds.HT, "HTG", "Haiti"),
                    new Country("HU", "+36", FlagResIds.HU, "HUF", "Hungary"),
                    new Country("ID", "+62", FlagResIds.ID, "IDR", "Indonesia"),
                    new Country("IE", "+353", FlagResIds.IE, "EUR", "Ireland"),
                    new Country("IL", "+972", FlagResIds.IL, "ILS", "Israel"),
                    new Country("IN", "+91", FlagResIds.IN, "INR", "India"),
                    new Country("IO", "+246", FlagResIds.IO, "USD", "British Indian Ocean Territory"),
                    new Country("IQ", "+964", FlagResIds.IQ, "IQD", "Iraq"),
                    new Country("IR", "+98", FlagResIds.IR, "IRR", "Iran"),
                    new Country("IS", "+354", FlagResIds.IS, "ISK", "Iceland"),
                    new Country("IT", "+39", FlagResIds.IT, "EUR", "Italy"),
                    new Country("JM", "+1-876", FlagResIds.JM, "JMD", "Jamaica"),
                    new Country("JO", "+962", FlagResIds.JO, "JOD", "Jordan"),
                    new Country("JP", "+81", FlagResIds.JP, "JPY", "Japan"),
                    new Country("KE", "+254", FlagResIds.KE, "KES", "Kenya"),
                    new Country("KG", "+996", FlagResIds.KG, "KGS", "Kyrgyzstan"),
                    new Country("KH", "+855", FlagResIds.KH, "KHR", "Cambodia"),
                    new Country("KI", "+686", FlagResIds.KI, "AUD", "Kiribati"),
                    new Country("KM", "+269", FlagResIds.KM, "KMF", "Comoros"),
                    new Country("KN", "+1-869", FlagResIds.KN, "XCD", "Saint Kitts and Nevis"),
                    new Country("KP", "+850", FlagResIds.KP, "KPW", "North Korea"),
                    new Country("KR", "+82", FlagResIds.KR, "KRW", "South Korea"),
                    new Country("KW", "+965", FlagResIds.KW, "KWD", "Kuwait"),
                    new Country("KY", "+1-345", FlagResIds.KY, "KYD", "Cayman Islands"),
                    new Country("KZ", "+7", FlagResIds.KZ, "KZT", "Kazakhstan"),
                    new Country("LA", "+856", FlagResIds.LA, "LAK", "Laos"),
                    new Country("LB", "+961", FlagResIds.LB, "LBP", "Lebanon"),
                    new Country("LC", "+1-758", FlagResIds.LC, "XCD", "Saint Lucia"),
                    new Country("LI", "+423", FlagResIds.LI, "CHF", "Liechtenstein"),
                    new Country("LK", "+94", FlagResIds.LK, "LKR", "Sri Lanka"),
                    new Country("LR", "+231", FlagResIds.LR, "LRD", "Liberia"),
                    new Country("LS", "+266", FlagResIds.LS, "LSL", "Lesotho"),
                    new Country("LT", "+370", FlagResIds.LT, "LTL", "Lithuania"),
                    new Country("LU", "+352", FlagResIds.LU, "EUR", "Luxembourg"),
                    new Country("LV", "+371", FlagResIds.LV, "LVL", "Latvia"),
                    new Country("LY", "+218", FlagResIds.LY, "LYD", "Libya"),
                    new Country("MA", "+212", FlagResIds.MA, "MAD", "Morocco"),
                    new Country("MC", "+377", FlagResIds.MC, "EUR", "Monaco"),
                    new Country("MD", "+373", FlagResIds.MD, "MDL", "Moldova"),
                    new Country("ME", "+382", FlagResIds.ME, "EUR", "Montenegro"),
                    new Country("MF", "+590", FlagResIds.MF, "EUR", "Saint Martin"),
                    new Country("MG", "+261", FlagResIds.MG, "MGA", "Madagascar"),
                    new Country("MH", "+692", FlagResIds.MH, "USD", "Marshall Islands"),
                    new Country("MK", "+389", FlagResIds.MK, "MKD", "Macedonia"),
                    new Country("ML", "+223", FlagResIds.ML, "XOF", "Mali"),
                    new Country("MM", "+95", FlagResIds.MM, "MMK", "Myanmar"),
                    new Country("MN", "+976", FlagResIds.MN, "MNT", "Mongolia"),
                    new Country("MO", "+853", FlagResIds.MO, "MOP", "Macao"),
                    new Country("MP", "+1-670", FlagResIds.MP, "USD", "Northern Mariana Islands"),
                    new Country("MR", "+222", FlagResIds.MR, "MRO", "Mauritania"),
                    new Country("MS", "+1-664", FlagResIds.MS, "XCD", "Montserrat"),
                    new Country("MT", "+356", FlagResIds.MT, "EUR", "Malta"),
                    new Country("MU", "+230", FlagResIds.MU, "MUR", "Mauritius"),
                    new Country("MV", "+960", FlagResIds.MV, "MVR", "Maldives"),
                    new Country("MW", "+265", FlagResIds.MW, "MWK", "Malawi"),
                    new Country("MX", "+52", FlagResIds.MX, "MXN", "Mexico"),
                    new Country("MY", "+60", FlagResIds.MY, "MYR", "Malaysia"),
                    new Country("MZ", "+258", FlagResIds.MZ, "MZN", "Mozambique"),
                    new Country("NA", "+264", FlagResIds.NA, "NAD", "Namibia"),
                    new Country("NC", "+687", FlagResIds.NC, "XPF", "New Caledonia"),
                    new Country("NE", "+227", FlagResIds.NE, "XOF", "Niger"),
                    new Country("NG", "+234", FlagResIds.NG, "NGN", "Nigeria"),
                    new Country("NI", "+505", FlagResIds.NI, "NIO", "Nicaragua"),
                    new Country("NL", "+31", FlagResIds.NL, "EUR", "Netherlands"),
                    new Country("NO", "+47", FlagResIds.NO, "NOK", "Norway"),
                    new Country("NP", "+977", FlagResIds.NP, "NPR", "Nepal"),
                    new Country("NR", "+674", FlagResIds.NR, "AUD", "Nauru"),
                    new Country("NU", "+683", FlagResIds.NU, "NZD", "Niue"),
                    new Country("NZ", "+64", FlagResIds.NZ, "NZD", "New Zealand"),
                    new Country("OM", "+968", FlagResIds.OM, "OMR", "Oman"),
                    new Country("PA", "+507", FlagResIds.PA, "PAB", "Panama"),
                    new Country("PE", "+51", FlagResIds.PE, "PEN", "Peru"),
                    new Country("PF", "+689", FlagResIds.PF, "XPF", "French Polynesia"),
                    new Country("PG", "+675", FlagResIds.PG, "PGK", "Papua New Guinea"),
                    new Country("PH", "+63", FlagResIds.PH, "PHP", "Philippines"),
                    new Country("PK", "+92", FlagResIds.PK, "PKR", "Pakistan"),
                    new Country("PL", "+48", FlagResIds.PL, "PLN", "Poland"),
                    new Country("PM", "+508", FlagResIds.PM, "EUR", "Saint Pierre and Miquelon"),
                    new Country("PN", "+64", FlagResIds.PN, "NZD", "Pitcairn"),
                    new Country("PR", "+1-787", FlagResIds.PR, "USD", "Puerto Rico"),
                    new Country("PR", "+1-939", FlagResIds.PR, "USD", "Puerto Rico"),
                    new Country("PS", "+970", FlagResIds.PS, "ILS", "Palestinian"),
                    new Country("PT", "+351", FlagResIds.PT, "EUR", "Portugal"),
                    new Country("PW", "+680", FlagResIds.PW, "USD", "Palau"),
                    new Country("PY", "+595", FlagResIds.PY, "PYG", "Paraguay"),
                    new Country("QA", "+974", FlagResIds.QA, "QAR", "Qatar"),
                    new Country("RE", "+262", FlagResIds.RE, "EUR", "Reunion"),
                    new Country("RO", "+40", FlagResIds.RO, "RON", "Romania"),
                    new Country("RS", "+381", FlagResIds.RS, "RSD", "Serbia"),
                    new Country("RU", "+7", FlagResIds.RU, "RUB", "Russia"),
                    new Country("RW", "+250", FlagResIds.RW, "RWF", "Rwanda"),
                    new Country("SA", "+966", FlagResIds.SA, "SAR", "Saudi Arabia"),
                    new Country("SB", "+677", FlagResIds.SB, "SBD", "Solomon Islands"),
                    new Country("SC", "+248", FlagResIds.SC, "SCR", "Seychelles"),
                    new Country("SD", "+249", FlagResIds.SD, "SDG", "Sudan"),
                    new Country("SE", "+46", FlagResIds.SE, "SEK", "Sweden"),
                    new Country("SG", "+65", FlagResIds.SG, "SGD", "Singapore"),
                    new Country("SH", "+290", FlagResIds.SH, "SHP", "Saint Helena"),
                    new Country("SI", "+386", FlagResIds.SI, "EUR", "Slovenia"),
                    new Country("SJ", "+47", FlagResIds.SJ, "NOK", "Svalbard and Jan Mayen"),
                    new Country("SK", "+421", FlagResIds.SK, "EUR", "Slovakia"),
                    new Country("SL", "+232", FlagResIds.SL, "SLL", "Sierra Leone"),
                    new Country("SM", "+378", FlagResIds.SM, "EUR", "San Marino"),
                    new Country("SN", "+221", FlagResIds.SN, "XOF", "Senegal"),
                    new Country("SO", "+252", FlagResIds.SO, "SOS", "Somalia"),
                    new Country("SR", "+597", FlagResIds.SR, "SRD", "Suriname"),
                    new Country("SS", "+211", FlagResIds.SS, "SSP", "South Sudan"),
                    new Country("ST", "+239", FlagResIds.ST, "STD", "Sao Tome and Principe"),
                    new Country("SV", "+503", FlagResIds.SV, "SVC", "El Salvador"),
                    new Country("SX", "+1-721", FlagResIds.SX, "ANG", "Sint Maarten"),
                    new Country("SY", "+963", FlagResIds.SY, "SYP", "Syria"),
                    new Country("SZ", "+268", FlagResIds.SZ, "SZL", "Swaziland"),
                    new Country("TC", "+1-649", FlagResIds.TC, "USD", "Turks and Caicos Islands"),
                    new Country("TD", "+235", FlagResIds.TD, "XAF", "Chad"),
                    new Country("TG", "+228", FlagResIds.TG, "XOF", "Togo"),
                    new Country("TH", "+66", FlagResIds.TH, "THB", "Thailand"),
                    new Country("TJ", "+992", FlagResIds.TJ, "TJS", "Tajikistan"),
                    new Country("TK", "+690", FlagResIds.TK, "NZD", "Tokelau"),
                    new Country("TL", "+670", FlagResIds.TL, "USD", "East Timor"),
                    new Country("TM", "+993", FlagResIds.TM, "TMT", "Turkmenistan"),
                    new Country("TN", "+216", FlagResIds.TN, "TND", "Tunisia"),
                    new Country("TO", "+676", FlagResIds.TO, "TOP", "Tonga"),
                    new Country("TR", "+90", FlagResIds.TR, "TRY", "Turkey"),
                    new Country("TT", "+1-868", FlagResIds.TT, "TTD", "Trinidad and Tobago"),
                    new Country("TV", "+688", FlagResIds.TV, "AUD", "Tuvalu"),
                    new Country("TW", "+886", FlagResIds.TW, "TWD", "Taiwan"),
                    new Country("TZ", "+255", FlagResIds.TZ, "TZS", "Tanzania"),
                    new Country("UA", "+380", FlagResIds.UA, "UAH", "Ukraine"),
                    new Country("UG", "+256", FlagResIds.UG, "UGX", "Uganda"),
                    new Country("US", "+1", FlagResIds.US, "USD", "United States"),
                    new Country("UY", "+598", FlagResIds.UY, "UYU", "Uruguay"),
                    new Country("UZ", "+998", FlagResIds.UZ, "UZS", "Uzbekistan"),
                    new Country("VA", "+379", FlagResIds.VA, "EUR", "Vatican"),
                    new Country("VC", "+1-784", FlagResIds.VC, "XCD", "Saint Vincent and the Grenadines"),
                    new Country("VE", "+58", FlagResIds.VE, "VEF", "Venezuela"),
                    new Country("VG", "+1-284", FlagResIds.VG, "USD", "British Virgin Islands"),
                    new Country("VI", "+1-340", FlagResIds.VI, "USD", "U.S. Virgin Islands"),
                    new Country("VN", "+84", FlagResIds.VN, "VND", "Vietnam"),
                    new Country("VU", "+678", FlagResIds.VU, "VUV", "Vanuatu"),
                    new Country("WF", "+681", FlagResIds.WF, "XPF", "Wallis and Futuna"),
                    new Country("WS", "+685", FlagResIds.WS, "WST", "Samoa"),
                    new Country("XK", "+383", FlagResIds.XK, "EUR", "Kosovo"),
                    new Country("YE", "+967", FlagResIds.YE, "YER", "Yemen"),
                    new Country("YT", "+262", FlagResIds.YT, "EUR", "Mayotte"),
                    new Country("ZA", "+27", FlagResIds.ZA, "ZAR", "South Africa"),
                    new Country("ZM", "+260", FlagResIds.ZM, "ZMW", "Zambia"),
                    new Country("ZW", "+263", FlagResIds.ZW, "USD", "Zimbabwe")};
            // The array order is alphabetical by ISO code. splitNumber takes the longest matching
            // code, and among equal codes the first one in this order.
            final ArrayList<Country> countries = new ArrayList<>(Arrays.asList(data));

            // Copied into a mutable list so the extra code can be appended below.
            List<String> iso = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));

            // extra "RP" region, only when enabled
            if (BilletApp.rpRegionEnabled)
            {
                // The code is added both to the ISO list and to the countries. Without the first
                // step, the filter below would drop the new entry. With an empty name, the entry
                // can match a search only through its digits 373.
                String noRP = "RP";
                iso.add(noRP);
                countries.add(new Country(noRP, "+373", FlagResIds.RP, "RUP", ""));
            }

            // keep only countries whose ISO code is in the list
            cachedCountries = countries
                    .stream()
                    .filter(countryFrom -> isIsoListed(iso, countryFrom))
                    .collect(Collectors.toList());
        }
        // Any table entry whose ISO code is missing from the platform's list is absent from every
        // later lookup, including splitNumber and getId.
        return cachedCountries;
    }

    @NonNull
    private static String digitsOnly(@NonNull String value) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0') && (c <= '9')) {
                s.append(c);
            }
        }

        return s.toString();
    }

    /**
     * A linear, case-sensitive search of the ISO list, done once per country while the cache is
     * built.
     */
    private static boolean isIsoListed(List<String> iso, Country w) {
        return iso.contains(w.isoCode);
    }

    private static final String[] nanpIsoCodes = {"AS", "AI", "GU", "GD", "DO", "DM", "KY", "VG", "BM", "BB", "BS", "AG", "VI", "TC", "TT", "SX", "VC", "LC", "KN", "PR", "MP", "MS", "JM"};
    private static final String[] numericCodes = {"1403", "1587", "1780", "1825", "1236", "1250", "1604", "1672", "1778", "1204", "1431", "1506", "1709", "1782", "1902", "1226", "1249", "1289", "1343", "1365", "1416", "1437", "1519", "1548", "1613", "1647", "1705", "1807", "1905", "1367", "1418", "1438", "1450", "1514", "1579", "1581", "1819", "1873", "1306", "1639", "1867"};

    /**
     * Requires a non-empty numberClean, because charAt(0) would throw on an empty string;
     * splitNumber makes sure of this before calling.
     */
    private boolean matchesNumber(@NonNull String numberClean) {

        //Russian or Kazakhstan specialization
        if ((numberClean.charAt(0) == '7') && (numberClean.length() > 1)) {
            // For numbers starting with 7, exactly one of KZ and RU matches, and every other
            // country is rejected outright. For example, "77012345678" goes to KZ and
            // "79161234567" goes to RU. A lone "7" skips this branch and falls back to plain
            // prefix matching.
            char c = numberClean.charAt(1);
            if (c == '7') return isoCode.equals("KZ");
            return isoCode.equals("RU");
        }

        // "RP" region prefixes inside +373, only when enabled
        if (BilletApp.rpRegionEnabled) {
            // When enabled, any number under 373 is claimed by RP or MD alone. "37321..." goes to
            // RP, while "37360..." fails all three prefixes and goes to MD. Every other country
            // returns false here.
            if (numberClean.startsWith("3735") ||
                    numberClean.startsWith("37321") ||
                    numberClean.startsWith("37377")) return isoCode.equals("RP");
            if (numberClean.startsWith("373")) return isoCode.equals("MD");
        }

        // Plain case: the cleaned number must begin with this country's dial digits. For example,
        // "4414811234" matches both GB ("44") and GG ("441481").
        return numberClean.startsWith(dialDigits);
    }

    @NonNull
    public static Pair<Country, String> splitNumber(@Nullable String number) {
        if (number == null) {
            return Pair.create(null, null);
        }
        // Separators are removed first, so "+44 (1481) 123-456" and "441481123456" are treated the
        // same.
        String clean = digitsOnly(number);
        if (TextUtils.isEmpty(clean)) {
            return Pair.create(null, null);
        }

        Country best = null;
        for (Country country : getAll()) {
            // Keeps the match with the longest dial digits, and replaces it only on a strictly
            // longer match. For "12685550100", CA matches with length 1 and AG with "1268", length
            // 4, so AG wins. For "12125550100", CA and US both match with length 1 and nothing
            // longer does, so CA wins because it comes first in the list.
            if (country.matchesNumber(clean) && (best == null || country.dialDigits.length() > best.dialDigits.length())) {
                best = country;
            }
        }
        if (best != null) {
            // The matched country's digits are always a prefix of clean, so removing the first
            // occurrence strips that prefix. In the AG example the local part is "5550100". The
            // digits are passed as a regular expression, but digits have no special meaning there.
            return Pair.create(best, clean.replaceFirst(best.dialDigits, ""));
        }

        return Pair.create(null, null);
    }

    @NonNull
    @Override
    public View createView(@NonNull Context context, @Nullable String languageCode) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        // Sizes are given in dp and converted to pixels so they scale with screen density.
        final int dpPad8 = BilletUtils.dpToPxInt(context, 8);
        final int dpPad4 = BilletUtils.dpToPxInt(context, 4);
        final int dpWrapC = ViewGroup.LayoutParams.WRAP_CONTENT;

        {
            //country Flag
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(BilletUtils.dpToPxInt(context, 32), BilletUtils.dpToPxInt(context, 32));
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(dpPad4, dpPad4, dpPad4, dpPad4);
            imageView.setImageResource(getFlagResId());
            layout.addView(imageView);
        }

        {
            //country dial code
            final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dpWrapC, dpWrapC);
            TextView dialCodeTV = new TextView(context);
            dialCodeTV.setLayoutParams(lp2);
            // The extra right padding, together with the name's extra left padding, leaves a 16dp
            // gap between the code and the name.
            dialCodeTV.setPadding(dpPad4, dpPad4, dpPad8, dpPad4);
            // Shows the original text, such as "+1-268", rather than dialDigits.
            dialCodeTV.setText(getDialCodeText());
            layout.addView(dialCodeTV);
        }

        {
            //country name
            final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dpWrapC, dpWrapC);
            TextView subtitle = new TextView(context);
            subtitle.setLayoutParams(lp2);
            subtitle.setPadding(dpPad8, dpPad4, dpPad4, dpPad4);
            // A single line keeps rows the same height even when a long name, such as "Democratic
            // Republic of the Congo", does not fit the width.
            subtitle.setLines(1);
            // languageCode is passed along, but getDisplayName returns the English name
            // regardless.
            subtitle.setText(getDisplayName(context, languageCode));
            layout.addView(subtitle);
        }

        return layout;
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull Context context) {
        // Loads the same flag resource that createView shows.
        return ResourceCompat.getDrawable(context, getFlagResId());
    }

    @NonNull
    @Override
    public NonNullPair<Integer, Integer> getSpanSize() {
        // Returns the same fixed pair for every country.
        return NonNullPair.of(24, 24);
    }

    @Override
    public int getItemType() {
        // Returns the same fixed value for every country.
        return 16;
    }

    @NonNull
    public String getDialCodeText() {
        return this.dialCode;
    }

    @NonNull
    @Override
    public String getDisplayName(@NonNull Context context, @Nullable String languageCode) {
        // The context and languageCode are not used, so the result is always the English name from
        // the table.
        return getCountryName();
    }

    @Override
    public boolean matchesQuery(@NonNull String query) {
        // An empty query matches nothing, so an empty filter does not select every row.
        if (query.isEmpty()) {
            return false;
        }
        // The name is compared in lower case using the default locale. The query is matched
        // against the raw digits without cleaning, so "44" matches GB, GG ("441481") and BM
        // ("1441"), while "+44" matches nothing because dialDigits has no '+'.
        return (getCountryName().toLowerCase().contains(query.toLowerCase()) || this.dialDigits.contains(query));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Two entries are equal only when both ISO code and dial digits agree. So the three DO
        // entries are distinct from each other, and so are the two PR entries. The name and flag
        // play no part.
        if (o instanceof Country) {
            final Country target = (Country) o;
            return this.isoCode.equals(target.isoCode) && this.dialDigits.equals(target.dialDigits);
        }

        return false;
    }

    @Override
    public long getId() {
        // indexOf uses equals, so the id is the position of the first cached entry with the same
        // ISO code and digits, and -1 if there is none. Since the DO and PR entries differ in
        // their digits, each of them gets its own id.
        return getAll().indexOf(this);
    }
}
