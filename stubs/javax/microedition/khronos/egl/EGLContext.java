// Stands in for Android's javax.microedition.khronos.egl.EGLContext, whose EGL object is native code
// that Robolectric cannot load. Its EGL says that a GLES 2.0 configuration exists, so that
// AndroidApplication.initialize can build its (never drawn) GL view; frames come from the display
// stand-in (device.GameWindow).
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig"))
                    ((int[]) args[4])[0] = 1;
                // Unlike Android's native EGL, every boolean call succeeds.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
