/*
 * Raw deflate implementation of the Compression contract, named by the CompressionConstants
 * identifier and needing no key, so the Java algorithm and key type are null and key persuasion is
 * NONE. compress streams input through a level-8 Deflater into memory, and decompress reads it
 * back through an Inflater in 256-byte chunks. Each call makes and ends its own codec, so
 * instances hold no state.
 */
package app.compression;

import org.jose4j.lang.JoseException;
import org.jose4j.lang.UncheckedJoseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.jose4j.keys.KeyPersuasion;

/**
 * Deflate compression (RFC1951).
 */
public class DeflateCompression implements Compression {

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getAlgorithmIdentifier() {
        return CompressionConstants.ALGORITHM_ID;
    }

    @Override
    public String getJavaAlgorithm() {
        return null;
    }

    @Override
    public KeyPersuasion getKeyPersuasion() {
        return KeyPersuasion.NONE;
    }

    @Override
    public String getKeyType() {
        return null;
    }

    @Override
    public byte[] compress(byte[] decompressed) {
        // Level 8 with nowrap true writes bare deflate data without a zlib header or checksum,
        // which decompress can read only because it also uses nowrap.
        Deflater deflater = new Deflater(8, true);
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
             DeflaterOutputStream dos = new DeflaterOutputStream(baos, deflater)) {
            dos.write(decompressed);
            dos.finish();
            return baos.toByteArray();
        } catch (IOException e) {
            throw new UncheckedJoseException("Problem compressing data.", e);
        } finally {
            // A Deflater handed to the stream is not ended by the stream's close, so this frees
            // its native memory.
            deflater.end();
        }
    }

    @Override
    public byte[] decompress(byte[] compressed) throws JoseException {
        Inflater inflater = new Inflater(true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try (InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(compressed), inflater)) {
            byte[] buffer = new byte[256];
            int bytesRead;
            while ((bytesRead = iis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();
        } catch (IOException ex) {
            throw new JoseException("Problem decompressing data.", ex);
        } finally {
            inflater.end();
        }
    }
}
