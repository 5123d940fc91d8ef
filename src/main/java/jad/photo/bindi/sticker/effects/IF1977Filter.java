/*
 * A GPUImage fragment shader that scales each colour channel down and adds a fixed offset, keeping
 * alpha.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 1977 look: a faded, rosy tint.
 */
public class IF1977Filter extends GPUImageFilter {

    /**
     * For example, white becomes 1.02, 0.86, 0.93 and black becomes 0.12, 0.06, 0.08; red above 1
     * is clamped on output.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(c * vec3(0.9, 0.8, 0.85) + vec3(0.12, 0.06, 0.08), t.a);\n"
            + "}";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
