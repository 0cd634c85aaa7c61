/*
 * Declares Room access to TableSubscriptionStubEntity: bulk insert, lookup by id, full read and
 * wipe. All calls are blocking and return plain lists.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface SubscriptionStubDao {

    /**
     * With REPLACE, a row that clashes on a unique key overwrites the stored one instead of
     * failing the batch.
     */
    @Insert(entity = SubscriptionStubEntity.class, onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<SubscriptionStubEntity> items);

    @Query("SELECT * FROM TableSubscriptionStubEntity WHERE id = :id")
    @NotNull
    List<SubscriptionStubEntity> getById(long id);

    @Query("DELETE FROM TableSubscriptionStubEntity")
    void clear();

    @Query("SELECT * FROM TableSubscriptionStubEntity")
    @NotNull
    List<SubscriptionStubEntity> getAll();
}
