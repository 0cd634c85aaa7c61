package app.compression;

import org.jose4j.lang.JoseException;

import org.jose4j.jwa.Algorithm;

/**
 * A class that implements this interface compresses or decompresses input data.
 */
public interface Compression extends Algorithm {
    byte[] compress(byte[] data);

    byte[] decompress(byte[] data) throws JoseException;
}
