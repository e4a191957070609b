/*
 * Keeps one in-memory entry per drawing file and fills it from a background download. fetch marks
 * the entry and starts the request on the io scheduler. update writes the outcome and pushes it to
 * both streams.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import com.pingan.common.core.http.util.ZNApiExecutor;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads drawing JSON files and keeps them by file name. A file's entry is the marker
 * RESULT_JSON_FETCHING while it loads, RESULT_JSON_ERROE when that failed, else the JSON. Every
 * change is announced: the history rows hear a file name, the step pages the whole map. A
 * subscriber that comes after a change first hears the latest one.
 */
public class DrawJsonRepository {

    public static final String RESULT_JSON_FETCHING = "RESULT_JSON_FETCHING";

    public static final String RESULT_JSON_ERROE = "RESULT_JSON_ERROE";

    /** The folder of the drawing files below the module server's address. */
    public static final String DRAW_PATH = "/practice/draw/";

    /**
     * A concurrent map, because update runs on the calling thread for the loading marker and on an
     * io thread for the outcome.
     */
    private final Map<String, String> results = new ConcurrentHashMap<>();

    /**
     * toSerialized lets update emit from the calling thread and from io threads without
     * overlapping onNext calls.
     */
    private final FlowableProcessor<String> resultChanges = BehaviorProcessor.<String>create().toSerialized();

    private final FlowableProcessor<Map<String, String>> drawJsonChanges =
            BehaviorProcessor.<Map<String, String>>create().toSerialized();

    private final CompositeDisposable downloads = new CompositeDisposable();

    /** The file names whose entry changed. */
    public Flowable<String> observeResults() {
        return resultChanges.onBackpressureLatest();
    }

    /** A copy of all entries after each change. */
    public Flowable<Map<String, String>> observeDrawJson() {
        return drawJsonChanges.onBackpressureLatest();
    }

    /** The entry of a file: null before any fetch, else a marker or the JSON. */
    public String getResult(String file) {
        return file == null ? null : results.get(file);
    }

    public void fetchResult(String file) {
        fetch(file);
    }

    public void fetchDrawJson(String file) {
        fetch(file);
    }

    /** Ends the downloads and both streams. */
    public void release() {
        // Disposing the downloads first stops a request that ends later from reporting into
        // completed streams.
        downloads.dispose();
        resultChanges.onComplete();
        drawJsonChanges.onComplete();
    }

    private void fetch(final String file) {
        if (file == null || file.isEmpty()) {
            return;
        }
        // A file that is already loading is not requested twice. A file that failed or finished is
        // downloaded again.
        if (RESULT_JSON_FETCHING.equals(results.get(file))) {
            return;
        }
        // The marker is written before the request starts, so a second call made meanwhile returns
        // at the check above.
        update(file, RESULT_JSON_FETCHING);
        downloads.add(Flowable.fromCallable(() -> ZNApiExecutor.request(DRAW_PATH + file, null))
                .subscribeOn(Schedulers.io())
                .subscribe(json -> update(file, json), error -> update(file, RESULT_JSON_ERROE)));
    }

    private void update(String file, String value) {
        results.put(file, value);
        resultChanges.onNext(file);
        // A fresh copy is made per change, so later puts do not alter a map that was already
        // handed out.
        drawJsonChanges.onNext(new HashMap<>(results));
    }
}
