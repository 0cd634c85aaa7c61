/*
 * Entry point in the singleton component that exposes inject for DialogCalendar;
 * HiltDialogCalendarBase casts its component to this interface to fill the fragment's fields.
 */
package com.garratro.billet.commonlib.calendar;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DialogCalendar.class)
@GeneratedEntryPoint
public interface DialogCalendarComponent {
    void inject(DialogCalendar dialogCalendar);
}
