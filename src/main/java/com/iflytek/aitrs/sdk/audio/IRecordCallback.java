/*
 * Events from a recording: log text, raw audio chunks, error codes, start and stop.
 */
package com.iflytek.aitrs.sdk.audio;

/** What AudioRecorder reports while it records. */
public interface IRecordCallback {
    void onLog(String log);

    void onAudioInputData(byte[] data);

    void onError(int code);

    void onStopRecording();

    void onStartRecording();
}
