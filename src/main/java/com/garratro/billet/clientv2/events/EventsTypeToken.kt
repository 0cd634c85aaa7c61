/*
 * Gson type token that holds the generic type of a DemoEvent list.
 */
package com.garratro.billet.clientv2.events

import com.google.gson.reflect.TypeToken

class EventsTypeToken : TypeToken<ArrayList<DemoEvent>>()
