/*
 * Empty handlers, so a caller overrides only the outcome it needs.
 */
package core.platform.app.support.net.callback;

/** Answer of a request for a page's HTML, on the main thread. */
public class WebCallback {

    public void onSuccess(String html) {
    }

    public void onFailure(int code, String msg) {
    }
}
