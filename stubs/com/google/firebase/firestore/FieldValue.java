package com.google.firebase.firestore;

/**
 * Stand-in: Firestore's FieldValue, here only increment(n): it adds n to the stored number; a
 * missing or non-numeric field counts as 0. Whole numbers stay Long, anything else gives a Double.
 */
public class FieldValue {
    public final Number operand;

    private FieldValue(Number operand) {
        this.operand = operand;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    /** The field's value after the increment, given its value now. */
    public Object apply(Object current) {
        Number base = current instanceof Number ? (Number) current : 0L;
        if (isWhole(base) && isWhole(operand)) {
            return base.longValue() + operand.longValue();
        }
        return base.doubleValue() + operand.doubleValue();
    }

    private static boolean isWhole(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
