/*
 * Holds only the account returned in this 3-D Secure confirmation reply.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;

@Keep
public class Response3DsHyperPayConfirm {
    public AccountDto account;
}
