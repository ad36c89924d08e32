// Stand-in for SVGAPlayer (a renderer, not served here): reads an animation file, from the app's
// assets by name or from a URL on this machine, and reports the result on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Reads the named file from assets/. */
    public void parse(String assetName, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try (InputStream in = context.getAssets().open(assetName)) {
            entity = new SVGAVideoEntity(readAll(in));
        } catch (IOException e) {
            entity = null;
        }
        deliver(entity, callback);
    }

    /** Downloads the file on a worker thread. Only this machine's addresses are read. */
    public void parse(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            try {
                if (url != null && isThisMachine(url.getHost())) {
                    try (InputStream in = url.openStream()) {
                        entity = new SVGAVideoEntity(readAll(in));
                    }
                }
            } catch (IOException e) {
                entity = null;
            }
            deliver(entity, callback);
        }, "svga-parse").start();
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    /** Decided from the name alone, so no name lookup leaves the machine. */
    private static boolean isThisMachine(String host) {
        return host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
