/*
 * Wraps a shader source string in Android's RuntimeShader, adding nothing of its own.
 */
package app.graphics.shader;

import android.graphics.RuntimeShader;

public final class ShaderProgram extends RuntimeShader {

    public ShaderProgram(String shader) {
        super(shader);
    }
}
