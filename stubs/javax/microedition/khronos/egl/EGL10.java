// Stands in for Android's javax.microedition.khronos.egl.EGL10, whose constants are built from
// native-backed classes that Robolectric cannot load. Only the calls libGDX makes when it checks for
// GLES 2.0 are declared.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;
    /**
     * Null here; Android's are non-null objects.
     */
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    EGLDisplay eglGetDisplay(Object display);

    boolean eglInitialize(EGLDisplay display, int[] major_minor);

    boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config);

    boolean eglTerminate(EGLDisplay display);
}
