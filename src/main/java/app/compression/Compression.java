package app.compression;

import app.errors.ProcessingException;

import org.jose4j.jwa.a_2;

/**
 * A class that implements this interface compresses or decompresses input data.
 */
public interface Compression extends a_2 {
    byte[] compress(byte[] data);

    byte[] decompress(byte[] data) throws ProcessingException;
}
