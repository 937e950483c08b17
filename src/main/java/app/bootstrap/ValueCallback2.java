package app.bootstrap;

/**
 * Callback that receives one value of type T.
 */
public interface ValueCallback2<T> {
    public void accept(T value);
}
