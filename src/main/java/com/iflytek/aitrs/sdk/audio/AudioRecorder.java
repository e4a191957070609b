/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and hands it to an IRecordCallback in fixed
 * 1280-byte frames. startRecord() runs two threads that share mRingBuffer and the volatile
 * isRecord flag. recordThread reads raw chunks from AudioRecord into the ring buffer, and
 * sendDataThread takes one full frame about every 40 ms and passes it to the callback.
 * stopRecord() clears the flag, waits for both threads to exit, and then releases the AudioRecord,
 * so the next startRecord() creates a new one.
 */
package com.iflytek.aitrs.sdk.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 语音录制
 */
public class AudioRecorder {
    public volatile boolean isRecord;
    public int BufferSize = 0;
    public Thread recordThread;
    public Thread sendDataThread;
    public AudioRecord mAudioRecord;
    public byte[] recordOutBuff;
    public ByteRingBuffer mRingBuffer;
    public IRecordCallback mCallback;
    /**
     * At 16000 samples/s and 2 bytes per sample, 1280 bytes are 640 samples, which is 40 ms of
     * audio. This matches the sender's sleep.
     */
    public static final int AUDIO_FRAME_DATA_LENGTH = 1280;
    public static final String TAG = "AudioRecorder";

    /**
     * Feeds bytes from outside the microphone into the same buffer the sender drains.
     */
    public void saveRecordData(byte[] data) {
        mRingBuffer.put(data, 0, data.length);
    }

    public AudioRecorder() {
        isRecord = false;
        mRingBuffer = new ByteRingBuffer();
        // The playback minimum buffer size for the same format serves as both the AudioRecord
        // buffer size and the length of each read.
        BufferSize = AudioTrack.getMinBufferSize(16000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        recordOutBuff = new byte[BufferSize];
    }

    public synchronized void startRecord(IRecordCallback callback) {
        Log.v(TAG, "startRecord ");
        this.mCallback = callback;
        if (mAudioRecord == null) {
            mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    16000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, BufferSize);
        }
        isRecord = true;
        // Drops bytes left over from an earlier session so they are not sent as part of this one.
        mRingBuffer.clear();
        mAudioRecord.startRecording();
        recordOutBuff = new byte[BufferSize];
        recordThread = new Thread() {
            public void run() {
                while (isRecord) {

                    int result = mAudioRecord.read(recordOutBuff, 0, recordOutBuff.length);
                    if (result > 0) {
                        mRingBuffer.put(recordOutBuff, 0, result);
                    }
                }
            }
        };
        sendDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecord) {
                    // A fresh array each pass, so a callback that keeps the frame is not
                    // overwritten by the next one.
                    byte[] frame = new byte[AUDIO_FRAME_DATA_LENGTH];
                    // With less than a full frame buffered, nothing is sent on this pass. Partial
                    // frames wait for more input or are lost when recording stops.
                    if (mRingBuffer.getBusySize() >= AUDIO_FRAME_DATA_LENGTH) {
                        mRingBuffer.get(frame, 0, AUDIO_FRAME_DATA_LENGTH);
                        if (mCallback != null) {
                            mCallback.onAudioInputData(frame);
                        }
                    }
                    try {
                        Thread.sleep(40);
                    } catch (Exception e) {

                    }

                }
            }
        });
        sendDataThread.start();
        recordThread.start();
    }

    public synchronized void stopRecord() {
        Log.v(TAG, "stopRecord ");
        // Calling stopRecord() while not recording does nothing.
        if (isRecord) {
            try {
                isRecord = false;
                // Both loops see isRecord as false only after their current read or sleep. Joining
                // them first ensures no thread still reads from mAudioRecord when it is stopped
                // and released below.
                recordThread.join();
                sendDataThread.join();
            } catch (Exception e) {

            }
            if (mAudioRecord != null) {
                mAudioRecord.stop();
                mAudioRecord.release();//释放资源
                mAudioRecord = null;
            }
        }

    }
}
