/*
 * Fills annotated fields by reflection, walking up from the target's own class through each
 * superclass until it reaches Object.
 */
package com.sylefen.saas_reconfiguration.lib.kj;

import android.view.View;

import java.lang.reflect.Field;

/** Fills the {@link BindView} fields of a screen once its layout is set. */
public final class BindViews {

    private BindViews() {
    }

    /** Sets every {@link BindView} field of the target's classes to the view of that id under root. */
    public static void bind(Object target, View root) {
        // Subclass fields are set before superclass ones. getDeclaredFields includes private
        // fields, which is why setAccessible is needed.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind != null) {
                    try {
                        field.setAccessible(true);
                        // An id absent under root sets the field to null. A view of the wrong type
                        // makes Field.set throw IllegalArgumentException.
                        field.set(target, root.findViewById(bind.id()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
