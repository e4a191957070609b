/*
 * Provides the title bar used by the SDK's screens. It inflates view_aitrs_custom_title into
 * itself, then exposes setters for the title text and for the back icon's click.
 */
package com.iflytek.aitrs.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.aitrs.sdk.R;

/** The SDK screens' title bar: a back icon on the left and the title in the middle. */
public class CustomTitle extends RelativeLayout {

    private final TextView titleTv;
    private final View leftIcon;

    /**
     * Only the two-argument constructor exists, so this view is created from XML layouts.
     */
    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated views directly inside this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_aitrs_custom_title, this, true);
        titleTv = findViewById(R.id.aitrs_title_tv);
        leftIcon = findViewById(R.id.aitrs_title_left);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }
}
