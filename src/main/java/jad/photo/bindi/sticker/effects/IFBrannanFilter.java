/*
 * Pulls colours 30% toward their luma, stretches contrast around 0.5 by a factor of 1.3, then
 * tints red up and blue down.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Brannan look: hard contrast, muted colour and a yellow cast.
 */
public class IFBrannanFilter extends GPUImageFilter {

    /**
     * The dot product uses the standard Rec. 601 luma weights. Grey 0.8 gives (0.8-0.5)*1.3+0.5 =
     * 0.89, then 0.93, 0.89, 0.76 after the tint.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    c = mix(vec3(l), c, 0.7);\n"
            + "    gl_FragColor = vec4(((c - 0.5) * 1.3 + 0.5) * vec3(1.05, 1.0, 0.85), t.a);\n"
            + "}";

    public IFBrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
