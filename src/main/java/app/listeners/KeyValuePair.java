/*
 * Holds an immutable pair of a string key and any value, compared by class and by both fields.
 * SettingsClickListener puts these pairs on the activity's update queue, and SettingsRunnable's
 * batching loop reads them.
 */
package app.listeners;

import java.util.Arrays;

import app.constraint.KeyedValueBase;

public final class KeyValuePair extends KeyedValueBase
{
    public final String key;
    public final Object value;

    /**
     * The arguments come value first, then key, so new KeyValuePair(true, "status_enabled") stores
     * its entry under the key "status_enabled".
     */
    public KeyValuePair(Object value, String key) 
    {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) 
    {
        // The class check runs before the casts, so the casts cannot fail. Arrays.equals compares
        // key with key and value with value, and two nulls count as equal.
        return o != null 
            && this.getClass() == o.getClass() 
            && Arrays.equals(new Object[] {this.key, this.value}, new Object[] {((KeyValuePair) o).key, ((KeyValuePair) o).value});
    }

    @Override
    public int hashCode() 
    {
        // Mixes the class's hash into the hash of both fields, matching equals, which also
        // requires the same class.
        return 31 * Arrays.hashCode(new Object[] {this.key, this.value}) + this.getClass().hashCode();
    }

    @Override
    public String toString()
    {
        Object[] values = new Object[] {this.key, this.value};
        // The field labels are fixed, so a pair prints as KeyValuePair[a=<key>, b=<value>].
        String[] fields = "a;b".length() == 0 ? new String[0] :
            "a;b".split(";");
        StringBuilder result = new StringBuilder();
        result.append(this.getClass().getSimpleName());
        result.append("[");

        for (int i = 0; i < fields.length; i++)
        {
            result.append(fields[i]);
            result.append("=");
            result.append(values[i]);
            if (i != fields.length - 1)
            {
                result.append(", ");
            }
        }

        result.append("]");
        return result.toString();
    }
}
