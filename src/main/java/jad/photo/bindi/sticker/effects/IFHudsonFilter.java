/*
 * Defines a GPUImage fragment shader that scales each pixel's red, green and blue by fixed factors
 * and adds a small lift, keeping alpha.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Hudson look: cool and bright.
 */
public class IFHudsonFilter extends GPUImageFilter {

    /**
     * Mid grey 0.5 becomes (0.5, 0.55, 0.625); bright inputs push past 1.0 and clip.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(c * vec3(0.9, 1.0, 1.15) + 0.05, t.a);\n"
            + "}";

    public IFHudsonFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
