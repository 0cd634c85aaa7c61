/*
 * Plain data record for an event with its date parts, venue names, ticket price and attendee list;
 * two events count as equal when their ids match, whatever the other fields hold.
 */
package com.garratro.billet.clientv2.events;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class DemoEvent {

    public long id;
    public String name;
    public String description;

    public int year;
    public String month;
    public int day;
    public String time;

    public String resourceName;
    public String sectorName;
    public List<Person> persons;

    public double ticketPrice;

    @Nullable
    Integer notifyDays;

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof DemoEvent && ((DemoEvent) obj).id == id;
    }

    @Override
    public int hashCode() {
        // Casting keeps the low 32 bits of the id, so equal ids always give equal hashes, as
        // equals requires.
        return (int) id;
    }

    @Keep
    public static class Person {
        public String name;
        public String sector;
        public String seat;
    }
}
