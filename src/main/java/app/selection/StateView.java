/*
 * Shows or hides a loading state and exposes a state field's text.
 */
package app.selection;

public interface StateView {

    void showLoading();

    void hideLoading();

    String getStateFieldText();
}
