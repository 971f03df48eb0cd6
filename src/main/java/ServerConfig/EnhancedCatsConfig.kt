package ServerConfig

/**
 * The live config. Each option starts at the default its YaclConfig binding resets to; lastCheck
 * holds the time of the last update lookup in epoch milliseconds. ConfigManager keeps every field
 * in the config file.
 */
object EnhancedCatsConfig {
    @JvmField var forceName = true
    @JvmField var dyeName = true
    @JvmField var enableMoodSystem = true
    @JvmField var shouldShowMood = true
    @JvmField var hurtPenalty = true
    @JvmField var showMoodStatusEffects = false
    @JvmField var villagerAnnoy = true
    @JvmField var villagerFeed = true
    @JvmField var huntFish = true
    @JvmField var afraidOfRain = true
    @JvmField var afraidOfStorm = true
    @JvmField var fishJump = true
    @JvmField var purrEffect = true
    @JvmField var fatnessSys = true
    @JvmField var fatnessEffect = true
    @JvmField var sleepHeat = true
    @JvmField var sitWhenIdle = true
    @JvmField var sleepWhenIdle = true
    @JvmField var sitWhenIdleTamed = true
    @JvmField var sleepWhenIdleTamed = true
    @JvmField var playWithItems = true
    @JvmField var followCreepers = true
    @JvmField var sharpenNails = true
    @JvmField var layOnOwnerLeg = true
    @JvmField var stealFood = true
    @JvmField var interruptChestUsage = true
    @JvmField var hissOnChest = true
    @JvmField var allowZoomies = true
    @JvmField var swatFlowerPots = true
    @JvmField var allowLoaf = true
    @JvmField var makeBiscuits = true
    @JvmField var babyCatsPlayGoal = true
    @JvmField var lastCheck = 0L
}
