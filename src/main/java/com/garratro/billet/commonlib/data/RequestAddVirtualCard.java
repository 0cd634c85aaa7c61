/*
 * Builds a request that creates a virtual card, with the name and the fixed type "virtual_card" at
 * the top level. Route, fare and paying account each go into a small id holder object. Numeric ids
 * are turned into decimal strings.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.data.dto.Account;

@Keep
public class RequestAddVirtualCard {

    String name;
    String type;
    LinkAccount account;
    VirtualFare fare;
    PaymentAccount paymentAccount;

    public RequestAddVirtualCard(@NonNull String name, long fareId, long routeId, @NonNull Account fromAccount) {
        this.name = name;
        this.type = "virtual_card";
        this.account = new LinkAccount();
        // account.id holds the route id as a string; for example, routeId 42 becomes "42".
        account.id = "" + routeId;
        this.fare = new VirtualFare();
        fare.id = "" + fareId;
        this.paymentAccount = new PaymentAccount();
        paymentAccount.id = "" + fromAccount.getId();
        // The currency is copied from the source account along with its id.
        paymentAccount.balanceCurrency = fromAccount.getCurrency();
    }

    @Keep
    static class LinkAccount {
        String id;
    }

    @Keep
    static class VirtualFare {
        String id;
    }

    @Keep
    static class PaymentAccount {
        String id;
        String balanceCurrency;
    }
}
