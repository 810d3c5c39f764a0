/*
 * Runs the plugin's lifecycle and holds the blacklists. On enable it makes sure a config file
 * exists, wires the blockcmd command to Commands and registers the PlayerListener. It then loads
 * the word and command blacklists from config into public fields, which Commands later mutates and
 * replaces. It also builds the help screen that Commands shows when no subcommand is given or a
 * subcommand lacks its argument.
 */
package com.Solverel.BlockCmd;

import com.Solverel.BlockCmd.Commands.Commands;
import com.Solverel.BlockCmd.Listener.PlayerListener;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockCmd extends JavaPlugin
{

    /**
     * Raw list loaded from the WordBlacklist key. Commands adds and removes lower-cased entries
     * here, then sets this same list back into the config before saving, so memory and file stay
     * in step.
     */
    public List blacklistedWords;
    /**
     * Plays the same role as blacklistedWords, for the CmdBlacklist key.
     */
    public List blacklistedCommands;
    public Logger logger = Logger.getLogger("Minecraft");

    public PlayerListener listener;

    public BlockCmd()
    {
    }

    @EventHandler
    public void onEnable()
    {
        // Copying defaults first lets keys from the bundled config answer getString lookups even
        // when the file on disk lacks them. saveDefaultConfig then writes the bundled file only if
        // none exists yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        getCommand("blockcmd").setExecutor(new Commands(this));

        // The listener is given this plugin instance, so it can reach the blacklist fields that
        // are filled just below and replaced on reload.
        listener = new PlayerListener(this);
        getServer().getPluginManager().registerEvents(this.listener, this);

        this.blacklistedWords = getConfig().getList("WordBlacklist");
        this.blacklistedCommands = getConfig().getList("CmdBlacklist");

        PluginDescriptionFile pdfFile = getDescription();
        this.logger.info(pdfFile.getName() + " enabled");
    }

    @EventHandler
    public void onDisable()
    {
        PluginDescriptionFile pdfFile = getDescription();
        this.logger.info(pdfFile.getName() + " disabled");
    }
    
    @EventHandler
    public void showHelp(CommandSender sender)
    {
        // Every description line comes from a BCmd.* config key with & colour codes translated.
        // Each subcommand name is fixed text paired with its key, for example reload with
        // BCmd.line1 and about with BCmd.line6.
        sender.sendMessage(ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.space1")));    
        sender.sendMessage("  §9§l§o[§6§l§oBlockCmd§9§l§o] §fplugins.example/blockcmd/");
        sender.sendMessage(ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.title")));
        sender.sendMessage(" §4● §c/blockcmd §ereload " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.line1")));
        sender.sendMessage(" §4● §c/blockcmd §eword " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.line2")));
        sender.sendMessage(" §4● §c/blockcmd §eremove " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.line3")));
        sender.sendMessage(" §4● §c/blockcmd §ecmd " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.line4")));
        sender.sendMessage(" §4● §c/blockcmd §eremovecmd " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.line5")));
        sender.sendMessage(" §4● §c/blockcmd §eabout " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.line6")));
        sender.sendMessage("§cBlockCmd §eDeveloped by §6Example_Dev");
        sender.sendMessage(ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', getConfig().getString("BCmd.space2")));
    }
}
