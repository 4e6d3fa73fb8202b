// Stand-in for the cocos2d-x engine's GL surface view, which is not rebuilt here: a plain
// GLSurfaceView with no renderer, so the game's view can be created and configured.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
