/*
 * Body whose only field stays null; Gson by default omits nulls, which gives an empty object.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

@Keep
public class Request_EmptyJson {
    String nullString = null;
}
