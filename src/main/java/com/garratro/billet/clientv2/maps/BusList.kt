/*
 * Keeps EntityDirectionStopBus entries in a mutable list, in the order they are added.
 */
package com.garratro.billet.clientv2.maps

class BusList {
    var buses = mutableListOf<EntityDirectionStopBus>()
    fun addBus(bus: EntityDirectionStopBus){
        buses.add(bus)
    }
}
