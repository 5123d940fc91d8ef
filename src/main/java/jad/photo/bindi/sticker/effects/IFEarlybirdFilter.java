/*
 * Blends each pixel halfway toward a warm tint of its luma, then darkens it by its distance from
 * the image centre.
 */
package jad.photo.bindi.sticker.effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Earlybird look: a faded sepia with dark edges.
 */
public class IFEarlybirdFilter extends GPUImageFilter {

    /**
     * v is 1 at the centre; in a corner the distance in texture coordinates is about 0.707, so v
     * is 1-0.6*0.707, about 0.58, and corners keep about 58% of their brightness.
     */
    static final String SHADER = "precision mediump float; varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 t = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = t.rgb;\n"
            + "    float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "    float v = 1.0 - 0.6 * distance(textureCoordinate, vec2(0.5));\n"
            + "    gl_FragColor = vec4(mix(c, l * vec3(1.1, 0.95, 0.75), 0.5) * v, t.a);\n"
            + "}";

    public IFEarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
