/*
 * Holds transport card number and code masks, the count of mask characters in each, and an
 * optional predefined code; create is the only method that fills these fields, and the getters
 * just return them.
 */
package com.garratro.billet.commonlib.model.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransportCardMask {

    private String maskChar;
    private String numberMask;
    private int numberMaskCount;
    private String codeMask;
    private int codeMaskCount;
    private String predefinedCode;

    @NonNull
    static TransportCardMask create(final String numberMask, final String codeMask, final String maskChar, @Nullable final String predefinedCmd) {
        final TransportCardMask tcm = new TransportCardMask();
        // Masks are stored only when maskChar is exactly one character; otherwise both masks stay
        // null and both counts stay 0, while predefinedCode is still handled below.
        if (!TextUtils.isEmpty(maskChar) && maskChar.length() == 1) {
            tcm.maskChar = maskChar;
            if (!TextUtils.isEmpty(numberMask)) {
                tcm.numberMask = numberMask;
                // Counts occurrences by removing every maskChar and comparing lengths: "#### ####"
                // with "#" gives 9 - 1 = 8.
                tcm.numberMaskCount = numberMask.length() - numberMask.replace(maskChar, "").length();
            }
            if (!TextUtils.isEmpty(codeMask)) {
                tcm.codeMask = codeMask;
                tcm.codeMaskCount = codeMask.length() - codeMask.replace(maskChar, "").length();
            }
        }
        // A null or empty predefinedCmd leaves predefinedCode null, so getPredefinedCode returns
        // null rather than an empty string.
        if (!TextUtils.isEmpty(predefinedCmd)) {
            tcm.predefinedCode = predefinedCmd;
        }
        return tcm;
    }

    /**
     * @return number of mask characters in the code mask.
     */
    public int getCodeMaskCount() {
        return codeMaskCount;
    }

    public String getCodeMask() {
        return codeMask;
    }

    public String getMaskChar() {
        return maskChar;
    }

    /**
     * @return number of mask characters in the number mask.
     */
    public int getNumberMaskCount() {
        return numberMaskCount;
    }

    public String getNumberMask() {
        return numberMask;
    }

    @Nullable
    public String getPredefinedCode() {
        return predefinedCode;
    }
}
