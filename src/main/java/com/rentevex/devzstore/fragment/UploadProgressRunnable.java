/*
 * Writes an upload percentage into the submit listener's status text, reached through the
 * callback's owner, so a percent of 50f reads "50.0% uploaded".
 */
package com.rentevex.devzstore.fragment;

public final class UploadProgressRunnable implements Runnable {
    public final SubmitApkCallback outer;
    public final float percent;

    public UploadProgressRunnable(SubmitApkCallback outerInstance, float percent) {
        this.outer = outerInstance;
        this.percent = percent;
    }

    @Override
    public final void run() {
        outer.owner.statusText.setText(percent + "% uploaded");
    }
}
