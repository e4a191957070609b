/*
 * Carries the voice/text response; sessionId goes back with every voice/register upload made for
 * these sentences.
 */
package com.iflytek.aitrs.sdk.request.bean;

import java.util.List;

/** The five sentences to read for a voiceprint and the session the uploads belong to. */
public class VoiceAuthTextBean {
    public List<String> text;
    public String sessionId;
}
