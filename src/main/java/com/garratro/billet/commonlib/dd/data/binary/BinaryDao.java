/*
 * A Room DAO over TableBinaryEntity rows of id and bytes, offering a batch insert, lookup by id
 * and removal of every row.
 */
package com.garratro.billet.commonlib.dd.data.binary;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface BinaryDao {
  /**
   * onConflict 1 is Room's REPLACE strategy, so inserting an existing id overwrites its stored
   * bytes.
   */
  @Insert(
      entity = BinaryEntity.class,
      onConflict = 1
  )
  void insert(@NotNull List<BinaryEntity> entity);

  @Query("SELECT * FROM TableBinaryEntity WHERE id = :id")
  @NotNull
  List<BinaryEntity> getById(long id);

  @Query("DELETE FROM TableBinaryEntity")
  void clear();
}
