/*
 * Room DAO for the StopAttributes table, whose rows are StopAttributesEntity records keyed by
 * stopId with isRecent, isSaved and isTrip flags. It offers lookup by one id or a list of ids, a
 * batch insert that overwrites conflicting rows, a full read and a full delete.
 */
package com.garratro.billet.commonlib.dd.data.routes;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface StopAttributeDao {

    @Query("SELECT * FROM StopAttributes WHERE stopId = :stopId")
    @NotNull
    List<StopAttributesEntity> findByStopId(long stopId);

    @Query("SELECT * FROM StopAttributes WHERE stopId in (:stopIds)")
    @NotNull
    List<StopAttributesEntity> findByStopIds(@NotNull List<Long> stopIds);

    /**
     * With REPLACE, an inserted row that collides with an existing row on a unique key replaces it
     * instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = StopAttributesEntity.class)
    void insert(@NotNull List<StopAttributesEntity> stopAttributes);

    /**
     * Returns an array rather than a list; an empty table yields a zero-length array.
     */
    @Query("SELECT * FROM StopAttributes")
    @NotNull
    StopAttributesEntity[] getAll();

    @Query("DELETE FROM StopAttributes")
    void clear();
}
