/*
 * A GPUImage filter whose fragment shader warms each pixel by scaling red up and blue down, then
 * adding a small red and green offset.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Lord Kelvin look: a strong warm orange cast.
 */
public class IFLordKelvinFilter extends GPUImageFilter {

    /**
     * Mid grey 0.5 maps to (0.65, 0.52, 0.35); red reaches 1.0 from an input of about 0.79 and
     * clips above that.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(c * vec3(1.2, 1.0, 0.7) + vec3(0.05, 0.02, 0.0), t.a);\n"
            + "}";

    public IFLordKelvinFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
