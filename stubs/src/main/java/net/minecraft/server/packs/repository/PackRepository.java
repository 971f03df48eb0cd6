// Stand-in for the game's PackRepository (not the real game): gathers the packs its sources offer, by id.
package net.minecraft.server.packs.repository;

import java.util.*;

public class PackRepository {
    private final Set<RepositorySource> sources;
    private Map<String, Pack> available = Map.of();

    public PackRepository(RepositorySource... sources) {
        this.sources = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(sources)));
    }

    public void reload() {
        Map<String, Pack> packs = new TreeMap<>();
        for (RepositorySource source : sources) source.loadPacks(p -> packs.put(p.getId(), p));
        available = Collections.unmodifiableMap(packs);
    }

    public Collection<Pack> getAvailablePacks() { return available.values(); }
    public Collection<String> getAvailableIds() { return available.keySet(); }
    public Pack getPack(String id) { return available.get(id); }
}
