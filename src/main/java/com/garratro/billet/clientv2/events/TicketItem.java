/*
 * Flattens one event and one attendee into the strings a ticket shows.
 */
package com.garratro.billet.clientv2.events;

class TicketItem {

    String header;
    String dateLine;
    String eventName;
    String personName;
    String sector;
    String seat;

    TicketItem(DemoEvent event, DemoEvent.Person person) {
        // Joins the month, a space, the day, a comma and space, the year, two spaces and then the
        // time.
        dateLine = event.month + " " + event.day + ", " + event.year + "  " + event.time;
        eventName = event.name;
        personName = person.name;
        sector = person.sector;
        seat = person.seat;
    }

}
