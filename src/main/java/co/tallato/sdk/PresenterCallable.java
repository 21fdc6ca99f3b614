/*
 * Wraps one call to the presenter's handleEvent as a Callable. The constructor captures all seven
 * arguments, and call() passes them on unchanged and returns the same Pass object, so the work can
 * be handed to an executor or task API while the caller still gets the pass back.
 */
package co.tallato.sdk;

import java.util.concurrent.Callable;

/**
 * Hands the pass and event to the presenter, then yields the pass.
 */
public final class PresenterCallable implements Callable {

    public final NativeV3.Presenter presenter;

    public final Pass pass;

    public final Event event;

    public final String identifier;

    public final String description;

    public final double threshold;

    public final double limit;

    public PresenterCallable(NativeV3.Presenter presenter, Pass pass, Event event, String identifier, String description, double threshold, double limit) {
        this.presenter = presenter;
        this.pass = pass;
        this.event = event;
        this.identifier = identifier;
        this.description = description;
        this.threshold = threshold;
        this.limit = limit;
    }

    @Override
    public Object call() {
        presenter.handleEvent(pass, event, identifier, description, threshold, limit);
        // The result is the captured pass itself, not anything handleEvent produces, so whoever
        // receives it sees the pass after handleEvent has finished with it.
        return pass;
    }
}
