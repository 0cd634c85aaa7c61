/*
 * Hashes a byte range in one pass. Each whole four-byte little-endian block is mixed into the
 * running hash, and the one to three leftover bytes are mixed in without the rotate-multiply-add
 * step. The length and a final avalanche are then applied.
 */
package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import annotations.PublicApi;

// 32-bit MurmurHash3 over `length` bytes of `data` starting at `offset`.
@PublicApi
public class s_2 {
    private s_2() {
    }

    @PublicApi
    public static int a(@NonNull byte[] data, int offset, int length, int seed) {
        int hash = seed;
        // Clearing the low two bits rounds length down to a multiple of four. For example, offset
        // 2 and length 7 give blockEnd 6, one block at bytes 2..5, and remainder 3 for the tail
        // bytes 6..8.
        int blockEnd = (length & (~3)) + offset;
        int pos = offset;
        while (pos < blockEnd) {
            int block = (data[pos] & 255) | ((data[pos + 1] & 255) << 8) | ((data[pos + 2] & 255) << 16) | (data[pos + 3] << 24);
            int k = block * (-862048943);
            int mixed = hash ^ (((k >>> 17) | (k << 15)) * 461845907);
            hash = (((mixed >>> 19) | (mixed << 13)) * 5) - 430675100;
            pos += 4;
        }
        int remainder = length & 3;
        int tail = 0;
        switch (remainder) {
            case 3:
                tail = (data[blockEnd + 2] & 255) << 16;
                // fall through
            case 2:
                tail |= (data[blockEnd + 1] & 255) << 8;
                // fall through
            case 1:
                int tailBlock = ((data[blockEnd] & 255) | tail) * (-862048943);
                hash ^= ((tailBlock >>> 17) | (tailBlock << 15)) * 461845907;
                break;
            default:
                break;
        }
        int withLength = hash ^ length;
        int mixed1 = (withLength ^ (withLength >>> 16)) * (-2048144789);
        int mixed2 = (mixed1 ^ (mixed1 >>> 13)) * (-1028477387);
        return mixed2 ^ (mixed2 >>> 16);
    }
}
