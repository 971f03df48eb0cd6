// Stand-in for SoundEvent (not the real game): a sound, known by its location.
package net.minecraft.sounds;

public record SoundEvent(String location) {
    public String toString() { return location; }
}
