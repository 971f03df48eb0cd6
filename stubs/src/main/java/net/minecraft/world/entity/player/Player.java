// Stand-in for Player (not the real game): profile, inventory, open menu, recorded chat and overlay.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public final List<Component> chat = new CopyOnWriteArrayList<>(), overlay = new CopyOnWriteArrayList<>();
    public Player(Level level, GameProfile profile) { super(EntityType.PLAYER, level); gameProfile = profile; setUUID(profile.id()); }
    public GameProfile getGameProfile() { return gameProfile; }
    public NameAndId nameAndId() { return new NameAndId(gameProfile.id(), gameProfile.name()); }
    public Component getName() { return Component.literal(gameProfile.name()); }
    public ItemStack getItemInHand(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND); }
    public void setItemInHand(InteractionHand h, ItemStack s) { inventory.setItem(h == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, s); }
    public void closeContainer() { containerMenu = inventoryMenu; }
    /**
     * Here the message is only recorded and printed to standard output, where the game sends it to
     * the player's client.
     */
    public void sendSystemMessage(Component c) { chat.add(c); System.out.println("[chat] " + c.getString()); }
    public void sendOverlayMessage(Component c) { overlay.add(c); System.out.println("[overlay] " + c.getString()); }
    /**
     * This stub only forwards to the entity, where the game also handles spectators and then tries
     * the held item on the entity.
     */
    public InteractionResult interactOn(Entity e, InteractionHand hand) { return e.interact(this, hand); }
}
