/*
 * Stores pairs of class name and short code as an ObjectBox entity, and adds a pair only when no
 * stored pair matches it ignoring case. saveIfAbsent calls isAbsent first and then puts a new
 * object with id 0, so the store assigns a fresh id.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BilletApp;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.query.QueryBuilder;

@Entity
public class BalloonHelp {

    @Id
    public long id;

    public String className;

    public String shortCode;

    /**
     * id is the store key; pass 0 for an object that has not been stored yet.
     */
    public BalloonHelp(long id, String className, String shortCode) {
        this.id = id;
        this.className = className;
        this.shortCode = shortCode;
    }

    // True when the query for this class name and short code finds nothing.
    public static boolean isAbsent(@NonNull String className,
                                   @NonNull String shortCode) {
        QueryBuilder<BalloonHelp> queryBase = BilletApp
                .getBoxStore()
                .boxFor(BalloonHelp.class)
                .query();
        // Both fields compare case-insensitively, so "Main"/"AB" matches a stored "main"/"ab" and
        // blocks a second save.
        return queryBase
                .equal(BalloonHelpEntityInfo.CLASS_NAME, className, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .and()
                .equal(BalloonHelpEntityInfo.SHORT_CODE, shortCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst() == null;
    }

    public static void saveIfAbsent(@NonNull String className,
                                    @NonNull String shortCode) {
        if (isAbsent(className, shortCode)) {
            BilletApp
                    .getBoxStore()
                    .boxFor(BalloonHelp.class)
                    .put(new BalloonHelp(0, className, shortCode));
        }
    }
}
