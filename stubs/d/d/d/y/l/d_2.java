package d.d.d.y.l;

/**
 * Stand-in: FieldValue.increment(n): adds n to the stored number; a missing or non-numeric field
 * counts as 0. Whole numbers stay Long, anything else gives a Double.
 */
public class d_2 {
    public final Number operand;

    public d_2(Number operand) {
        this.operand = operand;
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
