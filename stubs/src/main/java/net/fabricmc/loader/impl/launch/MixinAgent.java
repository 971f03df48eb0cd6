// Stand-in for Fabric Loader's mixin launch (not the real Fabric Loader): a -javaagent that applies every mod's mixin configs with the real Mixin library.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent implements IMixinErrorHandler {
    private static final Pattern SKIP = Pattern.compile("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb/asm|com/google"
            + "|org/junit|org/opentest4j|org/apiguardian|org/apache/maven|kotlin|org/jetbrains|net/fabricmc/loader/impl)/");

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.registerErrorHandlerClass(MixinAgent.class.getName());
        for (ModContainer mod : FabricLoader.getInstance().getAllMods())
            mod.getMetadata().getMixinConfigs().forEach((config, env) -> { if (!env.equals("server")) Mixins.addConfiguration(config); });
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((AgentMixinService) MixinService.getService()).createTransformer();
        try {
            transformer.transformClassBytes("", "", new byte[0]); // selects and prepares every mixin now
        } catch (Throwable t) {
            System.err.println("[MixinAgent] the mixin configs failed to prepare:");
            t.printStackTrace();
            System.exit(1);
        }
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || SKIP.matcher(name).lookingAt()) return null;
                try {
                    byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    System.err.println("[MixinAgent] mixins failed on " + name + "; the class will not load:");
                    t.printStackTrace();
                    return new byte[] {0}; // not a class file: defining it throws ClassFormatError
                }
            }
        });
    }

    /**
     * Every prepare or apply error is raised as ERROR, whatever Mixin proposed in action, so a
     * config not marked required fails too; Fabric Loader registers no such handler.
     */
    @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable t, IMixinInfo mixin, ErrorAction action) { return ErrorAction.ERROR; }
    @Override public ErrorAction onApplyError(String target, Throwable t, IMixinInfo mixin, ErrorAction action) { return ErrorAction.ERROR; }
}
