/*
 * Room DAO for the NewsItems table. It inserts a list with replace-on-conflict, looks up rows by
 * id, deletes every row, and reads the whole table as an array.
 */
package com.garratro.billet.commonlib.dd.data.news;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface NewsItemDao {
    /**
     * A conflicting row is overwritten instead of failing the insert, so re-inserting an item
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = NewsItemEntity.class)
    void insert(@NotNull List<NewsItemEntity> entity);

    /**
     * Returns a list, so an absent id yields an empty list rather than null.
     */
    @Query("SELECT * FROM NewsItems WHERE id = :itemId")
    @NotNull
    List<NewsItemEntity> findById(long itemId);

    @Query("DELETE FROM NewsItems")
    void clear();

    @Query("SELECT * FROM NewsItems")
    @NotNull
    NewsItemEntity[] getAll();
}
