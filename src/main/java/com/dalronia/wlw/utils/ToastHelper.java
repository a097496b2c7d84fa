/*
 * Shows the given message as a short Android toast on the given context.
 */
package com.dalronia.wlw.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast messages.
 */
public class ToastHelper {

    public static void showOther(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
