/*
 * Receives a loading on/off flag and a separate integer count value.
 */
package app.selection;

public interface LoadingView {

    void setLoading(boolean value);

    void setCount(int value);
}
