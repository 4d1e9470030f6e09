/*
 * Answers whether a stop or cancel flag is set right now.
 */
package app.delete;

public interface CancellationCheck {
    boolean get();
}
