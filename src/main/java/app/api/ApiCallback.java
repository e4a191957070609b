/*
 * Declares how ApiRequest answers: onSuccess must be implemented, while failures fall through
 * onFailure into an onError that does nothing by default.
 */
package app.api;

/**
 * Answer of an ApiRequest call, delivered on the main thread. A failure reaches onFailure, whose
 * default hands it on to onError, so a caller may override either name.
 */
public abstract class ApiCallback {

    public abstract void onSuccess(String data, int code, String msg);

    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }
}
