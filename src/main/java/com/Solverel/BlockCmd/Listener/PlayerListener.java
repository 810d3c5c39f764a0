package com.Solverel.BlockCmd.Listener;

import com.Solverel.BlockCmd.BlockCmd;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Blocks chat and commands by the blacklists that BlockCmd holds; the lists are read from the
 * plug-in at each event, since /blockcmd edits them and reload replaces them.
 */
public class PlayerListener implements Listener
{
    private final BlockCmd plugin;

    public PlayerListener(BlockCmd plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event)
    {
        // Entries are stored lowercased, so the message is lowercased to match any case.
        String message = event.getMessage().toLowerCase();
        for (Object word : this.plugin.blacklistedWords)
        {
            if (message.contains(word.toString()))
            {
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event)
    {
        // The first word keeps its slash, so an entry stored as "/home" blocks "/home" and one
        // stored as "home" blocks nothing.
        String command = event.getMessage().split(" ")[0].toLowerCase();
        if (this.plugin.blacklistedCommands.contains(command))
        {
            event.setCancelled(true);
        }
    }
}
