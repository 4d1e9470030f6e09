/*
 * Immutable key and value pair with value-based equality, hashing and a bracketed text form.
 */
package app.listeners;

import java.util.Arrays;

import app.constraint.KeyedValueBase;

public final class KeyedValue extends KeyedValueBase {

    public final String key;

    public final String value;

    public KeyedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects of exactly this class can be equal, so a subclass instance or null gives
        // false. Arrays.equals compares the fields with equals and treats two null keys, or two
        // null values, as equal.
        if (obj == null || KeyedValue.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(new Object[]{this.key, this.value}, new Object[]{((KeyedValue) obj).key, ((KeyedValue) obj).value});
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null fields, and mixing in the class hash ties the result to
        // this type.
        return (Arrays.hashCode(new Object[]{this.key, this.value}) * 31) + KeyedValue.class.hashCode();
    }

    @Override
    public final String toString() {
        Object[] componentValues = {this.key, this.value};
        // Component labels are split on semicolons and paired by position with componentValues;
        // key "x" and value "y" print as KeyedValue[a=x, b=y].
        String[] componentNames = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(KeyedValue.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < componentNames.length; i++) {
            sb.append(componentNames[i]);
            sb.append("=");
            sb.append(componentValues[i]);
            if (i != componentNames.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
