// Stand-in for ServerLevel (not the real game): the server level, weather and time setters, particles.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
    public MinecraftServer getServer() { return server; }
    /**
     * Returns the particle count, where the game returns how many players it sent the particles
     * to.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        recordParticle(type, x, y, z, count);
        return count;
    }
    public void setDayTime(long time) { dayTime = time; }
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.rainTime = rainTime; this.raining = raining; this.thundering = thundering;
    }
}
