package app.util;

public final class UnusedHelpers {

    // Always throws; these functions must not be called from outside.
    private static final void rejectCallA(Object arg0) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void rejectCallB(Object arg0) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
