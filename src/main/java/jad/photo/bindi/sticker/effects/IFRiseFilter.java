/*
 * A GPUImage filter whose fragment shader blends each pixel 15% toward a fixed warm colour and
 * adds a small lift.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Rise look: a soft golden glow.
 */
public class IFRiseFilter extends GPUImageFilter {

    /**
     * Black becomes (0.18, 0.165, 0.135); white's red reaches 1.03 and clips, while its blue stays
     * near 0.985.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(mix(c, vec3(1.0, 0.9, 0.7), 0.15) + 0.03, t.a);\n"
            + "}";

    public IFRiseFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
