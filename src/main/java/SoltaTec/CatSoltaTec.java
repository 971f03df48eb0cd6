package SoltaTec;

import net.minecraft.client.renderer.entity.state.FelineRenderState;

/**
 * Client-side cat state: loafing, fatness, sitting, baby flag and a feline render state, each with
 * a getter and setter.
 */
public interface CatSoltaTec {
    boolean ec$isLoafing();
    void ec$setLoafing(boolean loafing);

    float ec$getFatness();
    void ec$setFatness(float fatness);

    boolean ec$getSitting();
    void ec$setSitting(boolean sitting);

    boolean ec$getBaby();
    void ec$setBaby(boolean baby);

    FelineRenderState ec$getRenderState();
    void ec$setRenderState(FelineRenderState renderState);
}
