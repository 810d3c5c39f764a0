/*
 * Handles the blockcmd command for players by branching on the first argument. It can reload the
 * config, print plugin info, or add and remove entries in the word and command blacklists held on
 * the BlockCmd instance. Each editing subcommand checks its own permission node and lower-cases
 * the second argument before looking it up in the list. If the change applies, it mutates the
 * shared list, stores it back under its config key and saves the file. Replies come from config
 * message keys with & colour codes translated, and a missing argument falls back to the plugin's
 * help screen.
 */
package com.Solverel.BlockCmd.Commands;

import com.Solverel.BlockCmd.BlockCmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
    /**
     * Shared plugin instance through which the blacklist fields are read and reassigned, so
     * changes are visible to anything else holding the plugin.
     */
    private final BlockCmd bcmd;
    
    public Commands(BlockCmd plugin)
    {
        this.bcmd = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Only the blockcmd name is acted on. Any other command routed here returns true without
        // doing anything, which keeps Bukkit from printing a usage message.
        if (cmd.getName().equalsIgnoreCase("blockcmd"))
        {
            // Console and other non-player senders fall through to return false, which makes
            // Bukkit reply with the command's usage text.
            if(sender instanceof Player)
            {
                Player p = (Player) sender;
                
                // With no subcommand, help is shown. An unrecognised first argument matches none
                // of the branches below and gets no reply at all.
                if (args.length == 0)
                {
                    this.bcmd.showHelp(p);
                }
                else if (args.length > 0)
                {
                    if (args[0].equalsIgnoreCase("reload"))
                    {
                        if (p.hasPermission("blockcmd.reload"))
                        {
                            // reloadConfig rereads the file from disk, so the fields must be
                            // reassigned after it. Otherwise they would keep pointing at the
                            // previous config's lists, and later edits would be written from that
                            // stale data.
                            bcmd.reloadConfig();
                            bcmd.blacklistedWords = this.bcmd.getConfig().getList("WordBlacklist");
                            bcmd.blacklistedCommands = this.bcmd.getConfig().getList("CmdBlacklist");
                            p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("configReloaded")));
                        }
                        else
                        {
                            p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("nopexmsg")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("about"))
                    {
                        // The about text is fixed in code, needs no permission and is not taken
                        // from config.
                        p.sendMessage("");
                        p.sendMessage("§7§m-------------------------------------");
                        p.sendMessage("§8Plugin Name: §7BlockCmd");
                        p.sendMessage("§8Plugin Version: §72.4");
                        p.sendMessage("§8Author: §7Example_Dev");
                        p.sendMessage("§8Site: §7plugins.example/blockcmd/");
                        p.sendMessage("§7§m-------------------------------------");
                        p.sendMessage("");
                    }
                    else if (args[0].equalsIgnoreCase("word"))
                    {
                        if (p.hasPermission("blockcmd.word"))
                        {
                            // With only "word" given there is nothing to add, so the help screen
                            // is shown instead.
                            if (args.length > 1)
                            {
                                // Entries are stored lower-cased so that entries differing only by
                                // case are caught as duplicates. For example, after "/blockcmd
                                // word Hello" adds "hello", "/blockcmd word HELLO" gets the
                                // wordAlreadyInBlacklist reply.
                                if (!this.bcmd.blacklistedWords.contains(args[1].toLowerCase()))
                                {
                                    this.bcmd.blacklistedWords.add(args[1].toLowerCase());
                                    // Setting the list back under its key makes sure the
                                    // saveConfig call below writes the current entries to disk.
                                    this.bcmd.getConfig().set("WordBlacklist", this.bcmd.blacklistedWords);
                                    // %word in the wordAdd message is replaced by the lower-cased
                                    // word, so a template "Added %word" becomes "Added hello".
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("wordAdd").replace("%word", args[1].toLowerCase())));
                                    this.bcmd.saveConfig();
                                }
                                else
                                {
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("wordAlreadyInBlacklist")));
                                }
                            }
                            else
                            {
                                this.bcmd.showHelp(p);
                            }
                        }
                        else
                        {
                            p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("nopexmsg")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("cmd"))
                    {
                        if (p.hasPermission("blockcmd.cmd"))
                        {
                            if (args.length > 1)
                            {
                                // Follows the same flow as the word branch, but against the
                                // command list with the cmdAdd and cmdAlreadyInBlacklist messages
                                // and %cmd as the placeholder.
                                if (!this.bcmd.blacklistedCommands.contains(args[1].toLowerCase()))
                                {
                                    this.bcmd.blacklistedCommands.add(args[1].toLowerCase());
                                    this.bcmd.getConfig().set("CmdBlacklist", this.bcmd.blacklistedCommands);
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("cmdAdd").replace("%cmd", args[1].toLowerCase())));
                                    this.bcmd.saveConfig();
                                }
                                else
                                {
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("cmdAlreadyInBlacklist")));
                                }
                            }
                            else
                            {
                                this.bcmd.showHelp(p);
                            }
                        }
                        else
                        {
                            p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("nopexmsg")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("remove"))
                    {
                        if (p.hasPermission("blockcmd.remove"))
                        {
                            if (args.length > 1)
                            {
                                // Only the argument is lower-cased, not the stored entries. An
                                // entry written with capitals directly in the config file is
                                // therefore never found here and gets the wordNoBlacklist reply.
                                if (this.bcmd.blacklistedWords.contains(args[1].toLowerCase()))
                                {
                                    // List.remove(Object) drops the first equal entry. Since the
                                    // word branch never adds a duplicate, that is normally the
                                    // only one.
                                    this.bcmd.blacklistedWords.remove(args[1].toLowerCase());
                                    this.bcmd.getConfig().set("WordBlacklist", this.bcmd.blacklistedWords);
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("wordRemove").replace("%word", args[1].toLowerCase())));
                                    this.bcmd.saveConfig();
                                }
                                else
                                {
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("wordNoBlacklist")));
                                }
                            }
                            else
                            {
                                this.bcmd.showHelp(p);
                            }
                        }
                        else
                        {
                            p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("nopexmsg")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("removecmd"))
                    {
                        if (p.hasPermission("blockcmd.removecmd"))
                        {
                            if (args.length > 1)
                            {
                                // Mirrors the remove branch for the command list, using the
                                // cmdRemove and cmdNoBlacklist messages under the
                                // blockcmd.removecmd node checked above.
                                if (this.bcmd.blacklistedCommands.contains(args[1].toLowerCase()))
                                {
                                    this.bcmd.blacklistedCommands.remove(args[1].toLowerCase());
                                    this.bcmd.getConfig().set("CmdBlacklist", this.bcmd.blacklistedCommands);
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("cmdRemove").replace("%cmd", args[1].toLowerCase())));
                                    this.bcmd.saveConfig();
                                }
                                else
                                {
                                    p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("cmdNoBlacklist")));
                                }
                            }
                            else
                            {
                                this.bcmd.showHelp(p);
                            }
                        }
                        else
                        {
                            p.sendMessage("§9§l§o[§6§l§oBlockCmd§9§l§o] " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', this.bcmd.getConfig().getString("nopexmsg")));
                        }
                    }
                }
                // Reached for every player invocation, including denied permissions and unknown
                // subcommands, since each of those has already sent its own reply or none.
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return true;
        }
    }
}
