/*
 * Blends each pixel 12% toward white, then scales red slightly down and green and blue up, keeping
 * alpha.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Amaro look: brighter, lifted shadows and a light cool tint.
 */
public class IFAmaroFilter extends GPUImageFilter {

    /**
     * Black becomes 0.118, 0.122, 0.126; mid grey 0.5 becomes 0.56 before the channel scales are
     * applied.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    gl_FragColor = vec4(mix(c, vec3(1.0), 0.12) * vec3(0.98, 1.02, 1.05), t.a);\n"
            + "}";

    public IFAmaroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
