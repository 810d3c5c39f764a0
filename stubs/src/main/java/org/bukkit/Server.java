// Stand-in for the Minecraft server and the Bukkit server API: it loads one plug-in and runs the
// lines that one player types, as chat or as commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private final PrintStream out;
    private final Player player;
    private final CommandSender console;
    private JavaPlugin plugin;

    /**
     * Plug-ins keep their data in plugins/<name>/ under folder; whatever is sent to the player or
     * the console, and the chat, is printed to out.
     */
    public Server(File folder, PrintStream out, Set<String> permissions)
    {
        this.folder = folder;
        this.out = out;
        this.player = new Player("Player", permissions, out);
        this.console = out::println;
    }

    /**
     * Arguments: the plug-in's jar, then the player's permissions; the player's lines are read from
     * standard input, and a line "console:cmd" runs cmd at the console.
     */
    public static void main(String[] args) throws Exception
    {
        Server server = new Server(new File("."), System.out, Set.of(Arrays.copyOfRange(args, 1, args.length)));
        server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            server.line(line);
        }
        server.disable();
    }

    /**
     * Creates the main class that the loader's plugin.yml names and enables it.
     */
    public void load(ClassLoader loader) throws Exception
    {
        PluginDescriptionFile description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml"))
        {
            description = new PluginDescriptionFile(stream);
        }
        this.plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        this.plugin.init(this, description, new File(this.folder, "plugins/" + description.getName()));
        this.plugin.onEnable();
    }

    public void disable()
    {
        this.plugin.onDisable();
    }

    public PluginManager getPluginManager()
    {
        return this.pluginManager;
    }

    /**
     * Runs one line as the player typed it; unless a listener cancels its event, a command runs
     * and chat is printed.
     */
    public void line(String line)
    {
        if (line.startsWith("console:"))
        {
            this.dispatch(this.console, line.substring("console:".length()));
        }
        else if (line.startsWith("/"))
        {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this.player, line);
            this.pluginManager.callEvent(event);
            if (!event.isCancelled())
            {
                this.dispatch(this.player, event.getMessage().substring(1));
            }
        }
        else
        {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this.player, line);
            this.pluginManager.callEvent(event);
            if (!event.isCancelled())
            {
                this.out.println("<" + this.player.getName() + "> " + event.getMessage());
            }
        }
    }

    private void dispatch(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        PluginCommand command = this.plugin.getCommand(words[0].toLowerCase());
        if (command == null)
        {
            sender.sendMessage("Unknown command: " + words[0]);
        }
        else
        {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
