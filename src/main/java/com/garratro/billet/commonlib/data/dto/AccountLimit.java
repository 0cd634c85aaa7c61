/*
 * ObjectBox entity that ties a limit amount and a notified flag to an account by the account's id.
 * Its own id is assigned by the store, so 0 means not yet saved.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AccountLimit {
    @Id
    public long id;

    public long accountId;

    public double limit;

    public boolean notified;

    public AccountLimit(long id, long accountId, double limit, boolean notified) {
        this.id = id;
        this.accountId = accountId;
        this.limit = limit;
        this.notified = notified;
    }
}
