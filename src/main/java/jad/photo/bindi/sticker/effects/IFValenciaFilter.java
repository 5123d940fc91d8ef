/*
 * A GPUImage filter whose fragment shader scales each channel down, blue the most, and lifts all
 * three, keeping alpha.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Valencia look: a faded warmth.
 */
public class IFValenciaFilter extends GPUImageFilter {

    /**
     * Black maps to (0.08, 0.07, 0.05) and white to (1.03, 0.94, 0.85), so shadows fade and
     * highlights turn warm.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(c * vec3(0.95, 0.87, 0.8) + vec3(0.08, 0.07, 0.05), t.a);\n"
            + "}";

    public IFValenciaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
