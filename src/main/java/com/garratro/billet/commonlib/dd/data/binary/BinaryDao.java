package com.garratro.billet.commonlib.dd.data.binary;

import androidx.room.I_2;
import androidx.room.Query;
import androidx.room.l_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@l_2
public interface BinaryDao {
  @I_2(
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
