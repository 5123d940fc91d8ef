/*
 * A GPUImage filter whose fragment shader halves saturation, tints by damping green most, and
 * darkens toward the edges with a linear radial vignette.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Sutro look: dark, desaturated purple-brown.
 */
public class IFSutroFilter extends GPUImageFilter {

    /**
     * Here v is applied once, not squared: the centre keeps full brightness and a corner keeps
     * about 0.58 of it.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    float v = 1.0 - 0.6 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(mix(vec3(l), c, 0.5) * vec3(0.95, 0.8, 0.9) * v, t.a);\n"
            + "}";

    public IFSutroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
