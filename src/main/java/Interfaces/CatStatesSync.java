/*
 * Declares the mod's per-cat state as getter and setter pairs with prefixed names, so goals can
 * read and write it through a cast on any Cat. Among the goals shown, BabyCatsPlayGoal sets
 * ec$setAttacking to true while within pouncing range and to false on stop, and
 * WanderAroundHomeGoal reads enhancedCats$getCanW on every check.
 */
package Interfaces;

import net.minecraft.network.chat.Component;

/**
 * The mod's extra cat state, implemented on Cat by CatEntityMixin; goals reach it by casting the
 * cat to this interface.
 */
public interface CatStatesSync {
    boolean cats_overhaul_template_1_20_1$isMoodShowing();
    void cats_overhaul_template_1_20_1$setMoodShowing(boolean showing);
    Component cats_overhaul_template_1_20_1$getOriginalName();
    void cats_overhaul_template_1_20_1$setOriginalName(Component originalName);
    Component cats_overhaul_template_1_20_1$getMoodText();
    void cats_overhaul_template_1_20_1$setMoodText(Component moodText);
    boolean cats_overhaul_template_1_20_1$canChangeName();
    int cats_overhaul_template_1_20_1$getSoundTick();
    void cats_overhaul_template_1_20_1$setSoundTick(int tick);
    int cats_overhaul_template_1_20_1$getCryTick();
    void cats_overhaul_template_1_20_1$setCryTick(int cryTick);
    boolean enhancedCats$getPurring();
    void enhancedCats$SetPurring(boolean purring);
    void enhancedCats$SetSitting(boolean sitting);
    boolean enhancedCats$GetSitting();
    /**
     * While this returns false, WanderAroundHomeGoal neither starts nor continues and drops its
     * saved home. Turning it back on makes a new home of wherever the cat stands at the next
     * start.
     */
    void enhancedCats$setCanW(boolean isWanderaround);
    boolean enhancedCats$getCanW();
    float cats_overhaul_template_1_20_1$getMoodScore();
    void cats_overhaul_template_1_20_1$setMoodScore(float moodScore);
    boolean ec$isAttacking();
    void ec$setAttacking(boolean attacking);
    int enhancedCats$getTimeToGrow();
    void enhancedCats$setTimeToGrow(int timeToGrow);
    boolean enhancedCats$getLoafing();
    void enhancedCats$setLoafing(boolean loafing);
    float enhancedCats$getFatness();
    void enhancedCats$setFatness(float fatness);
    boolean ec$Sitting();
    void ec$setSitting(boolean sitting);
    boolean ec$isBaby();
    void ec$setBaby(boolean baby);
}
