// Stand-in for SynchedEntityData (not the real game): defined values; undefined ids throw.
package net.minecraft.network.syncher;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

public class SynchedEntityData {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final Map<Integer, Object> items;
    private SynchedEntityData(Map<Integer, Object> items) { this.items = items; }
    /**
     * The owner is ignored and all ids come from one global counter, where the game numbers ids
     * per entity class hierarchy.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(IDS.getAndIncrement(), serializer); }
    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> a) {
        if (!items.containsKey(a.id())) throw new IllegalArgumentException("Unknown synced data id " + a.id());
        return (T) items.get(a.id());
    }
    public <T> void set(EntityDataAccessor<T> a, T value) { get(a); items.put(a.id(), a.serializer().type().cast(value)); }
    public static class Builder {
        private final Map<Integer, Object> items = new HashMap<>();
        public <T> Builder define(EntityDataAccessor<T> a, T value) {
            if (items.putIfAbsent(a.id(), a.serializer().type().cast(value)) != null) throw new IllegalArgumentException("Duplicate synced data id " + a.id());
            return this;
        }
        public SynchedEntityData build() { return new SynchedEntityData(items); }
    }
}
