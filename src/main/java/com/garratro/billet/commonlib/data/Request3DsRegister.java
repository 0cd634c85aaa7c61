/*
 * Builds a nested card-payment request from flat constructor arguments. Each constructor passes
 * its share of the values one level down: Request3DsRegister creates Data, Data creates
 * DataAttributes, and DataAttributes splits them into a card source and an idtag target. Fixed
 * type strings mark each level ("payment", "card", "idtag"). The return and fail URLs come from
 * BilletUtils when the innermost Params object is built. Every level is marked @Keep, so code
 * shrinking keeps the classes and field names as written.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.BilletUtils;

@Keep
public class Request3DsRegister {

    Data data;

    public Request3DsRegister(String amount, String amountCurrency,
                              String pan, String cardholder, String expiry, String cvc, String phone, String firstName, String lastName,
                              String idTag) {
        // The argument order here must match Data's constructor exactly; all ten are Strings, so a
        // swap would still compile.
        this.data = new Data(amount, amountCurrency,
                pan, cardholder, expiry, cvc, phone, firstName, lastName,
                idTag);
    }

    @Keep
    static class Data {
        String type = "payment";
        DataAttributes attributes;

        Data(String amount, String amountCurrency,
             String pan, String cardholder, String expiry, String cvc, String phone, String firstName, String lastName,
             String idTag) {
            this.attributes = new DataAttributes(amount, amountCurrency,
                    pan, cardholder, expiry, cvc, phone, firstName, lastName,
                    idTag);
        }
    }

    @Keep
    static class DataAttributes {
        DataAttributesSource source;
        DataAttributesTarget target;
        String amount;
        String amountCurrency;

        DataAttributes(String amount, String amountCurrency,
                       String pan, String cardholder, String expiry, String cvc, String phone, String firstName, String lastName,
                       String idTag) {
            // Card and user values go to the source branch and only idTag goes to the target,
            // while amount and currency stay at this level.
            this.source = new DataAttributesSource(pan, cardholder, expiry, cvc, phone, firstName, lastName);
            this.target = new DataAttributesTarget(idTag);
            this.amount = amount;
            this.amountCurrency = amountCurrency;
        }
    }

    @Keep
    static class DataAttributesSource {
        String type = "card";
        DataAttributesSourceAttributes attributes;

        DataAttributesSource(String pan, String cardholder, String expiry, String cvc, String phone, String firstName, String lastName) {
            this.attributes = new DataAttributesSourceAttributes(pan, cardholder, expiry, cvc, phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributes {
        String number;
        String cardholder;
        String expiry;
        String cvc;
        DataAttributesSourceAttributesUser user;

        DataAttributesSourceAttributes(String pan, String cardholder, String expiry, String cvc, String phone, String firstName, String lastName) {
            // The card number is stored under the name number, not pan.
            this.number = pan;
            this.cardholder = cardholder;
            this.expiry = expiry;
            this.cvc = cvc;
            this.user = new DataAttributesSourceAttributesUser(phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributesUser {
        String phone;
        String firstName;
        String lastName;

        DataAttributesSourceAttributesUser(String phone, String firstName, String lastName) {
            this.phone = phone;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    @Keep
    static class DataAttributesTarget {
        /**
         * Fixed marker that sets this target apart from the card source, whose type is "card".
         */
        String type = "idtag";
        DataAttributesTargetAttributes attributes;

        DataAttributesTarget(String idTag) {
            this.attributes = new DataAttributesTargetAttributes(idTag);
        }
    }

    @Keep
    static class DataAttributesTargetAttributes {
        String id;
        Params params;

        DataAttributesTargetAttributes(String idTag) {
            this.id = idTag;
            // Params reads the success and fail URLs at construction time, so each request picks
            // up whatever BilletUtils returns at that moment.
            this.params = new Params();
        }
    }

    @Keep
    static class Params {
        String returnUrl;
        String failUrl;

        Params() {
            this.returnUrl = BilletUtils.getSuccessUrl();
            this.failUrl = BilletUtils.getFailUrl();
        }
    }
}
