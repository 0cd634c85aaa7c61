/*
 * Stores values under a pair of keys as a HashMap of rows, each row a HashMap from the second key
 * to the value. Rows are created on the first put for their first key and are removed only by
 * clear. Every lookup fetches the row first and treats a missing row as empty.
 */
package com.garratro.billet.commonlib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Таблица, подобная Map, но с двойным ключом
 */
public class DoubleKeyMap<K1, K2, V> {
    @NonNull
    private final Map<K1, Map<K2, V>> table = new HashMap<>();

    /**
     * Очистить таблицу
     */
    public void clear() {
        // Each row is emptied before the outer map is cleared, so a row obtained earlier through
        // getRow is emptied as well.
        for (final Map<K2, V> internalMap : table.values())
            internalMap.clear();
        table.clear();
    }

    /**
     * @return Таблица содержит указанный первый ключ
     */
    public boolean hasRow(final K1 key1) {
        return table.containsKey(key1);
    }

    /**
     * @return Таблица содержит указанную пару ключей
     */
    public boolean contains(final K1 key1, final K2 key2) {
        final Map<K2, V> row = table.get(key1);
        return row != null && row.containsKey(key2);
    }

    /**
     * Получить значение по ключу
     */
    @Nullable
    public V get(final K1 key1, final K2 key2) {
        final Map<K2, V> row = table.get(key1);
        return row == null ? null : row.get(key2);
    }

    /**
     * Получить значения всех ячеек таблицы одним списком
     */
    @NonNull
    public List<V> values() {
        final List<V> list = new ArrayList<>();
        for (final Map<K2, V> submap : table.values())
            list.addAll(submap.values());
        return list;
    }

    /**
     * Получить внутреннюю Map-у по первому ключу
     */
    @Nullable
    public Map<K2, V> getRow(final K1 key1) {
        // Returns the live row, not a copy, so changes made through it change the table; null if
        // no value was ever put under this first key.
        return table.get(key1);
    }

    /**
     * Поместить значение в таблицу
     */
    @Nullable
    public V put(final K1 key1, final K2 key2, final V value) {
        Map<K2, V> row = table.get(key1);
        if (row == null) {
            row = new HashMap<>();
            table.put(key1, row);
        }

        // Returns the value previously stored under this key pair, or null if there was none.
        return row.put(key2, value);
    }

    public void putAll(@Nullable final DoubleKeyMap<K1, K2, V> thatMap) {
        if (thatMap == null) return;

        for (final Map.Entry<K1, Map<K2, V>> thatLine : thatMap.table.entrySet()) {
            final Map<K2, V> thisLine = table.get(thatLine.getKey());
            // A row missing here is copied into a new HashMap so the two tables do not share it;
            // an existing row is merged, and thatMap's values win on equal second keys.
            if (thisLine == null)
                table.put(thatLine.getKey(), new HashMap<>(thatLine.getValue()));
            else
                thisLine.putAll(thatLine.getValue());
        }
    }

    /**
     * Удалить из таблицы по ключу
     */
    @Nullable
    public V remove(final K1 key1, final K2 key2) {
        final Map<K2, V> row = table.get(key1);
        // The row stays even after its last cell is removed, so hasRow keeps returning true for
        // that first key.
        return row == null ? null : row.remove(key2);
    }

    /**
     * Дать число затронутых таблицей ячеек
     */
    public int size() {
        int size = 0;
        for (final Map<K2, V> submap : table.values())
            size += 1 + submap.size();

        return size;
    }
}
