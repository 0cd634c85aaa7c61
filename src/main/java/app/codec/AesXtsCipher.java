package app.codec;

public class AesXtsCipher implements BlockCipher {
    public int[] encKeys;
    public int rounds;
    public int[] tweakKeys;
    public boolean decrypting;
    public byte[] tweak;
    public byte[] block;
    public long counter;
    public int sectorSize;

    public AesXtsCipher(byte[] keyData, boolean decrypt) {
        this.encKeys = new int[64];
        this.rounds = 10;
        this.tweakKeys = null;
        this.tweak = null;
        this.block = null;
        this.sectorSize = 512;
        this.decrypting = decrypt;
        int keyHalf = keyData.length / 2;
        this.tweakKeys = new int[64];
        int[] k1 = new int[64];
        this.block = new byte[16];
        if (decrypt) {
            this.rounds = AesCore.expandKey(keyData, 0, keyHalf, this.encKeys, k1);
        } else {
            this.rounds = AesCore.expandKey(keyData, 0, keyHalf, k1, this.encKeys);
        }
        AesCore.expandKey(keyData, keyHalf, keyHalf, this.tweakKeys, k1);
    }

    public final void cipherBlock() {
        if (this.decrypting) {
            AesCore.encryptBlock(this.block, this.encKeys, this.rounds);
        } else {
            AesCore.decryptBlock(this.block, this.encKeys, this.rounds);
        }
    }

    public final void updateTweak() {
        ByteUtils.putLong(this.counter, this.tweak, 0, 16);
        AesCore.encryptBlock(this.tweak, this.tweakKeys, this.rounds);
    }

    // Multiplies the tweak by x in GF(2^128).
    public final void doubleTweak() {
        byte carry = 0;
        for (int i = 0; i < 16; i++) {
            byte next = (byte) ((this.tweak[i] << 1) + carry);
            carry = (byte) ((this.tweak[i] >> 7) & 1);
            this.tweak[i] = (byte) (next & 255);
        }
        if (carry != 0) {
            byte[] bArr = this.tweak;
            bArr[0] = (byte) (bArr[0] ^ 135);
        }
    }

    @Override // app.codec.BlockCipher
    public byte[] processBytes(byte[] in, int inOff, int len) throws Exception {
        byte[] out = new byte[len];
        crypt(in, inOff, len, out, 0, true);
        return out;
    }

    @Override // app.codec.BlockCipher
    public int processBlocks(byte[] in, int inOff, int len, byte[] out, int outOff) throws Exception {
        int bytesToProcess = (len / 16) * 16;
        crypt(in, inOff, bytesToProcess, out, outOff, false);
        return bytesToProcess;
    }

    @Override // app.codec.BlockCipher
    public boolean isBlockwise() {
        return true;
    }

    public final void crypt(byte[] inBuf, int inOff, int len, byte[] outBuf, int outOff, boolean isFinal) throws CipherException {
        if (len == 0) {
            return;
        }
        if (len < 16) {
            throw new CipherException(MessageTable.decode("Gazlfbl)Oitpv-aG\\J@DJ\u000fiORVP\u000b", 0, 14, 0));
        }
        int blockCount = len / 16;
        int remainder = len % 16;
        if (!isFinal && remainder > 0) {
            throw new CipherException(MessageTable.decode("Gazlfbl)Oitpv-aG\\J@DJ\u000fiORVP\u000b", 14, 14, 40));
        }
        if (remainder != 0) {
            blockCount--;
        }
        if (this.tweak == null) {
            this.tweak = new byte[16];
            updateTweak();
        }
        int i = 0;
        while (i < blockCount && len > 0) {
            System.arraycopy(inBuf, inOff, this.block, 0, 16);
            inOff += 16;
            if (i % (this.sectorSize / 16) == 0 && i != 0) {
                this.counter++;
                updateTweak();
            }
            for (int j = 0; j < 16; j++) {
                byte[] bArr = this.block;
                bArr[j] = (byte) (bArr[j] ^ this.tweak[j]);
            }
            cipherBlock();
            for (int j2 = 0; j2 < 16; j2++) {
                byte[] bArr2 = this.block;
                bArr2[j2] = (byte) (bArr2[j2] ^ this.tweak[j2]);
            }
            len -= 16;
            doubleTweak();
            System.arraycopy(this.block, 0, outBuf, outOff, 16);
            outOff += 16;
            i++;
        }
        if (i % (this.sectorSize / 16) == 0 && i != 0) {
            this.counter++;
            updateTweak();
        }
        // Ciphertext stealing for a trailing partial block.
        if (remainder > 0) {
            byte[] tempTweak = new byte[16];
            if (!this.decrypting) {
                System.arraycopy(this.tweak, 0, tempTweak, 0, 16);
                doubleTweak();
            }
            System.arraycopy(inBuf, inOff, this.block, 0, 16);
            int inOff2 = inOff + 16;
            for (int k = 0; k < 16; k++) {
                byte[] bArr3 = this.block;
                bArr3[k] = (byte) (bArr3[k] ^ this.tweak[k]);
            }
            cipherBlock();
            for (int k2 = 0; k2 < 16; k2++) {
                byte[] bArr4 = this.block;
                bArr4[k2] = (byte) (bArr4[k2] ^ this.tweak[k2]);
            }
            if (this.decrypting) {
                doubleTweak();
            }
            byte[] leftoverBytes = new byte[remainder];
            System.arraycopy(this.block, 0, leftoverBytes, 0, remainder);
            System.arraycopy(inBuf, inOff2, this.block, 0, remainder);
            if (!this.decrypting) {
                System.arraycopy(tempTweak, 0, this.tweak, 0, 16);
            }
            for (int l = 0; l < 16; l++) {
                byte[] bArr5 = this.block;
                bArr5[l] = (byte) (bArr5[l] ^ this.tweak[l]);
            }
            cipherBlock();
            for (int l2 = 0; l2 < 16; l2++) {
                byte[] bArr6 = this.block;
                bArr6[l2] = (byte) (bArr6[l2] ^ this.tweak[l2]);
            }
            System.arraycopy(this.block, 0, outBuf, outOff, 16);
            System.arraycopy(leftoverBytes, 0, outBuf, outOff + 16, remainder);
        }
    }
}
