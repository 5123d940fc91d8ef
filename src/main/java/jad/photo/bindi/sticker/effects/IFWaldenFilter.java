/*
 * A GPUImage filter whose fragment shader compresses every channel to 85% and lifts red and green
 * only, giving a yellow cast.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Walden look: a washed-out yellow.
 */
public class IFWaldenFilter extends GPUImageFilter {

    /**
     * Black becomes (0.15, 0.15, 0) and white becomes (1.0, 1.0, 0.85), so blue alone loses range
     * at the top.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(c * 0.85 + vec3(0.15, 0.15, 0.0), t.a);\n"
            + "}";

    public IFWaldenFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
