// Stand-in for Google Play services Fitness (not served by any registry): reads of the step history.
// The history is kept in this process: empty unless a test adds step counts with addSteps.
// readDailyTotal sums today's steps (local midnight to midnight; 0 when there are none);
// readData sums the steps of each bucket of the requested range (an empty data set when a bucket
// holds none). A step count belongs to the bucket its start time falls in.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    private static final List<long[]> stepHistory = new ArrayList<>();

    HistoryClient() {
    }

    /** For tests only: records a step count taken over [startTimeMillis, endTimeMillis). */
    public static void addSteps(long startTimeMillis, long endTimeMillis, int steps) {
        synchronized (stepHistory) {
            stepHistory.add(new long[]{startTimeMillis, endTimeMillis, steps});
        }
    }

    /** For tests only: empties the step history. */
    public static void clearSteps() {
        synchronized (stepHistory) {
            stepHistory.clear();
        }
    }

    public Task<DataSet> readDailyTotal(DataType dataType) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long start = midnight.getTimeInMillis();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        long end = midnight.getTimeInMillis();
        DataPoint total = new DataPoint(DataType.AGGREGATE_STEP_COUNT_DELTA, start, end, stepsBetween(start, end));
        return Tasks.forResult(new DataSet(DataType.AGGREGATE_STEP_COUNT_DELTA, Collections.singletonList(total)));
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        DataType outputType = request.getAggregatedOutputDataType();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long bucketDuration = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> dataSets = new ArrayList<>();
        if (bucketDuration > 0) {
            for (long bucketStart = start; bucketStart < end; bucketStart += bucketDuration) {
                long bucketEnd = Math.min(bucketStart + bucketDuration, end);
                buckets.add(new Bucket(Collections.singletonList(sumOf(outputType, bucketStart, bucketEnd))));
            }
        } else {
            dataSets.add(sumOf(outputType, start, end));
        }
        return Tasks.forResult(new DataReadResponse(buckets, dataSets));
    }

    private static DataSet sumOf(DataType dataType, long start, long end) {
        List<DataPoint> points = new ArrayList<>();
        if (hasSteps(start, end)) {
            points.add(new DataPoint(dataType, start, end, stepsBetween(start, end)));
        }
        return new DataSet(dataType, points);
    }

    private static boolean hasSteps(long start, long end) {
        synchronized (stepHistory) {
            for (long[] record : stepHistory) {
                if (record[0] >= start && record[0] < end) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int stepsBetween(long start, long end) {
        int steps = 0;
        synchronized (stepHistory) {
            for (long[] record : stepHistory) {
                if (record[0] >= start && record[0] < end) {
                    steps += (int) record[2];
                }
            }
        }
        return steps;
    }
}
