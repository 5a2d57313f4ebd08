package com.obvovia.serialize.buffer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters of received datagrams: all, whole ones, parts, and messages put together from parts.
 */
public class BufferStatistic {
    public AtomicLong packageCount = new AtomicLong();
    public AtomicLong singlePackageCount = new AtomicLong();
    public AtomicLong partedPackageCount = new AtomicLong();
    public AtomicLong partedCompiledPackageCount = new AtomicLong();
}
