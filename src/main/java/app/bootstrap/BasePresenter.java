package app.bootstrap;

/**
 * Base of the presenters of the MVP contracts.
 */
public interface BasePresenter {
    /** Starts the presenter's work for its screen. */
    void start();
}
