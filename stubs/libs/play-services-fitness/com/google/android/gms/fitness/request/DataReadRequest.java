// Stand-in for Google Play services Fitness (not served by any registry): a history read of one
// data type aggregated into another, over a time range, optionally in buckets of a fixed length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * Builds a history read request: the Builder collects the data types, the bucket length and the
 * time range, and build checks them before copying them into the request. Unlike Google Fit, whose
 * request keeps the data types it reads, this stub checks the input type for null and then drops
 * it, keeping only the output type.
 */
public final class DataReadRequest {

    private final DataType outputDataType;
    private final long bucketDurationMillis;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataReadRequest(Builder builder) {
        outputDataType = builder.outputDataType;
        bucketDurationMillis = builder.bucketDurationMillis;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
    }

    public DataType getAggregatedOutputDataType() {
        return outputDataType;
    }

    /** 0 when the read is not bucketed. */
    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketDurationMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {

        private DataType inputDataType;
        private DataType outputDataType;
        private long bucketDurationMillis;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            this.inputDataType = inputDataType;
            this.outputDataType = outputDataType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            }
            this.bucketDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit timeUnit) {
            this.startTimeMillis = timeUnit.toMillis(startTime);
            this.endTimeMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public DataReadRequest build() {
            if (inputDataType == null) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            if (startTimeMillis <= 0L || endTimeMillis <= startTimeMillis) {
                throw new IllegalStateException("Invalid start time: " + startTimeMillis + ", end time: " + endTimeMillis);
            }
            return new DataReadRequest(this);
        }
    }
}
