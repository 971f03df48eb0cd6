/*
 * Hands Mod Menu a factory that builds the YACL settings screen through YaclConfig.create, using
 * the screen it is opened from as parent.
 */
package Config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuInteg implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return YaclConfig::create;
    }
}
