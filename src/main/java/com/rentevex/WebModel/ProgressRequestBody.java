/*
 * Streams a file as an OkHttp request body and reports the upload percentage to a
 * SubmitApkCallback as it goes. OkHttp calls contentLength and contentType, then writeTo. writeTo
 * copies the file in chunks of up to 2048 bytes and after each chunk posts an
 * UploadProgressRunnable to the UI thread. The public file field must be set before the request
 * runs, while progressHolder may be null to upload without progress.
 */
package com.rentevex.WebModel;

import android.app.Activity;

import com.rentevex.devzstore.fragment.UploadProgressRunnable;
import com.rentevex.devzstore.fragment.SubmitApkCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class ProgressRequestBody extends RequestBody {
    public File file;
    public SubmitApkCallback progressHolder;

    @Override
    public final long contentLength() {return file.length();}

    @Override
    public final MediaType contentType() { return MediaType.parse("application/octet-stream");}

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        File file = this.file;
        // Despite its name this is the whole file size, the divisor for the percentage.
        long totalBytesRead = file.length();
        try(Source source = Okio.source(file)) {
            Buffer buffer = new Buffer();
            long totalRead = 0L;
            while (true) {
                long read = source.read(buffer, 2048L);
                if (read == -1) {break;}
                sink.write(buffer, read);
                totalRead += read;
                SubmitApkCallback progressHolder = this.progressHolder;
                if (progressHolder != null) {
                    // Multiplying before dividing keeps integer precision: 1,024 of 4,096 bytes
                    // gives 102400 / 4096 = 25.
                    // Once the sheet is gone there is no activity; the upload goes on unseen.
                    Activity activity = progressHolder.owner.fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new UploadProgressRunnable(progressHolder,100 * totalRead / totalBytesRead));
                    }
                }
            }
        }
    }
}
