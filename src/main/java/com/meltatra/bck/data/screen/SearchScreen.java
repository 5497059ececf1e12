/*
 * A ScreenDestination singleton with value-style equality. Its serializer is created on first use
 * and cached statically. equals accepts any instance, and hashCode and toString return constants
 * that stay consistent with that.
 */
package com.meltatra.bck.data.screen;

import java.lang.annotation.Annotation;

import unnamed.LazyThreadMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.RegisterLambdas;
import unnamed.ScreenDestination;
import unnamed.SerializableType;
import unnamed.SingletonSerializer;
import unnamed.TypeSerializer;

@SerializableType
public final class SearchScreen implements ScreenDestination {
    public static final int $stable = 0;

    public static final SearchScreen INSTANCE = new SearchScreen();

    private SearchScreen() { }

    /**
     * Class-wide lazy value, read only by getCachedSerializer.
     */
    private static final LazyValue cachedSerializerDelegate$delegate = Lazies.create(LazyThreadMode.PUBLICATION, new RegisterLambdas(27));

    private static final TypeSerializer buildDescriptor() {
        // The literal qualified name will not follow a rename or move of the class.
        TypeSerializer descriptor = new SingletonSerializer("com.meltatra.bck.data.screen.SearchScreen", INSTANCE, new Annotation[0]);
        return descriptor;
    }

    /**
     * Each call builds a new serializer, skipping the cached one.
     */
    public static TypeSerializer cachedSerializerDelegate$lambda$0() {
        TypeSerializer descriptor = buildDescriptor();
        return descriptor;
    }

    private final TypeSerializer getCachedSerializer() {
        Object depend = cachedSerializerDelegate$delegate.getValue();
        // The cast throws ClassCastException if the lazy value holds anything but a
        // TypeSerializer.
        return (TypeSerializer) depend;
    }

    public final TypeSerializer serializer() {
        return getCachedSerializer();
    }

    @Override
    public boolean equals(Object other) {
        boolean others;

        // Same reference is equal, and so is any other SearchScreen, so copies other than INSTANCE
        // match it. Null fails instanceof and returns false.
        if (this != other) {
            if (other instanceof SearchScreen != false) {
                others = true;
            } else {
                others = false;
            }
        } else {
            others = true;
        }
        return others;
    }

    @Override
    public int hashCode() {
        // Constant, so all objects that equals() considers equal share one hash, as hashed
        // collections need.
        return -996183637;
    }

    @Override
    public String toString() {
        // Simple name only, distinct from the qualified name handed to the serializer.
        return "SearchScreen";
    }
}
