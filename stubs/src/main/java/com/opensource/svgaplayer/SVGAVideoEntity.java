// Stand-in for SVGAPlayer (a renderer, not served here): a parsed animation. The stand-in does not
// decode the animation format; it keeps the file's bytes and its timing, read from "frames=N" and
// "fps=N" lines when the file has them (the shipped placeholder assets do), else 20 frames at 20 fps.
package com.opensource.svgaplayer;

import java.nio.charset.StandardCharsets;

public class SVGAVideoEntity {
    private final byte[] data;
    private int frames = 20;
    private int fps = 20;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
        for (String line : new String(data, StandardCharsets.ISO_8859_1).split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length == 2 && kv[1].matches("\\d{1,4}") && Integer.parseInt(kv[1]) > 0) {
                if (kv[0].equals("frames")) {
                    frames = Integer.parseInt(kv[1]);
                } else if (kv[0].equals("fps")) {
                    fps = Integer.parseInt(kv[1]);
                }
            }
        }
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }
}
