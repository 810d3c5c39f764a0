// Stand-in for the Bukkit server API: what the chat and command events share; cancelling one
// stops the server from going on with the line.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent
{
    private final Player player;
    private final String message;
    private boolean cancelled;

    protected PlayerEvent(Player player, String message)
    {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer()
    {
        return this.player;
    }

    public String getMessage()
    {
        return this.message;
    }

    public boolean isCancelled()
    {
        return this.cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        this.cancelled = cancel;
    }
}
