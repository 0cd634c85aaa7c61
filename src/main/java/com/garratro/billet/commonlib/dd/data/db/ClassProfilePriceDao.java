/*
 * Room DAO for ClassProfilePriceEntity rows: empty the table, fetch prices for one class and
 * profile, and insert lists.
 */
package com.garratro.billet.commonlib.dd.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.db.entity.ClassProfilePriceEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ClassProfilePriceDao {
    @Query("DELETE FROM ClassProfilePriceEntity")
    void clear();

    /**
     * Returns an empty list when no row matches.
     */
    @Query("SELECT * FROM ClassProfilePriceEntity WHERE classId = :coachClassId AND profileId = :profileId")
    @NotNull
    List<ClassProfilePriceEntity> findByClassAndProfile(@NotNull String coachClassId, @NotNull String profileId);

    /**
     * Conflict value 1 is Room's REPLACE strategy, so a row whose id already exists is overwritten
     * instead of failing the batch.
     */
    @Insert(entity = ClassProfilePriceEntity.class, onConflict = 1)
    void insert(@NotNull List<ClassProfilePriceEntity> data);
}
