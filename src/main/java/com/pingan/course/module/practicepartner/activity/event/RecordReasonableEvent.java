/*
 * Event object that holds only the id of the record concerned, in a public mutable field.
 */
package com.pingan.course.module.practicepartner.activity.event;

/** Posted when the user has judged the scoring of an answer record. */
public class RecordReasonableEvent {

    public String recordId;

    public RecordReasonableEvent(String recordId) {
        this.recordId = recordId;
    }
}
