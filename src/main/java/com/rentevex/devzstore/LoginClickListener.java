/*
 * Reaches MainActivity through a chain: the task, its MultiTypeHelper target, then that helper's
 * MainActivityHolder target. It then starts the credential sign-in. mode is stored, but onClick
 * never reads it, so both modes act alike.
 */
package com.rentevex.devzstore;

import android.view.View;

import app.messaging.BackgroundTask;
import app.messaging.MainActivityHolder;
import app.util.holder.MultiTypeHelper;

/**
 * The sign-in button (mode 0) and the card beside it (mode 1) both start the Google sign-in of the
 * splash screen that the task runs on.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final BackgroundTask task;
    public final int mode;

    public LoginClickListener(BackgroundTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) ((MainActivityHolder) ((MultiTypeHelper) task.target).target).activity).startCredentialSignIn();
    }
}
