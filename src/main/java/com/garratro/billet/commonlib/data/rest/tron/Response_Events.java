/*
 * Wraps an event list response with a success flag, a code and a message; the events sit in data.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Response_Events {
    public boolean success;
    public String code;
    public String message;
    public List<ExternalEvent> data;
}
