package Utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Players whose version check is still pending, by UUID. Written on the server thread and read on
 * the timeout thread of VersionCheckTask.
 */
public class PendingConectionsMap {
    public static final Map<UUID, Boolean> pendingChecks = new ConcurrentHashMap<>();
}
