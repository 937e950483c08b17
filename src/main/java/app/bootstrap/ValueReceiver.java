/*
 * Callback interface that receives one value of type T per call.
 */
package app.bootstrap;

public interface ValueReceiver<T> {
    public void accept(T value);
}
