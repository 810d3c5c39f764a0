// Stand-in for the Bukkit server API: whoever runs a command; the console is one as a lambda.
package org.bukkit.command;

public interface CommandSender
{
    void sendMessage(String message);
}
