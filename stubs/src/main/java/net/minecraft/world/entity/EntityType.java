// Stand-in for EntityType (not the real game): name, factory, size and base stats of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Cat> CAT = new EntityType<>("Cat", Cat::new, 0.6F, 0.7F, 10, 0.3, 3);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("Villager", Villager::new, 0.6F, 1.95F, 20, 0.5, 1);
    public static final EntityType<Cod> COD = new EntityType<>("Cod", Cod::new, 0.5F, 0.3F, 3, 0.1, 0);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("Creeper", Creeper::new, 0.6F, 1.7F, 20, 0.25, 0);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("Item", ItemEntity::new, 0.25F, 0.25F, 0, 0, 0);
    public static final EntityType<Player> PLAYER = new EntityType<>("Player", null, 0.6F, 1.8F, 20, 0.1, 1);
    private final String name;
    private final EntityFactory<T> factory;
    /**
     * Health, speed and attack belong to the type in this stub, whereas Minecraft gives each
     * living entity its own attribute values.
     */
    public final float width, height, maxHealth;
    public final double speed, attack;
    public EntityType(String name, EntityFactory<T> factory, float width, float height, float maxHealth, double speed, double attack) {
        this.name = name; this.factory = factory; this.width = width; this.height = height; this.maxHealth = maxHealth; this.speed = speed; this.attack = attack;
    }
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    /**
     * This stub gives a literal name, unlike Minecraft, which returns a translatable key.
     */
    public Component getDescription() { return Component.literal(name); }
    public String toString() { return name; }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
}
