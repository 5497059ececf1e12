/*
 * A ScreenDestination singleton with no fields of its own. It supplies a serializer built on first
 * use and kept in a static lazy value that every call to serializer() shares.
 */
package com.meltatra.bck.data.screen;

import java.lang.annotation.Annotation;

import unnamed.LazyThreadMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.ScreenDestination;
import unnamed.SerializableType;
import unnamed.SettingsLambdas;
import unnamed.SingletonSerializer;
import unnamed.TypeSerializer;

@SerializableType
public final class SettingsScreenData implements ScreenDestination {
    public static final int $stable = 0;

    public static final SettingsScreenData INSTANCE = new SettingsScreenData();

    private SettingsScreenData() { }

    /**
     * Static, so the whole class shares one lazy value; only getCachedSerializer reads it.
     */
    private static final LazyValue cachedSerializerDelegate$delegate = Lazies.create(LazyThreadMode.PUBLICATION, new SettingsLambdas(4));

    private static final TypeSerializer buildDescriptor() {
        // The qualified name is a literal and does not track a rename or move of the class.
        TypeSerializer descriptor = new SingletonSerializer("com.meltatra.bck.data.screen.SettingsScreenData", INSTANCE, new Annotation[0]);
        return descriptor;
    }

    /**
     * Creates a fresh serializer per call and bypasses the cache.
     */
    public static TypeSerializer cachedSerializerDelegate$lambda$0() {
        TypeSerializer descriptor = buildDescriptor();
        return descriptor;
    }

    private final TypeSerializer getCachedSerializer() {
        Object depend = cachedSerializerDelegate$delegate.getValue();
        // Throws ClassCastException if the lazy value does not yield a TypeSerializer.
        return (TypeSerializer) depend;
    }

    public final TypeSerializer serializer() {
        return getCachedSerializer();
    }
}
