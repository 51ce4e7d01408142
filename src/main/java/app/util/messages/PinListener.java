/*
 * Reports a complete PIN string, or that the entry was cleared.
 */
package app.util.messages;

public interface PinListener {
   void onPinCleared();

   void onPinEntered(String pin);
}
