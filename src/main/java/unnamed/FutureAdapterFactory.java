/*
 * Chooses a return adapter for methods whose raw return type is CompletableFuture, reading one or
 * two levels of type arguments. Any other return type yields null. A raw CompletableFuture, or a
 * raw HttpResult inside one, is reported through Checks.fail.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

/**
 * Builds adapters for methods declared to return {@link CompletableFuture}.
 */
public final class FutureAdapterFactory extends AdapterFactory {
    @Override
    public final ReturnAdapter createCallAdapter(Type returnType, Annotation[] annotations) {
        // Any other raw type yields null, so this factory declines the method.
        if (ReflectTypes.rawType(returnType) != CompletableFuture.class) {
            return null;
        }

        if (returnType instanceof ParameterizedType) {
            // Takes the upper bound of the first type argument, so CompletableFuture<? extends
            // Foo> gives Foo.
            Type innerResponseType = ReflectTypes.parameterUpperBound(0, (ParameterizedType) returnType);
            // Example: CompletableFuture<Foo> becomes FutureAdapter(0, Foo).
            if (ReflectTypes.rawType(innerResponseType) != HttpResult.class) {
                return new FutureAdapter(0, innerResponseType);
            }
            if (innerResponseType instanceof ParameterizedType) {
                Type responseType = ReflectTypes.parameterUpperBound(0, (ParameterizedType) innerResponseType);
                // Example: CompletableFuture<HttpResult<Foo>> becomes FutureAdapter(1, Foo).
                return new FutureAdapter(1, responseType);
            }
            // A raw HttpResult has no type argument to unwrap.
            Checks.fail(
                    "Response must be parameterized"
                            + " as Response<Foo> or Response<? extends Foo>");
            return null;
        }
        Checks.fail(
                "CompletableFuture return type must be parameterized"
                        + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        return null;
    }
}
