/*
 * Stand-in that reaches retrofit's CallAdapter.Factory type helpers (protected there).
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ReflectTypes extends CallAdapter.Factory {
    private ReflectTypes() { }

    public static Class<?> rawType(Type type) {
        return getRawType(type);
    }

    public static Type parameterUpperBound(int index, ParameterizedType type) {
        return getParameterUpperBound(index, type);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit reads null as this factory declining the return type, so it declines every
        // type.
        return null;
    }
}
