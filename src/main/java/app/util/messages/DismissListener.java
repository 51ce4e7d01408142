/*
 * Declares an empty interface, taken as the parameter type of
 * ErrorMessageView.setOnDismissListener.
 */
package app.util.messages;

public interface DismissListener {

}
