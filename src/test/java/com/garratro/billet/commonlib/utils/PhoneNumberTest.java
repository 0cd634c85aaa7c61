/*
 * Calls BilletUtils and Country phone helpers under Robolectric so that libphonenumber can load
 * its metadata. The tests check international formatting of a bare digit string and the
 * pass-through of text that does not parse. They also cover a null from the default mobile
 * formatter for a number that is too short, and dial-code splitting that prefers the longest
 * matching prefix.
 */
package com.garratro.billet.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.model.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone numbers through libphonenumber, whose metadata the resource apk carries as assets. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aNumberIsShownInInternationalForm() {
        assertEquals("+44 7911 123456", BilletUtils.normalizePhoneWithContext(context, "447911123456"));
    }

    @Test
    public void textThatIsNoNumberComesBackAsGiven() {
        assertEquals("abc", BilletUtils.normalizePhoneWithContext(context, "abc"));
        assertNull(BilletUtils.formatMobileDefault("4400"));
    }

    @Test
    public void aNumberIsSplitAtTheLongestDialCode() {
        // The digits begin with more than one known dial code; the longest match wins, giving the
        // GG country and the digits that follow its code.
        Pair<Country, String> split = Country.splitNumber("441481256789");
        assertEquals("GG", split.first.getIsoCode());
        assertEquals("256789", split.second);
    }
}
