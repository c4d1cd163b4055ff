/*
 * Hands out process-wide serial numbers starting at 1, one per call, atomically through
 * getAndIncrement.
 */
package com.dradano.production.sdk.log;

import java.util.concurrent.atomic.AtomicLong;

public class WireAtomicCount {

    private static AtomicLong count = new AtomicLong(1);

    /** 获取序列号 */
    public static long incr() {
        return count.getAndIncrement();
    }
}
