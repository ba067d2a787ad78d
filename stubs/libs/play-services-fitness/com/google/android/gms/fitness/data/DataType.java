// Stand-in for Google Play services Fitness (not served by any registry): the step data types,
// their names and fields, and the OAuth scope that reading or writing them needs.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", "https://www.googleapis.com/auth/fitness.activity", Field.FIELD_STEPS);
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE =
            new DataType("com.google.step_count.cumulative", "https://www.googleapis.com/auth/fitness.activity", Field.FIELD_STEPS);
    /** Steps summed over a time interval; the same type as TYPE_STEP_COUNT_DELTA. */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;

    private final String name;
    private final String scope;
    private final List<Field> fields;

    private DataType(String name, String scope, Field field) {
        this.name = name;
        this.scope = scope;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The scope that reading (or, with write, writing) this type needs. */
    public String getScope(boolean write) {
        return scope + (write ? ".write" : ".read");
    }

    @Override
    public String toString() {
        return name;
    }
}
