package com.garratro.billet.commonlib.emvreader.parser.apdu.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an ApduModel that is read from one EMV data element.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApduField {

    /** EMV tag in hex. */
    String tag();

    /** Read order when the record comes without a format list, from 1. */
    int index();

    /** Size in bits when the record comes without a format list. */
    int size();

    /** Date pattern, or "BCD_Format" for an amount written in BCD with two decimals. */
    String format() default "";

    /** 1 when the date is written in BCD digits. */
    int dateStandard() default 0;

    /** Keep the value as hex text instead of reading it as characters or BCD digits. */
    boolean readHexa() default false;
}
