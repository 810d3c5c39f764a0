// Stand-in for the Bukkit server API: fired with the whole line, slash included, before a
// player's command runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent
{
    public PlayerCommandPreprocessEvent(Player player, String message)
    {
        super(player, message);
    }
}
