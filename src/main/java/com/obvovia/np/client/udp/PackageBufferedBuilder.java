/*
 * Splits large serialized payloads into parts and rebuilds incoming parts into whole objects for
 * the UDP client. handle parses one datagram header and decodes a single-part package at once.
 * Parts of a larger package collect in a concurrent map keyed by package id until PackageBuffered
 * returns the joined bytes, which are then decoded with the ParserManager. After every handle
 * call, entries older than ten seconds are dropped. breakBytes is the sending side, cutting a
 * stream into near-equal parts no longer than packageLength, and the static statistics counters
 * are shared by all instances.
 */
package com.obvovia.np.client.udp;

import com.obvovia.serialize.ParserManager;
import com.obvovia.serialize.buffer.BufferStatistic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PackageBufferedBuilder {

    private static final Logger LOGGER = Logger.getLogger(PackageBufferedBuilder.class.getName());
    public static BufferStatistic bufferStatistic;

    static {
        // WARNING hides the INFO header trace in handle unless the level is lowered elsewhere.
        LOGGER.setLevel(Level.WARNING);
        bufferStatistic = new BufferStatistic();
    }

    /**
     * Largest part size in bytes that breakBytes produces. 32 * 1024 is 32768 unless
     * setPackageLength replaces it.
     */
    private int packageLength = 32 * 1024;

    private ConcurrentMap<Long, PackageBuffered> packageMap = new ConcurrentHashMap<>();
    private ParserManager parserManager;

    public void setParserManager(ParserManager parserManager) {
        this.parserManager = parserManager;
    }

    public void setPackageLength(int packageLength) {
        this.packageLength = packageLength;
    }

    public Object handle(ByteBuffer byteBuffer) {
        Object value = null;
        try {
            // Reads the buffer's whole backing array from index 0, whatever its position or limit,
            // so the header must start the array. Bytes after the body are ignored.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteBuffer.array());
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // Header layout as read: a skipped short, a long package id, then the part count, the
            // part number and the body length as ints.
            dataInputStream.readShort();
            long packageId = dataInputStream.readLong();
            int subPackageCount = dataInputStream.readInt();
            int subPackageNum = dataInputStream.readInt();
            int subPackageLength = dataInputStream.readInt();

            if (LOGGER.isLoggable(Level.INFO)) {
                StringBuilder sb = new StringBuilder()
                        .append("PackageBufferedBuilder.handle: ")
                        .append(" packageId=").append(packageId)
                        .append(" subPackageCount=").append(subPackageCount)
                        .append(" subPackageNum=").append(subPackageNum)
                        .append(" subPackageLength=").append(subPackageLength)
                        .append(" byteBuffer.array().length=").append(byteBuffer.array().length)
                        ;
                LOGGER.info(sb.toString());
            }
            bufferStatistic.packageCount.incrementAndGet();

            if (subPackageCount == 1) {
                bufferStatistic.singlePackageCount.incrementAndGet();
                // A single part is decoded straight from the stream; its part number and length
                // are not checked.
                return parserManager.read(dataInputStream);
            } else {
                bufferStatistic.partedPackageCount.incrementAndGet();
                // Rejects, for example, a count of 0 or -2, part 3 of 3 (parts are numbered from
                // 0), or a length larger than the bytes left after the header.
                if (subPackageCount < 1 || subPackageNum < 0 || subPackageNum >= subPackageCount
                        || subPackageLength < 0 || subPackageLength > dataInputStream.available()) {
                    LOGGER.warning("PackageBufferedBuilder.handle: malformed sub package, packageId=" + packageId);
                    return null;
                }
                if (!packageMap.containsKey(packageId)) {
                    // putIfAbsent keeps whichever buffer another thread stored first, so all parts
                    // with one id share an entry.
                    packageMap.putIfAbsent(packageId, new PackageBuffered(subPackageCount));
                }
                PackageBuffered pack = packageMap.get(packageId);
                // The entry may have been removed meanwhile by completion or expiry. It may also
                // have been created with a smaller count by an earlier part that carried a
                // different count.
                if (pack == null || subPackageNum >= pack.bytesArray.length) {
                    return null;
                }
                byte[] bytes = new byte[subPackageLength];
                // The length was checked against available(), so the ByteArrayInputStream fills
                // the whole array here. A repeated part number replaces the earlier bytes.
                dataInputStream.read(bytes);
                pack.bytesArray[subPackageNum] = bytes;
                byte[] compiledBytes = pack.checkIfComplete();
                // Null means parts are still missing, and the entry stays in the map.
                if (compiledBytes == null) {
                    return null;
                }
                bufferStatistic.partedCompiledPackageCount.incrementAndGet();
                // Removed before decoding, so a late duplicate of this id starts a new entry,
                // which expires after ten seconds if it never completes.
                packageMap.remove(packageId);
                ByteArrayInputStream byteArrayInputStream1 = new ByteArrayInputStream(compiledBytes);
                DataInputStream dataInputStream1 = new DataInputStream(byteArrayInputStream1);
                value = parserManager.read(dataInputStream1);
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "", e);
        }finally {
            // Runs on every return path, so expiry also happens on the early null returns.
            checkMap();
        }
        return value;
    }

    public ByteBuffer[] breakBytes(ByteArrayOutputStream outputStream) {
        // Returns null when the stream fits in one part, so the caller must send it unsplit.
        ByteBuffer[] byteBuffers = null;

        if (outputStream.size() > packageLength) {
            byte[] bytes = outputStream.toByteArray();
            // Example: 70000 bytes with packageLength 32768 give partCount 3 (two full lengths
            // plus a remainder), partLength 23333 and superPartAmount 1. The parts are then 23334,
            // 23333 and 23333 bytes, which sum to 70000.
            int partCount = bytes.length / packageLength + (bytes.length % packageLength > 0 ? 1 : 0);
            int partLength = bytes.length / partCount;
            int superPartAmount = bytes.length % partCount;
            byteBuffers = new ByteBuffer[partCount];
            int index = 0;
            for (int i = 0; i < partCount; i++, superPartAmount--) {
                // The first superPartAmount parts get one extra byte, so sizes differ by at most
                // one and none exceeds packageLength.
                int length = partLength + (superPartAmount > 0 ? 1 : 0);
                ByteBuffer bb = ByteBuffer.allocate(length);
                // Each buffer is left with its position at its end, not flipped.
                bb.put(bytes, index, length);
                byteBuffers[i] = bb;
                index += length;
            }
        }
        return byteBuffers;
    }

    protected void checkMap() {
        // Entries whose startTime is more than 10000 ms in the past are dropped.
        long expireTime = System.currentTimeMillis() - 10000;
        // The ConcurrentHashMap iterator tolerates removals made during the loop.
        for (Map.Entry<Long,PackageBuffered> entry: packageMap.entrySet()) {
            if(entry.getValue().startTime < expireTime){
                packageMap.remove(entry.getKey());
                StringBuilder sb = new StringBuilder()
                .append("SKAR::NP  ")
                .append("packageId=").append(entry.getKey())
                .append(" ")
                .append("count=").append(entry.getValue().bytesArray.length);
                for(int i = 0; i < entry.getValue().bytesArray.length; ++i){
                    byte[] bytes = entry.getValue().bytesArray[i];
                    sb.append(" ").append(bytes != null ? bytes.length : "null");
                }
            }
        }

    }


}
