/*
 * Keeps the last maxSamples integer values in a ring buffer, plus the largest value ever added.
 */
package com.talbevan.piratesfight.client.currency;

public class RollingAverage {
    private int[] samples;
    private int max = 0;
    private int index = 0;

    public RollingAverage(int maxSamples) {
        samples = new int[maxSamples];
    }

    public synchronized void add(int value) {
        index++;
        if (index >= samples.length) {
            index = 0;
        }
        samples[index] = value;
        if (value > max) {
            max = value;
        }
    }

    /**
     * Divides by capacity, so unwritten slots count as zero: capacity 4 holding 5 and 7 gives 12 /
     * 4 = 3.
     */
    public int average() {
        int sum = 0;
        for (int value : samples) {
            sum += value;
        }
        return sum / samples.length;
    }

    public int getMax() {
        return max;
    }
}
