// Stand-in for the Bukkit server API: a plug-in's main class, its commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    /**
     * Called by the server that loads the plug-in, before onEnable.
     */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder)
    {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet())
        {
            this.commands.put(entry.getKey(), new PluginCommand(entry.getKey(), (String) entry.getValue().get("usage")));
        }
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public Server getServer()
    {
        return this.server;
    }

    public PluginDescriptionFile getDescription()
    {
        return this.description;
    }

    // Null for a command that plugin.yml doesn't declare.
    public PluginCommand getCommand(String name)
    {
        // The name must match exactly, with no aliases, unlike Bukkit, which lowercases it and
        // also looks up aliases.
        return this.commands.get(name);
    }

    public FileConfiguration getConfig()
    {
        if (this.config == null)
        {
            this.reloadConfig();
        }
        return this.config;
    }

    public void reloadConfig()
    {
        try (InputStream defaults = this.getClass().getClassLoader().getResourceAsStream("config.yml"))
        {
            this.config = new FileConfiguration(defaults, this.configFile);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig()
    {
        // A failed write throws here, unlike Bukkit, which catches the IOException and only logs
        // it.
        this.getConfig().save(this.configFile);
    }

    // Writes the bundled config.yml only when the data folder has none yet.
    public void saveDefaultConfig()
    {
        if (!this.configFile.exists())
        {
            this.configFile.getParentFile().mkdirs();
            try (InputStream defaults = this.getClass().getClassLoader().getResourceAsStream("config.yml"))
            {
                Files.copy(defaults, this.configFile.toPath());
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
    }
}
