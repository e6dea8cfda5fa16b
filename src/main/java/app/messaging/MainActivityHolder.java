/*
 * A Runnable that animates the app name on the EvaporateTextView, then starts BackgroundTask 8.
 * The task gets this holder wrapped in a MultiTypeHelper of the same kind.
 */
package app.messaging;

import android.app.Activity;

import com.hanks.htextview.evaporate.EvaporateTextView;
import com.rentevex.devzstore.R;

import app.util.holder.MultiTypeHelper;

/**
 * Posted by the splash screen: animates the app's name, then runs the sign-in check
 * (BackgroundTask 8) on the splash activity.
 */
public final class MainActivityHolder implements Runnable {
    public final int kind;
    public final Object activity;
    public final boolean repeat;
    public final EvaporateTextView text;

    public MainActivityHolder(int kind, Object activity, boolean repeat, EvaporateTextView text) {
        this.kind = kind;
        this.activity = activity;
        this.repeat = repeat;
        this.text = text;
    }

    @Override
    public final void run() {
        // activity is stored as Object, so anything other than an Activity fails this cast at run
        // time.
        text.animateText(((Activity) activity).getString(R.string.app_name));
        // This holder becomes the helper's target, which is how LoginClickListener later reaches
        // the activity through the task.
        new BackgroundTask(new MultiTypeHelper(this, kind), 8).run();
    }
}
