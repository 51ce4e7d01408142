/*
 * Callback that receives a map of named values from its caller.
 */
package app.sheet;

import java.util.HashMap;

public interface ValuesCallback {

    void onValues(HashMap<String, Object> map);
}
