// Stand-in for Google Play services Fitness (not served by any registry): a field of a fitness
// data type, such as the step count.
package com.google.android.gms.fitness.data;

public final class Field {

    static final int FORMAT_INT32 = 1;

    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    int getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return name;
    }
}
