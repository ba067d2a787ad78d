// Stand-in for Google Play services Fitness (not served by any registry): the value of one field of
// a data point (a step count is held as an int).
package com.google.android.gms.fitness.data;

public final class Value {

    private final int format;
    private final float value;

    Value(int format, float value) {
        this.format = format;
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }

    @Override
    public String toString() {
        return format == Field.FORMAT_INT32 ? Integer.toString((int) value) : Float.toString(value);
    }
}
