/*
 * Turns a three-character code into three service enums (type, scope and status), each read from
 * one character as a 4-bit number and looked up by that value. All parsing happens in the
 * constructor, and the getters only return what it stored.
 */
package emv;

import com.garratro.billet.commonlib.emvreader.model.enums.ServiceScope;
import com.garratro.billet.commonlib.emvreader.model.enums.ServiceStatus;
import com.garratro.billet.commonlib.emvreader.model.enums.ServiceType;
import com.garratro.billet.commonlib.emvreader.utils.BitReader;
import com.garratro.billet.commonlib.emvreader.utils.EnumLookup;
import com.garratro.billet.commonlib.emvreader.utils.HexUtils;
import com.garratro.billet.commonlib.utils.BilletUtils;

/**
 * The Class ApplicationFlags.
 */
public class ApplicationFlags extends BaseEmvModel {

    private static final long serialVersionUID = 5154895810563519768L;

    private ServiceType typeCode;
    private ServiceScope scopeCode;
    private ServiceStatus statusCode;

    /**
     * <p>
     * Constructor for ApplicationFlags
     * </p>
     *
     * @param pData the three-character code
     */
    public ApplicationFlags(final String pData) {
        // A null input or any length other than three skips parsing, so all three fields and their
        // getters stay null.
        if (pData != null && pData.length() == 3) {
            // each of the three characters is read as a 4-bit value
            final BitReader bits =
                    new BitReader(HexUtils.toBytes(BilletUtils.padRight(pData, 4, "0")));

            // The reads follow this order, so the first character gives the type, the second the
            // scope and the third the status; the padded fourth character is never read.
            typeCode = EnumLookup.find(bits.readInt(4), ServiceType.class);
            scopeCode = EnumLookup.find(bits.readInt(4), ServiceScope.class);
            statusCode = EnumLookup.find(bits.readInt(4), ServiceStatus.class);
        }

    }

    /**
     * @return typeCode
     */
    public ServiceType getTypeCode() {
        return typeCode;
    }

    public ServiceScope getScopeCode() {
        return scopeCode;
    }

    public ServiceStatus getStatusCode() {
        return statusCode;
    }
}
