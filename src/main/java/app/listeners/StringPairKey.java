/*
 * Two-string value key with equality and hashing over both fields and a labelled toString.
 */
package app.listeners;

import java.util.Arrays;

import app.constraint.KeyedValueBase;

public final class StringPairKey extends KeyedValueBase{
    public final String first;
    public final String second;

    public StringPairKey(String first, String second) {
        this.first = first;
        this.second = second;
    }
    /**
     * Equal only to an object of exactly this class, not a subclass, whose first and second are
     * pairwise equal as Arrays.equals compares them, nulls included.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == null) result= false;
        else{
            Class<?> aClass = o.getClass();
            if (StringPairKey.class != aClass) result= false;
            else{
                Object[] values = new Object[]{first, second};
                StringPairKey other = (StringPairKey) o;
                Object[] values2 = new Object[]{other.first, other.second};
                result = Arrays.equals(values, values2);
            }
        }
        return result;
    }
    @Override
    public String toString() {
        // Field labels come from "a;b", so ("x", null) prints as StringPairKey[a=x, b=null].
        String[] thatFields = "a;b".length() == 0 ? new String[0] : "a;b".split(";");

        Object[] values = new Object[]{first, second};

        StringBuilder sb = new StringBuilder();
        sb.append(StringPairKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < thatFields.length; ++i) {
            sb.append(thatFields[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != thatFields.length - 1) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
    /**
     * Mixes in the class object's hash, which is identity-based and can differ between runs, so
     * the value is only consistent within one process. Equal keys still hash alike.
     */
    @Override
    public int hashCode() {
        final int hashCodeResult = Arrays.hashCode(new Object[]{first, second});
        return hashCodeResult * 31 + StringPairKey.class.hashCode();
    }
}
