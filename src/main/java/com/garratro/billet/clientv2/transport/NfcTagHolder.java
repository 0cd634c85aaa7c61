/*
 * Holds one NfcTag in a final field set once by the constructor.
 */
package com.garratro.billet.clientv2.transport;

import com.garratro.billet.commonlib.data.dto.NfcTag;

public class NfcTagHolder {

    public final NfcTag tag;

    public NfcTagHolder(NfcTag tag) {
        this.tag = tag;
    }
}
