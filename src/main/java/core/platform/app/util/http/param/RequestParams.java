/*
 * Holds form fields in insertion order; putting an existing key again replaces its value but keeps
 * the key's first position.
 */
package core.platform.app.util.http.param;

import java.util.LinkedHashMap;
import java.util.Map;

/** The form fields of a request, in order. */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
