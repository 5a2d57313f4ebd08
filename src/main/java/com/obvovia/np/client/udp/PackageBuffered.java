package com.obvovia.np.client.udp;

/**
 * Parts of one split message received so far, by part number.
 */
public class PackageBuffered {
    byte[][] bytesArray;
    long startTime = System.currentTimeMillis();

    public PackageBuffered(int subPackageCount) {
        bytesArray = new byte[subPackageCount][];
    }

    /**
     * @return the parts joined in order once all have arrived, else null
     */
    public byte[] checkIfComplete() {
        int length = 0;
        for (int i = 0; i < bytesArray.length; i++) {
            if (bytesArray[i] == null) {
                return null;
            }
            length += bytesArray[i].length;
        }
        byte[] bytes = new byte[length];
        int index = 0;
        for (int i = 0; i < bytesArray.length; i++) {
            System.arraycopy(bytesArray[i], 0, bytes, index, bytesArray[i].length);
            index += bytesArray[i].length;
        }
        return bytes;
    }
}
