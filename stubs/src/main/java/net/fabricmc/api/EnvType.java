// Stand-in for Fabric Loader's EnvType (not the real Fabric Loader): the physical side.
package net.fabricmc.api;

public enum EnvType { CLIENT }
