// Stand-in for Google Play services Fitness (not served by any registry): one reading of a data
// type over a time interval, here a step count.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType dataType;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final int steps;

    /** A step count of a step data type over [startTimeMillis, endTimeMillis). */
    public DataPoint(DataType dataType, long startTimeMillis, long endTimeMillis, int steps) {
        this.dataType = dataType;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.steps = steps;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public Value getValue(Field field) {
        if (!dataType.getFields().contains(field)) {
            throw new IllegalArgumentException(field.getName() + " not a field of " + dataType.getName());
        }
        return new Value(field.getFormat(), steps);
    }
}
