package com.game.sdk.util;

import android.app.AlertDialog;
import android.content.Context;

import com.game.sdk.domain.Notice;

/**
 * Dialogs of the SDK.
 */
public class DialogUtil {

    /** Shows the notice's title and content; does nothing without a notice. */
    public static void showNoticeDialog(Context context, Notice notice) {
        if (notice == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(notice.getTitle())
                .setMessage(notice.getContent())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
