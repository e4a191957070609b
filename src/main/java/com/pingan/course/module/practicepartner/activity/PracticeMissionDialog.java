/*
 * Construction only stores the listener; onCreate, run when the dialog is first shown, inflates
 * the layout, clears the window background and wires the two entries and the shade. Picking an
 * entry only calls the listener, so the dialog stays open unless the caller dismisses it.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.pingan.course.module.practicepartner.R;

/**
 * The mission page's drop-down menu: "marked questions" answers false, "done list" true. Its
 * content is set in onCreate, so the caller may still request window features after constructing it.
 */
public class PracticeMissionDialog extends Dialog {

    /** Gets the picked entry: false for the marked questions, true for the done list. */
    public interface ChoiceListener {
        void onChoice(boolean flag);
    }

    /**
     * Must be non-null; a null listener throws on the first tap of an entry.
     */
    private final ChoiceListener listener;

    public PracticeMissionDialog(Context context, ChoiceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_dialog_practice_mission);
        // Replaces the default dialog background, so only the layout's own shapes and shade are
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the window closes the menu without calling the listener.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.mission_menu_marked).setOnClickListener(v -> listener.onChoice(false));
        findViewById(R.id.mission_menu_done).setOnClickListener(v -> listener.onChoice(true));
        // The shade, a view in the layout, closes the menu just as a touch outside does, again
        // without a choice.
        findViewById(R.id.mission_menu_shade).setOnClickListener(v -> dismiss());
    }
}
