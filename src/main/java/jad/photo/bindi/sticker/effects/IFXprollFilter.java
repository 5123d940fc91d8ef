/*
 * A GPUImage filter whose fragment shader raises contrast to 140%, trims blue, and adds blue back
 * in proportion to how dark the input was.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Xp roll look: cross-processed: hard contrast, yellow highlights, blue shadows.
 */
public class IFXprollFilter extends GPUImageFilter {

    /**
     * The luma l is taken before the contrast step, so a black input gets the full 0.12 of blue
     * and a white input gets none; mid grey ends near (0.525, 0.5, 0.485).
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    c = (c - 0.5) * 1.4 + 0.5;\n"
            + "    gl_FragColor = vec4(c * vec3(1.05, 1.0, 0.85) + vec3(0.0, 0.0, 0.12) * (1.0 - l), t.a);\n"
            + "}";

    public IFXprollFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
