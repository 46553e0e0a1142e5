// Stand-in for Google Play services' Objects helper com.google.android.gms.common.internal.zzbg
// (Google's artifacts are not served here): null-tolerant equality and a toString builder.
package com.google.android.gms.common.internal;

public final class zzbg {
    private zzbg() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Starts a "SimpleName{name=value, ...}" string for the given instance. */
    public static ToStringHelper zzx(Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final Object instance;
        private final StringBuilder fields = new StringBuilder();

        private ToStringHelper(Object instance) {
            this.instance = instance;
        }

        /** Adds one name=value pair. */
        public ToStringHelper zzg(String name, Object value) {
            if (fields.length() > 0) {
                fields.append(", ");
            }
            fields.append(name).append('=').append(value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + '{' + fields + '}';
        }
    }
}
