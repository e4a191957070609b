package com.pingan.base.module.http.model.practice;

/** Kinds of dialogue questions and training. */
public interface DialogueConstant {
}
