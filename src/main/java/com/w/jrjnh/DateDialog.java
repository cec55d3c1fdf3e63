/*
 * A dialog that shows the dl_date layout pinned to the bottom of the screen, as wide as the
 * display and 80% as tall. The one-argument constructor applies the dialog style from the option
 * library; the others pass theme or cancel settings straight to Dialog.
 */
package com.w.jrjnh;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public class DateDialog extends Dialog {

    public DateDialog(@NonNull Context context) {
        super(context, com.zl.option_lib.R.style.dialog);
    }

    public DateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_date);
        ButterKnife.bind(this,this);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes are in pixels from the default display; for example a 1080 by 2000 screen
            // gives a window 1080 wide and 1600 high, and the cast drops any fraction.
            params.width = displayMetrics.widthPixels;
            params.height = (int) (displayMetrics.heightPixels * 0.8);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
