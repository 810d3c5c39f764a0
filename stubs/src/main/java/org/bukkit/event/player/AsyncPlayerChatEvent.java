// Stand-in for the Bukkit server API: fired for a line the player types that is no command.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent
{
    public AsyncPlayerChatEvent(Player player, String message)
    {
        super(player, message);
    }
}
