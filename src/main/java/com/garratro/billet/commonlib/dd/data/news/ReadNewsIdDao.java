/*
 * Room DAO for the ReadNewsId table. It inserts a list with replace-on-conflict, looks up rows by
 * id (an absent id gives an empty list), and reads the whole table as an array. Unlike
 * NewsItemDao, it has no method to delete rows.
 */
package com.garratro.billet.commonlib.dd.data.news;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ReadNewsIdDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = ReadNewsIdEntity.class)
    void insert(@NotNull List<ReadNewsIdEntity> entity);

    @Query("SELECT * FROM ReadNewsId WHERE id = :readId")
    @NotNull
    List<ReadNewsIdEntity> findById(long readId);

    @Query("SELECT * FROM ReadNewsId")
    @NotNull
    ReadNewsIdEntity[] getAll();
}
