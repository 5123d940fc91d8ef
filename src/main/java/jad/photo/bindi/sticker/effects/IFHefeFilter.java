/*
 * Raises contrast around 0.5 by a factor of 1.25, warms red up and blue down, and darkens toward
 * the edges.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Hefe look: strong contrast, warm, dark edges.
 */
public class IFHefeFilter extends GPUImageFilter {

    /**
     * Grey 0.6 becomes 0.625, then 0.675, 0.625, 0.55 at the centre, and about 58% of those values
     * in a corner.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    float v = 1.0 - 0.6 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(((c - 0.5) * 1.25 + 0.5) * vec3(1.08, 1.0, 0.88) * v, t.a);\n"
            + "}";

    public IFHefeFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
