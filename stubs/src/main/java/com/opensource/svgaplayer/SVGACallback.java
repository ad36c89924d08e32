// Stand-in for SVGAPlayer (a renderer, not served here): what an SVGAImageView reports while it plays.
// onStep is optional (a default), as callers implement only some of these.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    default void onStep(int frame, double percentage) {
    }
}
