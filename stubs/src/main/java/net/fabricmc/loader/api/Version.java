// Stand-in for Fabric Loader's Version (not the real Fabric Loader): a mod's version string.
package net.fabricmc.loader.api;

public final class Version {
    private final String version;

    public Version(String version) { this.version = version; }
    public String getFriendlyString() { return version; }
    @Override public String toString() { return version; }
}
