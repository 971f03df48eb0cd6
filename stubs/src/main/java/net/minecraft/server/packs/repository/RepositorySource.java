// Stand-in for the game's RepositorySource (not the real game): offers packs to a repository.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource { void loadPacks(Consumer<Pack> onLoad); }
