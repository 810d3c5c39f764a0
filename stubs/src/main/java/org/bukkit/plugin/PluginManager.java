// Stand-in for the Bukkit server API: hands each event to the listeners' handlers for its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
            {
                this.listeners.add(listener);
                this.handlers.add(method);
            }
        }
    }

    public void callEvent(PlayerEvent event)
    {
        for (int i = 0; i < this.handlers.size(); i++)
        {
            if (this.handlers.get(i).getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    this.handlers.get(i).invoke(this.listeners.get(i), event);
                }
                catch (ReflectiveOperationException e)
                {
                    // A handler that throws stops the line here, unlike Bukkit, which logs the
                    // error and goes on with the other handlers.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
