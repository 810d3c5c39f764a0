// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream)
    {
        this.values = new Yaml().load(stream);
    }

    public String getName()
    {
        return (String) this.values.get("name");
    }

    public String getMain()
    {
        return (String) this.values.get("main");
    }

    /**
     * Each command's name, with its properties such as usage.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        return (Map<String, Map<String, Object>>) this.values.getOrDefault("commands", Map.of());
    }
}
