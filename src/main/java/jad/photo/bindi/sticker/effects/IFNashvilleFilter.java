/*
 * A GPUImage filter whose fragment shader cuts contrast to 80% around mid grey and shifts red
 * slightly up, keeping alpha.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Nashville look: flat and peach-pink, with lifted blacks.
 */
public class IFNashvilleFilter extends GPUImageFilter {

    /**
     * Black becomes (0.18, 0.1, 0.1) and white becomes (0.98, 0.9, 0.9), so no channel reaches
     * either end of the range.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4((c - 0.5) * 0.8 + vec3(0.58, 0.5, 0.5), t.a);\n"
            + "}";

    public IFNashvilleFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
