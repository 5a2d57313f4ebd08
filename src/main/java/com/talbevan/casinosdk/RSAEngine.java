package com.talbevan.casinosdk;

import java.math.BigInteger;

/**
 * Raw RSA public-key encryption of single blocks (m^e mod n, no padding).
 */
class RSAEngine {
    private BigInteger exponent;
    private BigInteger modulus;

    public void init(BigInteger exponent, BigInteger modulus) {
        this.exponent = exponent;
        this.modulus = modulus;
    }

    /**
     * One byte less than the modulus, so every input block is smaller than it.
     */
    public int getInputBlockSize() {
        return (modulus.bitLength() + 7) / 8 - 1;
    }

    public int getOutputBlockSize() {
        return (modulus.bitLength() + 7) / 8;
    }

    /**
     * Encrypts len bytes of in from off; the result is left-padded with zeros to the output size.
     */
    public byte[] processBlock(byte[] in, int off, int len) {
        if (len > getInputBlockSize()) {
            throw new IllegalArgumentException("input too large for RSA cipher");
        }
        byte[] block = new byte[len];
        System.arraycopy(in, off, block, 0, len);
        byte[] c = new BigInteger(1, block).modPow(exponent, modulus).toByteArray();

        int size = getOutputBlockSize();
        byte[] out = new byte[size];
        // toByteArray may add a leading sign byte or give fewer bytes than the modulus.
        int skip = c.length > size ? c.length - size : 0;
        System.arraycopy(c, skip, out, size - (c.length - skip), c.length - skip);
        return out;
    }
}
