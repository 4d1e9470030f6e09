/*
 * Single-method contract for producing a value on demand, implemented by `ConfigSupplier`.
 */
package app.tasks;

public interface ValueSupplier {
    Object supply();
}
